package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.text;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evradex.business.engine.activity.ChatMessageActivity;
import com.evradex.business.engine.activity.CollectionActivity;
import com.evradex.business.engine.activity.FansActivity;
import com.evradex.business.engine.activity.InteractionActivity;
import com.evradex.business.engine.activity.MyFollowsActivity;
import com.evradex.business.engine.activity.SystemMsgActivity;
import com.evradex.business.engine.activity.UserDetailsActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;
import com.evradex.business.engine.activity.ZanActivity;
import com.evradex.stubserver.Store;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Message and social jobs, from the launcher through the messages and profile tabs. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    static final String ME = "13800060001";
    static final String OTHER = "13800060002";

    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    // ---------------------------------------------------------------- helpers

    static Store store() {
        return TestSupport.store();
    }

    /** The second user, with some profile data. */
    static Store.User other() {
        Store.User u = store().createUser(OTHER, "123456", "王老板");
        u.business = "钢材批发";
        u.province = "广东省";
        u.city = "广州市";
        u.occupation = "经理";
        return u;
    }

    /** A chat message sent through the server by {@code from}. */
    static void message(Store.User from, Store.User to, String content) {
        Store.Message m = new Store.Message();
        m.id = store().newId();
        m.fromId = from.id;
        m.toId = to.id;
        m.content = content;
        m.created = store().now();
        store().messages.add(m);
    }

    static void follow(Store.User from, Store.User to) {
        Store.Follow f = new Store.Follow();
        f.from = from.id;
        f.to = to.id;
        f.created = store().now();
        store().follows.add(f);
    }

    static Store.Post post(Store.User owner, String title) {
        Store.Post p = new Store.Post();
        p.id = store().newId();
        p.userid = owner.id;
        p.categories = "2";
        p.type = "2";
        p.title = title;
        p.description = title + "的说明";
        p.industry = "建材";
        p.photos.add("image/" + p.id + ".jpg");
        p.created = store().now();
        store().posts.add(p);
        return p;
    }

    static Store.Goods goods(Store.User owner, String name, String price) {
        Store.Goods g = new Store.Goods();
        g.id = store().newId();
        g.userid = owner.id;
        g.name = name;
        g.introduce = name + "，产地直供";
        g.price = price;
        g.category = "水果";
        g.startNum = 1;
        g.mainImgs.add("goods/" + g.id + ".jpg");
        g.created = store().now();
        store().goods.add(g);
        return g;
    }

    /** A praise or collection of a post (type 1) or goods (type 2) by the user. */
    static void mark(List<Store.Mark> list, Store.User by, String articleId, String ownerId, int type) {
        Store.Mark m = new Store.Mark();
        m.id = store().newId();
        m.userid = by.id;
        m.articleId = articleId;
        m.toId = ownerId;
        m.type = type;
        m.created = store().now();
        list.add(m);
    }

    /** MainActivity of the signed-in user, opened from the launcher. */
    static MainActivity main(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        TestSupport.signedIn(phone);
        return TestSupport.next(TestSupport.launch(), MainActivity.class);
    }

    /** Selects a bottom tab of MainActivity and returns the view of the fragment it shows. */
    static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_pv)).getChildAt(index).performClick();
        TestSupport.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.lay_frame).getView();
    }

    /** The messages tab of the signed-in user. */
    static View inbox(MainActivity main) {
        return tab(main, 3);
    }

    /** Taps a header button of the messages tab and builds the screen it starts. */
    static <T extends Activity> T fromInbox(String phone, int id, Class<T> type) {
        MainActivity main = main(phone);
        inbox(main).findViewById(id).performClick();
        return TestSupport.next(main, type);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list, once the adapter holds that many rows. */
    static RecyclerView filled(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        TestSupport.waitUntil(count + " rows", () -> list.getAdapter() != null && rows(list) == count);
        return list;
    }

    /** Data rows of a list (the empty view of a BaseQuickAdapter is no row). */
    static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    /** The row view at a position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** The inbox, then a tap on the newest conversation: the chat screen, once it shows that many messages. */
    static ChatMessageActivity chat(int messages) {
        MainActivity main = main(ME);
        RecyclerView list = filled(inbox(main), R.id.recyclerview, 2);
        row(list, 0).findViewById(R.id.rl_layout).performClick();
        ChatMessageActivity chat = TestSupport.next(main, ChatMessageActivity.class);
        filled(root(chat), R.id.recyclerview, messages);
        return chat;
    }

    /** The chat, then a tap on the other user's avatar: their homepage, once loaded. */
    static UserDetailsActivity othersHomepage() {
        ChatMessageActivity chat = chat(1);
        row(chat.findViewById(R.id.recyclerview), 0).findViewById(R.id.iv_photo).performClick();
        return loaded(TestSupport.next(chat, UserDetailsActivity.class));
    }

    static UserDetailsActivity loaded(UserDetailsActivity home) {
        TestSupport.waitUntil("the profile", () -> home.findViewById(R.id.viewPager) != null
                && ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        TestSupport.settle();
        return home;
    }

    /** The view of a page of the screen's ViewPager. */
    static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        TestSupport.settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    // ---------------------------------------------------------------- jobs

    /** Conversations and the system row, newest first; each row opens its screen (fans, likes, favourites and comments use the header buttons). */
    @Test
    public void inboxListsConversationsAndOpensTheirScreens() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        message(other, me, "你好，有货吗");
        MainActivity main = main(ME);
        View inbox = inbox(main);
        RecyclerView list = filled(inbox, R.id.recyclerview, 2);
        assertEquals("用户消息", text(row(list, 0), R.id.tv_isxitong));
        assertEquals("你好，有货吗", text(row(list, 0), R.id.tv_content));
        assertEquals("系统消息", text(row(list, 1), R.id.tv_isxitong));
        assertEquals("欢迎注册，完善个人资料可以让更多人找到你。", text(row(list, 1), R.id.tv_content));

        row(list, 0).findViewById(R.id.rl_layout).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.id, chat.getStringExtra("id"));
        assertEquals("王老板", chat.getStringExtra("name"));
        row(list, 1).findViewById(R.id.rl_layout).performClick();
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Past 20 rows, a pull at the end of the conversations brings the next page. */
    @Test
    public void inboxLoadsTheNextPage() {
        Store.User me = TestSupport.signedIn(ME);
        for (int i = 0; i < 20; i++) {
            message(store().createUser("1380007" + (1000 + i), "123456", null), me, "你好" + i);
        }
        RecyclerView list = filled(inbox(main(ME)), R.id.recyclerview, 20);
        OpportunityRulesTest.pullUp((SmartRefreshLayout) list.getParent(), list);
        TestSupport.waitUntil("page 2", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rows(list) == 21;
        });
    }

    /** The system row opens the system messages, newest first. */
    @Test
    public void systemMessagesListTheUsersNotices() {
        Store.User me = TestSupport.signedIn(ME);
        store().sys(me.id, "王老板 关注了你");
        MainActivity main = main(ME);
        RecyclerView inbox = filled(inbox(main), R.id.recyclerview, 1);
        row(inbox, 0).findViewById(R.id.rl_layout).performClick();
        SystemMsgActivity sys = TestSupport.next(main, SystemMsgActivity.class);
        RecyclerView list = filled(root(sys), R.id.system_xiaoxi, 2);
        assertEquals("王老板 关注了你", text(row(list, 0), R.id.tv_content));
        assertEquals("欢迎注册，完善个人资料可以让更多人找到你。", text(row(list, 1), R.id.tv_content));
    }

    /** The conversation loads, a sent text is stored and shown, the other user's reply shows on the next load. */
    @Test
    public void chatSendsAndShowsTheOtherUsersReply() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        message(other, me, "你好，有货吗");
        ChatMessageActivity chat = chat(1);
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        assertEquals("你好，有货吗", text(row(list, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_layout).getVisibility());

        ((TextView) chat.findViewById(R.id.editTextTextMultiLine)).setText("有的，要多少");
        chat.findViewById(R.id.tv_guanli).performClick();
        filled(root(chat), R.id.recyclerview, 2);
        Store.Message sent = store().messages.get(1);
        assertEquals(me.id + ">" + other.id + ":有的，要多少", sent.fromId + ">" + sent.toId + ":" + sent.content);
        assertEquals("有的，要多少", text(row(list, 1), R.id.tv_contentyou));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rl_layout).getVisibility());

        message(other, me, "要十箱");
        ((TextView) chat.findViewById(R.id.editTextTextMultiLine)).setText("好的");
        chat.findViewById(R.id.tv_guanli).performClick();
        filled(root(chat), R.id.recyclerview, 4);
        assertEquals("要十箱", text(row(list, 2), R.id.tv_content));
        assertEquals("好的", text(row(list, 3), R.id.tv_contentyou));

        row(list, 2).findViewById(R.id.iv_photo).performClick();
        assertEquals(other.id, TestSupport.next(chat, UserDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    /** The report action asks first, then shows its success toast (the code asks the system-message list). */
    @Test
    public void reportAsksAndConfirms() {
        message(other(), TestSupport.signedIn(ME), "加微信吗");
        ChatMessageActivity chat = chat(1);
        TextView report = chat.findViewById(R.id.tvRight);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("点击确定，会提交双方聊天记录到后台审核，确定举报吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the toast", () -> "举报成功,已经提交后台审核！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A report the server refuses (here the login has expired) says so, not that it was sent. */
    @Test
    public void refusedReportSaysItFailed() {
        message(other(), TestSupport.signedIn(ME), "加微信吗");
        ChatMessageActivity chat = chat(1);
        chat.findViewById(R.id.tvRight).performClick();
        store().tokens.clear();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the toast", () -> "举报失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        assertEquals("举报失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** My fans from the messages tab; following one back makes the row mutual. */
    @Test
    public void fansListAndFollowBack() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        follow(other, me);
        FansActivity fans = fromInbox(ME, R.id.rl_fans, FansActivity.class);
        RecyclerView list = filled(root(fans), R.id.recyclerview, 1);
        assertEquals("王老板", text(row(list, 0), R.id.tv_name));
        assertEquals("关注", text(row(list, 0), R.id.tv_steat));

        row(list, 0).findViewById(R.id.tv_steat).performClick();
        TestSupport.waitUntil("mutual", () -> "互相关注".equals(text(row(list, 0), R.id.tv_steat)));
        assertTrue(store().follows(me.id, other.id));
    }

    /** Unfollowing a fan I had followed back turns the row back to 关注. */
    @Test
    public void unfollowingAMutualFanTurnsTheRowBack() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        follow(other, me);
        follow(me, other);
        FansActivity fans = fromInbox(ME, R.id.rl_fans, FansActivity.class);
        RecyclerView list = filled(root(fans), R.id.recyclerview, 1);
        assertEquals("互相关注", text(row(list, 0), R.id.tv_steat));
        row(list, 0).findViewById(R.id.tv_steat).performClick();
        TestSupport.waitUntil("unfollowed", () -> !store().follows(me.id, other.id));
        TestSupport.waitUntil("the row", () -> "关注".equals(text(row(list, 0), R.id.tv_steat)));
    }

    /** Who I follow, from the profile tab; unfollowing empties the list. */
    @Test
    public void followsListAndUnfollow() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        follow(me, other);
        MainActivity main = main(ME);
        tab(main, 4).findViewById(R.id.ll_gz).performClick();
        MyFollowsActivity follows = TestSupport.next(main, MyFollowsActivity.class);
        RecyclerView list = filled(root(follows), R.id.recyclerview, 1);
        View row = row(list, 0);
        assertEquals("王老板", text(row, R.id.tv_name));
        assertEquals("取消关注", text(row, R.id.tv_steat));
        assertEquals("钢材批发", text(row, R.id.tv_time));
        assertEquals("广东省广州市|经理", text(row, R.id.tv_content));

        row.findViewById(R.id.tv_steat).performClick();
        filled(root(follows), R.id.recyclerview, 0);
        assertFalse(store().follows(me.id, other.id));
    }

    /** Follow and unfollow from a user's homepage (from the chat avatar). */
    @Test
    public void followAndUnfollowFromTheHomepage() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        message(other, me, "你好");
        UserDetailsActivity home = othersHomepage();
        View follow = home.findViewById(R.id.guanzhu_btn);
        View followed = home.findViewById(R.id.yiguanzhu_btn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        TestSupport.waitUntil("followed", () -> followed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());
        assertTrue(store().follows(me.id, other.id));
        followed.performClick();
        TestSupport.waitUntil("unfollowed", () -> follow.getVisibility() == View.VISIBLE);
        assertFalse(store().follows(me.id, other.id));
    }

    /** Follow and unfollow from the 用户 tab of the whole-network search. */
    @Test
    public void followAndUnfollowFromTheUserSearch() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        WholeNetworkActivity network = CustomerJobsTest.fromHome(2, WholeNetworkActivity.class);
        View row = row(filled(page(network, 1), R.id.recyclerView, 1), 0);
        assertEquals("王老板", text(row, R.id.tv_name));
        row.findViewById(R.id.but_comment).performClick();
        TestSupport.waitUntil("followed", () -> store().follows(me.id, other.id));
        assertEquals(View.VISIBLE, row.findViewById(R.id.but_comment2).getVisibility());
        row.findViewById(R.id.but_comment2).performClick();
        TestSupport.waitUntil("unfollowed", () -> !store().follows(me.id, other.id));
    }

    /** A pull past the last users of the 用户 tab keeps the users shown; a refresh that fails ends its spinner. */
    @Test
    public void pullPastTheLastUsersKeepsThem() {
        TestSupport.signedIn(ME);
        for (int i = 0; i < 9; i++) {
            store().createUser("1380007" + (1000 + i), "123456", null);
        }
        other();
        WholeNetworkActivity network = CustomerJobsTest.fromHome(2, WholeNetworkActivity.class);
        RecyclerView list = filled(page(network, 1), R.id.recyclerView, 10);
        OpportunityRulesTest.pullUp((SmartRefreshLayout) list.getParent(), list);
        TestSupport.waitUntil("page 2", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "暂无数据！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(10, rows(list));
        assertEquals("王老板", text(row(list, 0), R.id.tv_name));
        TestSupport.failedRefreshEnds((SmartRefreshLayout) list.getParent());
    }

    /** The likes others gave my posts, from the messages tab. */
    @Test
    public void likesReceived() {
        Store.User me = TestSupport.signedIn(ME);
        Store.Post p = post(me, "供应钢材");
        mark(store().praises, other(), p.id, me.id, 1);
        ZanActivity zan = fromInbox(ME, R.id.rl_zan, ZanActivity.class);
        View row = row(filled(root(zan), R.id.recyclerview, 1), 0);
        assertEquals("王老板", text(row, R.id.tv_name));
        assertEquals("赞了你的商机《供应钢材》", text(row, R.id.tv_content));
    }

    /** My favourites: saved posts on the 商机 tab, saved goods on the 商品 tab. */
    @Test
    public void favouritesOnTwoTabs() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        Store.Post p = post(other, "求购瓷砖");
        Store.Goods g = goods(other, "赣南脐橙", "39.90");
        mark(store().collections, me, p.id, other.id, 1);
        mark(store().collections, me, g.id, other.id, 2);
        CollectionActivity favourites = fromInbox(ME, R.id.rl_shoucang, CollectionActivity.class);
        View posts = row(filled(page(favourites, 0), R.id.recyclerview, 1), 0);
        assertEquals("求购瓷砖", text(posts, R.id.iv_name));
        assertEquals("求购瓷砖的说明", text(posts, R.id.tv_content));
        View goods = row(filled(page(favourites, 1), R.id.recyclerView, 1), 0);
        assertEquals("赣南脐橙，产地直供", text(goods, R.id.tv_content));
        assertEquals("¥39.90", text(goods, R.id.tv_money));
        assertEquals("王老板", text(goods, R.id.tv_name));
        TestSupport.failedRefreshEnds(page(favourites, 0).findViewById(R.id.smartRefresh));
        TestSupport.failedRefreshEnds(page(favourites, 1).findViewById(R.id.smartRefresh));
    }

    /** Comments others left on my posts, from the messages tab. */
    @Test
    public void interactionMessages() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        Store.Post p = post(me, "供应钢材");
        Store.Comment c = new Store.Comment();
        c.id = store().newId();
        c.userid = other.id;
        c.articleId = p.id;
        c.toId = me.id;
        c.type = 1;
        c.parentId = "0";
        c.content = "价格多少？";
        c.created = store().now();
        store().comments.add(c);
        InteractionActivity hudong = fromInbox(ME, R.id.rl_hudong, InteractionActivity.class);
        View row = row(filled(root(hudong), R.id.recyclerview, 1), 0);
        assertEquals("王老板", text(row, R.id.tv_name));
        assertEquals("价格多少？", text(row, R.id.tv_content));
    }

    /** A user's homepage with counters and the tabs of their posts and goods, also once re-created; my own lists my goods. */
    @Test
    public void homepagesShowTheirOwnersPostsAndGoods() {
        Store.User me = TestSupport.signedIn(ME);
        Store.User other = other();
        post(other, "供应钢材");
        goods(other, "赣南脐橙", "39.90");
        goods(me, "东北大米", "88.00");
        follow(me, other);
        message(other, me, "你好");
        UserDetailsActivity home = othersHomepage();
        assertEquals("王老板", text(root(home), R.id.tv_name));
        assertEquals("1", text(root(home), R.id.tv_fsnum));
        assertEquals(View.VISIBLE, home.findViewById(R.id.yiguanzhu_btn).getVisibility());
        assertEquals("供应钢材", text(row(filled(page(home, 0), R.id.recyclerview, 1), 0), R.id.tv_content));
        assertEquals("赣南脐橙，产地直供", text(row(filled(page(home, 1), R.id.recyclerView, 1), 0), R.id.tv_ins));
        // re-created by the system (a rotation), the posts tab still lists the owner's posts
        UserDetailsActivity again = loaded(TestSupport.recreate(home));
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(0);
        View posts = TestSupport.pagerPage(again, 0);
        assertEquals("供应钢材", text(row(filled(posts, R.id.recyclerview, 1), 0), R.id.tv_content));

        MainActivity main = main(ME);
        View profile = tab(main, 4);
        TestSupport.waitUntil("profile", () -> BaseApplication.myBean != null && me.id.equals(BaseApplication.myBean.getId()));
        profile.findViewById(R.id.rl_hangye).performClick();
        UserDetailsActivity mine = loaded(TestSupport.next(main, UserDetailsActivity.class));
        assertEquals("1", text(root(mine), R.id.tv_gznum));
        assertEquals("¥88.00", text(row(filled(page(mine, 1), R.id.recyclerView, 1), 0), R.id.tv_money));
    }
}

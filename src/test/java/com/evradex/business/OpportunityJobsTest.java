/*
 * Tests for the purchase and supply post (商机) screens, run under Robolectric against the stub
 * server's Store. Each test seeds the Store with users and posts, then goes from the launcher
 * through MainActivity's home tool into OpportunityActivity. From there it taps views and checks
 * both what the screens render and what the Store holds afterwards. The helpers chain together:
 * openOpportunities gets the screen, page picks a pager tab's list, and row or find locates a row
 * by its text. frame idles the main looper between steps so RecyclerViews lay out their children
 * before they are searched. The Store is the only shared state; it is reset before each test, so
 * seeding must happen before a screen is opened and reads it.
 */
package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.text;
import static com.evradex.business.TestSupport.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.engine.activity.MyOpportunityDetailsActivity;
import com.evradex.business.engine.activity.OpportunityActivity;
import com.evradex.business.engine.activity.OpportunityDetailsActivity;
import com.evradex.business.engine.activity.ReleaseActivity;
import com.evradex.business.engine.activity.XZReleaseActivity;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/** Purchase and supply posts (商机), from the launcher through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityJobsTest {

    /**
     * ME is the viewer in every test and OTHER owns the foreign posts, so the 我的发布 tab can be
     * checked to hold only ME's posts.
     */
    private static final String ME = "13800020001";
    private static final String OTHER = "13800020002";

    @Before
    public void setUp() {
        // Clearing the Store keeps earlier tests' posts, comments, praises and collections from
        // leaking in; assertions such as posts.get(0), comments.get(0) and exact sizes depend on
        // starting empty.
        TestSupport.store().reset();
    }

    /** A post of the user, made on the server. */
    static Store.Post post(Store.User user, String categories, String title, long created) {
        Store store = TestSupport.store();
        Store.Post p = new Store.Post();
        p.id = store.newId();
        p.userid = user.id;
        p.categories = categories;
        // type mirrors categories; the browse test shows "1" rendered as 我要采购 and "2" as 货源供应.
        p.type = categories;
        p.title = title;
        // The description is derived from the title, e.g. "供应钢材" gives "供应钢材的说明", which the
        // detail's tv_cont and the 我的发布 rows are matched against.
        p.description = title + "的说明";
        p.industry = "建材";
        p.cooperationarea = "广东省广州市天河区";
        p.phonenumber = "13912345678";
        // The WeChat id follows the owner's phone, e.g. OTHER gives "wx_13800020002", the text the
        // VIP test expects in the reveal dialog.
        p.microsignal = "wx_" + user.phone;
        // Both contacts start enabled; the edit test clears isWx to check that saving leaves that
        // flag alone.
        p.isPhone = 1;
        p.isWx = 1;
        // created drives the newest-first order and whether the post counts as recent for the 最新发布
        // tab.
        p.created = created;
        // The post goes straight into the Store's list, with no request through the app, so it is
        // visible to the next screen that loads.
        store.posts.add(p);
        return p;
    }

    /** Lets layout passes run so lists show their rows. */
    static void frame() {
        // Runs 50 ms of queued main-thread work such as adapter updates and layout; without it a
        // list that just got data can still report zero children.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The row of a list whose text view shows the text, or null. */
    static View find(RecyclerView list, int textId, String text) {
        // Lays out the list first, since only attached children are searched; rows scrolled out of
        // view are not found.
        frame();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView tv = child.findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return child;
            }
        }
        // Returning null instead of failing lets callers poll find inside waitUntil conditions.
        return null;
    }

    static View row(RecyclerView list, int textId, String text) {
        // Asserting variant of find, for rows that must already be on screen.
        View row = find(list, textId, text);
        assertNotNull("no row showing " + text, row);
        return row;
    }

    /** Launcher -> MainActivity -> home tool "商机在线". */
    static OpportunityActivity openOpportunities(String phone) {
        // Signs in first so the launch goes on to MainActivity, whose tools list holds the 商机在线
        // entry.
        TestSupport.signedIn(phone);
        Activity main = TestSupport.next(TestSupport.launch(), MainActivity.class);
        frame();
        RecyclerView tools = main.findViewById(R.id.recyclerview_tool);
        // The click goes to rl_start inside the matching row rather than to the row view itself.
        row(tools, R.id.tv_title, "商机在线").findViewById(R.id.rl_start).performClick();
        return TestSupport.next(main, OpportunityActivity.class);
    }

    /** The list of the pager's page (0 推荐, 1 最新发布, 2 我的发布). */
    static RecyclerView page(OpportunityActivity activity, int position) {
        frame();
        // Looks the page fragment up by the tag FragmentPagerAdapter gives it, "android:switcher:"
        // plus the pager id and the position; a page not created yet yields null and the next line
        // fails.
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return f.getView().findViewById(R.id.recyclerview);
    }

    /** A user of the server with VIP set by test code (nothing else may set it). */
    static void vip(String phone) {
        // substring(7) keeps the last four digits of an eleven-digit phone, e.g. "13800020001"
        // gives the name "会员0001"; vip is then set to 1 on the returned user.
        TestSupport.store().createUser(phone, "123456", "会员" + phone.substring(7)).vip = 1;
    }

    /** The list, then a tap on the post's row: its detail screen, once the reply is shown. */
    static OpportunityDetailsActivity openDetail(String phone, String title) {
        OpportunityActivity activity = openOpportunities(phone);
        RecyclerView recommend = page(activity, 0);
        // Waits for the recommend list's data before searching its rows, since it arrives after
        // the screen opens.
        TestSupport.waitUntil("the list", () -> recommend.getAdapter().getItemCount() > 0);
        row(recommend, R.id.tv_content, title).findViewById(R.id.rl_layouts).performClick();
        OpportunityDetailsActivity detail = TestSupport.next(activity, OpportunityDetailsActivity.class);
        // The detail screen fills tv_content only once its reply arrives, so matching the title
        // there shows the load finished.
        TestSupport.waitUntil("the detail", () -> title.equals(text(detail, R.id.tv_content)));
        return detail;
    }


    static Store.Post othersPost() {
        // The poster's name 王老板 is what the detail test expects in iv_name; category "2" makes it
        // a supply post.
        Store.User other = TestSupport.store().createUser(OTHER, "123456", "王老板");
        return post(other, "2", "供应钢材", System.currentTimeMillis());
    }

    /**
     * Base64 of the PNG written to each picked file.
     */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Taps the grid's add tile and answers the gallery the way PictureSelector does, with nine PNGs of the cache dir
     * (the grid's most: several are handled within one millisecond, and each needs its own key). */
    static void pickImage(Activity activity) throws IOException {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        frame();
        // The grid's last child is the add tile.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // Captures the gallery intent the tile started so the result can be answered for it.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File[] pngs = new File[9];
        for (int i = 0; i < pngs.length; i++) {
            pngs[i] = new File(activity.getCacheDir(), "pick" + i + ".png");
            // Each pick gets its own file so each upload has a separate path.
            Files.write(pngs[i].toPath(), Base64.getDecoder().decode(PNG));
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, TestSupport.picked(pngs));
        frame();
        // Nine entries after nine picks match the grid's limit given above.
        assertEquals(9, grid.getAdapter().getItemCount());
    }


    /** The list, then the 我的发布 tab, once its list has come. */
    static RecyclerView openMine(OpportunityActivity activity, int count) {
        // Switching tabs by tv_my puts page 2 in view before it is looked up.
        activity.findViewById(R.id.tv_my).performClick();
        RecyclerView mine = page(activity, 2);
        // Waits for the exact count, so callers must pass the number of ME's posts or the wait
        // never ends.
        TestSupport.waitUntil("my posts", () -> mine.getAdapter().getItemCount() == count);
        frame();
        return mine;
    }

    static Store.User me() {
        // Creates ME as 李经理, the name the my-post detail test expects.
        return TestSupport.store().createUser(ME, "123456", "李经理");
    }

    @Test
    public void browseListsApprovedPostsNewestFirstAndTheLatestTabOnlyRecentOnes() {
        Store.User other = TestSupport.store().createUser(OTHER, "123456", "王老板");
        long now = System.currentTimeMillis();
        // 40 * 86400_000L is 3,456,000,000 ms, forty days back; the long suffix matters because
        // the product passes int's maximum of 2,147,483,647.
        post(other, "2", "旧货源", now - 40 * 86400_000L);
        post(other, "1", "求购瓷砖", now - 1000);
        Store.Post hidden = post(other, "2", "待审核", now);
        // isaudit 0 marks the post as awaiting review; the recommend list must leave it out, hence
        // a count of two, not three.
        hidden.isaudit = 0;

        OpportunityActivity activity = openOpportunities(ME);
        RecyclerView recommend = page(activity, 0);
        TestSupport.waitUntil("the list", () -> recommend.getAdapter().getItemCount() == 2);
        // Row 0 is 求购瓷砖 (now - 1000) ahead of the 40-day-old post, showing newest first.
        View first = recommend.getChildAt(0);
        assertEquals("求购瓷砖", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("我要采购", ((TextView) first.findViewById(R.id.tv_industry)).getText().toString());
        assertEquals("货源供应", ((TextView) row(recommend, R.id.tv_content, "旧货源").findViewById(R.id.tv_industry))
                .getText().toString());

        activity.findViewById(R.id.tv_news).performClick();
        RecyclerView latest = page(activity, 1);
        // Only 求购瓷砖 is both approved and recent, so the latest tab holds exactly one row.
        TestSupport.waitUntil("the latest list", () -> latest.getAdapter().getItemCount() == 1);
        row(latest, R.id.tv_content, "求购瓷砖");

        // re-created by the system (a rotation), the latest tab still keeps to recent posts
        RecyclerView restored = page(TestSupport.recreate(activity), 1);
        TestSupport.waitUntil("the restored list", () -> restored.getAdapter().getItemCount() > 0);
        // Settling after the first rows appear lets any later reload land before the count is
        // checked; a restore that showed all approved posts would give 2.
        TestSupport.settle();
        assertEquals(1, restored.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsThePostWithItsPhotosAndComments() {
        Store.Post p = othersPost();
        // Two photo paths make the detail's photo list expect two items.
        p.photos.add("image/20210812/1.jpg");
        p.photos.add("image/20210812/2.jpg");
        Store.Comment c = new Store.Comment();
        c.id = "c1";
        c.userid = p.userid;
        c.articleId = p.id;
        c.content = "量大从优";
        c.created = System.currentTimeMillis();
        TestSupport.store().comments.add(c);

        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        assertEquals("货源供应", text(detail, R.id.tv_type));
        assertEquals("供应钢材的说明", text(detail, R.id.tv_cont));
        assertEquals("广东省广州市天河区", text(detail, R.id.tv_city));
        assertEquals("王老板", text(detail, R.id.iv_name));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The comment was seeded with the post's id as articleId, which is how the detail matches
        // it to this post.
        row(detail.findViewById(R.id.pinglun_list), R.id.tv_content, "量大从优");
    }

    @Test
    public void vipRevealsAndCopiesThePostersWeChatAndPhone() {
        othersPost();
        vip(ME);
        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        detail.findViewById(R.id.see_wx).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("wx_" + OTHER, shadowOf(dialog).getMessage().toString());
        // The positive button copies the shown id to the clipboard, read back below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_" + OTHER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.see_phone).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
        // The phone copied is the post's phonenumber from post(), not the poster's login phone.
        assertEquals("13912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withoutVipTheContactStaysHidden() {
        othersPost();
        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        detail.findViewById(R.id.see_phone).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without VIP the same button shows the refusal dialog instead of the contact.
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
        // Confirming the refusal notifies support, reported by a toast.
        assertEquals("已通知客服，请等待客服联系", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipCommentIsSavedAndShownUnderThePost() {
        Store.Post p = othersPost();
        vip(ME);
        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        detail.findViewById(R.id.liuyan_ll).performClick();
        frame();
        // liuyan_ll opens the input as a DialogFragment added under the tag
        // "LiveInputDialogFragment".
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("LiveInputDialogFragment");
        ((EditText) input.getView().findViewById(R.id.et_live_input)).setText("还有货吗");
        input.getView().findViewById(R.id.tv_live_send).performClick();
        RecyclerView comments = detail.findViewById(R.id.pinglun_list);
        TestSupport.waitUntil("the comment", () -> find(comments, R.id.tv_content, "还有货吗") != null);
        // Index 0 is the new comment because the Store was reset and othersPost adds no comments.
        Store.Comment saved = TestSupport.store().comments.get(0);
        assertEquals(p.id, saved.articleId);
        assertEquals(TestSupport.store().userByPhone(ME).id, saved.userid);
    }

    @Test
    public void likeTogglesOnTheServerAndTheIcon() {
        othersPost();
        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        ImageView icon = detail.findViewById(R.id.dianzan_img);
        detail.findViewById(R.id.dianzan_ll).performClick();
        TestSupport.waitUntil("the like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestSupport.store().praises.size());
        // The icon is checked by the resource it was created from, so the selected drawable shows
        // the like took effect.
        assertEquals(R.mipmap.dianzanxuanzhong, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A second tap on the same view removes the like on the server and restores the plain
        // icon.
        detail.findViewById(R.id.dianzan_ll).performClick();
        TestSupport.waitUntil("the unlike", () -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, TestSupport.store().praises.size());
        assertEquals(R.mipmap.dianzan, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouriteIsKeptAndShownWhenTheDetailOpensAgain() {
        othersPost();
        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        detail.findViewById(R.id.shoucang_ll).performClick();
        TestSupport.waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestSupport.store().collections.size());

        // A fresh activity built from the same intent shows that the favourite state comes from
        // the server, not from the first screen's memory.
        OpportunityDetailsActivity again = Robolectric.buildActivity(OpportunityDetailsActivity.class,
                detail.getIntent()).setup().get();
        ImageView icon = again.findViewById(R.id.shoucang_img);
        TestSupport.waitUntil("the detail", () -> "供应钢材".equals(text(again, R.id.tv_content)));
        assertEquals(R.mipmap.shoucangxuanzhong, shadowOf(icon.getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.shoucang_ll).performClick();
        TestSupport.waitUntil("the unfavourite", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, TestSupport.store().collections.size());
    }

    @Test
    public void shareHandsTheMiniProgramCardToWeChat() {
        othersPost().photos.add("image/20210812/1.jpg");
        OpportunityDetailsActivity detail = openDetail(ME, "供应钢材");
        detail.findViewById(R.id.ivRight).performClick();
        // WeChat is not installed on the test device, so the SDK refuses the card and the app says so.
        TestSupport.waitUntil("the share", () -> "分享失败，请确认已安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipPublishesASupplyPostWithRegionIndustryAndAPicture() throws IOException {
        vip(ME);
        OpportunityActivity activity = openOpportunities(ME);
        // iv_fabu opens a chooser dialog; rl_layout2 leads to ReleaseActivity, which publishes
        // category "2".
        activity.findViewById(R.id.iv_fabu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_layout2).performClick();
        ReleaseActivity release = TestSupport.next(activity, ReleaseActivity.class);
        type(release, R.id.publish_ed_desc, "供应优质水泥");
        type(release, R.id.publish_ed_desc2, "42.5标号，现货");
        type(release, R.id.tv_number, "13700001111");
        type(release, R.id.edit_wx_code, "cement88");
        release.findViewById(R.id.rl_city).performClick();
        frame();
        Dialog regions = ShadowDialog.getLatestDialog();
        ((RecyclerView) regions.findViewById(R.id.recyclerview_area)).getChildAt(0)
                .findViewById(R.id.ll_province).performClick();
        frame();
        String region = text(release, R.id.tv_city);
        assertTrue(region.length() > 0);
        release.findViewById(R.id.rl_hangye).performClick();
        RecyclerView industries = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_sub);
        // The industry choices arrive after the dialog opens, so rows are waited for before the
        // first is tapped.
        TestSupport.waitUntil("the industries", () -> industries.getAdapter().getItemCount() > 0);
        frame();
        TextView industry = industries.getChildAt(0).findViewById(R.id.tv_title);
        String picked = industry.getText().toString();
        industry.performClick();
        frame();
        assertEquals(picked, text(release, R.id.tv_hangye));
        pickImage(release);

        release.findViewById(R.id.tv_fabu).performClick();
        TestSupport.waitUntil("the publish", release::isFinishing);
        Store.Post p = TestSupport.store().posts.get(0);
        assertEquals("2", p.categories);
        assertEquals("供应优质水泥", p.title);
        assertEquals("42.5标号，现货", p.description);
        assertEquals(region, p.cooperationarea);
        assertEquals(picked, p.industry);
        assertEquals("13700001111", p.phonenumber);
        assertEquals("cement88", p.microsignal);
        // Nine distinct photo keys show each upload got its own key even when several ran within
        // one millisecond.
        assertEquals(9, new HashSet<>(p.photos).size());
        // Every stored photo key must match a file the Store received.
        assertTrue(TestSupport.store().files.keySet().containsAll(p.photos));

        activity.findViewById(R.id.tv_my).performClick();
        RecyclerView mine = page(activity, 2);
        TestSupport.waitUntil("my posts", () -> mine.getAdapter().getItemCount() == 1);
        // In 我的发布 rows tv_content shows the description, unlike the recommend list, where it shows
        // the title.
        row(mine, R.id.tv_content, "42.5标号，现货");
    }

    @Test
    public void myPostsShowEveryAuditState() {
        Store.User me = me();
        post(me, "1", "求购水泥", System.currentTimeMillis() - 1000).description = "求购水泥100吨";
        // The newer post is still under review, so it sorts first and shows 审核中.
        post(me, "2", "供应沙石", System.currentTimeMillis()).isaudit = 0;
        // OTHER's post must stay out of 我的发布, so the tab waits for exactly two rows.
        othersPost();
        RecyclerView mine = openMine(openOpportunities(ME), 2);
        assertEquals("审核中", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_isaudit)).getText().toString());
        View first = row(mine, R.id.tv_content, "求购水泥100吨");
        assertEquals("审核通过", ((TextView) first.findViewById(R.id.tv_isaudit)).getText().toString());
        assertEquals("建材", ((TextView) first.findViewById(R.id.tv_industry)).getText().toString());
    }

    @Test
    public void editKeepsTheKindAndSendsTheFormsContact() throws IOException {
        Store.Post p = post(me(), "2", "供应沙石", System.currentTimeMillis());
        // With WeChat disabled beforehand, the edit must not turn it on even though a WeChat id is
        // typed.
        p.isWx = 0;
        OpportunityActivity activity = openOpportunities(ME);
        openMine(activity, 1).getChildAt(0).findViewById(R.id.tv_bianji).performClick();
        XZReleaseActivity edit = TestSupport.next(activity, XZReleaseActivity.class);
        assertEquals("供应沙石", text(edit, R.id.publish_ed_desc));
        assertEquals("13912345678", text(edit, R.id.tv_number));
        type(edit, R.id.publish_ed_desc, "供应河沙");
        type(edit, R.id.edit_wx_code, "sand01");
        pickImage(edit);
        edit.findViewById(R.id.tv_fabu).performClick();
        TestSupport.waitUntil("the edit", edit::isFinishing);
        // Editing changes the existing post in place; the count stays 1 and the same Store object
        // p holds the new values.
        assertEquals(1, TestSupport.store().posts.size());
        assertEquals("供应河沙", p.title);
        assertEquals("2", p.categories);
        // The phone number was left as prefilled, so the saved value is the form's unchanged one.
        assertEquals("13912345678", p.phonenumber);
        assertEquals("sand01", p.microsignal);
        assertEquals(1, p.isPhone);
        assertEquals(0, p.isWx);
        assertEquals(9, new HashSet<>(p.photos).size());
    }

    @Test
    public void deleteAfterConfirmingEmptiesMyPosts() {
        post(me(), "2", "供应沙石", System.currentTimeMillis());
        RecyclerView mine = openMine(openOpportunities(ME), 1);
        mine.getChildAt(0).findViewById(R.id.tv_shanchu).performClick();
        // tv_shanchu only opens a confirmation dialog; rl_del inside it does the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_del).performClick();
        TestSupport.waitUntil("the delete", () -> mine.getAdapter().getItemCount() == 0);
        // The delete reaches the server, not just the adapter.
        assertTrue(TestSupport.store().posts.isEmpty());
    }

    @Test
    public void myPostDetailShowsTheTappedPost() {
        Store.User me = me();
        post(me, "2", "供应沙石", System.currentTimeMillis() - 1000);
        post(me, "1", "求购水泥", System.currentTimeMillis());
        OpportunityActivity activity = openOpportunities(ME);
        // The row is found by its description text, the 我的发布 rendering, to open the older of the
        // two posts.
        row(openMine(activity, 2), R.id.tv_content, "供应沙石的说明").findViewById(R.id.rl_layouts).performClick();
        MyOpportunityDetailsActivity detail = TestSupport.next(activity, MyOpportunityDetailsActivity.class);
        TestSupport.waitUntil("the detail", () -> "供应沙石".equals(text(detail, R.id.tv_content)));
        assertEquals("供应沙石的说明", text(detail, R.id.tv_cont));
        assertEquals("广东省广州市天河区", text(detail, R.id.tv_adress));
        // The owner name shown is ME's 李经理, set when me() created the user.
        assertEquals("李经理", text(detail, R.id.iv_name));
    }
}

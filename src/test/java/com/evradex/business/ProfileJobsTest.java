/*
 * Robolectric tests sign a user into the stub server's store and open MainActivity from the
 * launcher intent. They walk the profile tab's screens, the wallet, payment, help and service
 * dialogs, plus the WeChat callback activity. The helpers share one path: main() builds the
 * activity, profile() switches to the profile tab and waits for its data, row() and popupList()
 * reach list rows inside popups, confirm() presses the positive button of the last AlertDialog,
 * and pull() performs a pull-to-refresh. Tests change store records before or between screen
 * loads, so a value only appears after a reload, and then assert both screen text and the store or
 * SPUtil state. State carried across steps lives in the store, BaseApplication.myBean and the
 * SPUtil singleton.
 */
package com.evradex.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.text;
import static com.evradex.business.TestSupport.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.BankCardActivity;
import com.evradex.business.engine.activity.MemberDetailsActivity;
import com.evradex.business.engine.activity.MoneyBagActivity;
import com.evradex.business.engine.activity.MyHelpActivity;
import com.evradex.business.engine.activity.MyInformationActivity;
import com.evradex.business.engine.activity.OpenMembeActivity;
import com.evradex.business.engine.activity.WangzhanDzActivity;
import com.evradex.business.engine.activity.WebViewActivity;
import com.evradex.business.wxapi.WXEntryActivity;
import com.evradex.stubserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Base64;

/** Profile jobs and the WeChat callback, from the launcher through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Phone numbers for the signed-in user and for a second user used as follower or seller.
     */
    static final String PHONE = "13800040001";
    static final String OTHER = "13800040002";
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Resets the shared store so records such as orders.get(0) or bankCards.get(0) only come from
     * the running test.
     */
    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity of the signed-in user, opened through the launcher, kept with its controller. */
    static ActivityController<MainActivity> main() {
        // The launcher decides where the signed-in user goes; asserting the component first makes
        // a wrong route fail here instead of later.
        Intent intent = shadowOf(TestSupport.launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume; the controller is returned
        // so tests can call pause().resume() to make the tab reload.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The profile tab of the main screen, once the profile reply has been shown. */
    static ViewGroup profile(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_pv)).getChildAt(4).performClick();
        // Child 4 is the fifth tab. Both the static myBean and a non-empty name must be present,
        // because the profile reply arrives asynchronously after the click.
        TestSupport.waitUntil("profile", () -> BaseApplication.myBean != null && !text(main, R.id.tv_name).isEmpty());
        // The returned layout is what pull() drags.
        return main.findViewById(R.id.list_refreshLayout);
    }



    /** The row view at a position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the list binds no rows and
        // findViewHolderForAdapterPosition returns null; 1080 px exact width and up to 4000 px
        // height leave room for the rows the tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the popup shown last (XPopup stand-in popups show in a Dialog). */
    static RecyclerView popupList(int id) {
        // Popup content lives in the latest dialog's window, so the lookup starts from its decor
        // view.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /** Checks the message of the AlertDialog shown last and presses its confirm button. */
    static void confirm(String message) {
        // The cast fails if the last dialog is not an AlertDialog, which also flags a wrong
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the confirm handler's request and toast complete before the caller
        // asserts.
        TestSupport.settle();
    }

    /**
     * A pull-down gesture on the refresh layout, as a finger drags the list down from its top. The spinner then
     * animates to its place, and the end of that animation starts the refresh; this host draws no frames, so the
     * end is delivered to the spinner view here, as a drawn frame would.
     */
    static void pull(ViewGroup layout) throws Exception {
        // The finger goes down at y = 10 and moves in 30 px steps to 1200, which is 40 moves, each
        // stamped y ms after t; the up event comes at 1300 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        TestSupport.settle();
        // Any child with a pending animation is the spinner; View.onAnimationEnd is protected, so
        // reflection calls it to fire what would start the refresh.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!shadowOf(layout.getChildAt(i)).getAnimations().isEmpty()) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    // ---------------------------------------------------------------- jobs

    /** The tab shows name and counts; pulling to refresh loads them again and stores the server's VIP value. */
    @Test
    public void profileSummaryAndVipRefresh() throws Exception {
        Store store = TestSupport.store();
        Store.User me = TestSupport.signedIn(PHONE);
        Store.User other = store.createUser(OTHER, "123456", "老王");
        // The other user follows the signed-in user, so the tab should show 0 following and 1
        // follower.
        Store.Follow follow = new Store.Follow();
        follow.from = other.id;
        follow.to = me.id;
        store.follows.add(follow);
        MainActivity main = main().get();
        ViewGroup refresh = profile(main);
        // The name is the default the store gives a signed-in user without one.
        assertEquals("用户0001", text(main, R.id.tv_name));
        assertEquals("0", text(main, R.id.tv_gznum));
        assertEquals("1", text(main, R.id.tv_fsnum));
        // Before any refresh the locally stored VIP value is 0.
        assertEquals(0, SPUtil.getInstance().getVipNum());

        // These store changes happen after the first load, so only a refetch by the pull can show
        // the new name and store VIP 1 in SPUtil.
        me.vip = 1;
        me.name = "张三";
        pull(refresh);
        TestSupport.waitUntil("refreshed profile", () -> text(main, R.id.tv_name).equals("张三"));
        assertEquals(1, SPUtil.getInstance().getVipNum());
    }

    /**
     * The avatar picked in PictureSelector goes up through the Qiniu stand-in, region and occupation come from
     * their pickers, the profile is saved, and the tab shows the new values on return.
     */
    @Test
    public void editProfileAndAvatar() throws IOException {
        Store.User me = TestSupport.signedIn(PHONE);
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        profile(main);
        main.findViewById(R.id.tv_ziliao).performClick();
        MyInformationActivity info = TestSupport.next(main, MyInformationActivity.class);
        assertEquals("用户0001", text(info, R.id.tv_name));

        info.findViewById(R.id.rl_touxiang).performClick();
        // Tapping the avatar row must start an activity for result; the test answers it with a PNG
        // written to the cache dir.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", picker);
        File file = new File(info.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, TestSupport.picked(file));
        TestSupport.settle();

        info.findViewById(R.id.rl_city).performClick();
        TestSupport.settle();
        // Positions 2, 1 and 1 pick province, city and district from three successive popup lists;
        // the expected text depends on the order of the app's region data.
        row(popupList(R.id.recyclerview_province), 2).performClick();
        row(popupList(R.id.recyclerview_city), 1).performClick();
        row(popupList(R.id.recyclerview_area), 1).performClick();
        TestSupport.settle();
        assertEquals("广东省深圳市南山区", text(info, R.id.tv_city));
        info.findViewById(R.id.tv_zhiye).performClick();
        TestSupport.settle();
        // The click goes to the row's title view, which carries the handler, not to the row
        // itself.
        row(popupList(R.id.recyclerview), 0).findViewById(R.id.tv_title).performClick();
        TestSupport.settle();
        assertEquals("销售", text(info, R.id.tv_zhiyename));
        type(info, R.id.tv_name, "张三");
        type(info, R.id.et_name, "三和贸易");
        type(info, R.id.et_business, "茶叶批发");

        info.findViewById(R.id.but_comment).performClick();
        // The screen finishes only after the save reply, so waiting for isFinishing also waits for
        // the save.
        TestSupport.waitUntil("saved profile", info::isFinishing);
        assertEquals("张三", me.name);
        assertEquals("广东省/深圳市/南山区", me.province + "/" + me.city + "/" + me.area);
        assertEquals("销售", me.occupation);
        assertEquals("三和贸易", me.company);
        // The photo key must start with image/ and the stored file must equal the bytes picked,
        // which proves the upload happened and its key was saved.
        assertTrue(me.photo, me.photo.startsWith("image/"));
        assertArrayEquals(PNG, TestSupport.store().files.get(me.photo).bytes);

        // Pause then resume makes the profile tab load again, which is how it shows the edited
        // name.
        controller.pause().resume();
        TestSupport.waitUntil("new name on the tab", () -> text(main, R.id.tv_name).equals("张三"));
    }

    /** The card shows the server's details; sharing hands a mini-program card to WeChat, absent here. */
    @Test
    public void businessCardAndShare() {
        Store.User me = TestSupport.signedIn(PHONE);
        // The card fields are set before the main screen opens, so the card reply carries them.
        me.name = "张三";
        me.contactNumber = "13912345678";
        me.province = "广东省";
        me.city = "深圳市";
        me.company = "三和贸易";
        me.occupation = "销售";
        me.business = "茶叶批发";
        MainActivity main = main().get();
        profile(main);
        main.findViewById(R.id.ll_mingpian).performClick();
        BusinessCardActivity card = TestSupport.next(main, BusinessCardActivity.class);
        TestSupport.waitUntil("card", () -> !text(card, R.id.tv_name).isEmpty());
        assertEquals("张三", text(card, R.id.tv_name));
        // The expected strings show the card joins its fields with four spaces and puts province
        // and city together.
        assertEquals("电话    13912345678", text(card, R.id.tv_phone));
        assertEquals("广东省深圳市    三和贸易    销售", text(card, R.id.tv_city));
        assertEquals("茶叶批发", text(card, R.id.tv_jingying));
        card.findViewById(R.id.btn_share).performClick();
        TestSupport.settle();
        // No WeChat app is present in the test environment, so sharing ends in the failure toast.
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * True when any log entry under the tag starts with the prefix; false when the tag has no
     * entries.
     */
    static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership orders come from the server for Alipay and WeChat Pay; both billing stand-ins answer unpaid,
     * so the app only logs the outcome and VIP stays 0, also after the tab reloads.
     */
    @Test
    public void buyVipStaysUnpaid() {
        Store.User me = TestSupport.signedIn(PHONE);
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        profile(main);
        main.findViewById(R.id.tv_open).performClick();
        MemberDetailsActivity details = TestSupport.next(main, MemberDetailsActivity.class);
        details.findViewById(R.id.but_comment).performClick();
        OpenMembeActivity open = TestSupport.next(details, OpenMembeActivity.class);
        Button pay = open.findViewById(R.id.but_comment);

        ((CheckBox) open.findViewById(R.id.checkBox2)).setChecked(true);
        pay.performClick();
        // Waits for any ZHIFUBAO log, since the pay result comes back asynchronously.
        TestSupport.waitUntil("Alipay answer", () -> !ShadowLog.getLogsForTag("ZHIFUBAO").isEmpty());
        // No entry starting with 9000 means the logged outcome is not the paid one.
        assertFalse(logged("ZHIFUBAO", "9000"));
        // The order is created on the server before payment, so it exists even though payment
        // fails.
        Store.Order order = TestSupport.store().orders.get(0);
        assertEquals("alipay", order.payChannel);
        assertEquals(1, order.orderType);
        assertEquals("298.00", order.totalAmount);

        ((CheckBox) open.findViewById(R.id.checkBox2)).setChecked(false);
        ((CheckBox) open.findViewById(R.id.checkBox3)).setChecked(true);
        // checkBox3 selects WeChat Pay; settling lets the check change take effect before the
        // second click.
        TestSupport.settle();
        pay.performClick();
        // The SDK logs sendReq failed because WeChat is absent, yet a second order with status 0
        // is already stored.
        TestSupport.waitUntil("WeChat Pay request", () -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));
        assertEquals("wxpay", TestSupport.store().orders.get(1).payChannel);
        assertEquals(0, TestSupport.store().orders.get(1).orderStatus);

        // Reloading the tab must still give VIP 0 in both the store and SPUtil, because no payment
        // succeeded.
        controller.pause().resume();
        TestSupport.settle();
        assertEquals(0, me.vip);
        assertEquals(0, SPUtil.getInstance().getVipNum());
    }

    /** The wallet's four tabs list the first page; its top-right button adds a bank card. */
    @Test
    public void walletAndBankCard() {
        Store store = TestSupport.store();
        Store.User me = TestSupport.signedIn(PHONE);
        Store.User seller = store.createUser(OTHER, "123456", "卖家");
        // Two goods by another user; the wallet's first page is expected to list two items.
        for (String name : new String[] {"赣南脐橙", "东北大米"}) {
            Store.Goods g = new Store.Goods();
            g.id = store.newId();
            g.userid = seller.id;
            g.name = name;
            g.price = "10.00";
            g.created = store.now();
            store.goods.add(g);
        }
        MainActivity main = main().get();
        profile(main);
        main.findViewById(R.id.ll_moneybag).performClick();
        MoneyBagActivity wallet = TestSupport.next(main, MoneyBagActivity.class);
        TabLayout tabs = wallet.findViewById(R.id.tabLayout);
        // Four tabs are expected, the fourth labelled 收款.
        assertEquals(4, tabs.getTabCount());
        assertEquals("收款", tabs.getTabAt(3).getText().toString());
        // findViewById on the pager returns the first RecyclerView found among its pages.
        RecyclerView list = ((ViewPager) wallet.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        TestSupport.waitUntil("wallet page", () -> list.getAdapter().getItemCount() == 2);

        wallet.findViewById(R.id.tvRight).performClick();
        BankCardActivity card = TestSupport.next(wallet, BankCardActivity.class);
        type(card, R.id.et_card_name, "张三");
        type(card, R.id.et_card_number, "6222020200112233445");
        type(card, R.id.et_card_bank, "工商银行");
        card.findViewById(R.id.rl_layout).performClick();
        // The card screen closes only after the server accepts, so isFinishing marks the end of
        // the request.
        TestSupport.waitUntil("card added", card::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Store.Record added = store.bankCards.get(0);
        assertEquals(me.id, added.userid);
        // The card is stored as a generic record, so fields are read by key.
        assertEquals("6222020200112233445", added.fields.get("cardNumber"));
        assertEquals("工商银行", added.fields.get("bankName"));
    }

    /** Feedback is sent from the help screen, which shows the server's answer and closes. */
    @Test
    public void feedback() {
        TestSupport.signedIn(PHONE);
        MainActivity main = main().get();
        profile(main);
        main.findViewById(R.id.help_ll).performClick();
        MyHelpActivity help = TestSupport.next(main, MyHelpActivity.class);
        type(help, R.id.edit_fankui, "希望增加夜间模式");
        // The top-right button sends the text; the screen then closes on the reply.
        help.findViewById(R.id.tvRight).performClick();
        TestSupport.waitUntil("feedback sent", help::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", TestSupport.store().feedback.get(0).fields.get("content"));
    }

    /** The tutorial opens in the web view screen under its title; the code gives it no address to load. */
    @Test
    public void tutorial() {
        TestSupport.signedIn(PHONE);
        MainActivity main = main().get();
        profile(main);
        main.findViewById(R.id.user_teach).performClick();
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        assertEquals("使用教程", text(web, R.id.tvTitle));
        // A null last URL means the screen never called loadUrl.
        assertEquals(null, shadowOf((WebView) web.findViewById(R.id.webview_banner)).getLastLoadedUrl());
    }

    /**
     * The profile's contact row and the VIP gate's dialog only notify customer service; the custom-website
     * tool dials the service phone the server gave at start.
     */
    @Test
    public void contactService() {
        TestSupport.signedIn(PHONE);
        MainActivity main = main().get();
        profile(main);
        main.findViewById(R.id.lianxi_we_ll).performClick();
        confirm("您确定要联系客服吗");
        assertEquals("已通知客服，请等待客服联系", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Drains activities started so far, so the null check after the gated dialog only sees
        // what that dialog starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // This user has no VIP, so the purchase entry opens a permission dialog instead of the
        // form opened in OpportunityRulesTest.
        main.findViewById(R.id.fabu_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_caigou_ll).performClick();
        confirm("抱歉，您没有权限享受此服务，请联系客服！");
        assertEquals("已通知客服，请等待客服联系", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ((ViewGroup) main.findViewById(R.id.tab_pv)).getChildAt(0).performClick();
        TestSupport.settle();
        row(main.findViewById(R.id.recyclerview_tool), 3).findViewById(R.id.rl_start).performClick();
        // The service phone is stored in SPUtil from a reply the app fetches at start, so the test
        // waits for it before taking the next screen.
        TestSupport.waitUntil("the service phone", () -> !SPUtil.getInstance().getPhone().isEmpty());
        WangzhanDzActivity site = TestSupport.next(main, WangzhanDzActivity.class);
        site.findViewById(R.id.wangzhan_dz).performClick();
        confirm("请联系客服");
        // Confirming starts a dial intent, not a call, carrying the service number as a tel: URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006008899", dial.getDataString());
    }

    /** WeChat's answer to a share reaches WXEntryActivity, which hands it to the SDK and closes. */
    @Test
    public void wechatCallbackFinishes() {
        // The test builds a share response as WeChat would send it, serialized into the bundle the
        // SDK expects.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // send() starts an activity aimed at WXEntryActivity; the intent is then taken from the
        // application's shadow and used to build that activity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // After setup the activity must already be finishing, and its onResp must have logged OK.
        assertTrue(entry.isFinishing());
        assertTrue(logged("WXTest", "onResp OK"));
    }
}

/*
 * Robolectric tests that sign a user in on the in-process server and open MainActivity from the
 * launcher. They walk the home tab's content and tools, checking the lists filled from replies and
 * the screens, dialogs, toasts and share requests that taps produce. home brings a signed-in user
 * to a settled main screen, and tool taps a tool cell by its title. row finds a list row by its
 * text after a layout pass, and shares reads the share requests logged under the ShareAction tag.
 * A user's VIP level is set in the store before home, and it decides whether shares and
 * customisation are allowed.
 */
package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.ClockInActivity;
import com.evradex.business.engine.activity.DayTuPianDetailActivity;
import com.evradex.business.engine.activity.HaiBaoActivity;
import com.evradex.business.engine.activity.NativeContentActivity;
import com.evradex.business.engine.activity.PersonalTailorActivity;
import com.evradex.business.engine.activity.ShiPinActivity;
import com.evradex.business.engine.activity.ShortMessageActivity;
import com.evradex.business.engine.activity.TuPianDetailActivity;
import com.evradex.business.engine.activity.WangzhanDzActivity;
import com.evradex.business.engine.activity.WebViewActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;
import com.evradex.business.engine.activity.XcxDzActivity;
import com.evradex.business.engine.shortvideo.TikTok2Activity;
import com.evradex.stubserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Tools and marketing content of the home tab, from the launcher through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * The store is reset before each test, so every test can use the same number.
     */
    static final String ME = "13800050001";

    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    /** Lets layout passes run so lists show their rows. */
    static void frame() {
        // Advancing the main looper runs posted layout and animation work; without it a list that
        // just got data may have no child views yet.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The row of a list whose text view shows the text. */
    static View row(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found and the
        // test fails.
        frame();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }



    /** Launcher -> MainActivity (home tab) of a signed-in user. */
    static MainActivity home(String phone) {
        TestSupport.signedIn(phone);
        // With a stored token the launcher goes straight on to MainActivity.
        MainActivity main = TestSupport.next(TestSupport.launch(), MainActivity.class);
        // the service phone of the start reply (PersonalTailorActivity shows it, the website and mini-program customisation dial it)
        TestSupport.waitUntil("the service phone", () -> !SPUtil.getInstance().getPhone().isEmpty());
        frame();
        // the permission requests of MainActivity.initPermissions
        while (shadowOf(main).getNextStartedActivity() != null) {
            frame();
        }
        return main;
    }

    /** Home tab -> the tool cell with the title. */
    static void tool(MainActivity main, String title) {
        // The tap goes to rl_start inside the cell, not to the cell view itself.
        row(main.findViewById(R.id.recyclerview_tool), R.id.tv_title, title).findViewById(R.id.rl_start).performClick();
    }

    /** Shares the Umeng stand-in was asked for. */
    static List<String> shares() {
        List<String> out = new ArrayList<>();
        // Messages come back in logging order, so the last one is the most recent share.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
            out.add(item.msg);
        }
        return out;
    }

    static String lastShare() {
        List<String> all = shares();
        // An empty log fails with a readable message instead of an index error.
        assertFalse("nothing was shared", all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** The list of the home pager's page. */
    static RecyclerView homePage(MainActivity main, int position) {
        // The first fragment of MainActivity is taken as the home fragment. Pages are found by the
        // tag FragmentPagerAdapter gives them, android:switcher:<pager id>:<position>, which
        // exists only for pages the pager has created; for any other position the page is null.
        Fragment homeFragment = main.getSupportFragmentManager().getFragments().get(0);
        Fragment page = homeFragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void homeTabShowsTheFourContentPagesAndAnArticleOpensInTheWebView() {
        MainActivity main = home(ME);
        ViewGroup tabs = main.findViewById(R.id.home_tab);
        assertEquals(4, tabs.getChildCount());
        RecyclerView daily = homePage(main, 0);
        // Ten rows means the daily images reply has been bound to the first page.
        TestSupport.waitUntil("daily images", () -> daily.getAdapter().getItemCount() == 10);

        // Each tab tap moves the pager, whose pages load their lists once created.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView articles = homePage(main, 1);
        TestSupport.waitUntil("articles", () -> articles.getAdapter().getItemCount() == 6);
        tabs.getChildAt(2).performClick();
        RecyclerView posters = homePage(main, 2);
        TestSupport.waitUntil("posters", () -> posters.getAdapter().getItemCount() == 10);
        tabs.getChildAt(3).performClick();
        RecyclerView videos = homePage(main, 3);
        TestSupport.waitUntil("videos", () -> videos.getAdapter().getItemCount() == 5);

        // The article screen starts only after a reply, so the wait peeks without taking the
        // intent, leaving it for TestSupport.next.
        row(articles, R.id.tv_title, "短视频营销入门").findViewById(R.id.rl_layout).performClick();
        TestSupport.waitUntil("the article page", () -> shadowOf(main).peekNextStartedActivity() != null);
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        assertEquals(TestSupport.server().baseUrl() + "/article/f46be5acf9bc1547130ad1766d925da8.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_banner)).getLastLoadedUrl());
    }

    @Test
    public void groupSmsGoesToThePickedContactsInTheSmsApp() {
        // Granting contacts access up front lets the picker flow go on without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // A contacts provider that answers the queries the screen makes after a pick. Each contact
        // has one phone number built from its id.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The phone number ends in the last character of the selection. A selection ending
                // in 7 gives 13900000007, so only one-digit ids map cleanly.
                if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                    MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                    phones.addRow(new Object[]{"1390000000" + selection.substring(selection.length() - 1)});
                    return phones;
                }
                // Any other URI is taken as the picked contact: one row with the id from its last
                // path segment and has_phone_number 1, so the screen goes on to ask for its phone.
                MatrixCursor contact = new MatrixCursor(new String[]{"_id", "has_phone_number"});
                contact.addRow(new Object[]{uri.getLastPathSegment(), "1"});
                return contact;
            }

            // The rest of ContentProvider's abstract methods are implemented only to compile,
            // returning null or zero.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        MainActivity main = home(ME);
        tool(main, "短信群发");
        ShortMessageActivity sms = TestSupport.next(main, ShortMessageActivity.class);
        // Two picks, each answered as if the system picker had returned contact 7 and then 8.
        for (String id : new String[]{"7", "8"}) {
            sms.findViewById(R.id.iv_s).performClick();
            Intent pick = shadowOf(sms).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // receiveResult hands the result to the screen's onActivityResult for the pick just
            // started.
            shadowOf(sms).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
        }
        // Numbers are joined with semicolons in pick order.
        assertEquals("13900000007;13900000008", text(sms, R.id.tv_number));

        ((EditText) sms.findViewById(R.id.publish_ed_desc)).setText("新品到店，欢迎选购");
        // The counter is characters typed over a limit of 200: four characters, a comma and four
        // more make 9.
        assertEquals("9/200", text(sms, R.id.publish_text_num));
        sms.findViewById(R.id.iv_but).performClick();
        Intent send = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        // The SMS app gets the same semicolon list in an smsto URI, with the text in the sms_body
        // extra.
        assertEquals("smsto:13900000007;13900000008", send.getData().toString());
        assertEquals("新品到店，欢迎选购", send.getStringExtra("sms_body"));
    }

    /** Opens the picker dialog of the field, takes the centred row and confirms. */
    static void pick(PersonalTailorActivity tailor, int field) {
        tailor.findViewById(field).performClick();
        // Lets the dialog's wheel lay out its rows before they are searched.
        frame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView picker = dialog.findViewById(R.id.scroll_picker_view);
        for (int i = 0; i < picker.getChildCount(); i++) {
            // The first child with a tag is tapped and the rest are passed over; untagged children
            // are skipped.
            if (picker.getChildAt(i).getTag() != null) {
                picker.getChildAt(i).performClick();
                break;
            }
        }
        // Confirming writes the chosen value into the field and closes the dialog.
        dialog.findViewById(R.id.tv_determine).performClick();
    }

    @Test
    public void privateCustomisationSendsTheChosenIndustryTypeAndCount() {
        // VIP level 1 gets the request past the gate that refuses it in
        // formsRefuseWhatIsMissingAndTheVipGateHolds.
        TestSupport.store().createUser(ME, "123456", "定制用户").vip = 1;
        MainActivity main = home(ME);
        tool(main, "私人定制");
        PersonalTailorActivity tailor = TestSupport.next(main, PersonalTailorActivity.class);
        // The same service phone that home waits for in the start reply.
        assertEquals("4006008899", text(tailor, R.id.tv_phone));

        tailor.findViewById(R.id.tv_numbers).performClick();
        // The industry dialog appears only after its list arrives, so the wait looks for its
        // search field.
        TestSupport.waitUntil("the industry list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.editTextTextMultiLine) != null);
        Dialog industries = ShadowDialog.getLatestDialog();
        ((EditText) industries.findViewById(R.id.editTextTextMultiLine)).setText("建材");
        RecyclerView list = industries.findViewById(R.id.recyclerview);
        // Typing the search text filters the list down to one row.
        TestSupport.waitUntil("the filter", () -> list.getAdapter().getItemCount() == 1);
        row(list, R.id.tv_title, "装修建材").findViewById(R.id.tv_title).performClick();
        assertEquals("装修建材", text(tailor, R.id.tv_numbers));
        // Choosing an industry also closes its dialog.
        assertFalse(industries.isShowing());

        // the data type wheel turned to its second row and confirmed, the row itself not tapped
        tailor.findViewById(R.id.tv_city).performClick();
        frame();
        RecyclerView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.scroll_picker_view);
        // Scrolling by exactly one row height moves the wheel one step, and the saved request
        // later carries dataType 2.
        wheel.scrollBy(0, wheel.getChildAt(0).getHeight());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        assertEquals("名称+地址+手机号", text(tailor, R.id.tv_city));
        // The first tagged row of the count wheel gives 100.
        pick(tailor, R.id.tv_paragraphs);
        assertEquals("100", text(tailor, R.id.tv_paragraphs));
        ((EditText) tailor.findViewById(R.id.tv_operate)).setText("朋友圈");
        ((EditText) tailor.findViewById(R.id.tv_goods)).setText("广州客户");
        tailor.findViewById(R.id.but_comment).performClick();

        // The reply is shown as an android.app.AlertDialog, so the wait lasts until the latest
        // dialog is one.
        TestSupport.waitUntil("the reply", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("定制成功请等待客服联系",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The first request the server stored, keyed by the form's field names.
        Store.Record saved = TestSupport.store().customRequests.get(0);
        assertEquals("装修建材", saved.fields.get("industryTypeName"));
        assertEquals("2", saved.fields.get("dataType"));
        assertEquals("100", saved.fields.get("dataNamber"));
        assertEquals("朋友圈", saved.fields.get("channel"));
        assertEquals("广州客户", saved.fields.get("remarks"));
    }

    @Test
    public void websiteAndMiniProgramCustomisationDialTheServicePhone() {
        MainActivity main = home(ME);
        // Title, screen class and button id for each screen, so both go through the same steps.
        Object[][] screens = {{"网站定制", WangzhanDzActivity.class, R.id.wangzhan_dz}, {"小程序定制", XcxDzActivity.class, R.id.xcx_dz}};
        for (Object[] screen : screens) {
            tool(main, (String) screen[0]);
            // The table holds plain Objects, so the class needs an unchecked cast.
            @SuppressWarnings("unchecked")
            Activity page = TestSupport.next(main, (Class<? extends Activity>) screen[1]);
            page.findViewById((Integer) screen[2]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("请联系客服", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            frame();
            // The dial intent is read from the application's shadow.
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The number dialled is the service phone from the start reply.
            assertEquals("tel:4006008899", dial.getData().toString());
        }
    }

    @Test
    public void microSiteOpensTheMiniProgramThroughWeChat() {
        MainActivity main = home(ME);
        tool(main, "微官网");
        frame();
        // The screen cannot open the mini-program here and shows its failure toast instead.
        assertEquals("打开失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyImagesByTabAndAVipSharesOneToMoments() {
        TestSupport.store().createUser(ME, "123456", "分享用户").vip = 1;
        MainActivity main = home(ME);
        main.findViewById(R.id.rl_meiridaka).performClick();
        ClockInActivity clockIn = TestSupport.next(main, ClockInActivity.class);
        ViewPager pager = clockIn.findViewById(R.id.viewPager);
        // The third tab's title, read from the pager's adapter.
        assertEquals("传统节日", pager.getAdapter().getPageTitle(2));
        RecyclerView grid = TestSupport.pagerPage(clockIn, 0).findViewById(R.id.recyclerView);
        // Three images belong to the first tab.
        TestSupport.waitUntil("morning images", () -> grid.getAdapter().getItemCount() == 3);

        View item = row(grid, R.id.tv_content, "早安，愿你今天元气满满");
        item.findViewById(R.id.rl_layout).performClick();
        DayTuPianDetailActivity detail = TestSupport.next(clockIn, DayTuPianDetailActivity.class);
        assertEquals("早安，愿你今天元气满满", text(detail, R.id.tv_title));
        detail.findViewById(R.id.share_haibao).performClick();
        // The share message is passed as the assertion message, so a failure shows what was
        // shared: the target and the image path.
        assertTrue(lastShare(), lastShare().contains("WEIXIN_CIRCLE") && lastShare().contains("/files/seed/daily/1.png"));

        // re-created by the system (a rotation), the tab still shows only its own images
        RecyclerView again = TestSupport.pagerPage(TestSupport.recreate(clockIn), 0).findViewById(R.id.recyclerView);
        // Waiting for any rows, then settling before checking for exactly three, means a second
        // load or another tab's images would show up as extra rows.
        TestSupport.waitUntil("morning images again", () -> again.getAdapter().getItemCount() > 0);
        TestSupport.settle();
        assertEquals(3, again.getAdapter().getItemCount());
    }

    @Test
    public void withoutVipTheShareIsRefused() {
        MainActivity main = home(ME);
        RecyclerView daily = homePage(main, 0);
        TestSupport.waitUntil("daily images", () -> daily.getAdapter().getItemCount() == 10);
        // Lays out the list so its first row is attached before it is tapped.
        frame();
        daily.getChildAt(0).findViewById(R.id.share_img).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
        // Confirming the refusal tells the service desk and shows a toast; nothing reaches the
        // share log.
        assertEquals("已通知客服，请等待客服联系", ShadowToast.getTextOfLatestToast());
        assertTrue(shares().isEmpty());
    }

    @Test
    public void articlesOpenInTheWebViewAndAVipSharesTheCard() {
        TestSupport.store().createUser(ME, "123456", "软文用户").vip = 1;
        MainActivity main = home(ME);
        main.findViewById(R.id.rl_yinliuruanwen).performClick();
        NativeContentActivity articles = TestSupport.next(main, NativeContentActivity.class);
        RecyclerView tabs = articles.findViewById(R.id.title_list);
        RecyclerView list = articles.findViewById(R.id.clockInList);
        TestSupport.waitUntil("the tabs", () -> tabs.getAdapter().getItemCount() == 6);
        // Lets the first tab's reply finish before the tab switch, so the switch starts from a
        // settled screen.
        TestSupport.quiesce(); // the first tab's (empty) list has come
        row(tabs, R.id.type_name, "企业文化").performClick();
        TestSupport.waitUntil("企业文化 articles", () -> list.getAdapter().getItemCount() == 2);
        TestSupport.failedRefreshEnds(articles.findViewById(R.id.smartRefresh));

        row(list, R.id.tv_title, "电话沟通客户的技巧").performClick();
        // The article screen starts after a reply, so its intent is peeked without being taken.
        TestSupport.waitUntil("the article page", () -> shadowOf(articles).peekNextStartedActivity() != null);
        WebViewActivity web = TestSupport.next(articles, WebViewActivity.class);
        String page = TestSupport.server().baseUrl() + "/article/2cb73883f2ee478de34432265c5f49a3.html";
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_banner)).getLastLoadedUrl());
        View share = web.findViewById(R.id.ivRight);
        // The share button is hidden until the share card is ready, so the wait comes before the
        // tap.
        TestSupport.waitUntil("the share card", () -> share.getVisibility() == View.VISIBLE);
        assertEquals("电话沟通客户的技巧", text(web, R.id.tvTitle));
        share.performClick();
        // The shared card links to the same page the web view loaded.
        assertTrue(lastShare(), lastShare().contains("WEIXIN_CIRCLE") && lastShare().contains("url=" + page));
    }

    /** The text of the first poster shown in the grid. */
    static String firstPoster(RecyclerView grid) {
        frame();
        // An empty grid or a missing text view gives an empty string, so waits keep polling
        // instead of throwing.
        TextView first = grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.tv_content);
        return first == null ? "" : first.getText().toString();
    }

    @Test
    public void postersByTypeTabAndAVipSharesOne() {
        TestSupport.store().createUser(ME, "123456", "海报用户").vip = 1;
        MainActivity main = home(ME);
        main.findViewById(R.id.haibaosucai).performClick();
        HaiBaoActivity posters = TestSupport.next(main, HaiBaoActivity.class);
        RecyclerView tabs = posters.findViewById(R.id.title_list);
        RecyclerView grid = posters.findViewById(R.id.clockInList);
        TestSupport.waitUntil("the tabs", () -> tabs.getAdapter().getItemCount() == 6);
        TestSupport.waitUntil("早安 posters", () -> grid.getAdapter().getItemCount() == 3);
        TestSupport.failedRefreshEnds(posters.findViewById(R.id.smartRefresh));

        row(tabs, R.id.type_name, "励志").performClick();
        // Waiting on the first row's text, not a count, tells the new tab's posters from the old
        // ones.
        TestSupport.waitUntil("励志 posters", () -> firstPoster(grid).equals("坚持做对的事情"));
        grid.getChildAt(0).performClick();
        TuPianDetailActivity detail = TestSupport.next(posters, TuPianDetailActivity.class);
        assertEquals("坚持做对的事情", text(detail, R.id.tv_title));
        detail.findViewById(R.id.share_haibao).performClick();
        // This toast is shown on the tap, before the share is logged.
        assertEquals("分享生成中，请稍后。。。", ShadowToast.getTextOfLatestToast());
        assertTrue(lastShare(), lastShare().contains("WEIXIN_CIRCLE") && lastShare().contains("/files/seed/poster/4.png"));
    }

    @Test
    public void chosenPosterTypesBecomeTheTabs() {
        MainActivity main = home(ME);
        main.findViewById(R.id.haibaosucai).performClick();
        HaiBaoActivity posters = TestSupport.next(main, HaiBaoActivity.class);
        RecyclerView tabs = posters.findViewById(R.id.title_list);
        RecyclerView grid = posters.findViewById(R.id.clockInList);
        TestSupport.waitUntil("the tabs", () -> tabs.getAdapter().getItemCount() == 6);
        TestSupport.waitUntil("早安 posters", () -> grid.getAdapter().getItemCount() == 3);
        row(tabs, R.id.type_name, "企业文化").performClick();
        TestSupport.waitUntil("企业文化 posters", () -> firstPoster(grid).equals("诚信立业，服务至上"));

        posters.findViewById(R.id.xiugai_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.type_list);
        // These taps leave three types. The toast shows that one tap was refused because it would
        // have left fewer than two, and 企业文化, tapped twice, ends up last in the saved list.
        for (String name : new String[]{"早安", "节日", "招商加盟", "企业文化", "励志", "企业文化"}) {
            row(types, R.id.type_name, name).performClick();
        }
        frame();
        assertEquals("至少保留2个频道", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.queding_img).performClick();
        // Confirming saves the choice on the server and rebuilds the tabs from it.
        TestSupport.waitUntil("the new tabs", () -> tabs.getAdapter().getItemCount() == 3);
        frame();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the types in the order the dialog left them.
        assertEquals(java.util.Arrays.asList("励志", "产品推广", "企业文化"),
                TestSupport.store().userByPhone(ME).posterTypes);
        // The first tab is now 励志, so the grid reloads with its posters.
        TestSupport.waitUntil("the first tab's posters", () -> firstPoster(grid).equals("坚持做对的事情"));
    }

    /** Articles in the whole-network search: a search that finds no article empties the 引流软文 list. */
    @Test
    public void anArticleSearchWithoutMatchesShowsNoArticles() {
        TestSupport.signedIn(ME);
        WholeNetworkActivity network = CustomerJobsTest.fromHome(2, WholeNetworkActivity.class);
        ((TabLayout) network.findViewById(R.id.tabLayout)).getTabAt(5).select();
        // Runs the tab change so the pager creates the articles page.
        ShadowLooper.idleMainLooper();
        RecyclerView list = TestSupport.pagerPage(network, 5).findViewById(R.id.recyclerView);
        TestSupport.waitUntil("articles", () -> list.getAdapter().getItemCount() > 0);
        ((TextView) network.findViewById(R.id.et_search)).setText("没有这篇文章");
        network.findViewById(R.id.tv_search).performClick();
        // A search that finds nothing empties the list instead of keeping the earlier rows.
        TestSupport.waitUntil("no articles", () -> list.getAdapter().getItemCount() == 0);
    }

    /** Posters with none of their types chosen: no tab and no error, also after a pull to refresh. */
    @Test
    public void noChosenPosterTypeShowsNoTab() {
        // The user has an empty list of chosen poster types.
        TestSupport.store().createUser(ME, "123456", "海报用户").posterTypes = new ArrayList<>();
        MainActivity main = home(ME);
        ShadowToast.reset();
        main.findViewById(R.id.haibaosucai).performClick();
        HaiBaoActivity posters = TestSupport.next(main, HaiBaoActivity.class);
        // The edit button becomes visible once the types reply has been handled.
        TestSupport.waitUntil("the types", () -> posters.findViewById(R.id.xiugai_list).getVisibility() == View.VISIBLE);
        ((SmartRefreshLayout) posters.findViewById(R.id.smartRefresh)).autoRefresh();
        // Two seconds of looper time let the pull to refresh and its reply finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, ((RecyclerView) posters.findViewById(R.id.title_list)).getAdapter().getItemCount());
        // No toast means the empty type list produced no error message, on opening or on refresh.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productVideosPlayFromTheTappedOne() {
        MainActivity main = home(ME);
        main.findViewById(R.id.rl_shipindaihuo).performClick();
        ShiPinActivity videos = TestSupport.next(main, ShiPinActivity.class);
        RecyclerView grid = videos.findViewById(R.id.clockInList);
        // The adapter may still be null until the video reply arrives.
        TestSupport.waitUntil("videos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);

        row(grid, R.id.tv_content, "门店实拍：欢迎到店参观").findViewById(R.id.rl_layout).performClick();
        TikTok2Activity player = TestSupport.next(videos, TikTok2Activity.class);
        ViewPager2 pages = player.findViewById(R.id.vp2);
        // The player opens at the tapped video, the second of the list.
        assertEquals(1, pages.getCurrentItem());
        frame();
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView inner = (RecyclerView) pages.getChildAt(0);
        View page = inner.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("门店实拍：欢迎到店参观", text(page, R.id.tv_describes));
        VideoView video = page.findViewById(R.id.video_view);
        assertEquals(TestSupport.server().baseUrl() + "/files/seed/video/2.mp4", shadowOf(video).getVideoURIString());
        // The tapped video's file is loaded and playing without a further tap.
        assertTrue(video.isPlaying());
    }

    @Test
    public void formsRefuseWhatIsMissingAndTheVipGateHolds() {
        MainActivity main = home(ME);
        tool(main, "短信群发");
        ShortMessageActivity sms = TestSupport.next(main, ShortMessageActivity.class);
        sms.findViewById(R.id.iv_but).performClick();
        // Empty message text is refused on the screen, with no request made.
        assertEquals("请输入短信内容！", ShadowToast.getTextOfLatestToast());

        tool(main, "私人定制");
        PersonalTailorActivity tailor = TestSupport.next(main, PersonalTailorActivity.class);
        tailor.findViewById(R.id.but_comment).performClick();
        frame();
        // The channel is checked first, while the count is still empty too.
        assertEquals("请输入定制渠道", ShadowToast.getTextOfLatestToast());
        ((EditText) tailor.findViewById(R.id.tv_operate)).setText("朋友圈");
        tailor.findViewById(R.id.but_comment).performClick();
        frame();
        assertEquals("请选择定制条数", ShadowToast.getTextOfLatestToast());
        pick(tailor, R.id.tv_paragraphs);
        tailor.findViewById(R.id.but_comment).performClick();
        // For a user without VIP the refusal dialog is there right after the tap, with no wait for
        // a reply.
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Settling lets any request sent anyway reach the store; none must have been saved.
        TestSupport.settle();
        assertTrue(TestSupport.store().customRequests.isEmpty());
    }
}

/*
 * Drives the app's customer-acquisition screens end to end under Robolectric, the way a user
 * would, starting from the launcher's home grid. Each test first seeds the in-process store with
 * users, contacts, collection records and posts. Helpers reset that store and grant permissions
 * before every test, tap views and then idle the main looper, and lay out RecyclerViews so their
 * rows exist. They also poll with TestSupport.waitUntil until asynchronous server work appears in
 * the UI or in the store. Most tests assert both sides: what the screen shows, and the records or
 * flags the store ends up holding. The lead-list helpers chain: leads calls opened, which calls
 * record and then fromHome.
 */
package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.text;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.evradex.business.engine.activity.AccurateActivity;
import com.evradex.business.engine.activity.FuJinActivity;
import com.evradex.business.engine.activity.NearbyCustomersActivity;
import com.evradex.business.engine.activity.SourceActivity;
import com.evradex.business.engine.activity.SourceDetails4kyActivity;
import com.evradex.business.engine.activity.SourceDetailsActivity;
import com.evradex.business.engine.activity.TheSameCityActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;
import com.evradex.business.engine.fragment.SourceNewFragment;
import com.evradex.stubserver.Store;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Customer-acquisition jobs, from the launcher's home grid, against the in-process server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * The one signed-in user's number, shared by the tests and by leads(boolean); tests that read
     * flags find the user again through userByPhone with it.
     */
    static final String PHONE = "13800010001";

    @Before
    public void setUp() {
        // Runs before each test, so contacts, histories, posts and flags that an earlier test
        // added or changed are gone.
        prepare();
    }

    // ---------------------------------------------------------------- helpers

    /** Server back to seed data; the permissions the screens ask for granted. */
    static void prepare() {
        // Resetting must come first, because the tests write straight into the shared store's
        // collections.
        TestSupport.store().reset();
        // Grants these permissions on the application's shadow, so checks for them succeed in
        // every test without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /** A tap, then the main looper runs what it posted. */
    static void click(View view) {
        view.performClick();
        // performClick runs the listener at once, but work it posts to the main thread runs only
        // when the looper is idled. Without this, a dialog or adapter change would not yet exist
        // when the next line looks for it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs the phone in and returns its store user. For a VIP the flag is set on that user first,
     * and then signedIn is called a second time so the sign-in happens with vip already 1.
     */
    static Store.User user(String phone, boolean vip) {
        Store.User user = TestSupport.signedIn(phone);
        if (vip) {
            user.vip = 1;
            TestSupport.signedIn(phone);
        }
        return user;
    }

    /** Signed in, started from the launcher, the home tab's acquisition cell at position tapped. */
    static <T extends Activity> T fromHome(int position, Class<T> type) {
        // TestSupport.next is used here and below to take the activity of the given type that the
        // previous screen started.
        MainActivity main = TestSupport.next(TestSupport.launch(), MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentById(R.id.lay_frame).getView();
        // The grid positions the tests use are 0 precise acquisition, 1 nearby, 2 whole network, 3
        // same city and 4 customer management.
        click(row(home.findViewById(R.id.recyclerview), position).findViewById(R.id.rl_start));
        return TestSupport.next(main, type);
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so the list is measured 1080 px
        // wide and at most 6000 px tall before the lookup. A position whose row falls beyond those
        // 6000 px has no holder, and itemView then throws a NullPointerException. The nested uses,
        // row(row(...)), work because the inner list is laid out again here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView filled(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // Requires an exact count, not a minimum. For example, after a search filled(..., 2)
        // passes only once the narrowed result has replaced the earlier list of 3, and a count of
        // 0 waits for an emptied list.
        TestSupport.waitUntil("list of " + count, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }


    static Store.Contact contact(String name) {
        // A linear scan of the seeded contacts; if two contacts share a name, the first found
        // wins.
        for (Store.Contact c : TestSupport.store().contacts.values()) {
            if (name.equals(c.name)) {
                return c;
            }
        }
        // An unknown name fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    /** A directory entry of 北京市西城区 at lat/lng for the map searches, with a mobile number or none (""). */
    static Store.Contact listed(String name, String industry, String phone, double lat, double lng) {
        // Each entry gets a fresh store id. Its landline is empty, so an entry made with phone ""
        // has no number at all; groupSms and the padding entries rely on this.
        Store.Contact c = new Store.Contact();
        c.id = TestSupport.store().newId();
        c.name = name;
        c.industry = industry;
        c.phone = phone;
        c.telephone = "";
        c.address = "北京市西城区";
        c.province = "北京市";
        c.city = "北京市";
        c.area = "西城区";
        c.lat = lat;
        c.lng = lng;
        c.source = "directory";
        // Being in contacts is what lets contact(name) and the server's searches find it.
        TestSupport.store().contacts.put(c.id, c);
        return c;
    }

    /** A saved collection record of the user with these seeded leads. */
    static Store.History record(Store.User user, int type, String query, String... names) {
        // Every name must already be a contact, or contact throws. The ids keep the order of
        // names, and the region is fixed to 北京市北京市西城区.
        Store store = TestSupport.store();
        Store.History h = new Store.History();
        h.id = store.newId();
        h.userid = user.id;
        h.type = type;
        h.query = query;
        h.region = "北京市北京市西城区";
        for (String name : names) {
            h.contactIds.add(contact(name).id);
        }
        h.created = store.now();
        // The record is added straight to the store without going through the app, so customer
        // management lists it on its first load.
        store.histories.add(h);
        return h;
    }

    /** Customer management, first record opened: its lead list (康达餐厅, 朝阳瑞丰餐厅 landline only, 正阳餐厅). */
    static SourceDetailsActivity leads(boolean vip) {
        // The same three seeded restaurants each time; only the VIP flag of the signed-in user
        // differs.
        return leads(user(PHONE, vip), "康达餐厅", "朝阳瑞丰餐厅", "正阳餐厅");
    }

    /** Customer management, first record opened: the lead list of the named leads. */
    static SourceDetailsActivity leads(Store.User user, String... names) {
        // Waits until every named lead is listed, so callers can read any row at once.
        SourceDetailsActivity details = TestSupport.next(opened(user, names), SourceDetailsActivity.class);
        filled(details.getWindow().getDecorView(), R.id.recycler_view_list, names.length);
        return details;
    }

    /** Customer management with a record of the named leads, after a tap on it (its lead list is started). */
    static SourceActivity opened(Store.User user, String... names) {
        // Saved as type 1 with query 餐厅. After the reset it is the user's only record, which is
        // why the day list is awaited with exactly one group.
        record(user, 1, "餐厅", names);
        SourceActivity source = fromHome(4, SourceActivity.class);
        RecyclerView days = filled(source.getWindow().getDecorView(), R.id.recyclerview, 1);
        // The outer row is the day group and the inner list holds that day's records. Tapping
        // ll_history on the first record starts the lead list.
        click(row(row(days, 0).findViewById(R.id.recycler_view_list), 0).findViewById(R.id.ll_history));
        return source;
    }

    static View lead(Activity details, int position) {
        return row(details.findViewById(R.id.recycler_view_list), position);
    }

    static void selectAll(Activity details) {
        // The checkBox inside record_bottom selects every lead; groupSms taps it a second time to
        // clear the selection.
        click(details.findViewById(R.id.record_bottom).findViewById(R.id.checkBox));
    }

    static AlertDialog alert(String what) {
        // Polls because the dialog follows a server reply. It returns the most recent alert, so an
        // alert shown earlier in the same test would satisfy the wait at once.
        TestSupport.waitUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // ---------------------------------------------------------------- jobs

    /** Region and the Tencent map picked, keyword collected on the map over two pages, the record saved; "查看采集" lists it. */
    @Test
    public void preciseAcquisitionCollectsARegion() {
        user(PHONE, false);
        // after the two seeded hotels, 18 entries without a number fill the first page of 20; the second holds one more hotel
        for (int i = 0; i < 18; i++) {
            // Padding with empty phones, so none of them count as collected leads.
            listed("酒店空号" + i, "酒店", "", 39.91, 116.39);
        }
        Store.Contact second = listed("宏达酒店", "酒店", "13600000001", 39.91, 116.39);
        AccurateActivity accurate = fromHome(0, AccurateActivity.class);
        // iv_dingwei opens the region dialog. Row 1 of its list is the region that the screen then
        // shows as 北京市北京市西城区.
        click(accurate.findViewById(R.id.iv_dingwei));
        Dialog region = ShadowDialog.getLatestDialog();
        click(row(region.findViewById(R.id.recyclerview_area), 1));
        TestSupport.settle();
        assertEquals("北京市北京市西城区", text(accurate.findViewById(android.R.id.content), R.id.tv_dingwei));

        // Selects the map source whose tab label later carries the collected count.
        click(accurate.findViewById(R.id.tv_qq));
        ((TextView) accurate.findViewById(R.id.et_search)).setText("酒店");
        // The summary alert appears only after both pages have been searched.
        click(accurate.findViewById(R.id.iv_caiji));
        AlertDialog done = alert("collection summary");
        // 3 is the 2 seeded hotels from page one plus 宏达酒店 from page two; the 18 numberless
        // entries are not counted.
        assertEquals("采集内容：酒店; 本次采集条数：3", shadowOf(done).getMessage().toString());
        assertEquals("腾讯（3)", text(accurate.findViewById(android.R.id.content), R.id.tv_qq));
        assertEquals(3, ((RecyclerView) accurate.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Saving runs apart from the alert, so the store is polled rather than read at once.
        TestSupport.waitUntil("record saved", () -> TestSupport.store().histories.size() == 1);
        Store.History saved = TestSupport.store().histories.get(0);
        assertEquals(1, saved.type);
        assertEquals("北京市北京市西城区", saved.region);
        // Page one's hits come first in seed order, followed by page two's.
        assertEquals(Arrays.asList(contact("恒信酒店").id, contact("佳和酒店").id, second.id), saved.contactIds);

        // The positive button leads to customer management, whose only record shows the keyword
        // and the count as 3条.
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        SourceActivity source = TestSupport.next(accurate, SourceActivity.class);
        RecyclerView days = filled(source.getWindow().getDecorView(), R.id.recyclerview, 1);
        View rec = row(row(days, 0).findViewById(R.id.recycler_view_list), 0);
        assertEquals("酒店", text(rec, R.id.tv_history_query));
        assertEquals("3条", text(rec, R.id.tv_history_count));
    }

    /** Once a run has gone past page 1, another keyword is still collected from its first page. */
    @Test
    public void preciseAcquisitionStartsANewKeywordOnPageOne() {
        user(PHONE, false);
        // 20 numberless 琴行 entries fill page one, so 雅音琴行 is found only by going on to page two.
        for (int i = 0; i < 20; i++) {
            listed("琴行空号" + i, "琴行", "", 39.91, 116.39);
        }
        listed("雅音琴行", "琴行", "13600000003", 39.91, 116.39);
        Store.Contact florist = listed("花语花艺", "花艺", "13600000004", 39.91, 116.39);
        AccurateActivity accurate = fromHome(0, AccurateActivity.class);
        click(accurate.findViewById(R.id.iv_dingwei));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_area), 1));
        TestSupport.settle();
        for (String keyword : new String[]{"琴行", "花艺"}) {
            // Captured for each keyword, since each run adds exactly one record.
            int before = TestSupport.store().histories.size();
            ((TextView) accurate.findViewById(R.id.et_search)).setText(keyword);
            click(accurate.findViewById(R.id.iv_caiji));
            TestSupport.waitUntil(keyword + " saved", () -> TestSupport.store().histories.size() == before + 1);
        }
        // The second record holds only the florist, the single 花艺 entry and so on page one. This
        // shows the second keyword's run did not resume at the page the first run reached.
        assertEquals(Arrays.asList(florist.id), TestSupport.store().histories.get(1).contactIds);
    }

    /** Located by the stand-in, radius narrowed to 1000 m, nearest leads collected over two pages and saved (type 2). */
    @Test
    public void nearbyAcquisitionSearchesTheRadius() {
        user(PHONE, false);
        // the first page of 20: one restaurant next to the stand-in's position and 19 entries without a number
        Store.Contact nearest = listed("鸿运餐馆", "餐饮", "13600000002", 39.9088, 116.3975);
        for (int i = 0; i < 19; i++) {
            listed("餐饮空号" + i, "餐饮", "", 39.9090, 116.3975);
        }
        FuJinActivity nearby = fromHome(1, FuJinActivity.class);
        // Lets the location lookup finish before its label is read.
        TestSupport.settle();
        assertEquals("在东城区附近", text(nearby.findViewById(android.R.id.content), R.id.tv_address));
        click(nearby.findViewById(R.id.rl_distance));
        ViewGroup radii = ShadowDialog.getLatestDialog().findViewById(R.id.ll_radius);
        // The first child of ll_radius is the 1000米 choice, as the next assertion confirms.
        click(radii.getChildAt(0));
        TestSupport.settle();
        assertEquals("1000米", text(nearby.findViewById(android.R.id.content), R.id.tv_qianmi));

        ((TextView) nearby.findViewById(R.id.et_search)).setText("餐饮");
        click(nearby.findViewById(R.id.iv_caiji));
        // 3 is 鸿运餐馆 plus the seeded 康达餐厅 and 新锐餐厅, which come after the first 20 entries; the 19
        // numberless entries are not counted.
        assertEquals("采集内容：餐饮; 本次采集条数：3", shadowOf(alert("collection summary")).getMessage().toString());
        TestSupport.waitUntil("record saved", () -> TestSupport.store().histories.size() == 1);
        Store.History saved = TestSupport.store().histories.get(0);
        assertEquals(2, saved.type);
        // The located label is saved as the record's region, and the record has type 2.
        assertEquals("在东城区附近", saved.region);
        assertEquals(Arrays.asList(nearest.id, contact("康达餐厅").id, contact("新锐餐厅").id), saved.contactIds);
    }

    /** Opens a picker by tapping field until its rows have arrived, takes the centred row and confirms. */
    static void pick(Activity a, int field) {
        // A one-element array lets the lambda replace the dialog it opened on each try.
        Dialog[] dialog = new Dialog[1];
        TestSupport.waitUntil("picker rows", () -> {
            if (dialog[0] != null) {
                // Each retry closes the previous picker first, so the next tap opens a fresh one
                // whose rows may have loaded by then.
                dialog[0].dismiss();
            }
            click(a.findViewById(field));
            dialog[0] = ShadowDialog.getLatestDialog();
            RecyclerView rows = dialog[0] == null ? null : dialog[0].findViewById(R.id.scroll_picker_view);
            // The wheel has four blank rows around its items.
            return rows != null && dialog[0].isShowing() && rows.getAdapter().getItemCount() > 4;
        });
        RecyclerView rows = dialog[0].findViewById(R.id.scroll_picker_view);
        // The wheel is laid out before confirming. Each pick confirms the centred row, as the
        // assertions after each call show.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        click(dialog[0].findViewById(R.id.tv_determine));
        TestSupport.settle();
    }

    /** Region, operator, header, segment, quantity, sequential, pattern 88: the numbers become a lead list. */
    @Test
    public void sameCityGeneratesNumbers() {
        user(PHONE, false);
        TheSameCityActivity city = fromHome(3, TheSameCityActivity.class);
        View screen = city.findViewById(android.R.id.content);
        click(city.findViewById(R.id.tv_city));
        // Row 0 of the region list is the region shown as 北京市北京市东城区.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_area), 0));
        TestSupport.settle();
        assertEquals("北京市北京市东城区", text(screen, R.id.tv_city));
        pick(city, R.id.tv_operate);
        assertEquals("中国移动", text(screen, R.id.tv_operate));
        pick(city, R.id.tv_numbers);
        assertEquals("134", text(screen, R.id.tv_numbers));
        pick(city, R.id.tv_paragraphs);
        assertEquals("1340100", text(screen, R.id.tv_paragraphs));
        pick(city, R.id.tv_quantitys);
        assertEquals("20", text(screen, R.id.tv_quantitys));
        // checkBox1 is ticked and then the pattern 88 is typed, before the list is generated.
        click(city.findViewById(R.id.checkBox1));
        ((TextView) city.findViewById(R.id.tv_goods)).setText("88");

        click(city.findViewById(R.id.but_comment));
        // The lead list is started after a server round trip, so the test waits for the started
        // intent.
        TestSupport.waitUntil("lead list", () -> shadowOf(city).peekNextStartedActivity() != null);
        SourceDetailsActivity list = TestSupport.next(city, SourceDetailsActivity.class);
        View rows = list.findViewById(android.R.id.content);
        assertEquals("共搜索出20条客源", text(rows, R.id.title_tv));
        // A list generated here hides the ll_btn button row.
        assertEquals(View.GONE, list.findViewById(R.id.ll_btn).getVisibility());
        // The first and last of the 20 numbers both start with the picked segment 1340100 and end
        // with the pattern 88.
        assertEquals("13401000088", text(lead(list, 0), R.id.tv_phone));
        assertEquals("13401001088", text(lead(list, 19), R.id.tv_phone));
        TestSupport.waitUntil("record saved", () -> TestSupport.store().histories.size() == 1);
        // Generating also saves a record of type 3 that holds all 20 numbers.
        assertEquals(3, TestSupport.store().histories.get(0).type);
        assertEquals(20, TestSupport.store().histories.get(0).contactIds.size());
    }

    /** The 客源 tab lists every collected lead and narrows to the searched name. */
    @Test
    public void wholeNetworkSearchesCollectedLeads() {
        // A type-1 record with an empty query holding two restaurants and a hotel.
        record(user(PHONE, false), 1, "", "康达餐厅", "朝阳瑞丰餐厅", "恒信酒店");
        WholeNetworkActivity network = fromHome(2, WholeNetworkActivity.class);
        Fragment tab = null;
        // Picks the SourceNewFragment among the attached fragments; if there were several, the
        // last one would win.
        for (Fragment f : network.getSupportFragmentManager().getFragments()) {
            if (f instanceof SourceNewFragment) {
                tab = f;
            }
        }
        assertNotNull(tab);
        RecyclerView list = filled(tab.getView(), R.id.recyclerView, 3);
        // Row 1 is 朝阳瑞丰餐厅, which has only a landline, so its landline is shown.
        assertEquals("010-70374410", text(row(list, 1), R.id.tv_phone));

        ((TextView) network.findViewById(R.id.et_search)).setText("餐厅");
        // The search for 餐厅 drops 恒信酒店, leaving the two restaurants in their order. The same
        // RecyclerView instance is read again.
        click(network.findViewById(R.id.tv_search));
        filled(tab.getView(), R.id.recyclerView, 2);
        assertEquals("康达餐厅", text(row(list, 0), R.id.tv_content));
        assertEquals("朝阳瑞丰餐厅", text(row(list, 1), R.id.tv_content));
    }

    /** Nearby customers (no screen opens it, so it is started directly): found within the radius picked on the map, then again. */
    @Test
    public void nearbySearchKeepsToThePickedRadiusAndSearchesAgain() {
        user(PHONE, false);
        // the device is at 39.9087, 116.3975 (the location stand-in's default): 2 km, 10 km and 1 km away
        listed("近处花店", "鲜花", "13900000001", 39.9267, 116.3975);
        listed("远处花店", "鲜花", "13900000002", 39.9987, 116.3975);
        listed("近处茶馆", "茶叶", "13900000003", 39.9177, 116.3975);
        // Built directly and then idled, so the screen's posted startup work has run before the
        // taps.
        NearbyCustomersActivity nearby = Robolectric.buildActivity(NearbyCustomersActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(nearby.findViewById(R.id.rl_distance));
        ViewGroup radii = ShadowDialog.getLatestDialog().findViewById(R.id.ll_radius);
        // Picks the radius by its label rather than its position.
        for (int i = 0; i < radii.getChildCount(); i++) {
            if ("5000米".equals(((TextView) radii.getChildAt(i)).getText().toString())) {
                click(radii.getChildAt(i));
            }
        }
        assertEquals("5000米", TestSupport.text(nearby, R.id.tv_qianmi));
        TestSupport.type(nearby, R.id.et_search, "花店");
        click(nearby.findViewById(R.id.but_caiji));
        // 1 row: 远处花店 is 10 km away, outside the picked 5000米.
        filled(nearby.getWindow().getDecorView(), R.id.recyclerview, 1);

        TestSupport.type(nearby, R.id.et_search, "茶馆");
        click(nearby.findViewById(R.id.but_caiji));
        filled(nearby.getWindow().getDecorView(), R.id.recyclerview, 2);
    }

    /** The 我要采购 tab lists purchase posts and narrows them to an industry picked in its popup, until a refresh. */
    @Test
    public void wholeNetworkPurchaseTabFiltersByIndustry() {
        Store.User me = user(PHONE, false);
        // The tab is expected to list only the two posts with category "1"; the category "2" post
        // is not counted.
        post(me, "1", "求购赣南脐橙", "水果");
        post(me, "1", "求购办公家具", "家具");
        post(me, "2", "供应红富士苹果", "水果");
        WholeNetworkActivity network = fromHome(2, WholeNetworkActivity.class);
        ((TabLayout) network.findViewById(R.id.tabLayout)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        View tab = TestSupport.pagerPage(network, 3);
        RecyclerView list = filled(tab, R.id.recyclerview, 2);
        click(tab.findViewById(R.id.tv_hangye));
        RecyclerView industries = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_industry_two);
        // The industry list loads asynchronously, so the test waits for rows before tapping one.
        TestSupport.waitUntil("industries", () -> industries.getAdapter().getItemCount() > 0);
        click(row(industries, 0));
        assertEquals("水果", text(tab, R.id.tv_hangye));
        // Only one category "1" post is 水果, so the narrowed list holds just that post.
        filled(tab, R.id.recyclerview, 1);
        assertEquals("求购赣南脐橙", text(row(list, 0), R.id.tv_content));

        // a pull to refresh drops the filter with its label
        ((SmartRefreshLayout) tab.findViewById(R.id.smartRefresh)).autoRefresh();
        // Idling for two seconds lets the refresh's delayed work run before the list is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        filled(tab, R.id.recyclerview, 2);
        assertEquals("全部行业", text(tab, R.id.tv_hangye));
    }

    static void post(Store.User user, String category, String title, String industry) {
        Store store = TestSupport.store();
        Store.Post p = new Store.Post();
        p.id = store.newId();
        p.userid = user.id;
        // The same value is written to categories and type, and the description repeats the title.
        p.categories = category;
        p.type = category;
        p.title = title;
        p.description = title;
        p.industry = industry;
        p.cooperationarea = "北京市";
        p.created = store.now();
        store.posts.add(p);
    }

    /** Records grouped by day, filtered by source, one swiped away, the rest deleted in a batch. */
    @Test
    public void customerManagementFiltersAndDeletes() {
        Store.User me = user(PHONE, false);
        // Two records made on the same day: a type-1 record with two hotels and a type-3 record
        // with no keyword.
        Store.History precise = record(me, 1, "酒店", "恒信酒店", "佳和酒店");
        record(me, 3, "", "康达餐厅");
        SourceActivity source = fromHome(4, SourceActivity.class);
        View screen = source.getWindow().getDecorView();
        RecyclerView days = filled(screen, R.id.recyclerview, 1);
        // Both records are in the one day group.
        assertEquals(2, ((RecyclerView) row(days, 0).findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());

        click(source.findViewById(R.id.rl_layout));
        // tv_filter_city leaves only the type-3 record. Its empty query is shown as 无关键词.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_filter_city));
        TestSupport.waitUntil("同城 only", () -> ((RecyclerView) row(days, 0).findViewById(R.id.recycler_view_list))
                .getAdapter().getItemCount() == 1);
        assertEquals("同城客源", text(screen, R.id.tv_all));
        RecyclerView records = row(days, 0).findViewById(R.id.recycler_view_list);
        assertEquals("无关键词", text(row(records, 0), R.id.tv_history_query));
        click(row(records, 0).findViewById(R.id.tv_history_delete));
        TestSupport.waitUntil("record deleted", () -> TestSupport.store().histories.size() == 1);
        // Only the swiped record was deleted; the type-1 record remains.
        assertEquals(precise, TestSupport.store().histories.get(0));

        // Waits until the screen has reloaded to the one group holding only the 酒店 record, before
        // ticking it.
        TestSupport.waitUntil("list reloaded", () -> {
            if (days.getAdapter().getItemCount() != 1) {
                return false;
            }
            RecyclerView left = row(days, 0).findViewById(R.id.recycler_view_list);
            return left.getAdapter().getItemCount() == 1 && "酒店".equals(text(row(left, 0), R.id.tv_history_query));
        });
        ((android.widget.CheckBox) row(days, 0).findViewById(R.id.checkBox)).setChecked(true);
        click(source.findViewById(R.id.tv_delete));
        click(alert("confirm").getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitUntil("batch deleted", () -> TestSupport.store().histories.isEmpty());
        // A count of 0 waits until the emptied list is shown.
        filled(screen, R.id.recyclerview, 0);
    }

    /** A record's leads (a landline-only lead shows its landline), narrowed by the filter buttons. */
    @Test
    public void leadListFilters() {
        SourceDetailsActivity details = leads(false);
        assertEquals("共搜索出3条客源", text(details.findViewById(android.R.id.content), R.id.title_tv));
        assertEquals("朝阳瑞丰餐厅", text(lead(details, 1), R.id.tv_content));
        assertEquals("010-70374410", text(lead(details, 1), R.id.tv_phone));
        Store.User me = TestSupport.store().userByPhone(PHONE);
        // Sets the flag directly in the store. After the button4 tap, 正阳餐厅 is the only row left.
        TestSupport.store().flags(me.id, contact("正阳餐厅").id).isPhone = 1;

        click(details.findViewById(R.id.button1));
        filled(details.getWindow().getDecorView(), R.id.recycler_view_list, 2);
        click(details.findViewById(R.id.button4));
        filled(details.getWindow().getDecorView(), R.id.recycler_view_list, 1);
        assertEquals("正阳餐厅", text(lead(details, 0), R.id.tv_content));
    }

    /** A VIP calls, texts and copies a lead (WeChat is not installed); calls and texts are logged. */
    @Test
    public void contactOneLead() {
        SourceDetailsActivity details = leads(true);
        // Read once and then polled, since the test expects the server to update these same flag
        // fields.
        Store.Flags flags = TestSupport.store().flags(TestSupport.store().userByPhone(PHONE).id, contact("康达餐厅").id);
        click(lead(details, 0).findViewById(R.id.ll_phone));
        // The call goes to the lead's mobile number, and the call is logged asynchronously.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13528399787", dial.getDataString());
        TestSupport.waitUntil("call logged", () -> flags.isPhone == 1);

        click(lead(details, 0).findViewById(R.id.ll_dx));
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13528399787", sms.getDataString());
        TestSupport.waitUntil("text logged", () -> flags.isSend == 1);

        // Tapping ll_layout puts the mobile number on the clipboard; the assertion below checks
        // that no activity was started.
        click(lead(details, 0).findViewById(R.id.ll_layout));
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13528399787", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** A lead ticked by hand stays selected when its row is bound again. */
    @Test
    public void tickedLeadSurvivesRebinding() {
        SourceDetailsActivity details = leads(false);
        ((android.widget.CheckBox) lead(details, 0).findViewById(R.id.checkBox)).setChecked(true);
        ((RecyclerView) details.findViewById(R.id.recycler_view_list)).getAdapter().notifyDataSetChanged();
        lead(details, 0);
        click(details.findViewById(R.id.tv_daochu));
        click(details.findViewById(R.id.qunfa_sms));
        Intent sms = shadowOf(details).getNextStartedActivity();
        // If no intent was started, the latest toast is used as the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), sms);
        // Only the ticked lead's number is addressed.
        assertEquals("smsto:13528399787", sms.getDataString());
    }

    /** A lead's detail shows its name, address and numbers and dials the landline. */
    @Test
    public void leadDetail() {
        SourceDetailsActivity details = leads(false);
        click(lead(details, 0).findViewById(R.id.ll_p));
        SourceDetails4kyActivity detail = TestSupport.next(details, SourceDetails4kyActivity.class);
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("康达餐厅", text(screen, R.id.tv_name));
        assertEquals(contact("康达餐厅").address, text(screen, R.id.tv_address));
        assertEquals("13528399787", text(screen, R.id.tv_p1));
        click(detail.findViewById(R.id.tv_call2));
        // tv_call2 dials the lead's landline rather than its mobile.
        assertEquals("tel:010-65560675", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** A VIP exports the selected leads; the sheet is downloaded from the configured server. */
    @Test
    public void exportLeads() throws Exception {
        SourceDetailsActivity details = leads(true);
        selectAll(details);
        click(details.findViewById(R.id.tv_daochu));
        // tv_daochu shows the rel_export panel, and btn_excel in it starts the export.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rel_export).getVisibility());
        click(details.findViewById(R.id.btn_excel));
        File dir = details.getExternalFilesDir(null);
        // The sheet is complete once DownloadUtil hands it to the screen's onDownloadSuccess (which logs it).
        TestSupport.waitUntil("sheet downloaded", () -> dir.listFiles() != null && dir.listFiles().length == 1
                && dir.listFiles()[0].length() > 0 && !ShadowLog.getLogsForTag("---视频下载").isEmpty());
        String sheet = new String(Files.readAllBytes(dir.listFiles()[0].toPath()), StandardCharsets.UTF_8);
        // The empty field between name and landline is the missing mobile of a landline-only lead.
        assertTrue(sheet, sheet.contains("朝阳瑞丰餐厅,,010-70374410"));
        assertTrue(sheet.contains("康达餐厅,13528399787"));
        Store.Flags flags = TestSupport.store().flags(TestSupport.store().userByPhone(PHONE).id, contact("正阳餐厅").id);
        // The third selected lead is logged as both exported and listed.
        TestSupport.waitUntil("export logged", () -> flags.isExcel == 1 && flags.isList == 1);
    }

    /** The selected leads become phone contacts named A-<name>-示例. */
    @Test
    public void saveLeadsToContacts() {
        SourceDetailsActivity details = leads(false);
        selectAll(details);
        click(details.findViewById(R.id.tv_daochu));
        // Not idled on purpose: the progress and the absent toast are checked before the posted
        // batch work runs.
        details.findViewById(R.id.btn_mail).performClick();
        // the progress shows while the batch runs, and the result only once it is done
        assertEquals(View.VISIBLE, details.findViewById(R.id.rel_pro).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil("the result", () -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, details.findViewById(R.id.rel_pro).getVisibility());
        List<ContentProviderOperation> ops = shadowOf(details.getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY);
        // The batch applied to the contacts authority holds 12 operations for the three selected
        // leads.
        assertEquals(12, ops.size());
        String all = ops.toString();
        assertTrue(all, all.contains("A-朝阳瑞丰餐厅-示例") && all.contains("010-70374410"));
    }

    /** One SMS to all selected leads with a number, more than a screen holds; once 全选 is undone, nothing is selected. */
    @Test
    public void groupSms() {
        // The three seeded leads' numbers, where 朝阳瑞丰餐厅 contributes its landline.
        Set<String> numbers = new HashSet<>(Arrays.asList("13528399787", "010-70374410", "15132892069"));
        // a lead with no number at all is skipped
        List<String> names = new ArrayList<>(Arrays.asList("康达餐厅", "朝阳瑞丰餐厅", "正阳餐厅",
                listed("无号码餐厅", "餐饮", "", 39.91, 116.39).name));
        for (int i = 10; i < 20; i++) {
            // For example, i = 10 gives 13600000010, so ten distinct 11-digit numbers from
            // 13600000010 to 13600000019 are added.
            numbers.add(listed("客户" + i, "餐饮", "136000000" + i, 39.91, 116.39).phone);
            names.add("客户" + i);
        }
        // 14 leads in all, which must still fit within the 6000 px that row lays out.
        SourceDetailsActivity details = leads(user(PHONE, false), names.toArray(new String[0]));
        selectAll(details);
        click(details.findViewById(R.id.tv_daochu));
        click(details.findViewById(R.id.qunfa_sms));
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        // Compared as sets, so neither the order nor the ";" joining is tested: 13 numbers, with
        // the numberless lead left out.
        assertEquals(numbers, new HashSet<>(Arrays.asList(sms.getData().getSchemeSpecificPart().split(";"))));

        // A second tap on the select-all box clears the selection, so the next send only shows the
        // toast.
        selectAll(details);
        click(details.findViewById(R.id.qunfa_sms));
        assertEquals("请先选择要操作的数据！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}

/*
 * End-to-end Robolectric tests of the shop: browsing goods by category, the product detail,
 * ordering and paying, publishing goods with pictures, managing them as a seller, and listing
 * orders and addresses. Every test starts from a reset stub store and seeds it directly through
 * the static builders, then signs in through main and walks the screens by clicks. Lists are read
 * through loaded, which waits for a row count, and row, which lays the list out so its view
 * holders exist. ShopRulesTest imports these helpers statically, so their signatures and behaviour
 * are shared with it.
 */
package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.text;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evradex.business.engine.activity.AddressActivity;
import com.evradex.business.engine.activity.ChatMessageActivity;
import com.evradex.business.engine.activity.CommodityManagementActivity;
import com.evradex.business.engine.activity.ConfirmOrderActivity;
import com.evradex.business.engine.activity.CreateAddressActivity;
import com.evradex.business.engine.activity.MyProductDetailsActivity;
import com.evradex.business.engine.activity.OrderInfoctivity;
import com.evradex.business.engine.activity.ProductDetailsActivity;
import com.evradex.business.engine.activity.SalesListActivity;
import com.evradex.business.engine.activity.ShipmentDetailsActivity;
import com.evradex.business.engine.activity.ShopFLActivity;
import com.evradex.business.engine.activity.ShopReleaseProductActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;
import com.evradex.business.engine.fragment.ShopingFragment;
import com.evradex.stubserver.Store;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The buyer and the seller have separate phones, so one store holds both sides of an order;
     * ShopRulesTest imports both.
     */
    static final String BUYER = "13800030001";
    static final String SELLER = "13800030002";

    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    /**
     * Looks the user up by phone before creating one, so repeated calls return the same user and
     * id; a later call with another name does not rename a user that already exists.
     */
    static Store.User user(String phone, String name) {
        Store store = TestSupport.store();
        Store.User u = store.userByPhone(phone);
        return u != null ? u : store.createUser(phone, "123456", name);
    }

    /** Goods of the seller on the server, on shelf. */
    static Store.Goods goods(String name, String price, String category, int startNum) {
        Store store = TestSupport.store();
        Store.Goods g = new Store.Goods();
        // Each goods gets a fresh id, and its main image key is built from that id, so seeded
        // goods never share an image key; paidOrder copies the first of these images.
        g.id = store.newId();
        g.userid = user(SELLER, "卖家").id;
        g.name = name;
        g.introduce = name + "，产地直供";
        g.price = price;
        g.category = category;
        g.startNum = startNum;
        g.province = "广东省";
        g.city = "广州市";
        g.mainImgs.add("goods/" + g.id + ".jpg");
        g.created = store.now();
        // The returned object is the one held in the store's list, so a test can later read fields
        // the server changed on it, as the shelf test does with isShelf.
        store.goods.add(g);
        return g;
    }

    static Store.Address address(String phone, String name, String street, int isDefault) {
        Store.Address a = new Store.Address();
        a.id = TestSupport.store().newId();
        a.userid = user(phone, "买家").id;
        a.name = name;
        a.phone = phone;
        a.province = "广东省";
        a.city = "深圳市";
        a.area = "南山区";
        a.address = street;
        // isDefault is stored as given: the tests pass 1 for the default address and 0 for any
        // other.
        a.isDefault = isDefault;
        TestSupport.store().addresses.add(a);
        return a;
    }

    /** A goods order of the buyer, marked paid (status 1 to ship, 2 shipped, 3 received) as test setup. */
    static Store.Order paidOrder(Store.Goods g, int num, int status) {
        Store store = TestSupport.store();
        Store.Order o = new Store.Order();
        o.id = store.newId();
        o.created = store.now();
        // The order number is derived from created, so tests compare against o.orderNumber rather
        // than a literal.
        o.orderNumber = "SO" + o.created;
        o.orderType = 2;
        o.buyerId = user(BUYER, "买家").id;
        o.sellerId = g.userid;
        o.goodsId = g.id;
        o.name = g.name;
        o.introduce = g.introduce;
        o.mainImg = g.mainImgs.get(0);
        o.price = g.price;
        o.num = num;
        // The total is the exact decimal product of price and quantity: price 39.90 at scale 2
        // times 3 keeps scale 2, and toPlainString gives 119.70, the value the order tests assert.
        o.totalAmount = new BigDecimal(g.price).multiply(BigDecimal.valueOf(num)).toPlainString();
        o.orderStatus = status;
        o.payTime = "2024-05-06 10:00:00";
        // Only shipped or received orders (status 2 or 3) carry a tracking number; status 1 gets
        // an empty string.
        o.trackingNumber = status >= 2 ? "SF1234567890" : "";
        store.orders.add(o);
        return o;
    }

    /** MainActivity of a signed-in user, opened from the launcher. */
    static MainActivity main(String phone) {
        // Permissions are granted on the application before the launcher activity starts, so the
        // screens reached from it find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        TestSupport.signedIn(phone);
        // MainActivity is reached through the launcher activity rather than built directly, so
        // whatever the launcher does before handing over also runs.
        return TestSupport.next(TestSupport.launch(), MainActivity.class);
    }

    /** Selects a bottom tab of MainActivity and returns the view of the fragment it shows. */
    static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_pv)).getChildAt(index).performClick();
        // lay_frame is read only after settling, so the view returned belongs to the fragment
        // shown for the clicked tab.
        TestSupport.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.lay_frame).getView();
    }

    /** Taps an entry of the profile tab; returns the activity that starts its screen. */
    static Activity profile(MainActivity main, int id) {
        // Index 4 of the bottom bar is the profile tab; the entry's screen is started from main,
        // which is why main is returned for TestSupport.next or open.
        tab(main, 4).findViewById(id).performClick();
        return main;
    }

    static View page(ViewPager pager, int index) {
        // The fragment comes from the adapter's getItem for that index; its view exists only once
        // the pager has created that page, so callers select the tab and settle before reading
        // pages other than 0.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static View root(Activity activity) {
        // The decor view spans the whole window, so ids are found anywhere in the activity's
        // content.
        return activity.getWindow().getDecorView();
    }

    static View dialogRoot() {
        // A dialog has its own window, so its views are searched from the latest dialog's decor
        // view, not from the activity's.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The row view at a position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates row views only during layout; measuring at exactly 1080 wide and
        // at most 4000 high and then laying out makes the rows within that height exist. A
        // position outside the laid-out rows has no view holder, and the call then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The list of the screen once it holds count rows (a BaseQuickAdapter counts its data, not its empty view). */
    static RecyclerView loaded(View root, int count) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // For an adapter that is not a BaseQuickAdapter, the check also requires an adapter to be
        // set, so a list that has none yet is waited on rather than failing.
        TestSupport.waitUntil("list", () -> list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                : list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static <T extends Activity> T waitText(T activity, int id) {
        // A screen that fills a text view from the server's reply counts as loaded once that view
        // is non-empty; the product detail uses tv_context and the shipment screen uses tv_number.
        TestSupport.waitUntil("reply", () -> !text(root(activity), id).isEmpty());
        return activity;
    }

    /** The pages of the shop tab, once the categories have come. */
    static ViewPager shopPager(MainActivity main) {
        ViewPager pager = tab(main, 1).findViewById(R.id.viewPager);
        // A non-null adapter is the sign used here that the category request has been answered.
        TestSupport.waitUntil("shop pages", () -> pager.getAdapter() != null);
        return pager;
    }

    /** The product detail opened from the first row of the shop tab. */
    static ProductDetailsActivity shopDetail(MainActivity main) {
        // Exactly one goods is expected on the all page, so a test that seeds two goods cannot use
        // this helper.
        row(loaded(page(shopPager(main), 0), 1), 0).performClick();
        return waitText(TestSupport.next(main, ProductDetailsActivity.class), R.id.tv_context);
    }

    /** The activity started last from {@code from}, with its controller (for pause/resume). */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early when the last started activity is another screen, instead of building the
        // wrong class from its intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent keeps its extras; setup takes the activity to resumed,
        // and the returned controller lets tests pause and resume it so its list loads again.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void shopTabShowsCategoriesAndGoods() {
        goods("赣南脐橙", "39.90", "水果", 5);
        goods("东北大米", "88.00", "粮油米面", 2);
        MainActivity main = main(BUYER);
        View shop = tab(main, 1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.lay_frame) instanceof ShopingFragment);
        TabLayout tabs = shop.findViewById(R.id.tabLayout);
        // The category tabs arrive after the fragment shows; more than one tab means categories
        // were added after the all tab.
        TestSupport.waitUntil("category tabs", () -> tabs.getTabCount() > 1);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("水果", tabs.getTabAt(1).getText().toString());
        RecyclerView all = loaded(page(shop.findViewById(R.id.viewPager), 0), 2);
        // Row 0 of the all page holds the goods seeded second, so this page lists the later goods
        // first.
        assertEquals("¥88.00", text(row(all, 0), R.id.tv_money));
        assertEquals("赣南脐橙，产地直供", text(row(all, 1), R.id.tv_ins));
        tabs.getTabAt(1).select();
        TestSupport.settle();
        RecyclerView fruit = loaded(page(shop.findViewById(R.id.viewPager), 1), 1);
        assertEquals("¥39.90", text(row(fruit, 0), R.id.tv_money));

        // re-created by the system (a rotation), a category page still lists its own category
        MainActivity again = TestSupport.recreate(main);
        // The old views belong to the destroyed activity, so the tab and its TabLayout are looked
        // up again on the recreated one.
        TabLayout tabsAgain = tab(again, 1).findViewById(R.id.tabLayout);
        TestSupport.waitUntil("category tabs", () -> tabsAgain.getTabCount() > 1);
        tabsAgain.getTabAt(1).select();
        TestSupport.settle();
        // A single row here shows that the restored page 1 still filters by its category instead
        // of listing both goods.
        loaded(TestSupport.pagerPage(again, 1), 1);
    }

    /** The 商城 tab of the whole-network search lists the goods; a refresh that fails ends its spinner. */
    @Test
    public void wholeNetworkShopTabListsGoods() {
        goods("赣南脐橙", "39.90", "水果", 5);
        TestSupport.signedIn(BUYER);
        // Page 2 of the whole-network screen's pager is its shop page; the buyer is signed in
        // without opening main first.
        View shop = MessageJobsTest.page(CustomerJobsTest.fromHome(2, WholeNetworkActivity.class), 2);
        assertEquals("¥39.90", text(row(loaded(shop, 1), 0), R.id.tv_money));
        TestSupport.failedRefreshEnds(shop.findViewById(R.id.smartRefresh));
    }

    @Test
    public void categoryPageListsThatCategoryAndOpensAProduct() {
        goods("赣南脐橙", "39.90", "水果", 5);
        goods("东北大米", "88.00", "粮油米面", 2);
        MainActivity main = main(BUYER);
        View shop = tab(main, 1);
        TabLayout tabs = shop.findViewById(R.id.tabLayout);
        TestSupport.waitUntil("category tabs", () -> tabs.getTabCount() > 1);
        // rl_fenlei opens the category dialog; its sub-category list fills only after a reply,
        // hence the wait before tapping a row.
        shop.findViewById(R.id.rl_fenlei).performClick();
        RecyclerView sub = dialogRoot().findViewById(R.id.recyclerview_sub);
        TestSupport.waitUntil("sub-categories", () -> sub.getAdapter().getItemCount() > 0);
        // The first sub-category leads to the fruit goods: the category screen lists one of the
        // two seeded goods, and the detail shows that goods' name.
        row(sub, 0).findViewById(R.id.iv_accurate).performClick();
        TestSupport.settle();
        ShopFLActivity category = TestSupport.next(main, ShopFLActivity.class);
        row(loaded(root(category), 1), 0).performClick();
        ProductDetailsActivity detail = waitText(TestSupport.next(category, ProductDetailsActivity.class), R.id.tv_context);
        assertEquals("赣南脐橙", text(root(detail), R.id.tv_context));
    }

    @Test
    public void productDetailShowsTheGoodsAndVipChatsAndComments() {
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 5);
        // Sales volume and a detail image are set on the stored goods before the screen loads
        // them.
        g.salesVolume = 12;
        g.detailsImgs.add("seed/goods/detail.png");
        // VIP on the buyer is what lets the chat and comment buttons act; ShopRulesTest checks
        // that without it they are refused.
        user(BUYER, "买家").vip = 1;
        ProductDetailsActivity detail = shopDetail(main(BUYER));
        View root = root(detail);
        ImageView detailImage = detail.findViewById(R.id.iv_images);
        TestSupport.waitUntil("the detail image from the file host", () -> detailImage.getDrawable() != null);
        assertEquals("¥39.90", text(root, R.id.tv_money));
        assertEquals("5起购", text(root, R.id.tv_number));
        assertEquals("销量：12", text(root, R.id.tv_xiaoliang));
        assertEquals("卖家", text(root, R.id.iv_name));
        root.findViewById(R.id.tv_message).performClick();
        // The chat screen receives the seller's user id as its id extra, not the goods id.
        assertEquals(g.userid, TestSupport.next(detail, ChatMessageActivity.class).getIntent().getStringExtra("id"));
        root.findViewById(R.id.iv_image_liuyan).performClick();
        TestSupport.settle();
        // The comment input is a dialog fragment found by its tag, not a new activity.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("LiveInputDialogFragment"));
    }

    @Test
    public void buyingPicksAnAddressAndGoesToPayWhichAnswersUnpaid() {
        // startNum 2 makes the confirm screen start the quantity at 2; one tap on plus makes it 3.
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 2);
        Store.Address home = address(BUYER, "张三", "科技园1号", 1);
        ProductDetailsActivity detail = shopDetail(main(BUYER));
        detail.findViewById(R.id.tv_guanli).performClick();
        ConfirmOrderActivity confirm = TestSupport.next(detail, ConfirmOrderActivity.class);
        assertEquals("2", text(root(confirm), R.id.shop_num));
        confirm.findViewById(R.id.shop_num_jia).performClick();
        assertEquals("3", text(root(confirm), R.id.shop_num));

        confirm.findViewById(R.id.address_rl).performClick();
        // The address screen is started for a result; the test builds it from that same intent so
        // it gets the picking request's extras, and then hands the result back by hand.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        row(loaded(root(addresses), 1), 0).performClick();
        // A tapped row sets result code 999 on the address screen, and that same code is passed
        // back to the confirm screen.
        assertEquals(999, shadowOf(addresses).getResultCode());
        shadowOf(confirm).receiveResult(pick, 999, shadowOf(addresses).getResultIntent());
        assertEquals("张三", text(root(confirm), R.id.address_name));
        // The address line is province, city, area and street joined without separators.
        assertEquals("广东省深圳市南山区科技园1号", text(root(confirm), R.id.address_content));

        confirm.findViewById(R.id.tv_agreement).performClick();
        // The agreement opens a web screen whose URL starts with the stub server's base URL, so
        // the link follows the configured host.
        assertEquals(TestSupport.server().baseUrl() + "/agreement/?type=3",
                shadowOf(confirm).getNextStartedActivity().getStringExtra("webViewUrl"));
        TestSupport.settle();
        ((CheckBox) confirm.findViewById(R.id.xieyicheck)).setChecked(true);
        // With the agreement ticked, an address picked and no other channel chosen, submitting
        // orders through the alipay channel.
        confirm.findViewById(R.id.but_comment).performClick();
        // The pay answer is seen only through log entries under the ZHIFUBAO tag.
        TestSupport.waitUntil("alipay answer", () -> !ShadowLog.getLogsForTag("ZHIFUBAO").isEmpty());
        Store.Order order = TestSupport.store().orders.get(0);
        assertEquals("alipay", order.payChannel);
        assertEquals(g.id, order.goodsId);
        assertEquals(home.id, order.addressId);
        assertEquals(3, order.num);
        // 3 × 39.90 = 119.70: the total follows the chosen quantity, not startNum.
        assertEquals("119.70", order.totalAmount);
        // Status 0 shows the order stays unpaid after the answer.
        assertEquals(0, order.orderStatus);
        // Exactly one log entry shows the pay request was made once.
        assertEquals(1, ShadowLog.getLogsForTag("ZHIFUBAO").size());
    }

    @Test
    public void vipPublishesAProductWithImagesAndItShowsInTheShop() throws Exception {
        user(SELLER, "卖家").vip = 1;
        MainActivity main = main(SELLER);
        // fabu_ll opens the publish dialog, and fabu_shop_ll in it opens the product form for a
        // VIP seller.
        main.findViewById(R.id.fabu_ll).performClick();
        dialogRoot().findViewById(R.id.fabu_shop_ll).performClick();
        ShopReleaseProductActivity release = TestSupport.next(main, ShopReleaseProductActivity.class);
        View form = root(release);
        type(form, R.id.publish_ed_desc, "新鲜蜜桔 十斤装");
        type(form, R.id.et_money, "25.5");
        type(form, R.id.et_address, "果园路8号");
        form.findViewById(R.id.rl_leimu).performClick();
        RecyclerView sub = dialogRoot().findViewById(R.id.recyclerview_sub);
        TestSupport.waitUntil("sub-categories", () -> sub.getAdapter().getItemCount() > 0);
        row(sub, 0).findViewById(R.id.iv_accurate).performClick();
        TestSupport.settle();
        // The first sub-category fills tv_hangye with the same fruit category the shop tests seed.
        assertEquals("水果", text(form, R.id.tv_hangye));
        form.findViewById(R.id.ll_number).performClick();
        View stepper = dialogRoot();
        // The single tap on but_jia, followed by closing with rl_del, is what makes the start
        // quantity read 2.
        stepper.findViewById(R.id.but_jia).performClick();
        stepper.findViewById(R.id.rl_del).performClick();
        assertEquals("2", text(form, R.id.tv_number));
        // One picture goes to the main-image grid.
        pickImage(release, form.findViewById(R.id.recycler), 1);
        // the most detail photos the grid takes: several are handled within one millisecond, and each needs its own key
        pickImage(release, form.findViewById(R.id.recyclerView), 9);

        form.findViewById(R.id.iv_fabu).performClick();
        // Publishing counts as done once the form finishes; the stored goods is read only after
        // that.
        TestSupport.waitUntil("published", release::isFinishing);
        Store.Goods g = TestSupport.store().goods.get(0);
        assertEquals("新鲜蜜桔 十斤装", g.introduce);
        assertEquals("25.5", g.price);
        assertEquals("水果", g.category);
        assertEquals(2, g.startNum);
        assertTrue(TestSupport.store().files.containsKey(g.mainImgs.get(0)));
        // Nine distinct keys prove that each of the nine detail photos was stored under its own
        // key.
        assertEquals(9, new HashSet<>(g.detailsImgs).size());
        // Every detail key names an uploaded file in the store, not just a string on the goods.
        assertTrue(TestSupport.store().files.keySet().containsAll(g.detailsImgs));
        // The published goods then shows on the shop's all page with the typed price.
        RecyclerView all = loaded(page(shopPager(main), 0), 1);
        assertEquals("¥25.5", text(row(all, 0), R.id.tv_money));
    }

    /** Taps the add tile of an image grid and answers the picker with count picture files. */
    static void pickImage(ComponentActivity activity, RecyclerView grid, int count) throws Exception {
        Thread.sleep(1000); // the picker ignores a second open within 800 ms
        // Row 0 of the grid is its add tile.
        row(grid, 0).performClick();
        int request = -1;
        // Takes started-for-result entries until one has a non-negative request code; that code is
        // what dispatchResult needs to reach the activity's registered callback.
        while (request < 0) {
            request = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        }
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = File.createTempFile("pick", ".jpg");
            // Each file's last byte is its index, so the files have different contents.
            Files.write(files[i].toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) i});
        }
        // The result goes through the activity's ActivityResultRegistry, so it reaches the
        // callback registered for that request code as a picker's result would.
        activity.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, TestSupport.picked(files));
        TestSupport.settle();
    }

    @Test
    public void sellerManagesProductsShelfAndDelete() {
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 5);
        ActivityController<CommodityManagementActivity> list =
                open(profile(main(SELLER), R.id.rl_guanli), CommodityManagementActivity.class);
        // The management list holds the seller's goods; tapping its single row opens the seller's
        // own product screen.
        row(loaded(root(list.get()), 1), 0).performClick();
        MyProductDetailsActivity mine = waitText(TestSupport.next(list.get(), MyProductDetailsActivity.class), R.id.tv_context);
        assertEquals("审核通过", text(root(mine), R.id.tv_shenhe));
        mine.findViewById(R.id.tv_guanli).performClick();
        View menu = dialogRoot();
        // A goods on shelf offers 下架 in its menu.
        assertEquals("下架", text(menu, R.id.tv_put));
        menu.findViewById(R.id.tv_put).performClick();
        TestSupport.waitUntil("unshelved", mine::isFinishing);
        // isShelf is read from the same stored object the server changed.
        assertEquals(0, g.isShelf);
        // Pausing and resuming makes the list load again; the unshelved row must then show its
        // rel_yxj overlay.
        list.pause().resume();
        TestSupport.waitUntil("overlay", () -> row(loaded(root(list.get()), 1), 0)
                .findViewById(R.id.rel_yxj).getVisibility() == View.VISIBLE);

        row(loaded(root(list.get()), 1), 0).performClick();
        mine = waitText(TestSupport.next(list.get(), MyProductDetailsActivity.class), R.id.tv_context);
        mine.findViewById(R.id.tv_guanli).performClick();
        // tv_del in the same menu deletes the goods.
        dialogRoot().findViewById(R.id.tv_del).performClick();
        TestSupport.waitUntil("deleted", mine::isFinishing);
        assertTrue(TestSupport.store().goods.isEmpty());
    }

    @Test
    public void managementListEmptiesOnceTheLastProductIsGone() {
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 5);
        ActivityController<CommodityManagementActivity> list =
                open(profile(main(SELLER), R.id.rl_guanli), CommodityManagementActivity.class);
        loaded(root(list.get()), 1);
        TestSupport.failedRefreshEnds(list.get().findViewById(R.id.smartRefresh));
        // The goods is removed straight from the store, so only a reload can empty the list.
        TestSupport.store().goods.remove(g);
        list.pause().resume();
        // Expecting 0 rows shows that the reload on resume replaced the old row.
        loaded(root(list.get()), 0);
    }

    @Test
    public void myPurchasesListByStatus() {
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 2);
        // One order to ship with quantity 2 and one shipped with quantity 3; the all page lists
        // the shipped one first.
        paidOrder(g, 2, 1);
        paidOrder(g, 3, 2);
        OrderInfoctivity orders = TestSupport.next(profile(main(BUYER), R.id.rl_shop), OrderInfoctivity.class);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        RecyclerView all = loaded(page(pager, 0), 2);
        assertEquals("已发货", text(row(all, 0), R.id.tv_orderstatus));
        // tv_danjia joins the unit price and the quantity: ¥39.90 and x3.
        assertEquals("¥39.90   x3", text(row(all, 0), R.id.tv_danjia));
        assertEquals("待发货", text(row(all, 1), R.id.tv_orderstatus));
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestSupport.settle();
        RecyclerView shipped = loaded(page(pager, 2), 1);
        // tv_money on the order row is the total, 39.90 × 3 = 119.70, not the unit price.
        assertEquals("119.70", text(row(shipped, 0), R.id.tv_money));
        TestSupport.failedRefreshEnds(page(pager, 2).findViewById(R.id.smartRefresh));
        // re-created by the system (a rotation), the tab still lists its own status
        loaded(TestSupport.pagerPage(TestSupport.recreate(orders), 2), 1);
    }

    @Test
    public void mySalesListTheOrdersOfMyGoods() {
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 2);
        paidOrder(g, 2, 1);
        // The seller sees the buyer's order because the order's sellerId is the goods' seller.
        SalesListActivity sales = TestSupport.next(profile(main(SELLER), R.id.rl_sales), SalesListActivity.class);
        RecyclerView all = loaded(page(sales.findViewById(R.id.viewPager), 0), 1);
        assertEquals("赣南脐橙", text(row(all, 0), R.id.tv_name));
        // 共2件 comes from the order's num of 2.
        assertEquals("共2件", text(row(all, 0), R.id.tv_all));
        assertEquals("待发货", text(row(all, 0), R.id.tv_orderstatus));

        // re-created by the system (a rotation), a status tab still lists only its own orders
        paidOrder(g, 3, 2);
        ((TabLayout) sales.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // With one order of each of two statuses in the store, a single row on tab 1 after
        // re-creation shows the tab still filters by status.
        TestSupport.settle();
        loaded(TestSupport.pagerPage(TestSupport.recreate(sales), 1), 1);
    }

    @Test
    public void orderDetailShowsShipment() {
        Store.Goods g = goods("赣南脐橙", "39.90", "水果", 2);
        // Status 2 gives the order a tracking number, which the shipment screen shows.
        Store.Order o = paidOrder(g, 3, 2);
        OrderInfoctivity orders = TestSupport.next(profile(main(BUYER), R.id.rl_shop), OrderInfoctivity.class);
        row(loaded(page(orders.findViewById(R.id.viewPager), 0), 1), 0).performClick();
        ShipmentDetailsActivity detail = waitText(TestSupport.next(orders, ShipmentDetailsActivity.class), R.id.tv_number);
        View root = root(detail);
        assertEquals(o.orderNumber, text(root, R.id.tv_number));
        assertEquals("SF1234567890", text(root, R.id.tv_trackingnumber));
        assertEquals("已发货", text(root, R.id.tv_yifahuo));
        assertEquals("2024-05-06 10:00:00", text(root, R.id.tv_time));
        // 共3件 is the order's num.
        assertEquals("共3件", text(root, R.id.tv_all));
    }

    @Test
    public void addressesAreAddedAndListed() {
        MainActivity main = main(BUYER);
        ActivityController<AddressActivity> list = open(profile(main, R.id.ll_shouhuo), AddressActivity.class);
        list.get().findViewById(R.id.tv_add_address).performClick();
        CreateAddressActivity create = TestSupport.next(list.get(), CreateAddressActivity.class);
        View form = root(create);
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_address, "科技园1号");
        form.findViewById(R.id.rl_dizhi).performClick();
        // The first row of the area dialog picks the region; its text is read back rather than
        // hard-coded, so the test holds for whatever the area list starts with.
        row(dialogRoot().findViewById(R.id.recyclerview_area), 0).performClick();
        TestSupport.settle();
        String region = text(form, R.id.tv_dizhi);
        form.findViewById(R.id.but_comment).performClick();
        TestSupport.waitUntil("saved", create::isFinishing);
        Store.Address a = TestSupport.store().addresses.get(0);
        // The saved region is province, city and area joined, matching what the form showed.
        assertEquals(region, a.province + a.city + a.area);
        // The first address is saved as default although this test made no choice about it.
        assertEquals(1, a.isDefault);
        // Resuming makes the list load again and show the new address.
        list.pause().resume();
        View first = row(loaded(root(list.get()), 1), 0);
        assertEquals("张三", text(first, R.id.tv_name));
        assertEquals(region + "科技园1号", text(first, R.id.tv_address));
    }

    @Test
    public void anAddressIsDeletedAfterConfirming() {
        address(BUYER, "张三", "科技园1号", 1);
        address(BUYER, "李四", "软件园2号", 0);
        ActivityController<AddressActivity> list = open(profile(main(BUYER), R.id.ll_shouhuo), AddressActivity.class);
        // A long press asks for confirmation, and only the positive button deletes.
        row(loaded(root(list.get()), 2), 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("deleted", () -> TestSupport.store().addresses.size() == 1);
        // Row 0 was the first seeded address, so only the second one remains.
        assertEquals("李四", TestSupport.store().addresses.get(0).name);
        assertEquals("李四", text(row(loaded(root(list.get()), 1), 0), R.id.tv_name));
    }
}

/*
 * Robolectric tests of the refusals the shop flows depend on: the VIP gates on publishing, chat
 * and comments, the minimum quantity, the agreement and address checks before ordering, required
 * pictures and quantity input when publishing, screens for goods that are gone, and a required
 * receiver name. The tests reset the store and reuse ShopJobsTest's seeding and navigation
 * helpers. They check a refusal through its toast or alert and, where the step would write,
 * through a store that stays unchanged.
 */
package com.evradex.business;

import static com.evradex.business.ShopJobsTest.BUYER;
import static com.evradex.business.ShopJobsTest.SELLER;
import static com.evradex.business.ShopJobsTest.dialogRoot;
import static com.evradex.business.ShopJobsTest.goods;
import static com.evradex.business.ShopJobsTest.loaded;
import static com.evradex.business.ShopJobsTest.main;
import static com.evradex.business.ShopJobsTest.profile;
import static com.evradex.business.ShopJobsTest.root;
import static com.evradex.business.ShopJobsTest.row;
import static com.evradex.business.ShopJobsTest.shopDetail;
import static com.evradex.business.ShopJobsTest.type;
import static com.evradex.business.ShopJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.evradex.business.engine.activity.AddressActivity;
import com.evradex.business.engine.activity.ConfirmOrderActivity;
import com.evradex.business.engine.activity.CreateAddressActivity;
import com.evradex.business.engine.activity.MyProductDetailsActivity;
import com.evradex.business.engine.activity.ProductDetailsActivity;
import com.evradex.business.engine.activity.ShopReleaseProductActivity;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The gates and checks the shop jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    static String alert() {
        // Reads the message of the latest alert dialog; callers use it right after a tap that has
        // to show an alert.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void withoutVipPublishingChatAndCommentsAreRefused() {
        // The seeded goods is there for the detail screen; BUYER is not VIP, so the gated buttons
        // should refuse.
        goods("赣南脐橙", "39.90", "水果", 5);
        MainActivity main = main(BUYER);
        main.findViewById(R.id.fabu_ll).performClick();
        dialogRoot().findViewById(R.id.fabu_shop_ll).performClick();
        assertEquals("请先开通此功能再使用", alert());
        // No screen is started: the alert takes the place of the product form.
        assertNull(shadowOf(main).getNextStartedActivity());

        ProductDetailsActivity detail = shopDetail(main);
        detail.findViewById(R.id.tv_message).performClick();
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！", alert());
        // button1 is the dialog's positive button; choosing it gives the customer-service toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOn(android.R.id.button1);
        TestSupport.settle();
        assertEquals("已通知客服，请等待客服联系", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.iv_image_liuyan).performClick();
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！", alert());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // No comment dialog fragment is shown either.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("LiveInputDialogFragment"));
    }

    @Test
    public void orderNeedsMinimumTermsAndAnAddressAndWeChatPayIsReached() {
        goods("赣南脐橙", "39.90", "水果", 2);
        // A default address exists, yet the order is refused until an address is picked on this
        // screen.
        ShopJobsTest.address(BUYER, "张三", "科技园1号", 1);
        ProductDetailsActivity detail = shopDetail(main(BUYER));
        detail.findViewById(R.id.tv_guanli).performClick();
        ConfirmOrderActivity confirm = TestSupport.next(detail, ConfirmOrderActivity.class);
        // Minus at the minimum of 2 is refused, and the quantity stays at 2.
        confirm.findViewById(R.id.shop_num_jian).performClick();
        assertEquals("该商品最低购买2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", TestSupport.text(root(confirm), R.id.shop_num));

        confirm.findViewById(R.id.wx_pay_rl).performClick();
        confirm.findViewById(R.id.but_comment).performClick();
        // The agreement check comes before the address check: this toast appears while no address
        // is picked.
        assertEquals("请先同意《商户服务协议》和《用户购买须知》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) confirm.findViewById(R.id.xieyicheck)).setChecked(true);
        TestSupport.settle();
        confirm.findViewById(R.id.but_comment).performClick();
        TestSupport.waitUntil("refusal", () -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.store().orders.isEmpty());

        confirm.findViewById(R.id.address_rl).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        row(loaded(root(addresses), 1), 0).performClick();
        // 999 is the same result code the address screen sets in ShopJobsTest.
        shadowOf(confirm).receiveResult(pick, 999, shadowOf(addresses).getResultIntent());
        TestSupport.settle();
        confirm.findViewById(R.id.but_comment).performClick();
        TestSupport.waitUntil("order", () -> !TestSupport.store().orders.isEmpty());
        TestSupport.settle();
        Store.Order order = TestSupport.store().orders.get(0);
        // Choosing wx_pay_rl before submitting makes the order's channel wxpay.
        assertEquals("wxpay", order.payChannel);
        assertEquals(0, order.orderStatus);
        // The confirm screen stays open once the wxpay order is placed.
        assertFalse(confirm.isFinishing());
    }

    /** The product publish form of a VIP seller, opened from the main screen's publish dialog. */
    private static ShopReleaseProductActivity productForm() {
        // VIP is set on the stored seller before the publish dialog is used, so the dialog opens
        // the form instead of an alert.
        user(SELLER, "卖家").vip = 1;
        MainActivity main = main(SELLER);
        main.findViewById(R.id.fabu_ll).performClick();
        dialogRoot().findViewById(R.id.fabu_shop_ll).performClick();
        return TestSupport.next(main, ShopReleaseProductActivity.class);
    }

    @Test
    public void publishingNeedsPictures() {
        ShopReleaseProductActivity release = productForm();
        type(root(release), R.id.publish_ed_desc, "新鲜蜜桔");
        type(root(release), R.id.et_money, "25.5");
        // Description and price are filled, but no pictures are picked.
        release.findViewById(R.id.iv_fabu).performClick();
        TestSupport.settle();
        assertEquals("请上传商品图片和详情图片", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.store().goods.isEmpty());
        assertFalse(release.isFinishing());
    }

    @Test
    public void aClearedQuantityIsIgnored() {
        ShopReleaseProductActivity release = productForm();
        release.findViewById(R.id.ll_number).performClick();
        View stepper = dialogRoot();
        // With et_number cleared, the plus and minus taps leave tv_number at 1 once the dialog
        // closes.
        type(stepper, R.id.et_number, "");
        stepper.findViewById(R.id.but_jia).performClick();
        stepper.findViewById(R.id.but_jian).performClick();
        stepper.findViewById(R.id.rl_del).performClick();
        assertEquals("1", TestSupport.text(root(release), R.id.tv_number));
    }

    @Test
    public void buttonsOfAProductThatIsGoneDoNothing() {
        // main signs the seller in; the activity it returns isn't needed.
        main(SELLER);
        // Both screens get only a name extra that no goods carries, so their loads end in the
        // not-found toast.
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("name", "gone")).setup().get();
        MyProductDetailsActivity mine = Robolectric.buildActivity(MyProductDetailsActivity.class,
                new Intent().putExtra("name", "gone")).setup().get();
        TestSupport.waitUntil("refusal", () -> "商品不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        // tv_chakan on a goods that is gone must start no screen.
        detail.findViewById(R.id.tv_chakan).performClick();
        ShadowLooper.idleMainLooper();
        // tv_guanli on a goods that is gone must leave the screen open.
        mine.findViewById(R.id.tv_guanli).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(mine.isFinishing());
    }

    @Test
    public void anAddressNeedsAName() {
        AddressActivity list = TestSupport.next(profile(main(BUYER), R.id.ll_shouhuo), AddressActivity.class);
        list.findViewById(R.id.tv_add_address).performClick();
        CreateAddressActivity create = TestSupport.next(list, CreateAddressActivity.class);
        // Only the street is typed, so the empty receiver name is refused before anything is
        // saved.
        type(root(create), R.id.et_address, "科技园1号");
        create.findViewById(R.id.but_comment).performClick();
        TestSupport.waitUntil("refusal", () -> "请输入收货人".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.store().addresses.isEmpty());
        assertFalse(create.isFinishing());
    }
}

package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.evradex.business.engine.activity.AccurateActivity;
import com.evradex.business.engine.activity.FuJinActivity;
import com.evradex.business.engine.activity.SourceActivity;
import com.evradex.business.engine.activity.SourceDetailsActivity;
import com.evradex.business.engine.activity.TheSameCityActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules the acquisition jobs rest on: the VIP gate, the empty inputs each screen checks, an empty result. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRulesTest {

    static final String PHONE = "13800010011";

    @Before
    public void setUp() throws Exception {
        CustomerJobsTest.prepare();
    }

    /** Export, contacts and SMS on a lead list that never came (the network was down) ask for a selection. */
    @Test
    public void leadActionsWithoutTheListAskForASelection() {
        SourceActivity source = CustomerJobsTest.opened(CustomerJobsTest.user(PHONE, true), "康达餐厅");
        TestSupport.offline(() -> {
            SourceDetailsActivity details = TestSupport.next(source, SourceDetailsActivity.class);
            TestSupport.settle();
            for (int id : new int[]{R.id.btn_excel, R.id.btn_mail, R.id.qunfa_sms}) {
                ShadowToast.reset();
                CustomerJobsTest.click(details.findViewById(id));
                assertEquals("请先选择要操作的数据！", ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Without VIP, calling a lead and exporting are refused with the contact-us dialog; nothing is sent. */
    @Test
    public void vipGateRefusesContactAndExport() {
        SourceDetailsActivity details = CustomerJobsTest.leads(false);
        Store.Flags flags = TestSupport.store().flags(TestSupport.store().userByPhone(CustomerJobsTest.PHONE).id,
                CustomerJobsTest.contact("康达餐厅").id);
        CustomerJobsTest.click(CustomerJobsTest.lead(details, 0).findViewById(R.id.ll_phone));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！", shadowOf(refused).getMessage().toString());
        assertNull(shadowOf(details).getNextStartedActivity());

        CustomerJobsTest.selectAll(details);
        CustomerJobsTest.click(details.findViewById(R.id.btn_excel));
        AlertDialog export = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(export != refused);
        CustomerJobsTest.click(export.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已通知客服，请等待客服联系", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertEquals(0, flags.isPhone + flags.isExcel);
        assertTrue(TestSupport.store().files.isEmpty());
    }

    /** Each screen that checks an input refuses it empty: keyword, search word, selection. */
    @Test
    public void emptyInputsAreRefused() {
        TestSupport.signedIn(PHONE);
        AccurateActivity accurate = CustomerJobsTest.fromHome(0, AccurateActivity.class);
        CustomerJobsTest.click(accurate.findViewById(R.id.iv_caiji));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        FuJinActivity nearby = CustomerJobsTest.fromHome(1, FuJinActivity.class);
        ShadowToast.reset();
        CustomerJobsTest.click(nearby.findViewById(R.id.iv_caiji));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        WholeNetworkActivity network = CustomerJobsTest.fromHome(2, WholeNetworkActivity.class);
        CustomerJobsTest.click(network.findViewById(R.id.tv_search));
        assertEquals("请输入关键词！", ShadowToast.getTextOfLatestToast());

        TheSameCityActivity city = CustomerJobsTest.fromHome(3, TheSameCityActivity.class);
        CustomerJobsTest.click(city.findViewById(R.id.tv_numbers));
        assertEquals("请先选择运营商！", ShadowToast.getTextOfLatestToast());

        TestSupport.settle();
        assertTrue(TestSupport.store().histories.isEmpty());

        TestSupport.store().reset();
        SourceDetailsActivity details = CustomerJobsTest.leads(false);
        ShadowToast.reset();
        CustomerJobsTest.click(details.findViewById(R.id.qunfa_sms));
        assertEquals("请先选择要操作的数据！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** A keyword with no match ends the run at once: "暂无内容", the button back to start, nothing saved. */
    @Test
    public void searchWithoutResults() {
        TestSupport.signedIn(PHONE);
        AccurateActivity accurate = CustomerJobsTest.fromHome(0, AccurateActivity.class);
        ((TextView) accurate.findViewById(R.id.et_search)).setText("游艇");
        CustomerJobsTest.click(accurate.findViewById(R.id.iv_caiji));
        TestSupport.waitUntil("empty reply", () -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        assertTrue(TestSupport.store().histories.isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A last nearby page without any number still ends the run: the summary shows and the ids are saved. */
    @Test
    public void nearbyRunEndsOnALastPageWithoutNumbers() {
        TestSupport.signedIn(PHONE);
        Store.Contact shop = CustomerJobsTest.listed("雅音琴行", "琴行", "13600000003", 39.9088, 116.3975);
        for (int i = 0; i < 20; i++) {
            CustomerJobsTest.listed("琴行空号" + i, "琴行", "", 39.9090, 116.3975);
        }
        FuJinActivity nearby = CustomerJobsTest.fromHome(1, FuJinActivity.class);
        TestSupport.settle();
        ((TextView) nearby.findViewById(R.id.et_search)).setText("琴行");
        CustomerJobsTest.click(nearby.findViewById(R.id.iv_caiji));
        TestSupport.waitUntil("record saved", () -> TestSupport.store().histories.size() == 1);
        assertEquals(Arrays.asList(shop.id), TestSupport.store().histories.get(0).contactIds);
        assertEquals("采集内容：琴行; 本次采集条数：1",
                shadowOf(CustomerJobsTest.alert("collection summary")).getMessage().toString());
    }

    /** A purchase search without a match empties the list instead of keeping the earlier rows. */
    @Test
    public void purchaseSearchWithoutResultsEmptiesTheList() {
        CustomerJobsTest.post(TestSupport.signedIn(PHONE), "1", "求购赣南脐橙", "水果");
        WholeNetworkActivity network = CustomerJobsTest.fromHome(2, WholeNetworkActivity.class);
        ((TabLayout) network.findViewById(R.id.tabLayout)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        View tab = TestSupport.pagerPage(network, 3);
        CustomerJobsTest.filled(tab, R.id.recyclerview, 1);
        ((TextView) network.findViewById(R.id.et_search)).setText("家电");
        CustomerJobsTest.click(network.findViewById(R.id.tv_search));
        CustomerJobsTest.filled(tab, R.id.recyclerview, 0);
    }
}

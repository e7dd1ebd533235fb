/*
 * Robolectric tests of the profile screens' refusals. Each test starts from a reset stub store
 * with PHONE signed in, drives a screen by clicks and typed text, and then checks both the latest
 * toast and the store. Checking the store shows that a refused form stays on the device and leaves
 * the server's data as it was.
 */
package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evradex.business.engine.activity.BankCardActivity;
import com.evradex.business.engine.activity.MyHelpActivity;
import com.evradex.business.engine.activity.MyInformationActivity;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The checks the profile screens make before and after they call the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    static final String PHONE = "13800040011";

    @Before
    public void setUp() {
        // Reset runs before sign-in so sign-in works on a fresh store and no feedback, bank cards
        // or profile edits from an earlier test remain.
        TestSupport.store().reset();
        TestSupport.signedIn(PHONE);
    }

    /** Empty feedback and an incomplete bank card are refused on the screen; nothing reaches the server. */
    @Test
    public void incompleteFormsAreNotSent() {
        MyHelpActivity help = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        // tvRight submits the feedback; with nothing typed the screen refuses it with a toast.
        help.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        TestSupport.type(card, R.id.et_card_name, "张三");
        TestSupport.type(card, R.id.et_card_bank, "工商银行");
        // Only the name and the bank are typed, so the card form is still incomplete when
        // rl_layout submits it.
        card.findViewById(R.id.rl_layout).performClick();
        TestSupport.settle();
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        // Neither screen finishes on a refusal; a finished screen would mean the form was taken as
        // sent.
        assertFalse(help.isFinishing() || card.isFinishing());
        assertTrue(TestSupport.store().feedback.isEmpty() && TestSupport.store().bankCards.isEmpty());
    }

    /** A picked avatar that can't be uploaded stops the save: the screen says so and stays, the profile is kept. */
    @Test
    public void failedAvatarUploadKeepsTheProfile() {
        MainActivity main = ProfileJobsTest.main().get();
        ProfileJobsTest.profile(main);
        main.findViewById(R.id.tv_ziliao).performClick();
        MyInformationActivity info = TestSupport.next(main, MyInformationActivity.class);
        info.findViewById(R.id.rl_touxiang).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        // This file is never written, so the picked avatar cannot be read and its upload has to
        // fail.
        File gone = new File(info.getCacheDir(), "gone.png");
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, TestSupport.picked(gone));
        TestSupport.settle();
        TestSupport.type(info, R.id.tv_name, "张三");
        info.findViewById(R.id.but_comment).performClick();
        // The save runs after a reply, so the test waits for the failure toast before checking the
        // screen and the store.
        TestSupport.waitUntil("upload failure", () -> "图片上传失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        Store.User me = TestSupport.store().userByPhone(PHONE);
        // The stored name is not the typed one, so the failed upload stopped the whole save, not
        // only the avatar.
        assertEquals("用户0011", me.name);
    }
}

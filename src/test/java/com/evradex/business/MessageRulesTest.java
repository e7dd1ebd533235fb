package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.evradex.business.engine.activity.ChatMessageActivity;
import com.evradex.business.engine.activity.ProductDetailsActivity;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the message jobs rest on: the VIP gate of chatting from a product, and an empty message. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    /** Without VIP, 私信 on a product shows the contact-us dialog and opens no chat. */
    @Test
    public void chatFromAProductNeedsVip() {
        MessageJobsTest.goods(MessageJobsTest.other(), "赣南脐橙", "39.90");
        ProductDetailsActivity detail = ShopJobsTest.shopDetail(MessageJobsTest.main(MessageJobsTest.ME));
        detail.findViewById(R.id.tv_message).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("抱歉，您没有权限享受此服务，请联系客服！", shadowOf(refused).getMessage().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** An empty message is refused by the server, whose reason the chat shows; nothing is stored. */
    @Test
    public void emptyMessageIsRefused() {
        Store.User me = TestSupport.signedIn(MessageJobsTest.ME);
        MessageJobsTest.message(MessageJobsTest.other(), me, "你好");
        ChatMessageActivity chat = MessageJobsTest.chat(1);
        ((TextView) chat.findViewById(R.id.editTextTextMultiLine)).setText("");
        chat.findViewById(R.id.tv_guanli).performClick();
        TestSupport.waitUntil("the refusal", () -> "请输入消息内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestSupport.store().messages.size());
    }
}

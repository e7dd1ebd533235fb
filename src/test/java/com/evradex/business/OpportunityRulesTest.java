/*
 * Robolectric tests drive the posting screens with real clicks, typed text and synthesized touch
 * events. They check the outcome through toasts, activity state and the lists in the stub server's
 * store. Each test starts from an empty store. Users, posts and screens come from helpers in
 * TestSupport and OpportunityJobsTest. The paging test sends one load-more drag while offline and
 * then the same drag online, so the failed request must leave the list ready to ask for the same
 * page again. The remaining tests show that a missing picture, a failed upload, a blank comment or
 * a private contact stops the action and stores nothing.
 */
package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.engine.activity.OpportunityActivity;
import com.evradex.business.engine.activity.OpportunityDetailsActivity;
import com.evradex.business.engine.activity.ReleaseActivity;
import com.evradex.stubserver.Store;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The rules the post jobs rest on: paging, and the checks of the publish and comment screens. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityRulesTest {

    /**
     * Phone number of the acting user, used by every test that creates or signs in a user here.
     */
    private static final String ME = "13800020011";

    @Before
    public void setUp() {
        // Clearing the shared store keeps users, posts and comments from an earlier test out of
        // counts such as the 10 and 12 list items.
        TestSupport.store().reset();
    }

    /** The user's gesture for the next page: scrolled to the end of the list, a drag upwards. */
    static void pullUp(SmartRefreshLayout refresh, RecyclerView list) {
        // The load-more drag only takes effect once the list cannot scroll further, so the list
        // jumps to its last item first and frame() lets it lay out there.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        OpportunityJobsTest.frame();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.8f;
        // All events share down time t; the moves are stamped 16 ms apart, roughly one per frame.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move raises the finger another 60 px, so after ten moves it sits 600 px above
            // the start; the up event at y - 600 therefore adds no extra jump.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** A pull that fails (the network is down) ends its spinner, and the next pull asks for the same page. */
    @Test
    public void listShowsTenPostsAndTheNextPageOnAPullAtItsEnd() {
        // The posts belong to a second user, not to the viewer.
        Store.User other = TestSupport.store().createUser("13800020012", "123456", "王老板");
        // Twelve posts stamped a second apart, i = 0 newest; a ten-item first page leaves exactly
        // two for page two, giving the counts 10 and 12 checked below.
        for (int i = 0; i < 12; i++) {
            OpportunityJobsTest.post(other, "1", "求购" + i, System.currentTimeMillis() - 1000 * i);
        }
        OpportunityActivity activity = OpportunityJobsTest.openOpportunities(ME);
        RecyclerView recommend = OpportunityJobsTest.page(activity, 0);
        TestSupport.waitUntil("page 1", () -> recommend.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) recommend.getParent();
        // While offline the load fails; each check idles the main looper 100 ms so the layout can
        // finish and return to None, and a layout left in a loading state would ignore the next
        // drag.
        TestSupport.offline(() -> {
            pullUp(refresh, recommend);
            TestSupport.waitUntil("the failed pull ended", () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return refresh.getState() == RefreshState.None;
            });
        });
        // Back online, the same gesture must raise the count from 10 to 12, so the failed pull did
        // not skip past page two.
        pullUp(refresh, recommend);
        TestSupport.waitUntil("page 2", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return recommend.getAdapter().getItemCount() == 12;
        });
    }

    /** The purchase post form of a VIP user with its description typed, opened from the publish dialog. */
    private static ReleaseActivity purchaseForm() {
        // vip is set on the store record before sign-in; in ProfileJobsTest a user without it gets
        // a permission dialog from the same publish button instead of this form.
        TestSupport.store().createUser(ME, "123456", "李经理").vip = 1;
        TestSupport.signedIn(ME);
        // launch() returns the launcher activity, and next() takes the MainActivity it started.
        Activity main = TestSupport.next(TestSupport.launch(), MainActivity.class);
        main.findViewById(R.id.fabu_ll).performClick();
        // The purchase entry sits in the dialog the publish button opened, so the latest dialog is
        // searched.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_caigou_ll).performClick();
        ReleaseActivity release = TestSupport.next(main, ReleaseActivity.class);
        TestSupport.type(release, R.id.publish_ed_desc, "求购钢筋");
        return release;
    }

    @Test
    public void publishingNeedsAPicture() {
        ReleaseActivity release = purchaseForm();
        // No picture has been picked, so the publish button must refuse.
        release.findViewById(R.id.tv_fabu).performClick();
        TestSupport.settle();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // The form must stay open and the store must get no post.
        assertFalse(release.isFinishing());
        assertTrue(TestSupport.store().posts.isEmpty());
    }

    @Test
    public void aPhotoThatFailsToUploadStopsThePublish() throws IOException {
        ReleaseActivity release = purchaseForm();
        OpportunityJobsTest.pickImage(release);
        // the first photo is gone from the device by the time of publishing
        assertTrue(new File(release.getCacheDir(), "pick0.png").delete());
        release.findViewById(R.id.tv_fabu).performClick();
        // The upload runs off the click, so the test polls for the failure toast instead of
        // reading it at once.
        TestSupport.waitUntil("the failed upload", () -> "图片上传失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Letting pending work run before checking the store catches a post that would be saved
        // after the toast.
        TestSupport.settle();
        assertTrue(TestSupport.store().posts.isEmpty());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        TestSupport.store().createUser(ME, "123456", "李经理").vip = 1;
        // othersPost creates a post by another user, whose title openDetail then finds in the
        // list.
        OpportunityJobsTest.othersPost();
        OpportunityDetailsActivity detail = OpportunityJobsTest.openDetail(ME, "供应钢材");
        detail.findViewById(R.id.liuyan_ll).performClick();
        OpportunityJobsTest.frame();
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("LiveInputDialogFragment");
        ((EditText) input.getView().findViewById(R.id.et_live_input)).setText("  ");
        input.getView().findViewById(R.id.tv_live_send).performClick();
        TestSupport.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The input dialog must stay open after the refusal.
        assertTrue(input.getDialog().isShowing());
        assertTrue(TestSupport.store().comments.isEmpty());
    }

    @Test
    public void aContactThePosterKeptPrivateIsNotRevealed() {
        TestSupport.store().createUser(ME, "123456", "李经理").vip = 1;
        // isWx is changed on the store record before the detail screen loads, so the detail reply
        // carries the private setting.
        OpportunityJobsTest.othersPost().isWx = 0;
        OpportunityDetailsActivity detail = OpportunityJobsTest.openDetail(ME, "供应钢材");
        // The toast is read straight after the click with no settle, so the check runs on the
        // click itself with no server call.
        detail.findViewById(R.id.see_wx).performClick();
        assertEquals("对方没有公布微信号", ShadowToast.getTextOfLatestToast());
    }
}

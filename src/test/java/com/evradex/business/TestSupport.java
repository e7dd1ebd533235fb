package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.model.Constants;
import com.evradex.stubserver.Store;
import com.evradex.stubserver.StubServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;


import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/**
 * What the tests share: the in-process replacement server, the start from the launcher, waiting for
 * replies, and a signed-in user.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer server() {
        return StubServer.shared();
    }

    public static Store store() {
        return server().store();
    }

    /**
     * Runs the main looper until the condition holds: replies come on OkHttp's threads and are observed
     * on the main thread.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive for a while when nothing visible is to be waited for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil("settle", () -> System.currentTimeMillis() > end);
    }

    /**
     * Lets requests that an earlier test left running finish, and their replies run, before this test
     * stores its own login: a late 401 reply would otherwise clear it.
     */
    static void quiesce() {
        Retrofit retrofit = ReflectionHelpers.getStaticField(BuildService.class, "retrofit");
        if (retrofit != null) {
            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            waitUntil("earlier requests", () -> dispatcher.runningCallsCount() == 0);
        }
        // A finished call's reply is posted to the main looper just after the call leaves the dispatcher.
        long end = System.currentTimeMillis() + 60;
        waitUntil("earlier replies", () -> System.currentTimeMillis() > end);
    }

    /** Starts the launcher activity of the manifest, as the device does. */
    public static Activity launch() {
        server();
        quiesce();
        // A new process has no profile yet (statics outlive a test in the same JVM).
        BaseApplication.myBean = null;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity", launcher);
        try {
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds and sets up the activity that {@code from} started last; it must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The view of the page a screen's pager (R.id.viewPager) shows at index, as the fragment manager holds it. */
    public static View pagerPage(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
    }

    /** The controllers of the activities next() built. */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /** Re-creates an activity that next() built, as the system does on a rotation; the new instance. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        T again = controller.recreate().get();
        controllers.put(again, controller);
        return again;
    }

    /** A pull to refresh while the network is down: its spinner ends (the failure is reported to the list). */
    public static void failedRefreshEnds(SmartRefreshLayout refresh) {
        offline(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue("no refresh started", refresh.autoRefresh());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            settle();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(RefreshState.None, refresh.getState());
        });
    }

    /** Runs the steps with the server down, as when the network drops, then brings it back on its port. */
    public static void offline(Runnable steps) {
        int port = server().port();
        server().stop();
        try {
            steps.run();
        } finally {
            server().listen(port);
        }
    }

    /**
     * A user of the server, signed in the way LogInActivity.loginSuccess keeps a login (first-run
     * consent given); the user is made on the server when the phone is new.
     */
    public static Store.User signedIn(String phone) {
        quiesce();
        Store store = store();
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            user = store.createUser(phone, "123456", "用户" + phone.substring(phone.length() - 4));
        }
        SPUtil sp = SPUtil.getInstance();
        sp.saveParam(Constants.IsFirst, false);
        sp.saveParam(Constants.TOKEN, store.issueToken(user));
        sp.saveParam(Constants.USER_ID, user.id);
        sp.saveParam(Constants.VIP_NUM, user.vip);
        return user;
    }

    /** The text of a TextView below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types text into a field of the screen. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The result PictureSelector delivers for these picked image files (.jpg as JPEG, others as PNG). */
    public static Intent picked(File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType(file.getName().endsWith(".jpg") ? "image/jpeg" : "image/png");
            media.setWidth(100);
            media.setHeight(100);
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }
}

/*
 * Stand-in for ToastUtils (com.hjq.toast.ToastUtils, library not served).
 * Own code written from the app's callers: shows the text as an android.widget.Toast on the main
 * thread, replacing the toast shown before.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils {
    private static final String TAG = "ToastUtils";
    private static Application application;
    private static Handler mainHandler;
    private static Toast lastToast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Empty text shows nothing. */
    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (application == null) {
            Log.w(TAG, "not initialized, dropped: " + text);
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        if (lastToast != null) {
            lastToast.cancel();
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        lastToast = Toast.makeText(application, text, duration);
        lastToast.show();
    }
}

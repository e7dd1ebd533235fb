/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar, library not served).
 * Own code written from the app's callers: collects the status-bar settings and init() applies
 * them to the activity's window (bar colour, dark icons, fitsSystemWindows, or a view placed
 * under a transparent bar).
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** One bar per activity or fragment, until destroy(). */
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private int statusBarColor;
    private boolean statusBarDarkFont;
    private View statusBarView;
    private float statusBarAlpha;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return obtain(activity, activity);
    }

    /** The bar of the fragment's activity window, kept apart from the activity's own settings. */
    public static ImmersionBar with(Fragment fragment) {
        return obtain(fragment, fragment.getActivity());
    }

    private static ImmersionBar obtain(Object owner, Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(owner);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(owner, bar);
            }
            return bar;
        }
    }

    /** Back to the defaults: transparent bar, light icons, no bar view, no fitsSystemWindows. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        statusBarDarkFont = false;
        statusBarView = null;
        statusBarAlpha = 0f;
        fitsSystemWindows = false;
        return this;
    }

    /** Colour resource of the status bar (a plain colour value is taken as it is). */
    public ImmersionBar statusBarColor(int statusBarColor) {
        this.statusBarColor = resolveColor(statusBarColor);
        return this;
    }

    /** Dark status-bar icons; the alpha is for systems without dark icons and is not needed here. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.statusBarDarkFont = isDarkFont;
        return this;
    }

    /** View that gets the status bar's height and stands under the transparent bar. */
    public ImmersionBar statusBarView(View view) {
        this.statusBarView = view;
        return this;
    }

    /** Opacity of the bar colour (the bar is coloured only when no bar view is given). */
    public ImmersionBar statusBarAlpha(float statusAlpha) {
        this.statusBarAlpha = statusAlpha;
        return this;
    }

    /** Keeps the content below the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColor;
        if (statusBarAlpha > 0f) {
            int alpha = Math.round(Math.min(1f, statusBarAlpha) * 255);
            color = (color & 0x00FFFFFF) | (alpha << 24);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (statusBarView != null) {
            // Content goes under the bar; the given view (with its own background) fills the
            // bar's place.
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight();
                statusBarView.setLayoutParams(params);
            }
        } else {
            window.setStatusBarColor(color);
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (fitsSystemWindows && content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }

    /** Forgets this bar's settings. */
    public void destroy() {
        synchronized (BARS) {
            BARS.values().remove(this);
        }
    }

    private int resolveColor(int color) {
        if (activity != null) {
            try {
                return ContextCompat.getColor(activity, color);
            } catch (Resources.NotFoundException e) {
                // not a resource id: a colour value
            }
        }
        return color;
    }

    private int getStatusBarHeight() {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

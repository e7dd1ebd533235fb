/*
 * Binds the tabLayout and viewPager fields of OrderInfoctivity with ButterKnife. The constructor
 * looks both views up under the given root, and unbind clears them. unbind may run only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;

public class OrderInfoctivity_ViewBinding implements Unbinder {
    private OrderInfoctivity target;

    @UiThread
    public OrderInfoctivity_ViewBinding(OrderInfoctivity target) {
        // The one-argument form searches the window's decor view, so the layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoctivity_ViewBinding(OrderInfoctivity target, View source) {
        this.target = target;

        // Fails if either id is missing from the layout or the view is not the declared type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoctivity target = this.target;
        // A second unbind sees the cleared target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}

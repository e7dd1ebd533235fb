/*
 * Connects the sales-record activity's tab strip and pager fields to their views in the layout,
 * and disconnects them on unbind. The binding keeps a reference to the activity until unbind()
 * clears it.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;

/**
 * 销售记录
 */
public class SalesListActivity_ViewBinding implements Unbinder {
    private SalesListActivity target;

    public SalesListActivity_ViewBinding(SalesListActivity target) {
        // With no source view given, lookups search the whole window, starting from the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public SalesListActivity_ViewBinding(SalesListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SalesListActivity target = this.target;
        // A second unbind() throws instead of quietly doing nothing, so a double release shows up
        // at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}

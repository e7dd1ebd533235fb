/*
 * Assigns MoneyBagActivity's tabLayout and viewPager fields from the layout by id, and sets them
 * back to null in unbind. No click listeners are attached.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;

public class MoneyBagActivity_ViewBinding implements Unbinder {
  private MoneyBagActivity target;

  public MoneyBagActivity_ViewBinding(MoneyBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyBagActivity_ViewBinding(MoneyBagActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MoneyBagActivity target = this.target;
    // target is cleared first, so a second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Finds ClockInActivity's required TabLayout and ViewPager by id in the source view and assigns
 * them to the activity's fields, casting each one; a lookup fails if an id is missing or the type
 * differs. The one-argument form searches the window decor view. unbind nulls both fields and
 * throws if called a second time.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  public ClockInActivity_ViewBinding(ClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockInActivity_ViewBinding(ClockInActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClockInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Wires the activity's three bound fields (tab layout, search box and pager) by looking each id up
 * in a view tree and checking its type. unbind clears them again. Built with only the activity, it
 * searches the window's decor view.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;

public class WholeNetworkActivity_ViewBinding implements Unbinder {
  private WholeNetworkActivity target;

  public WholeNetworkActivity_ViewBinding(WholeNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or one of the wrong class makes the lookup fail here with the quoted field
   * name, before the activity can use the field.
   */
  public WholeNetworkActivity_ViewBinding(WholeNetworkActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WholeNetworkActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.et_search = null;
    target.viewPager = null;
  }
}

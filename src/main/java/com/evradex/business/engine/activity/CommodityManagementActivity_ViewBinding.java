/*
 * Fills and clears the one @BindView field of the goods management screen, the refresh layout,
 * looking it up by id under a root view, or under the window's decor view when no root is given.
 * The RecyclerView is found by the activity itself, so it is not set here. unbind may run only
 * once; a second call throws.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;

public class CommodityManagementActivity_ViewBinding implements Unbinder {
  private CommodityManagementActivity target;

  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommodityManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
  }
}

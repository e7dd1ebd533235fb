/*
 * Assigns ShiPinActivity's two RecyclerViews, the edit ImageView and the SmartRefreshLayout from
 * the layout, and clears them on unbind. The field names and ids differ: mRvWaterfall is bound
 * from R.id.clockInList.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;

public class ShiPinActivity_ViewBinding implements Unbinder {
  private ShiPinActivity target;

  public ShiPinActivity_ViewBinding(ShiPinActivity target) {
    // Without an explicit root view, lookups start at the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShiPinActivity_ViewBinding(ShiPinActivity target, View source) {
    this.target = target;

    target.title_list = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'title_list'", RecyclerView.class);
    target.mRvWaterfall = Utils.findRequiredViewAsType(source, R.id.clockInList, "field 'mRvWaterfall'", RecyclerView.class);
    target.xiugai_list = Utils.findRequiredViewAsType(source, R.id.xiugai_list, "field 'xiugai_list'", ImageView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShiPinActivity target = this.target;
    // The target is nulled before the fields, so a repeated unbind() fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_list = null;
    target.mRvWaterfall = null;
    target.xiugai_list = null;
    target.smartRefresh = null;
  }
}

/*
 * Fills ZanActivity's RecyclerView and SmartRefreshLayout fields by finding their ids in a source
 * view, which is the window's decor view by default. unbind sets both fields back to null, and a
 * second unbind throws IllegalStateException.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;

public class ZanActivity_ViewBinding implements Unbinder {
  private ZanActivity target;

  public ZanActivity_ViewBinding(ZanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZanActivity_ViewBinding(ZanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted field name goes into that error message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.mRecyclerview = null;
    target.smartRefresh = null;
  }
}

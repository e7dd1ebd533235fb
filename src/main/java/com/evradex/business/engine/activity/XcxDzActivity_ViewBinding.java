/*
 * ButterKnife binder that finds the xcx_dz text view for XcxDzActivity when constructed and clears
 * it on the first unbind; a second unbind throws.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class XcxDzActivity_ViewBinding implements Unbinder {
  private XcxDzActivity target;
  
  public XcxDzActivity_ViewBinding(XcxDzActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public XcxDzActivity_ViewBinding(XcxDzActivity activity, View source) {
    this.target = activity;
    // Throws at bind time if the layout has no xcx_dz view or it is not a TextView.
    activity.xcx_dz = Utils.findRequiredViewAsType(source, R.id.xcx_dz, "field 'xcx_dz'", TextView.class);
  }
  
  @Override
  public void unbind() {
    XcxDzActivity activity = this.target;
    if (activity != null) {
      this.target = null;
      activity.xcx_dz = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}

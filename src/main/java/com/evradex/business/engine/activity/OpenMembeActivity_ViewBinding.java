/*
 * Binds OpenMembeActivity's two payment checkboxes and the but_comment button, and routes
 * debounced taps on the button to onViewClicked. unbind clears the fields, removes that listener
 * and throws if it is called twice.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class OpenMembeActivity_ViewBinding implements Unbinder {
  private OpenMembeActivity target;

  /**
   * Holds the button so unbind can remove its listener after target.but_comment is nulled.
   */
  private View view7f080089;

  public OpenMembeActivity_ViewBinding(OpenMembeActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMembeActivity_ViewBinding(final OpenMembeActivity target, View source) {
    this.target = target;

    View view;
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'zhifubao'", CheckBox.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'weixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.but_comment, "field 'but_comment' and method 'onViewClicked'");
    target.but_comment = Utils.castView(view, R.id.but_comment, "field 'but_comment'", Button.class);
    view7f080089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenMembeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhifubao = null;
    target.weixin = null;
    target.but_comment = null;

    view7f080089.setOnClickListener(null);
    view7f080089 = null;
  }
}

/*
 * Binds VIPCommentPopup's tv_numbers from the source view, which is the popup itself when the
 * one-argument constructor is used. unbind clears that field and can be called only once.
 */
package com.evradex.business.engine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class VIPCommentPopup_ViewBinding implements Unbinder {
  private VIPCommentPopup target;

  public VIPCommentPopup_ViewBinding(VIPCommentPopup target) {
    this(target, target);
  }

  public VIPCommentPopup_ViewBinding(VIPCommentPopup target, View source) {
    this.target = target;

    // Butterknife throws if no view with this id exists or if it is not a TextView.
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPCommentPopup target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_numbers = null;
  }
}

/*
 * Binds MyHelpActivity's edit_fankui field to the EditText with id edit_fankui, searched in the
 * decor view or a given root. unbind clears the field and the target, and a second call throws.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class MyHelpActivity_ViewBinding implements Unbinder {
  private MyHelpActivity target;

  public MyHelpActivity_ViewBinding(MyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpActivity_ViewBinding(MyHelpActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not an EditText.
    target.edit_fankui = Utils.findRequiredViewAsType(source, R.id.edit_fankui, "field 'edit_fankui'", EditText.class);
  }

  @Override
  public void unbind() {
    MyHelpActivity target = this.target;
    // Guards against double unbinding: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_fankui = null;
  }
}

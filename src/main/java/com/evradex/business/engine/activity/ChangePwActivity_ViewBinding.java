/*
 * Binds ChangePwActivity's four EditText fields: the constructor looks each required view up by id
 * in the source view and casts it, and unbind sets the fields back to null. A lookup throws if an
 * id is missing or the view is not an EditText. unbind throws on a second call, because the first
 * call clears target.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ChangePwActivity_ViewBinding implements Unbinder {
  private ChangePwActivity target;

  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwActivity_ViewBinding(ChangePwActivity target, View source) {
    this.target = target;

    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    target.et_oldpw = Utils.findRequiredViewAsType(source, R.id.et_oldpw, "field 'et_oldpw'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_password2 = null;
    target.et_oldpw = null;
    target.et_phone = null;
  }
}

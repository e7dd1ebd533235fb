/*
 * ButterKnife binding for ForgetPwActivity: it looks up the five input and code-button views by id
 * in a root view, casts each one and writes it into the activity's fields. unbind sets those
 * fields back to null.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    // With no root view given, the activity window's decor view is used, so lookups search the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwActivity_ViewBinding(ForgetPwActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // name only labels that error.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_password2 = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.et_phone = null;
  }
}

/*
 * Butter Knife binding for PersonalTailorActivity. The constructor looks up seven views by id
 * under the source view and assigns each to its activity field. A missing view or one of another
 * type makes the lookup throw. unbind nulls those fields and may run only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class PersonalTailorActivity_ViewBinding implements Unbinder {
  private PersonalTailorActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public PersonalTailorActivity_ViewBinding(PersonalTailorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalTailorActivity_ViewBinding(PersonalTailorActivity target, View source) {
    this.target = target;

    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_paragraphs = Utils.findRequiredViewAsType(source, R.id.tv_paragraphs, "field 'tv_paragraphs'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", EditText.class);
    target.tv_operate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tv_operate'", EditText.class);
    target.but_comment = Utils.findRequiredViewAsType(source, R.id.but_comment, "field 'but_comment'", Button.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalTailorActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding these views after unbinding.
    target.tv_numbers = null;
    target.tv_city = null;
    target.tv_paragraphs = null;
    target.tv_goods = null;
    target.tv_operate = null;
    target.but_comment = null;
    target.tv_phone = null;
  }
}

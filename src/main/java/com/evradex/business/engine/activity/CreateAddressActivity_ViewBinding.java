/*
 * Binds the address form. It finds the region label and the two text inputs and stores them in the
 * activity's fields. The region row and the submit button get debounced click listeners that both
 * call onViewClicked, which tells them apart by view id. The two clickable views are kept here
 * only so unbind can detach their listeners; unbind works once and throws if called again.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  private View view7f080151;

  private View view7f08025b;

  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tv_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tv_dizhi'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The region row and the submit button have no activity field; they are fetched only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_dizhi, "method 'onViewClicked'");
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_comment, "method 'onViewClicked'");
    view7f08025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dizhi = null;
    target.et_address = null;
    target.et_name = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f08025b.setOnClickListener(null);
    view7f08025b = null;
  }
}

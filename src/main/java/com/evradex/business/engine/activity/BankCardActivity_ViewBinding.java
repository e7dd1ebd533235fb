/*
 * Binds a BankCardActivity to its layout: the constructor finds the required rl_layout view and
 * routes its clicks to target.onViewClicked, and unbind later removes that listener and drops the
 * references. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View rlLayoutView;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming onViewClicked if the source view has no rl_layout.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onViewClicked'");
    rlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
  }
}

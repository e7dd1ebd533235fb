/*
 * Wires the two clickable views of MemberDetailsActivity to its onViewClicked, without assigning
 * any fields on the activity. It keeps the views so that unbind can remove their debounced
 * listeners. The one-argument constructor searches from the window's decor view.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
  private MemberDetailsActivity target;

  private View butCommentView;

  private View tvGouView;

  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_comment, "method 'onViewClicked'");
    butCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gou, "method 'onViewClicked'");
    tvGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null. The listeners are removed after that
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    butCommentView.setOnClickListener(null);
    butCommentView = null;
    tvGouView.setOnClickListener(null);
    tvGouView = null;
  }
}

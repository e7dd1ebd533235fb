/*
 * Links MyFollowsActivity's mRecyclerview field to the view with id recyclerview, found in the
 * activity's decor view or a given root view. unbind releases that reference, and it may run only
 * once.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class MyFollowsActivity_ViewBinding implements Unbinder {
  private MyFollowsActivity target;

  public MyFollowsActivity_ViewBinding(MyFollowsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowsActivity_ViewBinding(MyFollowsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no recyclerview view of type RecyclerView, so a missing or mistyped
    // id fails at bind time.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFollowsActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}

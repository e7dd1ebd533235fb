/*
 * Binds MyOpportunityDetailsActivity's six annotated fields to views in its layout and clears them
 * again on unbind. No click listeners are set, so unbind only nulls the fields after guarding
 * against being called twice.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyOpportunityDetailsActivity_ViewBinding implements Unbinder {
  private MyOpportunityDetailsActivity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public MyOpportunityDetailsActivity_ViewBinding(MyOpportunityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOpportunityDetailsActivity_ViewBinding(MyOpportunityDetailsActivity target,
      View source) {
    this.target = target;

    // Each required look-up throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tv_cont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tv_cont'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MyOpportunityDetailsActivity target = this.target;
    // Nulling target here is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_name = null;
    target.tv_adress = null;
    target.mRecyclerview = null;
    target.tv_cont = null;
    target.tv_content = null;
    target.iv_photo = null;
  }
}

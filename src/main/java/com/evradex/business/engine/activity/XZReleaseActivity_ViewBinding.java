/*
 * ButterKnife binder for XZReleaseActivity. The constructor looks up each annotated view in the
 * source view, assigns it to the matching field, and attaches debouncing click listeners on three
 * ids that all call onViewClicked. unbind undoes this by clearing the fields, detaching the
 * listeners and dropping the target, and it can succeed only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class XZReleaseActivity_ViewBinding implements Unbinder {
  private XZReleaseActivity target;
  
  /**
   * These keep the clickable views so that unbind can remove their listeners.
   */
  private View view7f0802a6;
  
  private View view7f080393;
  
  private View view7f08029d;
  
  public XZReleaseActivity_ViewBinding(XZReleaseActivity activity) {
    // The decor view is used as the source, so lookups cover the activity's whole window.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public XZReleaseActivity_ViewBinding(final XZReleaseActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // stated class, so a layout mismatch fails at bind time.
    target.mPublishEdDesc = Utils.findRequiredViewAsType(source, R.id.publish_ed_desc, "field 'mPublishEdDesc'", EditText.class);
    target.publish_ed_desc2 = Utils.findRequiredViewAsType(source, R.id.publish_ed_desc2, "field 'publish_ed_desc2'", EditText.class);
    target.mPublishTextNum = Utils.findRequiredViewAsType(source, R.id.publish_text_num, "field 'mPublishTextNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.edit_wx_code = Utils.findRequiredViewAsType(source, R.id.edit_wx_code, "field 'edit_wx_code'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_hangye, "method 'onViewClicked'");
    this.view7f0802a6 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on the publish button
    // does not start two token requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onViewClicked'");
    this.view7f080393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    this.view7f08029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
  }
  
  @Override
  public void unbind() {
    XZReleaseActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target != null) {
      this.target = null;
      target.mPublishEdDesc = null;
      target.publish_ed_desc2 = null;
      target.mPublishTextNum = null;
      target.mRecyclerView = null;
      target.tv_city = null;
      target.tv_number = null;
      target.tv_hangye = null;
      target.edit_wx_code = null;
      // Removing the listeners stops the views from keeping references to the activity after
      // unbinding.
      this.view7f0802a6.setOnClickListener(null);
      this.view7f0802a6 = null;
      this.view7f080393.setOnClickListener(null);
      this.view7f080393 = null;
      this.view7f08029d.setOnClickListener(null);
      this.view7f08029d = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}

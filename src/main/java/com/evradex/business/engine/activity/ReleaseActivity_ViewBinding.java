/*
 * Connects ReleaseActivity's annotated fields and its click handler to the views in its layout,
 * and releases them again. The constructor looks up each required view by id, failing with a
 * message that names the field if the view is absent or of the wrong type. It wires the three
 * clickable areas to onViewClicked through debouncing listeners. unbind clears the same fields and
 * listeners and may run only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View rlHangyeView;

  private View tvFabuView;

  private View rlCityView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    target.mPublishEdDesc = Utils.findRequiredViewAsType(source, R.id.publish_ed_desc, "field 'mPublishEdDesc'", EditText.class);
    target.publish_ed_desc2 = Utils.findRequiredViewAsType(source, R.id.publish_ed_desc2, "field 'publish_ed_desc2'", EditText.class);
    target.mPublishTextNum = Utils.findRequiredViewAsType(source, R.id.publish_text_num, "field 'mPublishTextNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", EditText.class);
    target.edit_wx_code = Utils.findRequiredViewAsType(source, R.id.edit_wx_code, "field 'edit_wx_code'", EditText.class);
    target.is_phone = Utils.findRequiredViewAsType(source, R.id.is_phone, "field 'is_phone'", CheckBox.class);
    target.is_wx_code = Utils.findRequiredViewAsType(source, R.id.is_wx_code, "field 'is_wx_code'", CheckBox.class);
    target.publish_text_num2 = Utils.findRequiredViewAsType(source, R.id.publish_text_num2, "field 'publish_text_num2'", TextView.class);
    // All three clicks go to one handler, which switches on the clicked view's id.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_hangye, "method 'onViewClicked'");
    rlHangyeView = view;
    // The debouncing listener ignores a second click delivered before the main thread's next pass,
    // so near-simultaneous taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onViewClicked'");
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishEdDesc = null;
    target.publish_ed_desc2 = null;
    target.mPublishTextNum = null;
    target.mRecyclerView = null;
    target.tv_city = null;
    target.tv_hangye = null;
    target.tv_number = null;
    target.edit_wx_code = null;
    target.is_phone = null;
    target.is_wx_code = null;
    target.publish_text_num2 = null;

    // Listeners are removed so the views no longer reach the activity through them.
    rlHangyeView.setOnClickListener(null);
    rlHangyeView = null;
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
  }
}

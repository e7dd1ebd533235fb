/*
 * Binds NearbyCustomersActivity's fields to the views in its layout and routes taps on iv_zhankai,
 * but_caiji and rl_distance to onViewClicked through debouncing listeners. The constructor must
 * run after the layout is set, because each required lookup throws when its id is missing. unbind
 * reverses every field assignment and listener.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evradex.business.R;

public class NearbyCustomersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private NearbyCustomersActivity target;

  /**
   * The three view7f fields hold the clickable views, so unbind can detach their listeners after
   * the target fields are nulled.
   */
  private View view7f0801c4;

  private View view7f080088;

  private View view7f0802a0;

  public NearbyCustomersActivity_ViewBinding(NearbyCustomersActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyCustomersActivity_ViewBinding(final NearbyCustomersActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // This view is both stored in a field and given a listener, so it is found first and then cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_zhankai, "field 'iv_zhankai' and method 'onViewClicked'");
    target.iv_zhankai = Utils.castView(view, R.id.iv_zhankai, "field 'iv_zhankai'", ImageView.class);
    view7f0801c4 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_qianmi = Utils.findRequiredViewAsType(source, R.id.tv_qianmi, "field 'tv_qianmi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_caiji, "field 'but_caiji' and method 'onViewClicked'");
    target.but_caiji = Utils.castView(view, R.id.but_caiji, "field 'but_caiji'", ImageView.class);
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Bound as a plain View; it only anchors the radius popup.
    target.v_bar = Utils.findRequiredView(source, R.id.v_bar, "field 'v_bar'");
    view = Utils.findRequiredView(source, R.id.rl_distance, "field 'rl_distance' and method 'onViewClicked'");
    target.rl_distance = Utils.castView(view, R.id.rl_distance, "field 'rl_distance'", RelativeLayout.class);
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    NearbyCustomersActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.iv_zhankai = null;
    target.tv_qianmi = null;
    target.but_caiji = null;
    target.et_search = null;
    target.v_bar = null;
    target.rl_distance = null;
    target.mMapView = null;

    // Listeners are removed through the saved views, since the target's fields are already null.
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f080088.setOnClickListener(null);
    view7f080088 = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
  }
}

/*
 * Connects ShopReleaseProductActivity's view fields to its layout through ButterKnife and sends
 * clicks on four views to its onViewClicked. The constructor looks up each view by id, stores most
 * of them on the activity and attaches debounced click listeners. unbind later reverses this by
 * clearing the fields and detaching the listeners. The four clickable views are also kept here,
 * because two of them are never stored on the activity and unbind still needs a handle to detach
 * them.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ShopReleaseProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ShopReleaseProductActivity target;

  private View llNumberView;

  private View rlLeimuView;

  private View llDizhiView;

  private View ivFabuView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ShopReleaseProductActivity_ViewBinding(ShopReleaseProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReleaseProductActivity_ViewBinding(final ShopReleaseProductActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // layout and the fields must stay in step.
    target.mPublishEdDesc = Utils.findRequiredViewAsType(source, R.id.publish_ed_desc, "field 'mPublishEdDesc'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // ll_number is stored on the activity and also made clickable, so the message text names both
    // uses for a failed lookup.
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'll_number' and method 'onViewClicked'");
    target.ll_number = Utils.castView(view, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    llNumberView = view;
    // The debouncing listener drops rapid repeat clicks. Every listener here calls the same
    // onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leimu, "field 'rl_leimu' and method 'onViewClicked'");
    target.rl_leimu = Utils.castView(view, R.id.rl_leimu, "field 'rl_leimu'", LinearLayout.class);
    rlLeimuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPublishTextNum = Utils.findRequiredViewAsType(source, R.id.publish_text_num, "field 'mPublishTextNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ll_dizhi and iv_fabu only get click handling and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_dizhi, "method 'onViewClicked'");
    llDizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fabu, "method 'onViewClicked'");
    ivFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReleaseProductActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishEdDesc = null;
    target.et_money = null;
    target.tv_number = null;
    target.tv_city = null;
    target.tv_hangye = null;
    target.et_address = null;
    target.ll_number = null;
    target.rl_leimu = null;
    target.mPublishTextNum = null;
    target.mRecyclerView = null;
    target.recyclerView = null;

    // Removing the listeners drops the references the anonymous classes hold back to the activity.
    llNumberView.setOnClickListener(null);
    llNumberView = null;
    rlLeimuView.setOnClickListener(null);
    rlLeimuView = null;
    llDizhiView.setOnClickListener(null);
    llDizhiView = null;
    ivFabuView.setOnClickListener(null);
    ivFabuView = null;
  }
}

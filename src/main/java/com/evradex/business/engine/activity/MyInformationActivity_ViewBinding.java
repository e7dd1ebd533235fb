/*
 * Connects MyInformationActivity to its layout. The constructor looks up nine views by id and
 * stores them in the activity's fields. It then attaches click listeners to four more views, and
 * each listener forwards to the activity's single onViewClicked method. Those four views are kept
 * in fields so unbind can later detach their listeners and clear every reference it set. Construct
 * this after the activity's content view is in place, and call unbind at most once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  /**
   * Holds the tv_zhiye view. This field and the next three exist only so unbind can remove the
   * listeners installed in the constructor.
   */
  private View view7f0700a0;

  private View view7f070065;

  private View view7f07009d;

  private View view7f0700a5;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the required
   * look-ups below throw.
   */
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each look-up fails with an error naming the quoted field if the id is absent or the view is
    // not of the given class.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", EditText.class);
    target.et_business = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'et_business'", EditText.class);
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'et_wx'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_zhiyename = Utils.findRequiredViewAsType(source, R.id.tv_zhiyename, "field 'tv_zhiyename'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    // All four click targets share onViewClicked, so that method has to tell them apart by the
    // clicked view's id. The debouncing listener filters rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_zhiye, "method 'onViewClicked'");
    view7f0700a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    view7f070065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "method 'onViewClicked'");
    view7f07009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_comment, "method 'onViewClicked'");
    view7f0700a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_name = null;
    target.tv_jianjie = null;
    target.et_business = null;
    target.et_wx = null;
    target.tv_phone = null;
    target.tv_city = null;
    target.tv_zhiyename = null;
    target.iv_photo = null;

    // Detaching the listener drops the anonymous class's reference to the activity before the view
    // reference itself is cleared.
    view7f0700a0.setOnClickListener(null);
    view7f0700a0 = null;
    view7f070065.setOnClickListener(null);
    view7f070065 = null;
    view7f07009d.setOnClickListener(null);
    view7f07009d = null;
    view7f0700a5.setOnClickListener(null);
    view7f0700a5 = null;
  }
}

/*
 * Connects MyProductDetailsActivity to its layout. It assigns the twelve annotated view fields and
 * routes clicks on tv_guanli to the activity's onViewClicked. tv_guanli is found once and reused
 * as both the field and the click target. That view is kept so unbind can later remove the
 * listener. unbind clears all of these references and may be called only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class MyProductDetailsActivity_ViewBinding implements Unbinder {
  private MyProductDetailsActivity target;

  /**
   * The tv_guanli view, held only so unbind can detach its listener.
   */
  private View view7f0703a9;

  /**
   * Uses the window's decor view, so the activity's content must already be set when this runs.
   */
  public MyProductDetailsActivity_ViewBinding(MyProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProductDetailsActivity_ViewBinding(final MyProductDetailsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // The description names both the field and the method, so a missing id reports both. castView
    // then checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_guanli, "field 'tv_guanli' and method 'onViewClicked'");
    target.tv_guanli = Utils.castView(view, R.id.tv_guanli, "field 'tv_guanli'", TextView.class);
    view7f0703a9 = view;
    // The debouncing listener filters rapid repeat taps, so one tap opens one management dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.iv_images = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'iv_images'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProductDetailsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_guanli = null;
    target.tv_context = null;
    target.tv_money = null;
    target.tv_number = null;
    target.tv_xiaoliang = null;
    target.tv_time = null;
    target.tv_city = null;
    target.tv_shenhe = null;
    target.iv_name = null;
    target.iv_images = null;
    target.tv_address = null;

    // Removing the listener drops its reference to the activity.
    view7f0703a9.setOnClickListener(null);
    view7f0703a9 = null;
  }
}

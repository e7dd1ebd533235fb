/*
 * Connects a ConfirmOrderActivity to its layout. The constructor finds every required view under a
 * root view and stores it in the activity's fields. It also gives three views debounced click
 * listeners that all forward to the activity's single onViewClicked handler. Those three views are
 * kept in this object's own fields so unbind can detach their listeners later. The binding can be
 * released once; a second unbind fails.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;
import com.evradex.business.engine.view.RoundImageView2;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here is how a repeated unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View view7f090035;

  private View view7f090036;

  private View view7f08025b;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the activity window's decor view as the search root, so every id is looked up across
    // the whole window content; the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the named class; the quoted string names the field in that error message.
    target.wx_pay_checkbox = Utils.findRequiredViewAsType(source, R.id.wx_pay_checkbox, "field 'wx_pay_checkbox'", ImageView.class);
    target.ali_pay_checkbox = Utils.findRequiredViewAsType(source, R.id.ali_pay_checkbox, "field 'ali_pay_checkbox'", ImageView.class);
    target.ali_pay_rl = Utils.findRequiredViewAsType(source, R.id.ali_pay_rl, "field 'ali_pay_rl'", RelativeLayout.class);
    target.wx_pay_rl = Utils.findRequiredViewAsType(source, R.id.wx_pay_rl, "field 'wx_pay_rl'", RelativeLayout.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'userPhoto'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", RoundImageView2.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.qipi_tv = Utils.findRequiredViewAsType(source, R.id.qipi_tv, "field 'qipi_tv'", TextView.class);
    target.shop_num_jian = Utils.findRequiredViewAsType(source, R.id.shop_num_jian, "field 'shop_num_jian'", Button.class);
    target.shop_num_jia = Utils.findRequiredViewAsType(source, R.id.shop_num_jia, "field 'shop_num_jia'", Button.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_content = Utils.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_zong_rl = Utils.findRequiredViewAsType(source, R.id.address_zong_rl, "field 'address_zong_rl'", RelativeLayout.class);
    target.select_address = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'select_address'", TextView.class);
    // This view is both stored in a field and used as a click source. It is fetched untyped, then
    // cast, and the same reference is kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view7f090035 = view;
    // DebouncingOnClickListener drops further clicks until the current one has finished
    // dispatching, so a rapid double tap calls onViewClicked once. The handler must branch on the
    // view's id, since all three sources share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onViewClicked'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xieyicheck = Utils.findRequiredViewAsType(source, R.id.xieyicheck, "field 'xieyicheck'", CheckBox.class);
    // The submit button is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.but_comment, "method 'onViewClicked'");
    view7f08025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws at once instead of working
    // on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout; code that runs after
    // unbind must not read them.
    target.wx_pay_checkbox = null;
    target.ali_pay_checkbox = null;
    target.ali_pay_rl = null;
    target.wx_pay_rl = null;
    target.userPhoto = null;
    target.userName = null;
    target.photo_view = null;
    target.shopName = null;
    target.tv_money = null;
    target.qipi_tv = null;
    target.shop_num_jian = null;
    target.shop_num_jia = null;
    target.shopNum = null;
    target.addressRl = null;
    target.address_name = null;
    target.address_content = null;
    target.address_phone = null;
    target.address_zong_rl = null;
    target.select_address = null;
    target.tv_agreement = null;
    target.tv_privacy = null;
    target.xieyicheck = null;

    // Each listener is removed before the stored reference is dropped, so the views no longer hold
    // callbacks into the activity.
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f08025b.setOnClickListener(null);
    view7f08025b = null;
  }
}

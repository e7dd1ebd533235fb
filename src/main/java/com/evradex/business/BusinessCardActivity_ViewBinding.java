/*
 * Binds the annotated view fields of BusinessCardActivity. The one-argument constructor searches
 * the activity's decor view and the two-argument one searches a given root. Each lookup fails if
 * the id is missing or the view has a different type. unbind sets every field and the target to
 * null.
 */
package com.evradex.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessCardActivity_ViewBinding implements Unbinder {
  private BusinessCardActivity target;

  public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardActivity_ViewBinding(BusinessCardActivity target, View source) {
    this.target = target;

    // The quoted field description names the field in the error raised when its view is absent.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_jingying = Utils.findRequiredViewAsType(source, R.id.tv_jingying, "field 'tv_jingying'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    BusinessCardActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_city = null;
    target.tv_jingying = null;
    target.tv_jianjie = null;
    target.iv_photo = null;
  }
}

/*
 * Looks up each of ShipmentDetailsActivity's twelve TextViews, two ImageViews, circular avatar and
 * rounded product image by id, and stores them in the activity's fields. unbind() releases the
 * activity and nulls every field. initView and recordShipmentDetailsBean depend on these fields
 * being set before they run.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;
import com.evradex.business.engine.view.RoundImageView2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 订单详情
 */
public class ShipmentDetailsActivity_ViewBinding implements Unbinder {
    private ShipmentDetailsActivity target;

    public ShipmentDetailsActivity_ViewBinding(ShipmentDetailsActivity target) {
        // This convenience form binds against the window's decor view, so every id in the activity
        // layout can be reached.
        this(target, target.getWindow().getDecorView());
    }

    public ShipmentDetailsActivity_ViewBinding(ShipmentDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has the
        // wrong class. The quoted field name is used in that error message.
        target.tv_trackingnumber = Utils.findRequiredViewAsType(source, R.id.tv_trackingnumber, "field 'tv_trackingnumber'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_yifahuo = Utils.findRequiredViewAsType(source, R.id.tv_yifahuo, "field 'tv_yifahuo'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_danjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tv_danjia'", TextView.class);
        target.tv_true = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tv_true'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
        target.iv_yifahuo = Utils.findRequiredViewAsType(source, R.id.iv_yifahuo, "field 'iv_yifahuo'", ImageView.class);
        target.iv_ture = Utils.findRequiredViewAsType(source, R.id.iv_ture, "field 'iv_ture'", ImageView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
        target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", RoundImageView2.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field first means the binding stops
        // referencing the activity, and any later unbind() call throws.
        ShipmentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_trackingnumber = null;
        target.tv_status = null;
        target.tv_yifahuo = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_money = null;
        target.tv_all = null;
        target.tv_danjia = null;
        target.tv_true = null;
        target.tv_number = null;
        target.tv_time = null;
        target.tv_nicheng = null;
        target.iv_yifahuo = null;
        target.iv_ture = null;
        target.iv_photo = null;
        target.photo_view = null;
    }
}

/*
 * Binds the activity's view fields with ButterKnife. The constructor looks up each view by id
 * under the given root and assigns it to the matching field of OpportunityDetailsActivity. unbind
 * clears every field and the stored target, so it may run only once, and the fields are null after
 * it. The layout must already be set when the constructor runs.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpportunityDetailsActivity_ViewBinding implements Unbinder {
    private OpportunityDetailsActivity target;

    @UiThread
    public OpportunityDetailsActivity_ViewBinding(OpportunityDetailsActivity target) {
        // The one-argument form searches from the window's decor view, so every id must be
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpportunityDetailsActivity_ViewBinding(OpportunityDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not the expected type;
        // the quoted field name is used in its error message.
        target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.pinglun_list = Utils.findRequiredViewAsType(source, R.id.pinglun_list, "field 'pinglun_list'", RecyclerView.class);
        target.tv_cont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tv_cont'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
        target.dianzanLl = Utils.findRequiredViewAsType(source, R.id.dianzan_ll, "field 'dianzanLl'", LinearLayout.class);
        target.liuyanLl = Utils.findRequiredViewAsType(source, R.id.liuyan_ll, "field 'liuyanLl'", LinearLayout.class);
        target.shoucangLl = Utils.findRequiredViewAsType(source, R.id.shoucang_ll, "field 'shoucangLl'", LinearLayout.class);
        target.dianzan_img = Utils.findRequiredViewAsType(source, R.id.dianzan_img, "field 'dianzan_img'", ImageView.class);
        target.shoucang_img = Utils.findRequiredViewAsType(source, R.id.shoucang_img, "field 'shoucang_img'", ImageView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.see_wx = Utils.findRequiredViewAsType(source, R.id.see_wx, "field 'see_wx'", TextView.class);
        target.see_phone = Utils.findRequiredViewAsType(source, R.id.see_phone, "field 'see_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpportunityDetailsActivity target = this.target;
        // The stored target doubles as a once-only guard: a second unbind sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released with the activity; any code that touches
        // them after this gets null.
        target.iv_name = null;
        target.tv_address = null;
        target.mRecyclerview = null;
        target.pinglun_list = null;
        target.tv_cont = null;
        target.tv_content = null;
        target.iv_photo = null;
        target.dianzanLl = null;
        target.liuyanLl = null;
        target.shoucangLl = null;
        target.dianzan_img = null;
        target.shoucang_img = null;
        target.tv_type = null;
        target.tv_city = null;
        target.tv_time = null;
        target.see_wx = null;
        target.see_phone = null;
    }
}

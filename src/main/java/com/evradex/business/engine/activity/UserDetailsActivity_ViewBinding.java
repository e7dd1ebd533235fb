/*
 * Binds the eleven views that UserDetailsActivity declares with @BindView, finding each one under
 * a root view and storing it on the activity, and clears them in unbind. Nothing here attaches
 * listeners; the activity sets its follow buttons' listeners in recordDetail.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    private UserDetailsActivity target;

    /**
     * Searches the window's decor view, so the activity's layout must already be set when this
     * runs.
     */
    @UiThread
    public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested
     * class, and the message names the field. A layout edit that removes any of these views
     * therefore fails at bind time rather than at first use.
     */
    @UiThread
    public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_gznum = Utils.findRequiredViewAsType(source, R.id.tv_gznum, "field 'tv_gznum'", TextView.class);
        target.tv_fsnum = Utils.findRequiredViewAsType(source, R.id.tv_fsnum, "field 'tv_fsnum'", TextView.class);
        target.tv_hznum = Utils.findRequiredViewAsType(source, R.id.tv_hznum, "field 'tv_hznum'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.user_zhiwei = Utils.findRequiredViewAsType(source, R.id.user_zhiwei, "field 'user_zhiwei'", TextView.class);
        target.user_jianjie = Utils.findRequiredViewAsType(source, R.id.user_jianjie, "field 'user_jianjie'", TextView.class);
        target.guanzhu_btn = Utils.findRequiredViewAsType(source, R.id.guanzhu_btn, "field 'guanzhu_btn'", Button.class);
        target.yiguanzhu_btn = Utils.findRequiredViewAsType(source, R.id.yiguanzhu_btn, "field 'yiguanzhu_btn'", Button.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailsActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tv_gznum = null;
        target.tv_fsnum = null;
        target.tv_hznum = null;
        target.tv_name = null;
        target.user_zhiwei = null;
        target.user_jianjie = null;
        target.guanzhu_btn = null;
        target.yiguanzhu_btn = null;
        target.iv_photo = null;
    }
}

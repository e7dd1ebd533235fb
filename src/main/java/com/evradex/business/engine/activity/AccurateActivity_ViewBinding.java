/*
 * Binds AccurateActivity's fields from a root view. Eight fields are plain typed lookups and five
 * are clickable views that are cast and assigned. Two more required views, iv_image and
 * iv_dingwei, and the optional fixed_click_view get only a click listener. Every listener is a
 * DebouncingOnClickListener that forwards the clicked view to target.onViewClicked. unbind nulls
 * the thirteen fields, detaches every listener it holds, and may run only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evradex.business.R;

/**
 * Looks up AccurateActivity's thirteen bound views under a root view and routes the clickable
 * views to onViewClicked. unbind reverses both steps.
 */
public class AccurateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null marks the bindings as cleared.
     */
    private AccurateActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View tvQqView;
    private View tvGaodeView;
    private View tvBaiduView;
    private View ivCaijiView;
    /**
     * Holds the optional fixed_click_view, and stays null when the layout lacks it.
     */
    private View view2131231626;
    private View ivZhankaiView;
    private View ivImageView;
    private View ivDingweiView;

    @UiThread
    public AccurateActivity_ViewBinding(AccurateActivity target) {
        // The decor view is the search root, so this must run after setContentView or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccurateActivity_ViewBinding(final AccurateActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_caiji = Utils.findRequiredViewAsType(source, R.id.tv_caiji, "field 'tv_caiji'", TextView.class);
        target.tv_dingwei = Utils.findRequiredViewAsType(source, R.id.tv_dingwei, "field 'tv_dingwei'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // The three map views come from three different map SDKs that share the simple name
        // MapView, so the two not imported are written with full class names.
        target.mGdMapViews = Utils.findRequiredViewAsType(source, R.id.map, "field 'mGdMapViews'", com.amap.api.maps.MapView.class);
        target.mBdMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mBdMapView'", MapView.class);
        target.mTxmapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mTxmapView'", com.tencent.tencentmap.mapsdk.maps.MapView.class);
        // The untyped view is kept for the listener field, and castView gives the typed one to the
        // target.
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'onViewClicked'");
        target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        tvQqView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gaode, "field 'tv_gaode' and method 'onViewClicked'");
        target.tv_gaode = Utils.castView(view, R.id.tv_gaode, "field 'tv_gaode'", TextView.class);
        tvGaodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baidu, "field 'tv_baidu' and method 'onViewClicked'");
        target.tv_baidu = Utils.castView(view, R.id.tv_baidu, "field 'tv_baidu'", TextView.class);
        tvBaiduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhankai, "field 'iv_zhankai' and method 'onViewClicked'");
        target.iv_zhankai = Utils.castView(view, R.id.iv_zhankai, "field 'iv_zhankai'", ImageView.class);
        ivZhankaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_caiji, "field 'iv_caiji' and method 'onViewClicked'");
        target.iv_caiji = Utils.castView(view, R.id.iv_caiji, "field 'iv_caiji'", ImageView.class);
        ivCaijiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The annotation names this view R.id.fixed_click_view, whose value res/values/public.xml
        // pins to 0x7f08038a. It is looked up as optional: wired when present,
        // skipped otherwise (onViewClicked has no case for it either way).
        view = source.findViewById(R.id.fixed_click_view);
        // A null here leaves view2131231626 null, which unbind checks.
        if (view != null) {
            view2131231626 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        // iv_image and iv_dingwei have no field on the target. The clicked view passed to
        // onViewClicked is the only handle it gets for them.
        view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dingwei, "method 'onViewClicked'");
        ivDingweiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AccurateActivity target = this.target;
        // A second unbind throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these activity fields read null, so code that runs later must not touch
        // them.
        target.tv_page = null;
        target.et_search = null;
        target.tv_caiji = null;
        target.tv_dingwei = null;
        target.mRecyclerview = null;
        target.mGdMapViews = null;
        target.mBdMapView = null;
        target.mTxmapView = null;
        target.tv_qq = null;
        target.tv_gaode = null;
        target.tv_baidu = null;
        target.iv_zhankai = null;
        target.iv_caiji = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable.
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvGaodeView.setOnClickListener(null);
        tvGaodeView = null;
        tvBaiduView.setOnClickListener(null);
        tvBaiduView = null;
        ivCaijiView.setOnClickListener(null);
        ivCaijiView = null;
        // Only the optional view needs a null check, because a missing required view would already
        // have thrown in the constructor.
        if (view2131231626 != null) {
            view2131231626.setOnClickListener(null);
            view2131231626 = null;
        }
        ivZhankaiView.setOnClickListener(null);
        ivZhankaiView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        ivDingweiView.setOnClickListener(null);
        ivDingweiView = null;
    }
}

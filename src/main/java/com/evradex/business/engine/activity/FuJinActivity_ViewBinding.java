/*
 * Binds the views of FuJinActivity's layout to its fields and sends clicks on four of them to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each id under the source
 * view and casts it to the field's type. It keeps the four clickable views in its own fields so
 * that unbind can detach their listeners. unbind works once and throws if called again.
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

public class FuJinActivity_ViewBinding implements Unbinder {
    private FuJinActivity target;
    /**
     * Keeps the iv_zhankai view so unbind can remove its listener. The next three fields do the
     * same for iv_caiji, iv_image and rl_distance.
     */
    private View view7f0801c4;
    private View view7f080184;
    private View view7f08019b;
    private View view7f0802a0;

    @UiThread
    public FuJinActivity_ViewBinding(FuJinActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window. The content view must already be set at this point.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FuJinActivity_ViewBinding(final FuJinActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, and the quoted description names the
        // field in the message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_zhankai, "field 'iv_zhankai' and method 'onViewClicked'");
        target.iv_zhankai = Utils.castView(view, R.id.iv_zhankai, "field 'iv_zhankai'", ImageView.class);
        view7f0801c4 = view;
        // The debouncing listener ignores a second click that comes before ButterKnife re-enables
        // clicks, so a fast double tap reaches onViewClicked once. All four clickable views share
        // one handler that tells them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.tv_caiji = Utils.findRequiredViewAsType(source, R.id.tv_caiji, "field 'tv_caiji'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_caiji, "field 'iv_caiji' and method 'onViewClicked'");
        target.iv_caiji = Utils.castView(view, R.id.iv_caiji, "field 'iv_caiji'", ImageView.class);
        view7f080184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // v_bar is bound as a plain View with no cast.
        target.v_bar = Utils.findRequiredView(source, R.id.v_bar, "field 'v_bar'");
        target.tv_qianmi = Utils.findRequiredViewAsType(source, R.id.tv_qianmi, "field 'tv_qianmi'", TextView.class);
        // iv_image and rl_distance only get click listeners. No field on the target refers to
        // them, so they are reached only through the fields of this class.
        view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
        view7f08019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_distance, "method 'onViewClicked'");
        view7f0802a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FuJinActivity target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.iv_zhankai = null;
        target.mMapView = null;
        target.tv_caiji = null;
        target.et_search = null;
        target.tv_address = null;
        target.iv_caiji = null;
        target.v_bar = null;
        target.tv_qianmi = null;

        // Clearing the listeners drops each anonymous listener and the activity reference it
        // holds.
        view7f0801c4.setOnClickListener(null);
        view7f0801c4 = null;
        view7f080184.setOnClickListener(null);
        view7f080184 = null;
        view7f08019b.setOnClickListener(null);
        view7f08019b = null;
        view7f0802a0.setOnClickListener(null);
        view7f0802a0 = null;
    }
}

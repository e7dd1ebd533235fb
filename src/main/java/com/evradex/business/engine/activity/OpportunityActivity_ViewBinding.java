/*
 * Binds OpportunityActivity's views: it finds each required view under a source view, fills the
 * activity's fields, and sends clicks on the three tabs and the publish button to onViewClicked
 * through DebouncingOnClickListener. unbind reverses this, clearing the fields and detaching the
 * listeners. A second call throws IllegalStateException.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class OpportunityActivity_ViewBinding implements Unbinder {
    private OpportunityActivity target;

    /**
     * These views are kept so unbind can detach their listeners; iv_fabu has no field in the
     * activity and is held only here.
     */
    private View view7f0803df;
    private View view7f0803be;
    private View view7f0803b9;
    private View view7f08018f;

    public OpportunityActivity_ViewBinding(OpportunityActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public OpportunityActivity_ViewBinding(final OpportunityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the given field and method, when the id is absent;
        // castView checks the type.
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend' and method 'onViewClicked'");
        target.tv_recommend = Utils.castView(view, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        view7f0803df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'onViewClicked'");
        target.tv_news = Utils.castView(view, R.id.tv_news, "field 'tv_news'", TextView.class);
        view7f0803be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my, "field 'tv_my' and method 'onViewClicked'");
        target.tv_my = Utils.castView(view, R.id.tv_my, "field 'tv_my'", TextView.class);
        view7f0803b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is bound as a field only, with no click listener.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_fabu, "method 'onViewClicked'");
        view7f08018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpportunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the exception above.
        this.target = null;

        target.tv_recommend = null;
        target.tv_news = null;
        target.tv_my = null;
        target.viewPager = null;

        view7f0803df.setOnClickListener(null);
        view7f0803df = null;
        view7f0803be.setOnClickListener(null);
        view7f0803be = null;
        view7f0803b9.setOnClickListener(null);
        view7f0803b9 = null;
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
    }
}

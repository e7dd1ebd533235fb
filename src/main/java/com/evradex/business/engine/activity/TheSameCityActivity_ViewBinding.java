/*
 * Wires TheSameCityActivity's views to its fields and sends every clickable view to the single
 * onViewClicked method, which must tell the clicks apart by the View it receives. The constructor
 * finds each view under a root view and stores it on the activity. It keeps the clickable views in
 * its own fields so that unbind can later detach their listeners. Construction needs the layout
 * already set on the activity, and unbind may run only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class TheSameCityActivity_ViewBinding implements Unbinder {
    private TheSameCityActivity target;

    /**
     * These six fields keep the views that were given click listeners, so unbind can remove those
     * listeners after the activity's fields are cleared. radio_group, checkBox, checkBox1 and
     * tv_goods get no listener and are not kept here.
     */
    private View view7f0803c6;
    private View view7f080378;
    private View view7f0803c3;
    private View view7f0803ce;
    private View view7f0803dc;
    private View view7f080089;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs, or every required lookup throws.
     */
    @UiThread
    public TheSameCityActivity_ViewBinding(TheSameCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view has the wrong class, and the
     * quoted text names the field in the message. A layout edit that drops or retypes one of these
     * views therefore fails here, at bind time.
     */
    @UiThread
    public TheSameCityActivity_ViewBinding(final TheSameCityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
        target.tv_operate = Utils.castView(view, R.id.tv_operate, "field 'tv_operate'", TextView.class);
        view7f0803c6 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one
        // finishes dispatching, which keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        view7f080378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_numbers, "field 'tv_numbers' and method 'onViewClicked'");
        target.tv_numbers = Utils.castView(view, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
        view7f0803c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paragraphs, "field 'tv_paragraphs' and method 'onViewClicked'");
        target.tv_paragraphs = Utils.castView(view, R.id.tv_paragraphs, "field 'tv_paragraphs'", TextView.class);
        view7f0803ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quantitys, "field 'tv_quantitys' and method 'onViewClicked'");
        target.tv_quantitys = Utils.castView(view, R.id.tv_quantitys, "field 'tv_quantitys'", TextView.class);
        view7f0803dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are only stored on the activity; no listener is attached to them here.
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", RadioButton.class);
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", RadioButton.class);
        target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", EditText.class);
        // but_comment is wanted only for its click, so it is looked up but never assigned to an
        // activity field.
        view = Utils.findRequiredView(source, R.id.but_comment, "method 'onViewClicked'");
        view7f080089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TheSameCityActivity target = this.target;
        // Clearing target before anything else makes a second unbind call hit this check and
        // throw, instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_operate = null;
        target.tv_city = null;
        target.tv_numbers = null;
        target.tv_paragraphs = null;
        target.tv_quantitys = null;
        target.radio_group = null;
        target.checkBox = null;
        target.checkBox1 = null;
        target.tv_goods = null;

        // Removing each listener releases the anonymous listener that holds the activity, so these
        // views stop keeping the activity reachable after unbind.
        view7f0803c6.setOnClickListener(null);
        view7f0803c6 = null;
        view7f080378.setOnClickListener(null);
        view7f080378 = null;
        view7f0803c3.setOnClickListener(null);
        view7f0803c3 = null;
        view7f0803ce.setOnClickListener(null);
        view7f0803ce = null;
        view7f0803dc.setOnClickListener(null);
        view7f0803dc = null;
        view7f080089.setOnClickListener(null);
        view7f080089 = null;
    }
}

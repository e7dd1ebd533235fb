/*
 * Wires SourceDetailsActivity to its layout. The constructor finds twelve views by id for the
 * activity's fields and sets a click listener on nine views. All nine listeners forward to the
 * activity's single onViewClicked, which therefore has to tell them apart by the clicked view. The
 * nine clickable views are also kept in this object's own fields, so that unbind can null the
 * activity's fields and then detach each listener. unbind may be called only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;
import com.evradex.business.engine.view.SlideRecyclerView;

public class SourceDetailsActivity_ViewBinding implements Unbinder {
    private SourceDetailsActivity target;

    public SourceDetailsActivity_ViewBinding(SourceDetailsActivity target) {
        // Searches from the window's decor view, which covers the whole activity view tree.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture this parameter, not the field that
     * unbind later clears.
     */
    public SourceDetailsActivity_ViewBinding(final SourceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Uses two steps instead of findRequiredViewAsType because the untyped view is needed
        // again, both to store it and to attach the listener. The description names both the field
        // and the method, so a missing id produces a readable error.
        view = Utils.findRequiredView(source, R.id.tv_daochu, "field 'tv_daochu' and method 'onViewClicked'");
        target.tv_daochu = Utils.castView(view, R.id.tv_daochu, "field 'tv_daochu'", TextView.class);
        tvDaochuView = view;
        // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // checkBox is found the same two-step way, but no listener is attached to it here.
        view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        // These three fields are plain lookups with no click handling.
        target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recycler_view_list'", SlideRecyclerView.class);
        target.selected_num_tv = Utils.findRequiredViewAsType(source, R.id.selected_num_tv, "field 'selected_num_tv'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // The id is button1 but the field is onlyPhoneButton. The same id-to-field mismatch holds
        // for button2 to button4, so search for these by id, not by field name.
        view = Utils.findRequiredView(source, R.id.button1, "field 'onlyPhoneButton' and method 'onViewClicked'");
        target.onlyPhoneButton = Utils.castView(view, R.id.button1, "field 'onlyPhoneButton'", Button.class);
        button1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "field 'smsSentButton' and method 'onViewClicked'");
        target.smsSentButton = Utils.castView(view, R.id.button2, "field 'smsSentButton'", Button.class);
        button2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "field 'inContactsButton' and method 'onViewClicked'");
        target.inContactsButton = Utils.castView(view, R.id.button3, "field 'inContactsButton'", Button.class);
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button4, "field 'calledButton' and method 'onViewClicked'");
        target.calledButton = Utils.castView(view, R.id.button4, "field 'calledButton'", Button.class);
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_btn, rel_export and rel_pro are bound without listeners.
        view = Utils.findRequiredView(source, R.id.ll_btn, "field 'll_btn'");
        target.ll_btn = Utils.castView(view, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.rel_export = Utils.findRequiredViewAsType(source, R.id.rel_export, "field 'rel_export'", RelativeLayout.class);
        target.rel_pro = Utils.findRequiredViewAsType(source, R.id.rel_pro, "field 'rel_pro'", RelativeLayout.class);

        // These four views have no activity field, so the fields in this class are the only
        // references to them; unbind uses those references to detach the listeners.
        view = Utils.findRequiredView(source, R.id.qunfa_sms, "method 'onViewClicked'");
        qunfaSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mail, "method 'onViewClicked'");
        btnMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_excel, "method 'onViewClicked'");
        btnExcelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException if called twice. The activity's fields are nulled first; then
     * each saved view has its listener removed, so it no longer holds the activity.
     */
    @Override
    public void unbind() {
        SourceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_daochu = null;
        target.checkBox = null;
        target.recycler_view_list = null;
        target.selected_num_tv = null;
        target.title_tv = null;
        target.onlyPhoneButton = null;
        target.smsSentButton = null;
        target.inContactsButton = null;
        target.calledButton = null;
        target.ll_btn = null;
        target.rel_export = null;
        target.rel_pro = null;

        // Every one of these views is non-null here, because findRequiredView throws in the
        // constructor rather than returning null.
        tvDaochuView.setOnClickListener(null);
        tvDaochuView = null;
        button1View.setOnClickListener(null);
        button1View = null;
        button2View.setOnClickListener(null);
        button2View = null;
        button3View.setOnClickListener(null);
        button3View = null;
        button4View.setOnClickListener(null);
        button4View = null;
        qunfaSmsView.setOnClickListener(null);
        qunfaSmsView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnMailView.setOnClickListener(null);
        btnMailView = null;
        btnExcelView.setOnClickListener(null);
        btnExcelView = null;

    }

    /**
     * One field per clickable view; each is set in the constructor and cleared in unbind.
     */
    private View tvDaochuView;
    private View button1View;
    private View button2View;
    private View button3View;
    private View button4View;
    private View qunfaSmsView;
    private View btnCancelView;
    private View btnMailView;
    private View btnExcelView;
}

package com.evradex.business.engine.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

/**
 * Routes SourceFragment's nine clickable views to onViewClicked and detaches them again in unbind.
 * No fields are injected into the fragment; it looks its views up itself in init.
 */
public class SourceFragment_ViewBinding implements Unbinder {
    private SourceFragment target;

    /**
     * Each clickable view is kept here so unbind can detach its listener.
     */
    private View tvDaochuView;
    private View button1View;
    private View button2View;
    private View button3View;
    private View button4View;
    private View qunfaSmsView;
    private View btnMailView;
    private View btnExcelView;
    private View btnCancelView;

    @UiThread
    public SourceFragment_ViewBinding(final SourceFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_daochu, "method 'onViewClicked'");
        tvDaochuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
        button1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
        button2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button4, "method 'onViewClicked'");
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qunfa_sms, "method 'onViewClicked'");
        qunfaSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mail, "method 'onViewClicked'");
        btnMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_excel, "method 'onViewClicked'");
        btnExcelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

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
        btnMailView.setOnClickListener(null);
        btnMailView = null;
        btnExcelView.setOnClickListener(null);
        btnExcelView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}

/*
 * Links RegisterActivity's views to its fields and sends clicks on four views to onViewClicked;
 * unbind undoes both. Each clickable view is kept in its own field so that unbind can later remove
 * its listener. The listeners are DebouncingOnClickListener instances, which ButterKnife uses to
 * drop rapid repeat clicks.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View tvGetCodeView;
    private View tvAgreementView;
    private View tvPrivacyView;
    private View ivRegisterView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Views are searched for under the decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source holds no view with this id. The description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        // tv_get_code is both a bound TextView field and a click target, so it is looked up once
        // and then cast.
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_userPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_userPhone'", EditText.class);
        target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
        target.et_tj = Utils.findRequiredViewAsType(source, R.id.et_tj, "field 'et_tj'", EditText.class);
        // tv_agreement, tv_privacy and iv_register have no field in the activity. They only get
        // listeners, and the View is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_register, "method 'onViewClicked'");
        ivRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGetCode = null;
        target.et_userPhone = null;
        target.et_userName = null;
        target.et_code = null;
        target.et_password = null;
        target.et_password2 = null;
        target.et_tj = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the anonymous listeners that capture target.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        ivRegisterView.setOnClickListener(null);
        ivRegisterView = null;
    }
}

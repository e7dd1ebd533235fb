/*
 * Connects LogInActivity's annotated fields to the layout views with the same ids, and routes
 * clicks on seven views to the single onViewClicked method. Each lookup uses a findRequired
 * helper, which fails with the quoted description if the id is missing or has the wrong type. The
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * unbind reverses everything and may be called only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class LogInActivity_ViewBinding implements Unbinder {
  private LogInActivity target;

  private View btnGotpwView;

  private View tvGetCodeView;

  private View tvRegisterView;

  private View tvPasswordLoginView;

  private View tvPrivacyView;

  private View tvAgreementView;

  private View ivLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LogInActivity_ViewBinding(LogInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    // The same local view is reused for each lookup. When a view also has a field, its raw
    // reference is cast into that field and stored for unbind.
    View view;
    target.et_userPhone = Utils.findRequiredViewAsType(source, R.id.et_userPhone, "field 'et_userPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_gotpw, "field 'btn_gotpw' and method 'onViewClicked'");
    target.btn_gotpw = Utils.castView(view, R.id.btn_gotpw, "field 'btn_gotpw'", Button.class);
    btnGotpwView = view;
    // Every click listener is a DebouncingOnClickListener, which ignores rapid repeat clicks, and
    // all of them forward to onViewClicked. That method tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_userPassWord = Utils.findRequiredViewAsType(source, R.id.et_userPassWord, "field 'et_userPassWord'", EditText.class);
    target.v_bar1 = Utils.findRequiredView(source, R.id.v_bar1, "field 'v_bar1'");
    target.v_bar2 = Utils.findRequiredView(source, R.id.v_bar2, "field 'v_bar2'");
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'onViewClicked'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onViewClicked'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_title = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'login_title'", TextView.class);
    // iv_login is bound only for clicks and has no field on the activity, so only ivLoginView
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onViewClicked'");
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userPhone = null;
    target.btn_gotpw = null;
    target.et_userPassWord = null;
    target.v_bar1 = null;
    target.v_bar2 = null;
    target.tvGetCode = null;
    target.tv_register = null;
    target.tv_password_login = null;
    target.checkBox = null;
    target.tv_privacy = null;
    target.tv_agreement = null;
    target.login_title = null;

    // Detaching the listeners drops their references to the activity along with the cached views.
    btnGotpwView.setOnClickListener(null);
    btnGotpwView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
  }
}

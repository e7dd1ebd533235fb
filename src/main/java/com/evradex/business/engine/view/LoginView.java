package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.LoginBean;

/**
 * Callback contract for the login and register screens: LoginPresenter hands the logged-in or
 * newly registered user to these methods.
 */
public interface LoginView extends BaseView{
    void loginSuccess(LoginBean loginBean);
    void registerSuccess(LoginBean loginBean);
}

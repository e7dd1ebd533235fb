/*
 * Requests a login verification code, logs a user in, registers a user, and runs a resend
 * countdown on a TextView. downTimeView, its timer callback and stopTime share three fields: the
 * label, the remaining count and the running TimedTaskUtil. stopTime resets all three and can run
 * at any time. Both failure paths of getLoginCode and the transport-error path of userLogin call
 * stopTime, so a failed request frees the resend button right away. Login and registration results
 * reach the LoginView through loginSuccess and registerSuccess.
 */
package com.evradex.business.engine.presenter;

import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.TimedTaskUtil;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LoginBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.LoginView;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Countdown state. downTimeView sets all three fields, and stopTime resets codeTime, clears
     * taskUtil and restores textView.
     */
    TextView textView;
    int codeTime;
    TimedTaskUtil taskUtil;

    public LoginPresenter(BaseActivity baseActivity, LoginView destroyableView) {
        super(baseActivity, destroyableView);
    }

    /**
     * 定时器倒计时控件
     *
     * @param textView 文本控件
     */
    public void downTimeView(final TextView textView) {
        this.textView = textView;
        codeTime = 60;
        textView.setClickable(false);
        taskUtil = new TimedTaskUtil().
                setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        // Each tick first shows the current value and then decrements it. Starting
                        // from 60, the label reads 60, 59 … 1 over 60 ticks, and the 61st tick
                        // sees 0 and calls stopTime.
                        if (codeTime == 0) {
                            stopTime();
                        } else {
                            textView.setText(Html.fromHtml("|  <font color='#EA2000'>"+codeTime+"</font>秒"));
                        }
                        // This decrement also runs after stopTime on the final tick, leaving
                        // codeTime at 59. downTimeView sets it back to 60 before the next
                        // countdown.
                        codeTime--;
                    }
                }).setDelayTime(0).setPeriodTime(1).startTask();
    }

    /**
     * 停止定时器
     */
    public void stopTime() {
        // The null checks let stopTime run before any countdown or a second time. Clearing
        // taskUtil means a later call does not stop the same task again.
        codeTime = 60;
        if (taskUtil != null) {
            taskUtil.stopTask();
            taskUtil = null;
        }
        if (textView != null) {
            textView.setClickable(true);
            textView.setText("重新获取");
        }
    }


    /**
     * 获取登录验证码
     */
    public void getLoginCode(JsonRootBean rootBean) {
        // Both failure paths call stopTime so that a new code can be requested at once. Success
        // only shows a toast saying the code was sent.
        apiService.userLoginWXWithCode(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        stopTime();
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<String>> json) {

                        ToastUtils.show("验证码已发送，请注意查收");
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * A transport error resets the countdown and shows a generic server-error toast. A failed
     * response only goes to checkResult, and the countdown keeps running.
     */
    public void userLogin(JsonRootBean rootBean) {
        apiService.userLogin(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        stopTime();
                        Log.e("Login", errorMsg);
                        ToastUtils.show("服务器异常");
                    }
                    @Override
                    public void doOnNext(BaseReponse<LoginBean> json) {
                        mView.loginSuccess(json.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Mirrors userLogin, but the result goes to registerSuccess and neither error path touches the
     * countdown.
     */
    public void userRegister(JsonRootBean rootBean) {
        apiService.userRegister(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("Login", errorMsg);
                        ToastUtils.show("服务器异常");
                    }

                    @Override
                    public void doOnNext(BaseReponse<LoginBean> json) {
                        mView.registerSuccess(json.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}

/*
 * Base presenter holding an optional view and activity plus an ApiService from BuildService.
 * Server responses go through checkResult, which toasts the message and, for 401 or 403, drops the
 * token and asks the view to log out. Loading dialogs are shown and hidden through the activity,
 * and getErrorMes supplies fallback text for missing messages.
 */
package com.evradex.business.common.base;

import com.hjq.toast.ToastUtils;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.common.util.StringUtil;
import com.evradex.business.engine.api.ApiService;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.api.HttpMessage;
import com.evradex.business.engine.model.Constants;

public abstract class BasePresenter<V extends BaseView> {

    protected V mView;
    protected ApiService apiService;

    protected BaseActivity activity;

    public BasePresenter(BaseActivity activity, V mView) {
        this.mView = mView;
        this.activity = activity;
        initApiService();
    }

    /**
     * mView stays null here, so checkResult's 401/403 path skips goLogin for presenters built this way.
     */
    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
        initApiService();
    }

    public BasePresenter(V mView) {
        this.mView = mView;
        initApiService();
    }

    public BasePresenter() {
        initApiService();
    }

    /**
     * All four constructors call this, so apiService is set before any subclass constructor body
     * runs.
     */
    private void initApiService() {
        if (apiService == null) {
            apiService = BuildService.build();
        }
    }


    public  void  checkResult(BaseReponse t){

        if (t == null){
            ToastUtils.show("数据异常");
            return;
        }

        if(t.getCode() ==401||t.getCode() ==403){
            SPUtil.getInstance().remove(Constants.TOKEN);
            ToastUtils.show(t.getMessage());
            if (mView != null) {
                mView.goLogin();
            }
        }else{
            ToastUtils.show(t.getMessage());
        }
    }

    /**
     * Only dismisses the loading dialog through the activity.
     */
    public void httpError(String msg){
        hideLoading();
    }


    /**
     * Each loading call does nothing when the presenter was built without an activity.
     */
    public void showLoading(String msg){
        if (activity!=null){
            activity.showLoading(msg);
        }
    }

    public void showLoading(){
        if (activity!=null){
            activity.showLoading();
        }
    }

    public void hideLoading(){
        if (activity!=null){
            activity.hideLoading();
        }
    }

    /**
     * 后台返回基类
     */
    public String getErrorMes(BaseResult t){
        // For example, a null result yields HttpMessage.DATA_ERROE.MSG, and a result whose getMsg
        // is empty yields HttpMessage.RESPONE_FALE.MSG; otherwise the server text is returned
        // unchanged.
        if (t == null){
            return   HttpMessage.DATA_ERROE.MSG;
        }
        return  getErrorMes(t.getMsg());
    }


    public String getErrorMes(String msg){
        if (StringUtil.isEmpty(msg)){
            msg= HttpMessage.RESPONE_FALE.MSG;
        }
        return  msg;
    }
    private void showDeleteProjectDialog() {
    }
}

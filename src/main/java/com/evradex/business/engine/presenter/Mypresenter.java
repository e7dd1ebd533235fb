/*
 * Reads and edits a user profile for a MyView. getMyInfo and userDetail both fetch a MyBean and
 * deliver it through recordDetail, so the view cannot tell which call produced a result.
 * getMyupdate sends edits and forwards the String reply. None of the three methods calls
 * showLoading, though each calls hideLoading on completion. Transport errors are logged and passed
 * to httpError only, and the view receives no failure callback.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.MyView;

public class Mypresenter extends BasePresenter<MyView> {

    public Mypresenter(BaseActivity baseActivity, MyView destroyableView) {
        super(baseActivity, destroyableView);
    }
    /**
     * Takes no request body. The endpoint alone decides which profile comes back.
     */
    public void getMyInfo() {
        apiService.getMyInfo().compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<MyBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<MyBean> json) {
                        mView.recordDetail(json.getResults());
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
      * Sends the edited fields in rootBean. The server's string reply is passed to recordProfileUpdated,
      * the view method with that exact name.
      */
     public void getMyupdate(JsonRootBean rootBean) {
        apiService.getMyupdate(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> json) {
                        mView.recordProfileUpdated(json.getResults());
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
     * Same MyBean path as getMyInfo but driven by rootBean. String.valueOf logs "null" rather than
     * throwing when the result is absent, but recordDetail still receives that null.
     */
    public void userDetail(JsonRootBean rootBean) {
        apiService.userDetail(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<MyBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<MyBean> json) {
                        Log.d("---login", String.valueOf(json.getResults()) +"---");
                        mView.recordDetail(json.getResults());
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

/*
 * Presenter for ReleaseView that saves or updates entries, deletes them, and fetches lists through
 * getList, getsupply and userList. Each call takes an Observable from the inherited apiService,
 * applies RxSchedulerHelper.io_main(), and subscribes a BaseObserver. That observer sends results
 * to the view, passes code errors to checkResult, calls hideLoading on completion, and reports
 * failures through httpError and an error log line. getsupply is the only method that also reports
 * both code errors and failures to the view through getCarError.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.ReleaseView;

import java.util.List;

/**
 * Presenter for ReleaseView. Three methods, getList, getsupply and userList, all deliver
 * List<MyListtBean> to recordSupplyList, so the view cannot tell which request a list came from.
 */
public class Releasepresenter extends BasePresenter<ReleaseView> {

    /**
     * Both arguments go straight to the superclass, which provides apiService, mView and the
     * helpers every method here relies on.
     */
    public Releasepresenter(BaseActivity activityContext, ReleaseView IView) {
        super(activityContext, IView);
    }

    //保存或更新
    public void saveSupply(JsonRootBean jsonRootBean) {
        // This calls the save-or-update endpoint. Its results string goes
        // to recordActionResult.
        apiService.getsaveOrUpdate(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {

            @Override
            public void doOnNext(BaseReponse<String> t) {
                mView.recordActionResult(t.getResults());
            }

            @Override
            public void onCodeError(BaseReponse reponse) {
                checkResult(reponse);
            }

            @Override
            public void doOnCompleted() {
                // Completion only hides the loader. The results string has already reached the
                // view in doOnNext.
                hideLoading();
            }

            @Override
            public void doOnError(String mes, int code) {
                httpError(mes);
                // The failure message goes to httpError and is logged under the fixed tag. The
                // numeric code is not used.
                Log.e("RSASTRING", mes);
            }
        });
    }

    //查询供应列表
    public void getList() {
        // Takes no parameters and requests the list from apiService.getList. The full results list
        // is forwarded unchanged.
        apiService.getList().compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyListtBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<MyListtBean>> t) {
                mView.recordSupplyList(t.getResults());
            }
            @Override
            public void onCodeError(BaseReponse reponse) {
                checkResult(reponse);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
            @Override
            public void doOnError(String mes, int code) {
                httpError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
    //删除
    public void getDel(JsonRootBean jsonRootBean) {
        // Sends jsonRootBean to the delete endpoint and expects a single string result.
        apiService.getdel(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnNext(BaseReponse<String> t) {
                // Both save-or-update and delete report through recordActionResult. The view sees the
                // same callback for either action.
                mView.recordActionResult(t.getResults());
            }

            @Override
            public void onCodeError(BaseReponse reponse) {
                checkResult(reponse);
            }
            @Override
            public void doOnCompleted() {
                hideLoading();
            }
            @Override
            public void doOnError(String mes, int code) {
                httpError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
    //供应列表查询
    public void getsupply(JsonRootBean jsonRootBean) {
        // The jsonRootBean is sent as the request body, and its results are passed on unchanged;
        // a failure reaches getCarError.
        apiService.getsupply(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyListtBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<MyListtBean>> t) {
                mView.recordSupplyList(t.getResults());
            }
            @Override
            public void onCodeError(BaseReponse reponse) {
                // checkResult runs first. The response message then goes to getCarError, so the
                // view is told about a code error on this query.
                checkResult(reponse);
                mView.getCarError(reponse.getMessage());
            }
            @Override
            public void doOnCompleted() {
                hideLoading();
            }
            @Override
            public void doOnError(String mes, int code) {
                httpError(mes);
                // getCarError also receives the message from doOnError. The view therefore gets
                // one error callback for both code errors and failures of this query.
                mView.getCarError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
    //发布再次查看
    public void userList(JsonRootBean jsonRootBean) {
        // Sends jsonRootBean to userList. Unlike getsupply, its errors do not reach getCarError;
        // only checkResult and httpError handle them.
        apiService.userList(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyListtBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<MyListtBean>> t) {
                mView.recordSupplyList(t.getResults());
            }
            @Override
            public void onCodeError(BaseReponse reponse) {
                checkResult(reponse);
            }
            @Override
            public void doOnCompleted() {
                hideLoading();
            }
            @Override
            public void doOnError(String mes, int code) {
                // Same failure handling as getList: httpError plus an error log line, with the
                // code argument unused.
                httpError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
}

/*
 * Presenter for OrderView that covers four calls: pipe lookup, number segment lookup, order
 * generation and adding a selection. Each method sends its JsonRootBean through the inherited
 * apiService and applies RxSchedulerHelper.io_main(). It then subscribes an observer that forwards
 * results to a view callback, passes code errors to checkResult and hides the loader on
 * completion. generate is the only method here that shows the loader itself, and so it also hides
 * it when the request fails.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.NumSegBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.OrderView;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * Both arguments go straight to the superclass, which supplies apiService, mView and the
     * loading and error helpers used by every method below.
     */
    public OrderPresenter(BaseActivity activityContext, OrderView IView) {
        super(activityContext, IView);
    }

    //查询通道池
    public void getPipe(JsonRootBean jsonRootBean) {
        // Calls the usegetPipe endpoint with jsonRootBean as its only argument and expects a list
        // of strings back.
        apiService.usegetPipe(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<String>>() {
            @Override
            public void doOnNext(BaseReponse<List<String>> t) {
                // The pipe list goes to recordDetail, and the segment list below goes to
                // recordNumberSegments. Keep the two callbacks distinct, because both carry List<String>.
                mView.recordDetail(t.getResults());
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
                // Failure text goes to httpError and is logged at error level. The int code
                // argument is not consulted.
                httpError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
    //查询号段
    public void getNumberSegment(JsonRootBean jsonRootBean) {
        // Same request shape and result type as getPipe, but calls getNumberSegment. Its error
        // handling matches getPipe line for line.
        apiService.getNumberSegment(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<String>>() {
            @Override
            public void doOnNext(BaseReponse<List<String>> t) {
                mView.recordNumberSegments(t.getResults());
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
    //订单生成
    public void generate(JsonRootBean jsonRootBean) {
        // The loader is shown before subscribing, so it covers the whole request. Both
        // doOnCompleted and doOnError below hide it again.
        showLoading();
        apiService.generate(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<NumSegBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<NumSegBean>> t) {
                // The whole results list of NumSegBean is passed to recordGeneratedNumbers in one
                // call.
                mView.recordGeneratedNumbers(t.getResults());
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
                // Because generate shows the loader itself, it also hides it on failure, not only
                // in doOnCompleted.
                hideLoading();
                httpError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
    //新增选号
    public void getAdd(JsonRootBean jsonRootBean) {
        // Sends jsonRootBean to getAdd and expects a string result. On failure only httpError is
        // called, with no error log line, unlike the other methods in this class.
        apiService.getAdd(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnNext(BaseReponse<String> t) {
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
            }
        });
    }

}

/*
 * Presenter for AccurateView. Each method sends a JsonRootBean through apiService, composes
 * RxSchedulerHelper.io_main and subscribes a BaseObserver whose hooks route the outcome.
 * Successful payloads go to a matching view callback, failed result codes to checkResult, stream
 * errors to httpError, and completion to hideLoading. Only remove, getLishi and export call
 * showLoading first. Those three also hide loading in doOnError, because RxJava does not call
 * onComplete after onError, so doOnCompleted never runs on that path.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.AccurateView;

import java.util.List;

public class Accuratrresenter extends BasePresenter<AccurateView> {

    public Accuratrresenter(BaseActivity context, AccurateView mView) {
        super(context, mView);
    }

    /**
     * Sends the request to the getBaidu endpoint and delivers the Data list to recordDetail; this
     * method does not call showLoading, although doOnCompleted still calls hideLoading.
     */
    public void getPipe(JsonRootBean request) {
        apiService.getBaidu(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> httpResult) {
                        // When mView is null the result is dropped.
                        if (mView != null) {
                            mView.recordDetail(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Same flow as getPipe against the getGaoDe endpoint, also ending in recordDetail, so the
     * callback alone does not tell the view which endpoint answered.
     */
    public void getGaode(JsonRootBean request) {
        apiService.getGaoDe(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> httpResult) {
                        if (mView != null) {
                            mView.recordDetail(httpResult.getResults());
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    /**
     * Same flow as getPipe, using the BU endpoint; failures also reach getCarError.
     */
    public void getBU(JsonRootBean request) {
        apiService.getBU(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {

                    // Both failure paths of this call end in getCarError: here with the exception
                    // text, and in onCodeError with the response message.
                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        if (mView != null) {
                            mView.getCarError(msg);
                        }
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> httpResult) {

                        if (mView != null) {
                            mView.recordDetail(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                        if (mView != null) {
                            // The message is read from the raw BaseReponse after checkResult has
                            // handled the code.
                            mView.getCarError(errorCode.getMessage());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as getPipe, against the getQQ endpoint, with results going to recordDetail.
     */
    public void getQQ(JsonRootBean request) {
        apiService.getQQ(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> httpResult) {
                        if (mView != null) {
                            mView.recordDetail(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Logs the result; a failed result code goes to checkResult.
     */
    public void getAdd(JsonRootBean request) {
        apiService.getAdd(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("---getAdd", msg);
                    }

                    // The String result is only logged and nothing reaches the view; if getResults
                    // returns null, toString throws, and safeSubscribe routes that exception to
                    // onError, so BaseObserver's toast appears.
                    @Override
                    public void doOnNext(BaseReponse<String> httpResult) {
                        Log.e("RSASTRING", httpResult.getResults().toString());
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }


                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * History records go to recordSourceList as a list of SourceBean.
     */
    public void gehistory(JsonRootBean request) {
        // The SourceBean list goes to recordSourceList, the callback getDel also uses, so that one
        // callback receives the replies of both calls.
        apiService.gethistory(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<SourceBean>>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<SourceBean>> httpResult) {
                        if (mView != null) {
                            mView.recordSourceList(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes and, like the history call, hands the returned list to recordSourceList.
     */
    public void getDel(JsonRootBean request) {
        apiService.getDel(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<SourceBean>>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    // Unlike remove, this path calls neither showLoading nor detail; the returned
                    // list is forwarded as it arrives.
                    @Override
                    public void doOnNext(BaseReponse<List<SourceBean>> httpResult) {
                        if (mView != null) {
                            mView.recordSourceList(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Shows the loading indicator before the call, so each outcome has to hide it; that is why
     * doOnError hides it as well as doOnCompleted.
     */
    public void remove(JsonRootBean request) {
        showLoading();
        apiService.remove(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> httpResult) {
                        Log.e("RSASTRING", httpResult.getResults());
                        // detail is the only view callback of remove and takes no data, since the
                        // String result is only logged.
                        mView.detail();

                        hideLoading();
                    }

                    // A failed result code does not hide loading here; it is hidden when the
                    // stream then completes and doOnCompleted runs.
                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Shows loading, then delivers LiShiBean records to recordLiShi; loading is hidden by
     * doOnCompleted after a success or a failed code, and by doOnError after a stream error.
     */
    public void getLishi(JsonRootBean request) {
        showLoading();
        apiService.getLishi(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<LiShiBean>>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<LiShiBean>> httpResult) {
                        if (mView != null) {
                            mView.recordLiShi(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Same loading pattern as getLishi, except that the single ExportBean result goes to
     * recordExportBean.
     */
    public void export(JsonRootBean request) {
        showLoading();
        apiService.export(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<ExportBean>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        hideLoading();
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<ExportBean> httpResult) {
                        if (mView != null) {
                            mView.recordExportBean(httpResult.getResults());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        checkResult(errorCode);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

}

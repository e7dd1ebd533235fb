/*
 * Sends requests about fans, follows and messages, and passes the results to a FansView. Every
 * public method follows the same path: build or take a request body, call one apiService endpoint,
 * compose the call with RxSchedulerHelper.io_main(), and subscribe a BaseObserver whose callbacks
 * log errors, forward them to httpError, send failed responses to checkResult and call hideLoading
 * on completion. The first nine methods, from getPipe through getLishi, never read a successful
 * payload. The later ones hand results to the view through recordDetail, recordActionResult,
 * recordsendMsgdetail or recordMessage, and some also report failures through getCarError. Most
 * methods take a JsonRootBean built by the caller, while toggleFollow and getMessage build a
 * one-key map and encode it with Utils.setParams.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.MessageBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.FansView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FansPresenter declares no fields. It uses the inherited members mView, apiService and the
 * showLoading, hideLoading, httpError and checkResult helpers.
 */
public class FansPresenter extends BasePresenter<FansView> {

    /**
     * Both arguments go straight to BasePresenter. The presenter keeps no state between calls, so
     * its methods can be called in any order.
     */
    public FansPresenter(BaseActivity baseActivity, FansView destroyableView) {
        super(baseActivity, destroyableView);
    }


    /**
     * Posts rootBean and expects a List<Data> response. The success callback is empty, so only the
     * failure and completion callbacks have any effect. This method does not call showLoading, but
     * it still calls hideLoading on completion.
     */
    public void getPipe(JsonRootBean rootBean) {
        apiService.getBaidu(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        // Transport failures go to the shared httpError handler and are also
                        // logged under the RSASTRING tag. errorCode is ignored.
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        // The whole response object goes to BasePresenter.checkResult, and this
                        // presenter adds no handling of its own.
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    /**
     * Same flow as getPipe, with a different apiService endpoint and the same List<Data> type.
     * That list is also discarded.
     */
    public void getGaode(JsonRootBean rootBean) {
        apiService.getGaoDe(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }
    /**
     * Another copy of the getPipe flow against its own endpoint. Only failures and completion have
     * any effect.
     */
    public void getBU(JsonRootBean rootBean) {
        apiService.getBU(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    /**
     * Same flow again for a fourth List<Data> endpoint. None of these four methods passes anything
     * to the view.
     */
    public void getQQ(JsonRootBean rootBean) {
        apiService.getQQ(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<Data>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<Data>> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }
    /**
     * The response type here is String rather than a list, but the handling matches the methods
     * above: nothing happens on success.
     */
    public void getAdd(JsonRootBean rootBean){

        apiService.getAdd(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });


    }

    /**
     * The method is spelled gehistory while the apiService call is gethistory, so callers must use
     * the spelling declared here. The SourceBean payload is not read.
     */
    public void gehistory(JsonRootBean rootBean){

        apiService.gethistory(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<SourceBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<SourceBean> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Uses the same SourceBean type and the same handling as gehistory. The response body is
     * ignored.
     */
    public void getDel(JsonRootBean rootBean){

        apiService.getDel(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<SourceBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<SourceBean> json) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Shows the loading indicator before the request and hides it on every exit path. The observer
     * is typed BaseObserver<BaseReponse<String>>, so doOnNext receives a doubly wrapped
     * BaseReponse<BaseReponse<String>>.
     */
    public void remove(JsonRootBean rootBean){

        showLoading();
        apiService.remove(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseReponse<String>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseReponse<BaseReponse<String>> json) {
                        // The indicator is hidden as soon as a response arrives, and doOnCompleted
                        // calls hideLoading again afterwards.
                        hideLoading();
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
     * Shows loading before the request and hides it in both the error handler and the completion
     * handler. The LiShiBean result is not read.
     */
    public void getLishi(JsonRootBean rootBean){

        showLoading();
        apiService.getLishi(rootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<LiShiBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                        hideLoading();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<LiShiBean> json) {

                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });
    }

    /**
     * The full request-and-report flow: loading is shown first, the FansBean list goes to
     * recordDetail on success, and both failure paths also call getCarError.
     */
    public void myFans(JsonRootBean rootBean){
        showLoading();
        apiService.myFans(rootBean).compose(RxSchedulerHelper.io_main()).
                safeSubscribe(new BaseObserver<List<FansBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        hideLoading();
                        Log.e("RSASTRING",errorMsg);
                        // The view gets the transport error text, after httpError and the log line
                        // have already handled it.
                        mView.getCarError(errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                        // Here the message comes from the response itself rather than from a
                        // transport error string.
                        mView.getCarError(baseData.getMessage());
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<FansBean>> json) {
                        // getResults() is passed to the view as it is, with no null or empty
                        // check.
                        mView.recordDetail(json.getResults());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Uses the same request shape and success target, recordDetail, as myFans. Neither failure
     * path calls getCarError here, so the view hears only about successes.
     */
    public void myFollow(JsonRootBean rootBean){
        showLoading();
        apiService.myFollow(rootBean).compose(RxSchedulerHelper.io_main()).
                safeSubscribe(new BaseObserver<List<FansBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        hideLoading();
                        Log.e("RSASTRING",errorMsg);

                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<FansBean>> json) {
                        // Logs the number of entries under the ---size tag, then passes the same
                        // list to recordDetail.
                        Log.e("---size",""+json.getResults().size()+"--");
                        mView.recordDetail(json.getResults());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the given id to apiService.addOrDel. The server's String reply goes to
     * recordActionResult on success, and null goes there on a transport error.
     */
    public void toggleFollow(String id){
        showLoading();
        // The map is local to the call and holds only the id key. For id "42" it is {id=42} before
        // Utils.setParams encodes it.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        apiService.addOrDel(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).
                safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                        // recordActionResult(null) on error lets the view tell a failure apart from a
                        // string result. httpError and doOnCompleted hide the loading indicator.
                        mView.recordActionResult(null);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> json) {
                        // The raw String result is passed on unchanged.
                        mView.recordActionResult(json.getResults());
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
     * Sends a message and passes only the content field of the returned MessageBean to
     * recordActionResult. A null value is passed on error.
     */
    public void sendMsg(JsonRootBean rootBean){
        // The indicator is shown before sending. hideLoading runs in doOnCompleted but not in this
        // observer's error handler.
        showLoading();
        apiService.sendMsg(rootBean).compose(RxSchedulerHelper.io_main()).
                safeSubscribe(new BaseObserver<MessageBean>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                        mView.recordActionResult(null);
                    }

                    @Override
                    public void doOnNext(BaseReponse<MessageBean> json) {
                        mView.recordActionResult(json.getResults().getContent());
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
     * Sends rootBean and passes the resulting MessegeDetailBean list to recordsendMsgdetail. The
     * error handler only calls httpError: nothing is logged and the view gets no callback.
     */
    public void sendMsgdetail(JsonRootBean rootBean){
        showLoading();
        apiService.sendMsgdetail(rootBean).compose(RxSchedulerHelper.io_main()).
                safeSubscribe(new BaseObserver<List<MessegeDetailBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<MessegeDetailBean>> json) {
                        mView.recordsendMsgdetail(json.getResults());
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
     * Requests one page of messages by number, using the same setParams map encoding as toggleFollow,
     * e.g. {pageNum=2}.
     */
    public void getMessage(int pageNum){
        // The page number is stored in the map as an Integer, e.g. {pageNum=2}. MyScList, by
        // contrast, stores its page number as a String.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        apiService.getMessage(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).
                safeSubscribe(new BaseObserver<List<MessegeFragmentBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                        // Both failure paths report to getCarError, as in myFans, while success
                        // goes to recordMessage instead of recordDetail.
                        mView.getCarError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<MessegeFragmentBean>> json) {
                        mView.recordMessage(json.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                        mView.getCarError(baseData.getMessage());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


}

/*
 * Presenter that runs OppoView's network calls: a detail lookup, two list queries, a delete, and
 * three actions (dianzan, shoucang, liuyan) whose parameters are built in a map. Every method
 * follows the same pattern. It takes an Observable from the inherited apiService, applies
 * RxSchedulerHelper.io_main(), and subscribes a BaseObserver with four callbacks. Those callbacks
 * forward results to mView, hand code errors to checkResult, call hideLoading on completion, and
 * report failures through httpError plus an error log line. The class declares no fields of its
 * own, so each call's outcome reaches the view only through these callbacks.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.OPPOBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.OppoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Oppopresenter extends BasePresenter<OppoView> {

    /**
     * Both arguments go straight to the superclass. apiService, mView, checkResult, httpError and
     * hideLoading, used below, are inherited rather than declared here.
     */
    public Oppopresenter(BaseActivity activityContext, OppoView IView) {
        super(activityContext, IView);
    }


    /**
     * Sends jsonRootBean unchanged as the request argument. The single OPPOBean in the response's
     * results goes to recordSupplyDetail.
     */
    public void getdetail(JsonRootBean jsonRootBean) {
        apiService.getdetail(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<OPPOBean>() {

            @Override
            public void doOnNext(BaseReponse<OPPOBean> t) {
                mView.recordSupplyDetail(t.getResults());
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
                // The failure text goes to httpError and is also logged at error level under the
                // fixed tag. The numeric code argument is not used.
                httpError(mes);
                Log.e("RSASTRING", mes);
            }
        });
    }
    /**
     * Takes no parameters. The observer is typed for a single MyListtBean rather than a list.
     */
    public void getList() {
        apiService.getList().compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<MyListtBean>() {

            @Override
            public void doOnNext(BaseReponse<MyListtBean> t) {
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

    /**
     * Sends jsonRootBean to the delete endpoint and passes the response's results string to
     * recordDeleteResult.
     */
    public void getDel(JsonRootBean jsonRootBean) {
        apiService.getdel(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {

            @Override
            public void doOnNext(BaseReponse<String> t) {
                mView.recordDeleteResult(t.getResults());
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
    /**
     * Builds the request from a map of articleId, toId and a fixed type, then passes the map
     * through Utils.setParams. The view receives the response's message, not its results.
     */
    public void dianzan(String articleId,String toId) {
        Map<String,Object> map=new HashMap<>();
        map.put("articleId",articleId);
        map.put("toId",toId);
        // type is stored as the Integer 1, not a string, because the map holds Object values.
        // shoucang and liuyan put the same value.
        map.put("type",1);

        apiService.dianzan(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {

            @Override
            public void doOnNext(BaseReponse<String> t) {
                mView.dianzan(t.getMessage());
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

    /**
     * Uses the same three parameters as dianzan, with type again fixed at 1, but calls the
     * shoucang endpoint. The response message goes to mView.soucang.
     */
    public void shoucang(String articleId,String toId) {
        Map<String,Object> map=new HashMap<>();
        map.put("articleId",articleId);
        map.put("toId",toId);
        map.put("type",1);

        apiService.shoucang(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {

            @Override
            public void doOnNext(BaseReponse<String> t) {
                mView.soucang(t.getMessage());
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

    /**
     * Adds content and parentId to the articleId, toId and type used by dianzan and shoucang.
     * Unlike those two, it hands the view the results string instead of the message.
     */
    public void liuyan(String articleId,String toId,String content) {
        Map<String,Object> map=new HashMap<>();
        map.put("articleId",articleId);
        map.put("toId",toId);
        map.put("content",content);
        // parentId is fixed at the Integer 0, so every request sent through this method carries
        // the same parent value.
        map.put("parentId",0);
        map.put("type",1);

        apiService.liuyan(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {

            @Override
            public void doOnNext(BaseReponse<String> t) {
                mView.liuyan(t.getResults());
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
    //查询供应列表
    public void getsupply(JsonRootBean jsonRootBean) {
        // Sends jsonRootBean and subscribes for a list of MyListtBean. Completion and failures go
        // through the same hideLoading, checkResult and httpError path as the other methods.
        apiService.getsupply(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyListtBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<MyListtBean>> t) {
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
}

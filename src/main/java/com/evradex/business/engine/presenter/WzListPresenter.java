/*
 * Fetches type lists and two other lists for a WzListView, and saves a list of names. Every
 * request follows the same observer pattern: doOnNext forwards to one view callback, doOnError
 * calls httpError and logs, onCodeError calls checkResult, and doOnCompleted calls hideLoading.
 * getWENZHANG and getHaiBao also call getCarError on both failure paths, so failures from either
 * request arrive at the view through the same method. setAllType is the only method here that
 * sends data to be saved, and the only one that shows a toast itself before notifying the view.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.TypeListBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.WzListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class WzListPresenter extends BasePresenter<WzListView> {

    public WzListPresenter(BaseActivity activity, WzListView view) {
        super(activity, view);

    }

    /**
     * The request takes no arguments, and the whole List<TypeListBean> goes to AllTypeList.
     * Failures reach the view only through httpError and checkResult.
     */
    public void getAllType() {
        apiService.listAllType().compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<TypeListBean>>() {
                    @Override
                    public void doOnError(String errorMessage, int code) {
                        httpError(errorMessage);
                        Log.e("RSASTRING", errorMessage);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<TypeListBean>> response) {
                        mView.AllTypeList(response.getResults());
                    }


                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        checkResult(response);
                    }
                });
    }


    /**
     * The JSONArray object itself is stored as the single map value under names. A two-title array
     * therefore gives a one-key map, which is passed through Utils.setParams to
     * apiService.saveOrUpdateList.
     */
    public void setAllType(JSONArray arrayTitle) {

        Map<String, Object> map = new HashMap<>();
        map.put("names", arrayTitle);
        apiService.saveOrUpdateList(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<String> response) {
                // The toast shows the String results returned by the server, so the confirmation
                // text comes from the response. confirmType runs after the toast and takes no
                // arguments.
                ToastUtils.show(response.getResults());
                mView.confirmType();
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }

            @Override
            public void onCodeError(BaseReponse response) {
                checkResult(response);
            }
        });

    }

    /**
     * Sends jsonRootBean to getWENZHANG and passes the List<WenZhangBean> results to WenzhangList
     * without change; a failure goes to getCarError.
     */
    public void getWENZHANG(JsonRootBean jsonRootBean) {
        apiService.getWENZHANG(jsonRootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<WenZhangBean>>() {
                    @Override
                    public void doOnError(String errorMessage, int code) {
                        httpError(errorMessage);
                        // getCarError gets the same errorMessage that httpError received and the
                        // log records.
                        mView.getCarError(errorMessage);
                        Log.e("RSASTRING", errorMessage);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<WenZhangBean>> response) {
                        mView.WenzhangList(response.getResults());
                    }


                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        checkResult(response);
                        mView.getCarError(response.getMessage());
                    }
                });
    }

    /**
     * Sends jsonRootBean to apiService.getHaiBao and passes the List<HaiBaoBean> to HaibaoList.
     * Error routing matches getWENZHANG, so getCarError alone cannot tell the view which of the
     * two requests failed.
     */
    public void getHaiBao(JsonRootBean jsonRootBean) {
        apiService.getHaiBao(jsonRootBean).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<HaiBaoBean>>() {
                    @Override
                    public void doOnError(String errorMessage, int code) {
                        httpError(errorMessage);
                        // Called after httpError, so the view's own error handling follows
                        // whatever the base presenter does.
                        mView.getCarError(errorMessage);
                        Log.e("RSASTRING", errorMessage);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<HaiBaoBean>> response) {
                        mView.HaibaoList(response.getResults());
                    }


                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        checkResult(response);
                        // checkResult runs before the view is told. The text passed on is the
                        // message read from the BaseReponse, not from the typed results.
                        mView.getCarError(response.getMessage());
                    }
                });
    }

}

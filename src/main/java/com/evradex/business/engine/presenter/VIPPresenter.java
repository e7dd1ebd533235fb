/*
 * Issues two requests for a VIPView using the same observer routing as the other presenters.
 * doOnNext calls a view method, doOnError calls httpError and logs, onCodeError calls checkResult,
 * and doOnCompleted calls hideLoading. getPipe sends a JsonRootBean to apiService.vipCustom and
 * passes the list to recordDetail. sirendz builds a six-key map and is the only method in these
 * presenters that sends its map through Utils.postUtil rather than Utils.setParams.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.VipCustomtBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.VIPView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPPresenter extends BasePresenter<VIPView> {
    public VIPPresenter(BaseActivity activity, VIPView view) {
        super(activity, view);

    }

    /**
     * The endpoint called is apiService.vipCustom, and the whole List<VipCustomtBean> reaches
     * recordDetail as received.
     */
    public void getPipe(JsonRootBean jsonRootBean) {


        apiService.vipCustom(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<VipCustomtBean>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<VipCustomtBean>> response) {

                mView.recordDetail(response.getResults());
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

    public void sirendz(String channel, String dataNamber, String dataType, String industryTypeName, String industryTypeId, String remarks) {

        // Each of the six caller strings is stored under its own key. For example, channel "c" and
        // remarks "r" become channel "c" and remarks "r" in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        map.put("dataNamber", dataNamber);
        map.put("dataType", dataType);
        map.put("industryTypeName", industryTypeName);
        map.put("industryTypeId", industryTypeId);
        map.put("remarks", remarks);
        // Gson serializes the map to JSON for the debug log before the request is built, so the
        // log shows the fields as the caller passed them.
        Log.d("---sirendz", new Gson().toJson(map));

        apiService.sirendz(Utils.postUtil(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<Object>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<Object>> response) {
                // The List<Object> payload is ignored. srdz takes no arguments, so the view learns
                // only that the call succeeded.
                mView.srdz();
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
}

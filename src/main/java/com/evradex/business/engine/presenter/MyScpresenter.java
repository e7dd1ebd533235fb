/*
 * Fetches one page of ScListBean entries, sends it to MySCView.scShangjiList, and reports both
 * transport and response failures through getCarError. The page number and type go into a map that
 * Utils.setParams encodes, as in the other presenters.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.ScListBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.MySCView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyScpresenter extends BasePresenter<MySCView> {

    public MyScpresenter(BaseActivity baseActivity, MySCView destroyableView) {
        super(baseActivity, destroyableView);
    }

    /**
     * Both values are stored as Strings, e.g. {pageNum=1, type=2}, before encoding. getMessage in
     * FansPresenter stores its page number as an Integer instead.
     */
    public void MyScList(String pageNum, String type) {
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("type",type);
        apiService.MyScList(Utils.setParams(map)).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ScListBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        mView.getCarError(errorMsg);
                        Log.e("RSASTRING",errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<ScListBean>> json) {
                        mView.scShangjiList(json.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseData) {
                        checkResult(baseData);
                        // Sends the response's own message to the view after checkResult has
                        // handled the response.
                        mView.getCarError(baseData.getMessage());
                    }

                    @Override
                    public void doOnCompleted() {
                        // No loading indicator is shown by this presenter; a failed request
                        // reaches the caller through getCarError.
                        hideLoading();
                    }
                });
    }

}

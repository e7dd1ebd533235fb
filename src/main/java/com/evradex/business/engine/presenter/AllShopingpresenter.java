/*
 * Fetches several content lists and details for an AllShopView and passes each result to the
 * matching record method on the view. Every public method follows the same chain: call one
 * apiService endpoint, apply RxSchedulerHelper.io_main(), subscribe a BaseObserver, and split the
 * outcome into doOnNext, onCodeError, doOnError and doOnCompleted. The state all requests share is
 * the mView and apiService inherited from BasePresenter, set up through the constructor. Most
 * methods also send error text to the view's getCarError, but shoppingDetail and toggleFollow do
 * not. hideLoading is called only from the completion callbacks.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.AllShopView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No field here tracks requests in flight, so two calls to the same method can both deliver to the
 * same view callback, in whatever order they finish.
 */
public class AllShopingpresenter extends BasePresenter<AllShopView> {

    /**
     * Both arguments go straight to BasePresenter; the mView that every callback below writes to
     * comes from there, and nothing else is set up.
     */
    public AllShopingpresenter(BaseActivity activity, AllShopView view) {
        super(activity, view);
    }


    /**
     * The request body is sent unchanged, so the caller builds every field it needs. The whole
     * List<ShopingListBean> from getResults goes to recordshop in a single call.
     */
    public void getshoppingList(JsonRootBean requestBody) {
        apiService.getshoppingList(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ShopingListBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<ShopingListBean>> baseReponse) {
                        mView.recordshop(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // checkResult handles the coded response first, and the server's message
                        // text is then forwarded to getCarError.
                        checkResult(baseReponse);
                        mView.getCarError(baseReponse.getMessage());
                    }

                    // Transport or parse failures are shown through httpError, passed to
                    // getCarError and also logged under the RSASTRING tag.
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.getCarError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        // Loading is cleared only on completion; neither error callback above
                        // calls hideLoading itself.
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as getshoppingList, but the List<ShiPinBean> goes to recordShiPin. getCarError is
     * shared by every list request here, so the view cannot tell from the message alone which
     * request failed.
     */
    public void getshipin(JsonRootBean requestBody) {
        apiService.getshipin(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ShiPinBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<ShiPinBean>> baseReponse) {
                        mView.recordShiPin(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        checkResult(baseReponse);
                        mView.getCarError(baseReponse.getMessage());
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.getCarError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }   public void shoppingDetail(JsonRootBean requestBody) {
        // Fetches one ShipmentDetailsBean rather than a list, for recordShipmentDetailsBean.
        // Neither error path here calls getCarError, so the view gets no error text from this
        // request; only checkResult and httpError see the failure.
        apiService.shoppingDetail(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<ShipmentDetailsBean>() {
                    @Override
                    public void doOnNext(BaseReponse<ShipmentDetailsBean> baseReponse) {
                        mView.recordShipmentDetailsBean(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        checkResult(baseReponse);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * Loads the WenZhangBean list through the getWENZHANG endpoint into recordWenzhang. Coded and
     * transport errors both reach getCarError, as in getshoppingList.
     */
    public void getWENZHANG(JsonRootBean requestBody) {
        apiService.getWENZHANG(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<WenZhangBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<WenZhangBean>> baseReponse) {
                        mView.recordWenzhang(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        checkResult(baseReponse);
                        mView.getCarError(baseReponse.getMessage());
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.getCarError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the UserListBean list into recordUser. It takes a prepared JsonRootBean,
     * while toggleFollow builds its own body.
     */
    public void getUser(JsonRootBean requestBody) {
        apiService.getUser(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<UserListBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<UserListBean>> baseReponse) {
                        mView.recordUser(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        checkResult(baseReponse);
                        // The server message is forwarded after checkResult, matching the other
                        // list requests in this class.
                        mView.getCarError(baseReponse.getMessage());
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.getCarError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }



    // Sends the id to the addOrDel endpoint; the result is ignored
    public void toggleFollow(String id) {
        // The body holds only the id key. HashMap accepts a null value, so a null id is stored as
        // is and handed to Utils.setParams without any check.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        apiService.addOrDel(Utils.setParams(param))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    // Because doOnNext is empty, a successful toggle changes nothing in the view;
                    // a screen that shows the new state has to request it again.
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // Failures here are reported only through checkResult and, for transport
                        // errors, httpError and the log; getCarError is not used.
                        checkResult(baseReponse);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }


    /**
     * Loads the HaiBaoBean list into recordHaiBao, with the same getCarError reporting on coded
     * and transport errors as the other list requests.
     */
    public void getHaiBao(JsonRootBean requestBody) {
        apiService.getHaiBao(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<HaiBaoBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<HaiBaoBean>> baseReponse) {
                        mView.recordHaiBao(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        checkResult(baseReponse);
                        mView.getCarError(baseReponse.getMessage());
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.getCarError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        // As in every method here, this completion callback is the only place that
                        // calls hideLoading.
                        hideLoading();
                    }
                });
    }



}

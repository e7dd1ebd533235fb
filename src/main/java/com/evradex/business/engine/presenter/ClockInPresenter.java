/*
 * Runs requests for a ClockView and forwards each result to a record method on the view. Every
 * method calls one apiService endpoint, applies RxSchedulerHelper.io_main(), and subscribes a
 * BaseObserver whose four callbacks handle success, coded error, transport error and completion.
 * Only getWENZHANG sends error text to the view through getCarError; toggleFollow reports a
 * transport failure as a null recordFollowResult, and the rest leave errors to checkResult,
 * httpError and the log. mView and apiService from BasePresenter are the shared state, and
 * hideLoading runs only on completion.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.ClockInBean;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.ClockView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for ClockView. It mirrors AllShopingpresenter but differs in places: getshoppingList
 * expects a single ShopingListBean instead of a list, getWENZHANG calls materialImgText, and the
 * toggleFollow always notifies the view.
 */
public class ClockInPresenter extends BasePresenter<ClockView> {

    /**
     * The view passed here becomes the target of every record call below, by way of BasePresenter.
     */
    public ClockInPresenter(BaseActivity activity, ClockView view) {
        super(activity, view);
    }


    /**
     * Hits the same getshoppingList endpoint as AllShopingpresenter, but with no getCarError on
     * either error path; the view learns only of success, through recordshop.
     */
    public void getshoppingList(JsonRootBean requestBody) {
        apiService.getshoppingList(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<ShopingListBean>() {
                    @Override
                    public void doOnNext(BaseReponse<ShopingListBean> baseReponse) {
                        mView.recordshop(baseReponse.getResults());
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
     * Passes the List<ShiPinBean> to recordShiPin. Unlike the AllShopingpresenter version,
     * failures are not passed to getCarError.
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
    }  public void shoppingDetail(JsonRootBean requestBody) {
        // Same flow as the AllShopingpresenter version: one ShipmentDetailsBean goes to
        // recordShipmentDetailsBean, and no view call is made on failure.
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
     * The results arrive typed as ClockInBean rather than WenZhangBean. This is the one method
     * here whose coded and transport errors both reach getCarError.
     */
    public void getWENZHANG(JsonRootBean requestBody) {
        apiService.materialImgText(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ClockInBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<ClockInBean>> baseReponse) {
                        mView.ClockInBean(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        checkResult(baseReponse);
                        // getCarError receives the server message only after checkResult has
                        // handled the response.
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
     * Same request as AllShopingpresenter.getUser, but a failure produces no getCarError call, so
     * the view hears only of success, through recordUser.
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
     * Posts the id alone to addOrDel. The view hears through recordFollowResult on success, and on
     * transport error as well.
     */
    public void toggleFollow(String id) {
        // The map carries only the id key before Utils.setParams turns it into the request
        // argument; a null id goes in unchecked.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        apiService.addOrDel(Utils.setParams(param))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        // The String from getResults goes to the view unchecked. A null success
                        // result therefore looks the same to the view as the null failure signal
                        // sent below.
                        mView.recordFollowResult(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // A rejected toggle ends here, and recordFollowResult is not called at
                        // all.
                        checkResult(baseReponse);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                        // Passing null tells the view that the request failed, so its
                        // recordFollowResult must accept null alongside a real result. A code error
                        // goes through checkResult and never reaches this callback.
                        mView.recordFollowResult(null);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }


    /**
     * Loads the HaiBaoBean list into recordHaiBao. As with most of this class, errors stop at
     * checkResult or httpError.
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
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        // This completion callback is where hideLoading is reached; the error
                        // callbacks in this class do not call it themselves.
                        hideLoading();
                    }
                });
    }




}

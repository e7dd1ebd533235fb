/*
 * Wraps a set of apiService requests for a ShopView. Each public method starts one request,
 * composes it with RxSchedulerHelper.io_main() and subscribes a BaseObserver whose four callbacks
 * route the outcome. doOnNext unwraps the BaseReponse and passes its results or message to one
 * ShopView method. doOnError calls httpError and logs under the tag RSASTRING, onCodeError calls
 * checkResult, and every observer calls hideLoading only from doOnCompleted. The class declares no
 * fields, so calls can be made in any order and several can be in flight at once. Because several
 * requests share one view callback, the view must track which request it started.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.ShopView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shoppresenter extends BasePresenter<ShopView> {

    /**
     * The activity and view go straight to BasePresenter. The mView and apiService used by every
     * method below are inherited from it, since this class declares none of its own.
     */
    public Shoppresenter(BaseActivity activity, ShopView view) {
        super(activity, view);
    }


    /**
     * Sends jsonRootBean to getaddOrUpdate. saveGoods, upShelf and upShelfdel all report through
     * recordActionResult with a String result, so the view cannot tell from the callback which of the
     * three calls finished.
     */
    public void saveGoods(JsonRootBean jsonRootBean) {

        // The observer is typed BaseObserver<String>, so getResults() yields the String payload
        // that reaches recordActionResult.
        apiService.getaddOrUpdate(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<String> response) {
                // getResults() is passed to the view as received; any null handling is left to
                // recordActionResult.
                mView.recordActionResult(response.getResults());
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }

            @Override
            public void onCodeError(BaseReponse response) {
                // Neither failure path calls a view method here, so the view hears of a failed
                // save only through whatever httpError and checkResult do.
                checkResult(response);
            }

        });
    }

    /**
     * Takes no parameters, so every call asks for the same list. getsupply reports through the
     * same recordSupplyList callback, so whichever response arrives last replaces the view's data.
     */
    public void getList() {
        // The call takes no arguments, unlike getsupply, which sends a JsonRootBean to a different
        // endpoint but feeds the same view callback.
        apiService.getList().compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyListtBean>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<MyListtBean>> response) {

                mView.recordSupplyList(response.getResults());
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
     * Sends jsonRootBean to apiService.getShopList and passes the List<MyShopBean> to recordShop,
     * the callback that getShopListUserlist and getShopingList also use. Both failure paths also
     * call getCarError, so the view is told of either kind of failure.
     */
    public void getShopList(JsonRootBean jsonRootBean) {
        apiService.getShopList(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyShopBean>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                // getCarError gets the same errorMessage string that httpError received, and it
                // runs after httpError.
                mView.getCarError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<MyShopBean>> response) {

                mView.recordShop(response.getResults());

            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }

            @Override
            public void onCodeError(BaseReponse response) {
                checkResult(response);
                // checkResult runs first, then the server's message is read from the BaseReponse
                // and forwarded. Because getMessage() comes from the raw response, it does not
                // depend on the result type.
                mView.getCarError(response.getMessage());
            }

        });
    }

    /**
     * Same request shape and recordShop callback as getShopList, but sent to
     * apiService.getShopListUserlist. Neither failure path calls getCarError, so failures reach
     * the view only through httpError and checkResult.
     */
    public void getShopListUserlist(JsonRootBean jsonRootBean) {
        apiService.getShopListUserlist(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyShopBean>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<MyShopBean>> response) {

                mView.recordShop(response.getResults());

            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }

            // A server code error here is handed to checkResult, as in the other observers.
            @Override
            public void onCodeError(BaseReponse response) {
                checkResult(response);
            }

        });
    }

    /**
     * Error routing matches getShopList, with getCarError called on both failure paths. Only the
     * apiService endpoint differs.
     */
    public void getShopingList(JsonRootBean jsonRootBean) {
        apiService.getShopingList(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyShopBean>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                mView.getCarError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<MyShopBean>> response) {

                mView.recordShop(response.getResults());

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
     * upShelf and upShelfdel differ only in the endpoint. The view sees the same recordActionResult
     * callback for both, so it must remember which action it asked for.
     */
    public void upShelf(JsonRootBean jsonRootBean) {

        // Observer typed BaseObserver<String>. A success passes getResults() to
        // recordActionResult, and a failure gets no view callback of its own.
        apiService.upShelf(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<String> response) {
                mView.recordActionResult(response.getResults());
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
     * Mirrors upShelf but calls apiService.upShelfdel. The success, error and completion callbacks
     * are the same, line for line.
     */
    public void upShelfdel(JsonRootBean jsonRootBean) {

        apiService.upShelfdel(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<String> response) {
                mView.recordActionResult(response.getResults());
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
     * Sends jsonRootBean to getsupply and passes the List<MyListtBean> results to recordSupplyList,
     * the callback also used by getList.
     */
    public void getsupply(JsonRootBean jsonRootBean) {
        // A failure here gets no view callback, unlike getShopList. Only httpError, the log and
        // checkResult run.
        apiService.getsupply(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyListtBean>>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<List<MyListtBean>> response) {

                mView.recordSupplyList(response.getResults());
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
     * Builds the request from a map rather than a JsonRootBean. For dianzan("a", "b") the map
     * holds articleId "a", type 1 and toId "b", with type stored as an Integer. The map goes
     * through Utils.setParams before it reaches apiService.dianzan.
     */
    public void dianzan(String id, String id1) {

        Map<String, Object> map = new HashMap<>();
        map.put("articleId", id);
        // The type value, 1 here and 2 in shoucang, is the only difference between the two
        // payloads. Both put the two ids under the same keys.
        map.put("type", 1);
        map.put("toId", id1);
        apiService.dianzan(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<String> response) {
                // The view receives response.getMessage(), not getResults(), so the String payload
                // of BaseReponse<String> is not used.
                mView.dianzan(response.getMessage());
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
     * Builds the same three-key map as dianzan with type 2. For shoucang("a", "b") the map holds
     * articleId "a", type 2 and toId "b". It is sent to apiService.shoucang after Utils.setParams.
     */
    public void shoucang(String id, String id1) {

        Map<String, Object> map = new HashMap<>();
        map.put("articleId", id);
        map.put("type", 2);
        map.put("toId", id1);
        apiService.shoucang(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<String> response) {
                // As in dianzan, the server message rather than the results is passed on, here to
                // the view's soucang method.
                mView.soucang(response.getMessage());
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
     * Unlike the list requests, this one yields a single ShopDetailBean, passed to
     * recordShopdetail as received. Failures get no view callback beyond httpError and
     * checkResult.
     */
    public void getShopdetail(JsonRootBean jsonRootBean) {
        apiService.getShopdetail(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<ShopDetailBean>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<ShopDetailBean> response) {

                mView.recordShopdetail(response.getResults());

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
     * Sends jsonRootBean to apiService.getWx and hands the WXRootBean result to recordwx
     * unchanged. A failure produces no view call.
     */
    public void getWx(JsonRootBean jsonRootBean) {
        apiService.getWx(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<WXRootBean>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<WXRootBean> response) {
                mView.recordwx(response.getResults());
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
     * Same shape as getWx, but the endpoint is apiService.getZFB and the result is a ZhiFuBaoBean
     * passed to recordzfb.
     */
    public void getZFB(JsonRootBean jsonRootBean) {
        apiService.getZFB(jsonRootBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<ZhiFuBaoBean>() {
            @Override
            public void doOnError(String errorMessage, int code) {
                httpError(errorMessage);
                Log.e("RSASTRING", errorMessage);
            }

            @Override
            public void doOnNext(BaseReponse<ZhiFuBaoBean> response) {
                mView.recordzfb(response.getResults());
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

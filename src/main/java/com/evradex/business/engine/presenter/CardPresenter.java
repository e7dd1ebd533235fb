/*
 * Sends requests for a CardView, one apiService endpoint per public method, and hands each result
 * to a view callback. Every method uses the same chain: call the endpoint, apply
 * RxSchedulerHelper.io_main(), subscribe a BaseObserver, and split the outcome into doOnNext,
 * onCodeError, doOnError and doOnCompleted. No method in this class passes error text to the view;
 * coded errors go only to checkResult, and transport errors go only to httpError and the log. The
 * mView and apiService inherited from BasePresenter are the shared state, and getList is the only
 * request that takes no body.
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
import com.evradex.business.engine.view.CardView;

import java.util.List;

/**
 * Presenter for the CardView screen. Several endpoints share view callbacks: getaddOrUpdate,
 * upShelf and upShelfdel all report through recordActionResult, and getList and getsupply both report
 * through recordSupplyList. The view cannot tell which request produced a result, so calls that share
 * a callback should not overlap when the view must know the source.
 */
public class CardPresenter extends BasePresenter<CardView> {

    /**
     * Both arguments pass straight to BasePresenter, and nothing else is set up, so requests can
     * be issued right after construction.
     */
    public CardPresenter(BaseActivity activity, CardView view) {
        super(activity, view);
    }
    /**
     * Calls the getaddOrUpdate endpoint and hands the String result to
     * recordActionResult.
     */
    public void saveGoods(JsonRootBean requestBody) {
        apiService.getaddOrUpdate(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        // getResults is not checked for null, so recordActionResult receives
                        // whatever the response holds, null included.
                        mView.recordActionResult(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // A coded error stops at checkResult. recordActionResult is not called, so
                        // a view waiting on it for this save gets no reply.
                        checkResult(baseReponse);
                    }

                    // On transport failure only httpError and the log run. recordActionResult is not
                    // called with a fallback here, unlike the ClockInPresenter variant.
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        // hideLoading runs only on completion; the error callback above does not
                        // call it directly.
                        hideLoading();
                    }
                });
    }public void getList() {
        // Takes no request body. Its List<MyListtBean> goes to recordSupplyList, the callback
        // getsupply also uses, so the view gets the results in the order the requests finish.
        apiService.getList()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<MyListtBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<MyListtBean>> baseReponse) {
                        mView.recordSupplyList(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // As with every request here, a coded error leaves the view uncalled, and
                        // only checkResult sees it.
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
     * Sends the body to the userBankCard endpoint and passes the String reply, unchecked, to the
     * view method of the same name. No other callback here touches that view method.
     */
    public void userBankCard(JsonRootBean requestBody) {
        apiService.userBankCard(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        mView.userBankCard(baseReponse.getResults());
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
    }  public void getShopingList(JsonRootBean requestBody) {
        // This differs from AllShopingpresenter.getshoppingList. It calls getShopingList and
        // expects one MyShopBean object, which recordShop receives whole.
        apiService.getShopingList(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<MyShopBean>() {
                    @Override
                    public void doOnNext(BaseReponse<MyShopBean> baseReponse) {
                        mView.recordShop(baseReponse.getResults());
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
     * Shelf-on request. Its String result reuses recordActionResult, so the view sees it the same way
     * as the getaddOrUpdate and upShelfdel results.
     */
    public void upShelf(JsonRootBean requestBody) {
        apiService.upShelf(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        // Since the callback is shared, a view that must react differently to this
                        // result has to keep track of which shelf request it issued.
                        mView.recordActionResult(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // A rejected shelf-on reaches only checkResult, so the view gets no
                        // recordActionResult call for it.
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
     * Shelf-removal counterpart of upShelf, also reported through recordActionResult.
     */
    public void upShelfdel(JsonRootBean requestBody) {
        apiService.upShelfdel(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        // The String result goes unchecked to the same recordActionResult used by
                        // saveGoods and upShelf.
                        mView.recordActionResult(baseReponse.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // As with upShelf, a coded error ends here, and the view hears nothing.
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
    }  public void getsupply(JsonRootBean requestBody) {
        // Unlike getList, this sends a body. The List<MyListtBean> it returns lands in the same
        // recordSupplyList callback.
        apiService.getsupply(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<MyListtBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<MyListtBean>> baseReponse) {
                        mView.recordSupplyList(baseReponse.getResults());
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
    }public void getShopdetail(JsonRootBean requestBody) {
        // Fetches one ShopDetailBean for recordShopdetail. The body is passed through unchanged,
        // and the result is not inspected before the view gets it.
        apiService.getShopdetail(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<ShopDetailBean>() {
                    @Override
                    public void doOnNext(BaseReponse<ShopDetailBean> baseReponse) {
                        mView.recordShopdetail(baseReponse.getResults());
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
    }public void getWx(JsonRootBean requestBody) {
        // Returns a single WXRootBean to recordwx. Nothing here reads its fields, so the view
        // receives the object exactly as the response holds it.
        apiService.getWx(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<WXRootBean>() {
                    @Override
                    public void doOnNext(BaseReponse<WXRootBean> baseReponse) {
                        mView.recordwx(baseReponse.getResults());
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
    }public void getZFB(JsonRootBean requestBody) {
        // Same shape as getWx, with a ZhiFuBaoBean passed to recordzfb. The two requests report
        // through different callbacks, so running both at once does not mix their results in the
        // view.
        apiService.getZFB(requestBody)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<ZhiFuBaoBean>() {
                    @Override
                    public void doOnNext(BaseReponse<ZhiFuBaoBean> baseReponse) {
                        mView.recordzfb(baseReponse.getResults());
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
                        // Each request calls hideLoading on its own completion, so with several
                        // requests running, the first one to finish already calls it while the
                        // others may still be pending.
                        hideLoading();
                    }
                });
    }

}

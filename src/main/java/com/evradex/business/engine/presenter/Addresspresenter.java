/*
 * Presenter for AddressView with two calls, one for the shipping address request and one for the
 * address list. Both use the same BaseObserver flow: the payload goes to the view, failed result
 * codes to checkResult, stream errors to httpError, and completion to hideLoading. Neither method
 * calls showLoading.
 */
package com.evradex.business.engine.presenter;

import android.util.Log;

import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.AddressBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.AddressView;

import java.util.List;

public class Addresspresenter extends BasePresenter<AddressView> {

    public Addresspresenter(BaseActivity context, AddressView mView) {
        super(context, mView);
    }
    /**
     * Passes the server's String reply to recordAddressSaveResult.
     */
    public void getshippingAddress(JsonRootBean request) {
        apiService.getshippingAddress(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {

                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> httpResult) {
                        mView.recordAddressSaveResult(httpResult.getResults());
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

    public void getshippingAddresslist(JsonRootBean request) {
        // Delivers the list to recordAddressList without a null check, the same as getshippingAddress.
        apiService.getshippingAddresslist(request)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<AddressBean>>() {

                    // As in the save call, the view gets no callback on a stream error, and
                    // because doOnCompleted does not run after onError, hideLoading is skipped on
                    // this path.
                    @Override
                    public void doOnError(String msg, int errorCode) {
                        httpError(msg);
                        Log.e("RSASTRING", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<AddressBean>> httpResult) {
                        mView.recordAddressList(httpResult.getResults());
                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        // A failed result code leaves the list unchanged, because recordAddressList is
                        // not called.
                        checkResult(errorCode);
                    }

                    // Runs after a successful reply and after a failed result code, since both
                    // arrive through onNext before the stream completes.
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}

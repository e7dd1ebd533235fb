/*
 * Base RxJava observer for responses wrapped in BaseReponse. It splits each emission by isSuccess
 * into doOnNext or onCodeError. A stream failure becomes a toast plus doOnError, and completion
 * goes to doOnCompleted.
 */
package com.evradex.business.engine.helper.rxjava;

import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.evradex.business.common.base.BaseReponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseReponse<T>>, ISubscriber<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseReponse<T> httpResult) {
        if (httpResult.isSuccess()) {
            doOnNext(httpResult);
        } else {
            onCodeError(httpResult);
        }
    }

    @Override
    public void onError(Throwable e) {
        // 自定义错误
        ToastUtils.show("服务器异常");
        // Code -1 marks an error raised by the stream, as opposed to a failed result code, which
        // goes to onCodeError.
        setError(e.toString(), -1);
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    private void setError(String errorMsg, int code) {
        Logger.d("Exception{ \n " + errorMsg + " \n }");

        doOnError(errorMsg, code);
    }
}

/*
 * Hooks that BaseObserver calls for success, a failed result code, a stream error and completion.
 */
package com.evradex.business.engine.helper.rxjava;

import com.evradex.business.common.base.BaseReponse;

public interface ISubscriber<T> {
    void doOnNext(BaseReponse<T> httpResult);

    void doOnError(String s, int errorCode);

    void doOnCompleted();

    void onCodeError(BaseReponse errorCode);
}

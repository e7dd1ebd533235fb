package com.evradex.business.engine.helper.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the ApiService calls.
 */
public class RxSchedulerHelper {

    private RxSchedulerHelper() {
    }

    /**
     * Runs the upstream on the io scheduler and delivers to the observer on the Android main
     * thread. The transformer is raw on purpose: some callers subscribe an observer whose result
     * type differs from the one ApiService declares, which a typed transformer would refuse.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer io_main() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

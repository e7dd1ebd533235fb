package com.evradex.business.common.base;

/**
 * Envelope of every backend reply: {"code", "success", "message", "results"}. results holds the
 * payload of the type each ApiService method declares (a String, a bean or a list).
 */
public class BaseReponse<T> extends BaseResult {

    private T results;

    public T getResults() {
        return results;
    }

}

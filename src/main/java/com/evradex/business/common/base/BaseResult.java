package com.evradex.business.common.base;

/**
 * 后台返回基类: the status part of every backend reply, {"code", "success", "message"}.
 * BaseReponse adds the payload. getMsg() is the message under the name getErrorMes reads.
 */
public class BaseResult {

    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * The reply's own success flag; the server sets it exactly when code is 200.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }

}

/*
 * Write-only request model shared by several calls; each call sets only the fields it needs and
 * leaves the others null.
 */
package com.evradex.business.engine.bean;

/**
 * Login, register and password-reset request. Unset values are left out of the JSON.
 */
public class LoginVo {

    private String phone;
    /**
     * Held exactly as the caller passes it; this class does no hashing or checking.
     */
    private String password;
    private String name;
    private String recomCode;
    private String verificaCode;
    private String deviceId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecomCode(String recomCode) {
        this.recomCode = recomCode;
    }

    public void setVerificaCode(String verificaCode) {
        this.verificaCode = verificaCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}

package com.evradex.business.engine.bean;

/**
 * Body of every request: {"request": "<Base64 of the RSA-encrypted JSON>"}.
 */
public class JsonRootBean {

    private String request;

    public void setRequest(String request) {
        this.request = request;
    }

}

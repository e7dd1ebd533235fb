package com.evradex.business.engine.bean;

/**
 * VIP custom-data list request: the type asked for.
 */
public class VipBean {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

}

package com.evradex.business.engine.bean;

/**
 * Request body carrying a single id.
 */
public class IDBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

}

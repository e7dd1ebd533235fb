package com.evradex.business.engine.bean;

/**
 * Request body {id} for the goods detail, shelf and order calls.
 */
public class MyDatas {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

}

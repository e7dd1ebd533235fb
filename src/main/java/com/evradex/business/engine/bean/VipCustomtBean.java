package com.evradex.business.engine.bean;

/**
 * VIP custom-data category: id and name (typeName).
 */
public class VipCustomtBean {

    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

}

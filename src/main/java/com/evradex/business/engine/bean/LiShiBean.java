/*
 * Read-only record filled reflectively from a reply; every field is a String, which lets the whole
 * object be serialised into an Intent extra.
 */
package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Contact of a customer-history record; passed on as a Serializable extra.
 */
public class LiShiBean implements Serializable {

    private String id;
    private String name;
    /**
     * phone and telephone are separate values, and either may be null.
     */
    private String phone;
    private String telephone;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

}

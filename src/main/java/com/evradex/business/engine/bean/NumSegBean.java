package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Contact generated from a number segment; passed on, alone or as a list, as a Serializable
 * extra.
 */
public class NumSegBean implements Serializable {

    private String id;
    private String name;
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

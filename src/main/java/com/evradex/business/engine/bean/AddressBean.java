/*
 * With no setters or constructor, its fields can be filled only reflectively, as a JSON parser
 * does, and any field absent from the reply reads as null. Being Serializable, it can travel in an
 * Intent extra because every field is a String.
 */
package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Shipping address row; handed back to the order screen as a Serializable extra.
 */
public class AddressBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

}

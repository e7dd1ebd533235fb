/*
 * Read-only card model of nine String fields filled reflectively from a reply; any field missing
 * there reads as null, so whoever displays it must handle null text and a null photoA.
 */
package com.evradex.business.engine.bean;

/**
 * Business-card data. photoA is a full image URL.
 */
public class MyInfoBean {

    private String name;
    private String phone;
    private String province;
    private String city;
    private String company;
    private String occupation;
    private String business;
    private String profile;
    private String photoA;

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

    public String getCompany() {
        return company;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getBusiness() {
        return business;
    }

    public String getProfile() {
        return profile;
    }

    public String getPhotoA() {
        return photoA;
    }

}

/*
 * Write-only request model: setters fill the fields and serialisation reads them. The location
 * parts are free strings, not codes.
 */
package com.evradex.business.engine.bean;

/**
 * Request body for saving a new shipping address. The caller sets no phone.
 */
public class AddresstBean {

    private String province;
    private String city;
    private String area;
    private String address;
    private String name;
    /**
     * An int rather than a boolean, so it serialises as a number; left unset it stays 0.
     */
    private int isDefault;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

}

package com.evradex.business.engine.bean;

/**
 * Customer point of the map searches. lat and lng are numbers, placed as map markers.
 */
public class Data {

    private String id;
    private String name;
    private String phone;
    private String telephone;
    private double lat;
    private double lng;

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

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

}

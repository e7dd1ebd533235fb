/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation, library not served).
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String locationDescribe;

    BDLocation(double latitude, double longitude, String province, String city, String district,
               String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** A phrase like "在东城区附近"; null when the option did not ask for it. */
    public String getLocationDescribe() {
        return locationDescribe;
    }
}

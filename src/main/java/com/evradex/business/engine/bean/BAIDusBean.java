/*
 * Write-only request model: six String fields, filled by setters and read only by serialisation;
 * any field left unset stays null.
 */
package com.evradex.business.engine.bean;

/**
 * Nearby-search and fans/follow paging request. Every value, pageNum included, is sent as a
 * string.
 */
public class BAIDusBean {

    /**
     * Coordinates are strings here, unlike the double lat and lng of Data, so callers convert them
     * before setting.
     */
    private String lat;
    private String lng;
    private String radius;
    private String pageNum;
    private String query;
    private String region;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRegion(String region) {
        this.region = region;
    }

}

package com.evradex.business.engine.bean;

/**
 * Fan or followed-user row; id is the other user. photo is an image key shown under the file
 * host; state 1 means mutual.
 */
public class FansBean {

    private String id;
    private String name;
    private String photo;
    private String created;
    private String business;
    private String province;
    private String city;
    private String occupation;
    private int state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreated() {
        return created;
    }

    public String getBusiness() {
        return business;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getOccupation() {
        return occupation;
    }

    public int getState() {
        return state;
    }

}

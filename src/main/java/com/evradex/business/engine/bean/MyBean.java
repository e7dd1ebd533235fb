package com.evradex.business.engine.bean;

/**
 * Profile of the current or another user. vip is the member level (0 = none); the counts are
 * numbers; isFollow 1 means the caller follows this user.
 */
public class MyBean {

    private String id;
    private String name;
    private String photo;
    private String contactNumber;
    private int vip;
    private int follow;
    private int fans;
    private int collection;
    private int praise;
    private int isFollow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public int getVip() {
        return vip;
    }

    public int getFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }

    public int getCollection() {
        return collection;
    }

    public int getPraise() {
        return praise;
    }

    public int getIsFollow() {
        return isFollow;
    }

}

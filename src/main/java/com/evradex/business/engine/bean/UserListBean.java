package com.evradex.business.engine.bean;

/**
 * User row of the user list. photo is an image key shown under the file host; isFollow 0 means
 * not followed.
 */
public class UserListBean {

    private String id;
    private String name;
    private String province;
    private String city;
    private String occupation;
    private String company;
    private String photo;
    private int isFollow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getCompany() {
        return company;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIsFollow() {
        return isFollow;
    }

}

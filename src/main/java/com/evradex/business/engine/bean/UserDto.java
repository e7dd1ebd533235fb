package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * User summary nested in posts, goods, conversations and chat messages (userDto, fromUser).
 * photo is a full image URL.
 */
public class UserDto implements Serializable {

    private String id;
    private String name;
    private String photo;
    private String province;
    private String city;
    private String company;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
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

}

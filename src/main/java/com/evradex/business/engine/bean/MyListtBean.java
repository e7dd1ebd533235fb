/*
 * Read-only post model combining the author (userid plus the nested UserDto), the post's text
 * fields, a photo list and int flags. To go into an Intent extra, every nested value must itself
 * be serialisable, including UserDto and the list the parser creates.
 */
package com.evradex.business.engine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Supply/demand post of the lists. categories "1" is a purchase, anything else a supply;
 * isaudit 0 is under review, 1 passed, 2 refused. Passed on as a Serializable extra.
 */
public class MyListtBean implements Serializable {

    private String id;
    private String userid;
    private UserDto userDto;
    /**
     * A String code, so compare it with "1" using equals, not ==.
     */
    private String categories;
    private String title;
    private String description;
    private String industry;
    private String cooperationarea;
    private String phonenumber;
    private String microsignal;
    /**
     * Null when the reply omits the album, so callers must check before indexing it.
     */
    private List<String> photoalbums;
    private int isaudit;
    /**
     * Flags for whether phonenumber and microsignal are offered; being ints, missing ones read as
     * 0.
     */
    private int isPhone;
    private int isWx;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public String getCategories() {
        return categories;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCooperationarea() {
        return cooperationarea;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getMicrosignal() {
        return microsignal;
    }

    public List<String> getPhotoalbums() {
        return photoalbums;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public int getIsWx() {
        return isWx;
    }

}

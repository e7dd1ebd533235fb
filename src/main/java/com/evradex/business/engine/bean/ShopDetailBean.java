/*
 * Read-only goods detail that travels between screens as a Serializable extra, so it and every
 * nested type it holds (UserDto and Comments) implement Serializable. Adding a field whose type is
 * not Serializable would make serializing the whole object fail. Most values, including price and
 * sales volume, are strings, and the yes/no flags are string codes rather than booleans.
 */
package com.evradex.business.engine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods detail with its comments; passed to the order screen as a Serializable extra. Here the
 * is* flags are strings ("1" = yes, isShelf "0" = off the shelf), detailsImg is an image key
 * and startNum the minimum order count.
 */
public class ShopDetailBean implements Serializable {

    private String id;
    private String userid;
    private String name;
    private String introduce;
    private String price;
    /**
     * The only numeric field; price and salesVolume are strings and need parsing before any
     * arithmetic against this minimum.
     */
    private int startNum;
    private String salesVolume;
    private String created;
    private String province;
    private String city;
    private String detailsImg;
    /**
     * A list of main image entries, unlike the single detailsImg key; it stays null unless the
     * parsed data supplies it.
     */
    private List<String> mainImgs;
    /**
     * Each flag is a string code, so a check must compare text such as "1" rather than test a
     * boolean.
     */
    private String isPraise;
    private String isCollection;
    private String isaudit;
    private String isShelf;
    private UserDto userDto;
    /**
     * The nested Comments type also implements Serializable, so the list rides inside the parent
     * extra; a null list is also possible when none was supplied.
     */
    private List<Comments> comments;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPrice() {
        return price;
    }

    public int getStartNum() {
        return startNum;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getCreated() {
        return created;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDetailsImg() {
        return detailsImg;
    }

    public List<String> getMainImgs() {
        return mainImgs;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getIsaudit() {
        return isaudit;
    }

    public String getIsShelf() {
        return isShelf;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public List<Comments> getComments() {
        return comments;
    }

    /**
     * Comment on the goods; fromPhoto is a full image URL.
     */
    public static class Comments implements Serializable {

        private String content;
        private String created;
        private String fromName;
        private String fromPhoto;

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getFromName() {
            return fromName;
        }

        public String getFromPhoto() {
            return fromPhoto;
        }

    }

}

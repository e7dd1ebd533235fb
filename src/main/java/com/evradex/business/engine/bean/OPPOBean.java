/*
 * Read-only detail model: the post's own fields, praise and collection flags, contact flags with
 * their values, the author as a UserDto, and a nested Comments list. Unlike MyListtBean it does
 * not implement Serializable, so it cannot be put into an Intent extra as it stands.
 */
package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Supply/demand post detail with its comments. The is* flags are 1 for yes.
 */
public class OPPOBean {

    private String id;
    private String userid;
    /**
     * A String code as in MyListtBean; compare it with equals.
     */
    private String categories;
    private String cooperationarea;
    private String created;
    private String title;
    private String description;
    private List<String> photoalbums;
    /**
     * Being ints, these flags read 0, the same as no, when the reply omits them.
     */
    private int isPraise;
    private int isCollection;
    private int isWx;
    private String microsignal;
    private int isPhone;
    private String phonenumber;
    private UserDto userDto;
    /**
     * Null when the reply has no comments; each entry carries its own author name and photo rather
     * than a UserDto.
     */
    private List<Comments> comments;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getCategories() {
        return categories;
    }

    public String getCooperationarea() {
        return cooperationarea;
    }

    public String getCreated() {
        return created;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPhotoalbums() {
        return photoalbums;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsWx() {
        return isWx;
    }

    public String getMicrosignal() {
        return microsignal;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public List<Comments> getComments() {
        return comments;
    }

    /**
     * Comment on the post; fromPhotoA is a full image URL.
     */
    public static class Comments {

        private String content;
        private String created;
        private String fromName;
        private String fromPhotoA;

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getFromName() {
            return fromName;
        }

        public String getFromPhotoA() {
            return fromPhotoA;
        }

    }

}

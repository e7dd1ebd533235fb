/*
 * Carries every field of a supply/demand post as one write-only object: callers fill it through
 * the setters and hand it on whole, since no getter exists. Unset String fields stay null and
 * unset int flags stay 0.
 */
package com.evradex.business.engine.bean;

/**
 * Publish, edit or delete request for a supply/demand post. photoalbum holds the uploaded
 * image keys joined with ';'; isPhone and isWx say whether the contact is shown.
 */
public class SaveOrUpdateBean {

    private String id;
    /**
     * One string holds all images, so a post with three uploads holds three keys and two ';'
     * separators.
     */
    private String photoalbum;
    private String categories;
    private String type;
    private String title;
    private String description;
    private String industry;
    private String cooperationarea;
    private String phonenumber;
    private String microsignal;
    /**
     * Kept as an int rather than a boolean, so the flag is held as a number; it stays 0 unless
     * setIsPhone is called, and isWx works the same way.
     */
    private int isPhone;
    private int isWx;

    public void setId(String id) {
        this.id = id;
    }

    public void setPhotoalbum(String photoalbum) {
        this.photoalbum = photoalbum;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setCooperationarea(String cooperationarea) {
        this.cooperationarea = cooperationarea;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setMicrosignal(String microsignal) {
        this.microsignal = microsignal;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }

    public void setIsWx(int isWx) {
        this.isWx = isWx;
    }

}

package com.evradex.business.engine.bean;

/**
 * Comment or interaction row: text, time and who wrote it (fromPhoto is a full image URL).
 */
public class MyPinglunBean {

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

package com.evradex.business.engine.bean;

/**
 * Like row: who liked what. photo is the liker's image URL, articlePhoto an image key shown
 * under the file host.
 */
public class ZanBean {

    private String content;
    private String created;
    private String fromUserName;
    private String photo;
    private String articlePhoto;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getArticlePhoto() {
        return articlePhoto;
    }

}

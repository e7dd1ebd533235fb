package com.evradex.business.engine.bean;

/**
 * Article share reply: title and the URL to share.
 */
public class GetShareBean {

    private String title;
    private String sharePath;

    public String getTitle() {
        return title;
    }

    public String getSharePath() {
        return sharePath;
    }

}

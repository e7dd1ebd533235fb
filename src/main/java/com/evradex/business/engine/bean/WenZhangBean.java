package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Article material; passed to the web page screen as a Serializable extra.
 */
public class WenZhangBean implements Serializable {

    private String id;
    private String title;
    private String created;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getImage() {
        return image;
    }

}

package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Daily check-in material: image URL and its text.
 */
public class ClockInBean implements Serializable {

    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

}

package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Video material: cover image URL (coverA), text and the video URL. The whole list is passed
 * on as a Serializable extra.
 */
public class ShiPinBean implements Serializable {

    private String coverA;
    private String describes;
    private String video;

    public String getCoverA() {
        return coverA;
    }

    public String getDescribes() {
        return describes;
    }

    public String getVideo() {
        return video;
    }

}

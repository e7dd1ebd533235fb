package com.evradex.business.engine.bean;

import java.io.Serializable;

/**
 * Poster material: image URL (imgA) and text.
 */
public class HaiBaoBean implements Serializable {

    private String imgA;
    private String describes;

    public String getImgA() {
        return imgA;
    }

    public String getDescribes() {
        return describes;
    }

}

/*
 * Read-only goods model; price and salesVolume arrive as strings and are not parsed here.
 */
package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Goods row of the goods lists. isShelf 0 means off the shelf.
 */
public class MyShopBean {

    private String id;
    /**
     * Null when the reply has no images.
     */
    private List<String> mainImgs;
    private String price;
    private String introduce;
    private String salesVolume;
    /**
     * An int, so a reply without it reads 0, the off-shelf value.
     */
    private int isShelf;
    private UserDto userDto;

    public String getId() {
        return id;
    }

    public List<String> getMainImgs() {
        return mainImgs;
    }

    public String getPrice() {
        return price;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public UserDto getUserDto() {
        return userDto;
    }

}

/*
 * Write-only request object for new goods: callers fill it through setters and pass it on, and
 * nothing reads the fields back. Location is split into province, city, area and address, each set
 * separately.
 */
package com.evradex.business.engine.bean;

/**
 * Request body for publishing goods. mainImg and detailsImg hold uploaded image keys; startNum
 * is the minimum order count.
 */
public class ShopRootBean {

    private String province;
    private String city;
    private String area;
    private String address;
    private String category;
    private String introduce;
    /**
     * Price is a string, so whatever text the caller sets is held as is; startNum is the only int
     * and stays 0 if never set.
     */
    private String price;
    private String mainImg;
    private String detailsImg;
    private int startNum;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setDetailsImg(String detailsImg) {
        this.detailsImg = detailsImg;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

}

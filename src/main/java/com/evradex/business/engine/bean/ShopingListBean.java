package com.evradex.business.engine.bean;

/**
 * Order row. orderStatus 1 is awaiting shipment, 2 shipped, 3 received; photo is an image key
 * shown under the file host, mainImg a full URL.
 */
public class ShopingListBean {

    private String id;
    private String name;
    private String introduce;
    private String price;
    private String totalAmount;
    private String shopGoodsNum;
    private int orderStatus;
    private String photo;
    private String mainImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMainImg() {
        return mainImg;
    }

}

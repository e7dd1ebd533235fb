/*
 * Holds an order's type, a shipping address id, a goods id and a goods quantity, each behind a
 * setter and getter.
 */
package com.evradex.business.engine.bean;

public class WXPayBean {
    private int orderType;
    private String shippingAddressId;
    private String shopGoodsId;
    /**
     * shopGoodsNum is a plain int, and setShopGoodsNum accepts any value, including zero or
     * negative counts, so range checks belong to the caller.
     */
    private int shopGoodsNum;
    public void setOrderType(int orderType){
        this.orderType=orderType;
    }
    public int getOrderType(){
        return orderType;
    }
    public void setShippingAddressId(String shippingAddressId){
        this.shippingAddressId=shippingAddressId;
    }
    public String getShippingAddressId(){
        return shippingAddressId;
    }
    public void setShopGoodsId(String shopGoodsId){
        this.shopGoodsId=shopGoodsId;
    }
    public String getShopGoodsId(){
        return shopGoodsId;
    }
    public void setShopGoodsNum(int shopGoodsNum){
        this.shopGoodsNum=shopGoodsNum;
    }
    public int getShopGoodsNum(){
        return shopGoodsNum;
    }
}

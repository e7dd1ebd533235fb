package com.evradex.business.engine.bean;

/**
 * Saved item: either goods (shopGoods) or a supply/demand post (supply), in the shapes of the
 * goods and post lists.
 */
public class ScListBean {

    private MyShopBean shopGoods;
    private MyListtBean supply;

    public MyShopBean getShopGoods() {
        return shopGoods;
    }

    public MyListtBean getSupply() {
        return supply;
    }

}

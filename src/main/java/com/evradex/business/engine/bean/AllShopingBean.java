/*
 * Carries an order status and a page number; AllSalesFragment fills it with its stust value and
 * page 1, then turns it into JSON for the order list request.
 */
package com.evradex.business.engine.bean;

public class AllShopingBean{
    private int orderStatus;
    private int pageNum;
    public void setOrderStatus(int orderStatus){
        this.orderStatus=orderStatus;
    }
    public int getOrderStatus(){
        return orderStatus ;
    }
    public void setPageNum(int pageNum){
        this.pageNum=pageNum;
    }
    public int getPageNum(){
        return pageNum;
    }
}

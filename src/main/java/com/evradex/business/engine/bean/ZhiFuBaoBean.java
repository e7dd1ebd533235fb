/*
 * Holds an orderInfo string and an out_trade_no; the fragments shown receive it through recordzfb
 * but leave that callback empty.
 */
package com.evradex.business.engine.bean;

public class ZhiFuBaoBean {
    private String orderInfo;
    private String out_trade_no;
    public void setOut_trade_no(String out_trade_no){
        this.out_trade_no=out_trade_no;
    }
    public String getOut_trade_no(){
        return out_trade_no;
    }
    public void setOrderInfo(String orderInfo){
        this.orderInfo=orderInfo;
    }
    public String getOrderInfo(){
        return orderInfo;
    }
}

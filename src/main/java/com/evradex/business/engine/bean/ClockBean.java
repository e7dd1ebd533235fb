/*
 * Pairs an int page number, 0 until set, with a String type, null until set.
 */
package com.evradex.business.engine.bean;

public class ClockBean {
    private int pageNum;
    private String type;
    public void setPageNum(int pageNum){
        this.pageNum=pageNum;
    }
    public int getPageNum(){
        return pageNum;
    }
    public void setType(String type){
        this.type=type;
    }
    public String getType(){
        return type;
    }
}

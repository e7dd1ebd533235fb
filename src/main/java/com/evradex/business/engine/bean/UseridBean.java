/*
 * Pairs a user id String with an int page number, which is 0 until setPageNum is called.
 */
package com.evradex.business.engine.bean;

public class UseridBean{
    private int pageNum;
    private String userid;
    public void setPageNum(int pageNum){
        this.pageNum=pageNum;
    }
    public int getPageNum(){
        return pageNum;
    }
    public void setUserid(String userid){
        this.userid=userid;
    }
    public String getUserid(){
        return userid;
    }
}

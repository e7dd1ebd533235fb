/*
 * Holds search and paging options for a goods or shop list; AddsFragment sets only pageNum and
 * query before Gson turns the bean into JSON.
 */
package com.evradex.business.engine.bean;

public class ShopGoodsBean {
    private String query;
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * When only pageNum and query are set, Gson writes isDesc, storeBy and isFollow as 0 and
     * leaves out the null category. For page 2 that gives those three zeros plus pageNum 2 and the
     * query.
     */
    private int isDesc;
    public void setIsDesc(int isDesc){
        this.isDesc=isDesc;
    }
    public int getIsDesc(){
        return isDesc;
    }
    private int pageNum;
    public void setPageNum(int pageNum){
        this.pageNum=pageNum;
    }
    public int getPageNum(){
        return pageNum;
    }
    private int storeBy;
    public void setStoreBy(int storeBy){
        this.storeBy=storeBy;
    }
    public int getStoreBy(){
        return storeBy;
    }
    private String category;
    public void setCategory(String category){
        this.category=category;
    }
    public String getCategory(){
        return category;
    }
    private int isFollow;
    public void setIsFollow(int isFollow){
        this.isFollow=isFollow;
    }
    public int getIsFollow(){
        return isFollow;
    }
}

/*
 * Holds supply list request values (a query, cooperationarea, industry, id, page number, a day
 * count and an int type), each behind a setter and getter.
 */
package com.evradex.business.engine.bean;

public class SupplyBean {
    /**
     * cooperationarea keeps its all-lower-case spelling inside getCooperationarea and
     * setCooperationarea.
     */
    private String cooperationarea;
    private String id;
    private String industry;
    /**
     * The three int fields pageNum, queryDay and type read 0 until set, while the four String
     * fields read null.
     */
    private int pageNum;
    private String query;
    private int queryDay;
    private int type;
    public void setCooperationarea(String cooperationarea){
        this.cooperationarea=cooperationarea;
    }
    public String getCooperationarea(){
        return cooperationarea ;
    }
    public void setId(String id){
        this.id=id;
    }
    public String getId(){
        return id;
    }
    public void setIndustry(String industry){
        this.industry=industry;
    }
    public String getIndustry(){
        return industry;
    }
    public void setPageNum(int pageNum){
        this.pageNum=pageNum;
    }
    public int getPageNum(){
        return pageNum;
    }
    public void setQuery(String query){
        this.query=query;
    }
    public String getQuery(){
        return query;
    }
    public void setQueryDay(int queryDay){
        this.queryDay=queryDay;
    }
    public int getQueryDay(){
        return queryDay ;
    }
    public void setType(int type){
        this.type=type;
    }
    public int getType(){
        return type;
    }
}

/*
 * Holds seven request values (area, city, province, query text, page number, a day count and an
 * int type) behind setters and getters. It implements Serializable, and every field is a String or
 * int, so an instance can go through Java serialization.
 */
package com.evradex.business.engine.bean;

import java.io.Serializable;

public class AccuratetBean implements Serializable{
    private String area;
    private String city;
    private int pageNum;
    private String province;
    private String query;
    private int queryDay;
    private int type;
    public void setArea(String area){
        this.area=area;
    }
    public String getArea(){
        return area ;
    }
    public void setCity(String city){
        this.city=city;
    }
    public String getCity(){
        return city;
    }
    public void setPageNum(int pageNum){
        this.pageNum=pageNum;
    }
    /**
     * The accessors for type and queryDay keep a lower-case letter after get or set (gettype,
     * settype, setqueryDay, getqueryDay), so callers must use exactly these spellings.
     */
    public int gettype() {
        return type;
    }

    public void settype(int type) {
        this.type = type;
    }

    public int getPageNum(){
        return pageNum;
    }
    public void setqueryDay(int queryDay){
        this.queryDay=queryDay;
    }
    public int getqueryDay(){
        return queryDay;
    }
    public void setProvince(String province){
        this.province=province;
    }
    public String getProvince(){
        return province;
    }
    public void setQuery(String query){
        this.query=query;
    }
    public String getQuery(){
        return query;
    }

}

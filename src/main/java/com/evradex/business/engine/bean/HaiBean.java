package com.evradex.business.engine.bean;

/**
 * Material list request: page, keyword and the type tab's name.
 */
public class HaiBean {

    private int pageNum;
    private String query;
    private String type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setType(String type) {
        this.type = type;
    }

}

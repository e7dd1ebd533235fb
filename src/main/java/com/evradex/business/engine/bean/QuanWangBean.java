/*
 * Write-only holder: callers set the page number and search text, and no getter reads them back.
 */
package com.evradex.business.engine.bean;

/**
 * Article list request: page and keyword.
 */
public class QuanWangBean {

    private int pageNum;
    private String query;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}

package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Customer-history request: the collected ids with the search that found them, or one id to
 * delete. type 1 is 精准, 2 附近 and 3 同城; being an int, an unset type goes out as 0 (all).
 */
public class AddBean {

    private String id;
    private List<String> ids;
    private String query;
    private String region;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(int type) {
        this.type = type;
    }

}

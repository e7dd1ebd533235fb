/*
 * Mutable row model with setter and getter pairs for the values lists read back. created, type and
 * userid have setters only, so this class stores them but never exposes them again.
 */
package com.evradex.business.engine.bean;

/**
 * One row of a lead or history list built on the device (never parsed): itemDesc is the number
 * shown. type and count copy a customer-history entry.
 */
public class Inventory {

    private String id;
    private String name;
    /**
     * A String, so numbers are formatted before setItemDesc rather than stored as numbers.
     */
    private String itemDesc;
    private String created;
    private int type;
    private String userid;
    private String query;
    private String region;
    /**
     * An int, so a row built without setCount reports 0.
     */
    private int count;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
    public String getItemDesc() {
        return itemDesc;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setQuery(String query) {
        this.query = query;
    }
    public String getQuery() {
        return query;
    }

    public void setRegion(String region) {
        this.region = region;
    }
    public String getRegion() {
        return region;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

}

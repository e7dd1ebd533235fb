/*
 * Holds a list of ids, a single id and five int flags, each flag 0 until its setter runs.
 */
package com.evradex.business.engine.bean;

import java.util.List;

public class LiShiIDBean {

    /**
     * setIds stores the caller's list reference and getIds hands back that same list, so changes
     * made through either side are seen by both the caller and the bean.
     */
    private List<String> ids;
    private String id;
    /**
     * These flags share their names with OperationBean's but are ints here, so an unset flag reads
     * 0 rather than null.
     */
    private int isExcel;
    private int isList;
    private int isPhone;
    private int isSend;
    private int onlyPhone;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
    public List<String> getIds() {
        return ids;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setIsExcel(int isExcel) {
        this.isExcel = isExcel;
    }
    public int getIsExcel() {
        return isExcel;
    }

    public void setIsList(int isList) {
        this.isList = isList;
    }
    public int getIsList() {
        return isList;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }
    public int getIsPhone() {
        return isPhone;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }
    public int getIsSend() {
        return isSend;
    }

    public void setOnlyPhone(int onlyPhone) {
        this.onlyPhone = onlyPhone;
    }
    public int getOnlyPhone() {
        return onlyPhone;
    }

}

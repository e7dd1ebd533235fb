/*
 * Carries a list of ids plus four flags, isExcel, isList, isPhone and isSend, all held as Strings.
 */
package com.evradex.business.engine.bean;

import java.util.List;

public class OperationBean {

    /**
     * The ids list is kept by reference and not copied.
     */
    private List<String> ids;
    /**
     * The flags are Strings here, so an unset flag is null, unlike LiShiIDBean's int flags that
     * default to 0; code comparing them must handle null.
     */
    private String isExcel;
    private String isList;
    private String isPhone;
    private String isSend;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getIsExcel() {
        return isExcel;
    }

    public void setIsExcel(String isExcel) {
        this.isExcel = isExcel;
    }

    public String getIsList() {
        return isList;
    }

    public void setIsList(String isList) {
        this.isList = isList;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}

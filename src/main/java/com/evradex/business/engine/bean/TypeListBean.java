package com.evradex.business.engine.bean;

/**
 * Material type. isAdd 1 means it is one of the user's tabs; select is screen state only.
 */
public class TypeListBean {

    private String name;
    private int isAdd;
    private boolean select;

    public String getName() {
        return name;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
    public boolean isSelect() {
        return select;
    }

}

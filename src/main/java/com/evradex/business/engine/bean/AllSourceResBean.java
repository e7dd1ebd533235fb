/*
 * Read-only reply row with two separate numbers, phone and telephone; either reads null when the
 * reply omits it.
 */
package com.evradex.business.engine.bean;

/**
 * Whole-network source search row.
 */
public class AllSourceResBean {

    private String name;
    private String phone;
    private String telephone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTelephone() {
        return telephone;
    }

}

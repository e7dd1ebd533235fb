package com.evradex.business.engine.bean;

/**
 * System configuration reply: the customer-service phone.
 */
public class GetPhoneBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

}

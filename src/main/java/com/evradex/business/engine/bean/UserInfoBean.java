/*
 * Write-only profile request: each setter stores one field and nothing reads it back, so a caller
 * must set every field it wants sent; unset ones stay null.
 */
package com.evradex.business.engine.bean;

/**
 * Profile update request.
 */
public class UserInfoBean {

    private String name;
    /**
     * Phone and WeChat number are separate fields, each set on its own.
     */
    private String phone;
    private String wxNo;
    private String company;
    private String profile;
    private String business;
    private String occupation;
    /**
     * Location is held as three separate strings, province, city and area, with no address line,
     * unlike the goods request.
     */
    private String province;
    private String city;
    private String area;
    private String photo;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}

package com.evradex.business.engine.bean;

/**
 * Login and register reply: the token sent as Authorization, and the account (vipInfoDto).
 */
public class LoginBean {

    private String token;
    private VipInfoDto vipInfoDto;

    public String getToken() {
        return token;
    }

    public VipInfoDto getVipInfoDto() {
        return vipInfoDto;
    }

    /**
     * Account of the reply: user id and VIP level (0 = not a member).
     */
    public static class VipInfoDto {

        private String id;
        private int vip;

        public String getId() {
            return id;
        }

        public int getVip() {
            return vip;
        }

    }

}

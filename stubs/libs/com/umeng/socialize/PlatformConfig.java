/*
 * Stand-in for Umeng share's platform settings (com.umeng.socialize.PlatformConfig, library not
 * served): keeps the WeChat app id and the file provider authority.
 */
package com.umeng.socialize;

public class PlatformConfig {
    private static volatile String weixinAppId;
    private static volatile String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    /** Authority of the FileProvider that shares files with WeChat. */
    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}

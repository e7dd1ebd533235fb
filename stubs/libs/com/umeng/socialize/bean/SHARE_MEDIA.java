/*
 * Stand-in for Umeng share's platforms (com.umeng.socialize.bean.SHARE_MEDIA, library not served).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}

/*
 * Holds shared static values: the base file URL, an app id for WeChat sharing, and the string keys
 * under which login, user, category, poster, share and welcome-page data are stored. The URL is
 * read from the file.base.url system property, with a fixed fallback.
 */
package com.evradex.business.engine.model;

import java.util.ArrayList;

public class Constants {
    /**
     * ID and list are mutable static state visible to every caller in the process, and nothing in
     * this class resets them.
     */
    public static String ID="";
    public static ArrayList<Object> list =new ArrayList<>();

    /**
     * 图片地址
     **/
    public static final String URL = System.getProperty("file.base.url", "https://files.example/");


    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    //存储键
    public static String TOKEN = "token";
    public static String USER_ID = "userId";
    public static String VIP_NUM = "vip_num";
    public static String LOGIN_BEAN = "login_bean";//登录账号保存信息
    public static String USER_INFO = "user_info";//登录个人用信息
    public static String CATEGORIES = "categories";//分类
    public static String HAIBAOBEAN = "haibaobean";//海报
    //微信分享
    public static String WEIXIN_CIRCLE = "WEIXIN_CIRCLE";//微信分享朋友圈用信息
    public static String WEIXIN = "WEIXIN";//微信分享微信好友圈用信息
    //NickName
    public static String NickName = "nickname";

    public static String UN = "UN";//帐号
    public static String PW = "PW";//密码

    /**欢迎页**/
    public static String IsFirst="isfirstgd";
    public static String GaodePage="gdpage";
    public static String BaiduPage="dbpage";
    public static String QqPage="qqpage";
    public static String PHONE="phone";//电话
    public static String KW="kw";//关键词
}

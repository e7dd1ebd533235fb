/*
 * Static helpers for encrypted request bodies, image loading and social sharing. postUtil and
 * setParams both serialize their input to JSON, RSA-encrypt it with the public key, Base64-encode
 * the bytes and wrap them in a JsonRootBean. They differ in the serializer (Gson versus org.json)
 * and in the encryption method called. The share methods build a UMeng media object from a URL and
 * send it to one platform through a ShareAction, so each needs an Activity as its context.
 */
package com.evradex.business.engine.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.bean.JsonRootBean;

import java.util.Map;

import org.json.JSONObject;

public class Utils {

    public static  final  int RECEIVE_TAG=1;
    public static  final  int DIAGNOSTIC_TAG=2;

    // 百度使用的坐标类型
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";



    public static float[] EARTH_WEIGHT = { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };

    /**
     * Accepts any object Gson can serialize. If encryption fails, the stack trace is printed and
     * the request string is the Base64 of an empty array.
     */
    public static JsonRootBean postUtil(Object datas) {
        Gson gson = new Gson();
        String postData = gson.toJson(datas);

        byte[] encryptedData = new byte[0];
        try {
            encryptedData = RSAJavaUtil.encryptByPublicKeyLong(postData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String values = Base64Utils.encode(encryptedData);
        JsonRootBean rootBean = new JsonRootBean();
        rootBean.setRequest(values);
        return rootBean;
    }

    /**
     * Glide loads the URL asynchronously into the view and ties the request to the given context's
     * lifecycle.
     */
    public static void setGlideImage(Context mContext, ImageView mImage, String url) {
        Glide.with(mContext).load(url).into(mImage);
    }


    public static JsonRootBean setParams(Map<String, Object> datas) {
        JSONObject jsobjs = new JSONObject();
        // The try wraps the whole loop, so a put that throws stops the copying and all later
        // entries are dropped. A null map throws at entrySet, which is caught here, so the object
        // stays empty and the encrypted body is "{}".
        try {
            for (Map.Entry<String, Object> entry : datas.entrySet()) {
                jsobjs.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String postData = jsobjs.toString();

        byte[] encryptedData = new byte[0];
        try {
            encryptedData = RSAJavaUtil.encryptByPublicKey(postData.getBytes(),"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String values = Base64Utils.encode(encryptedData);
        JsonRootBean rootBean =new JsonRootBean();
        rootBean.setRequest(values);
        return rootBean;
    }

    /**
     * Both branches cast the context to Activity (the first inside ShareImageAsWeb), so callers
     * must pass an Activity; any other Context throws ClassCastException.
     */
    public static void Share(Context context, String url,  SHARE_MEDIA share_media) {
        // On Android 11 (API 30) and later the URL is shared as a web link through ShareImageAsWeb. Earlier
        // versions share the image directly, using the same URL as its thumbnail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ShareImageAsWeb(context,url,share_media);
        }else {
            UMImage image = new UMImage(context,url);

            UMImage thumb =  new UMImage(context, url);
            image.compressStyle= UMImage.CompressStyle.SCALE;
            //image压缩处理策略，用于控制图片占用的总字节
            image.setThumb(thumb);
            new ShareAction((Activity) context).withMedia(image)
                    .setPlatform(share_media)
                    .share();
        }

    }
    /**
     * The content string serves as both the share text and the web page description, under a fixed
     * title.
     */
    public static void ShareWeb(Context context, String url,String content,  SHARE_MEDIA share_media) {
            UMWeb web = new UMWeb(url);
            web.setTitle("云帆汇");//标题
            web.setDescription(content);//描述
            new ShareAction((Activity) context).withText(content)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .share();

    }
    /**
     * Same as ShareWeb, but the URL is sent as a video instead of a web page.
     */
    public static void ShareVideo(Context context, String url,String content,  SHARE_MEDIA share_media) {
        UMVideo video = new UMVideo(url);
            video.setTitle("云帆汇");//标题
        video.setDescription(content);//描述
        new ShareAction((Activity) context).withText(content)
                .setPlatform(share_media)
                .withMedia(video)
                .share();

    }
    /**
     * The same URL is both the link target and the thumbnail image; the text, title and
     * description are fixed strings.
     */
    public static void ShareImageAsWeb(Context context,String url, SHARE_MEDIA share_media) {

            UMImage image = new UMImage(context,url );//网络图片

        UMWeb web = new UMWeb(url);

        web.setTitle("云帆汇");//标题

        web.setThumb(image);  //缩略图

        web.setDescription("开心寻宝，快乐分享");//描述

        new ShareAction((Activity) context).withText("蜗牛手记")
                .setPlatform(share_media)
                 .withMedia(web)
                 .share();


    }

}

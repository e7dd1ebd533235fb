/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize.ShareAction, library not served).
 * Sharing service: share() records the request in the log (tag "ShareAction"); WeChat is not
 * installed here. Nothing is sent anywhere.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.media = video;
        return this;
    }

    /**
     * Umeng's own share() hands the content to the chosen platform's app; this one only writes a
     * log line, so no app opens and no share result comes back.
     */
    public void share() {
        Log.i(TAG, "share to " + platform + " from " + (activity != null ? activity.getClass().getSimpleName() : null)
                + ": text=" + text + ", media=" + media + " (WeChat is not installed)");
    }
}

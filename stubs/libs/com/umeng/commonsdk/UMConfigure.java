/*
 * Stand-in for Umeng's common SDK setup (com.umeng.commonsdk.UMConfigure): analytics service that
 * can't be reached here; init keeps nothing and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

/*
 * Stand-in for the AMap SDK's initializer (com.amap.api.maps.MapsInitializer; the served 8.0.0
 * lacks the privacy calls and loads native code). Map rendering host: the privacy answers are kept.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private MapsInitializer() {
    }

    /** Whether the privacy terms were shown (isContains) and include the map (isShow). */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}

/*
 * Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer, library not
 * served). Map rendering host: nothing to start here; the chosen coordinate type is kept.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        if (type != null) {
            coordType = type;
        }
    }
}

/*
 * Stand-in for Bugly (com.tencent.bugly.Bugly): crash-report service that can't be reached here;
 * init does nothing and sends nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}

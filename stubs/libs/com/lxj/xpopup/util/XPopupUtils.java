/*
 * Stand-in for XPopup's helpers (com.lxj.xpopup.util.XPopupUtils, library not served).
 * Own code: screen height from the context's display metrics.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    private XPopupUtils() {
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

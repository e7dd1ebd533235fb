package com.evradex.business.common.util;

/**
 * String checks shared by the base classes.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null or a zero-length string, like TextUtils.isEmpty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

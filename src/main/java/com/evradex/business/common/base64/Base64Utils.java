package com.evradex.business.common.base64;

import android.util.Base64;

/**
 * Base64 text of the RSA-encrypted request bodies (standard alphabet, no line breaks).
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

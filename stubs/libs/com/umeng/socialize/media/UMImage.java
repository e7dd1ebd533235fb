/*
 * Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage, library not served).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    /** How a large image is made smaller before it is handed to the platform. */
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    /** An image from a URL. */
    public UMImage(Context context, String url) {
        super(url);
    }
}

/*
 * Stand-in for Qiniu's per-upload options (com.qiniu.android.storage.UploadOptions, see
 * UploadManager). The app passes none (null); there is nothing to set.
 */
package com.qiniu.android.storage;

public final class UploadOptions {

    private UploadOptions() {
    }
}

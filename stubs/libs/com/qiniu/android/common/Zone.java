/*
 * Stand-in for Qiniu's upload region (com.qiniu.android.common.Zone): cloud storage can't be had
 * here; uploads go to the replacement server instead (see UploadManager).
 */
package com.qiniu.android.common;

public abstract class Zone {

    Zone() {
    }
}

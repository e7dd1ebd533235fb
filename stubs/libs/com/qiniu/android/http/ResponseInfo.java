/*
 * Stand-in for Qiniu's upload outcome (com.qiniu.android.http.ResponseInfo, see UploadManager):
 * the HTTP status of the upload, or a negative code when no answer came.
 */
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The upload could not reach the server or read its answer. */
    public static final int NetworkError = -1;
    /** The file to upload is missing or unreadable. */
    public static final int FileError = -3;
    /** The upload address is not on this machine, so nothing was sent. */
    public static final int NotLocalHost = -1003;

    public final int statusCode;
    /** What went wrong, or null. */
    public final String error;
    /** The server's reply body, or null. */
    public final String body;

    public ResponseInfo(int statusCode, String error, String body) {
        this.statusCode = statusCode;
        this.error = error;
        this.body = body;
    }

    /** True only when the server answered HTTP 200. */
    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + ", body:" + body + "}";
    }
}

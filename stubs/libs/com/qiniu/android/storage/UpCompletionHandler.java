/*
 * Stand-in for Qiniu's upload result callback (com.qiniu.android.storage.UpCompletionHandler,
 * see UploadManager).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /**
     * Called on the main thread when an upload ends.
     *
     * @param key      the key the file was uploaded under
     * @param info     the outcome; isOK() on success
     * @param response the server's JSON reply, or null
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}

/*
 * Logs each request and its response at debug level around chain.proceed, timing the call in
 * milliseconds. Bodies are read for the log without being used up: the request body is written
 * into a separate buffer and the response body is only peeked. The caller therefore gets the
 * response with its full body. Network failures are logged and rethrown unchanged.
 */
package com.evradex.business.common.util;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, body) and its response (code, time, body) under the tag
 * "OkHttp"; the request and response pass through unchanged.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    /**
     * Bodies longer than this are cut in the log.
     */
    private static final long MAX_BODY_LOG = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + requestBody(request));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            // Rethrown so callers still get the original error.
            throw e;
        }
        // For example, 1,234,567,890 ns elapsed gives 1234 ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        String body;
        try {
            // peekBody copies at most MAX_BODY_LOG bytes and leaves the real body unread, so a
            // longer body is cut in the log without a marker.
            ResponseBody peeked = response.peekBody(MAX_BODY_LOG);
            body = peeked.string();
        } catch (IOException | IllegalStateException e) {
            body = "(body not readable: " + e + ")";
        }
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms) " + body);
        return response;
    }

    private static String requestBody(Request request) {
        RequestBody body = request.body();
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            MediaType contentType = body.contentType();
            // Uses the charset named in Content-Type, or UTF-8 when there is no content type or it
            // names no charset.
            Charset charset = contentType == null ? StandardCharsets.UTF_8
                    : contentType.charset(StandardCharsets.UTF_8);
            if (buffer.size() > MAX_BODY_LOG) {
                // A 100 KB body logs its first 65,536 bytes followed by "...".
                return buffer.readString(MAX_BODY_LOG, charset) + "...";
            }
            return buffer.readString(charset);
        } catch (IOException e) {
            return "(body not readable: " + e + ")";
        }
    }
}

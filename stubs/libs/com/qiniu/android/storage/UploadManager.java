/*
 * Stand-in for Qiniu's UploadManager (com.qiniu.android.storage.UploadManager): cloud storage
 * can't be had here, and the served SDK lacks calls the app makes and looks up Qiniu hosts.
 * Own code: put() uploads the file to the replacement server, System.getProperty("api.base.url",
 * "https://api.service.example") + "/upload", as a multipart/form-data POST with the fields key,
 * token and file, on a background thread, and reports the real outcome on the main looper.
 * Only loopback addresses (127.x.x.x, localhost, ::1) are contacted; any other base URL is
 * answered with ResponseInfo.NotLocalHost without sending anything.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * put hands each upload to a fixed pool of daemon threads, sized by concurrentTaskCount but never
 * fewer than one. upload() writes the multipart body by hand and reads the reply; put then parses
 * that reply as JSON, giving a null response when the body is missing or not JSON, and posts the
 * handler call to the main looper. A null configuration falls back to the Builder's defaults.
 * useHttps and zone are never read, so the scheme comes only from the base URL.
 */
public final class UploadManager {
    private static final String CRLF = "\r\n";

    private final Configuration configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration configuration) {
        this.configuration = configuration != null ? configuration : new Configuration.Builder().build();
        int threads = Math.max(1, this.configuration.concurrentTaskCount);
        this.executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "upload");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Uploads file under key with the upload token; returns at once. The handler gets the key,
     * the outcome and the server's JSON reply (null if there is none).
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        // The options argument is never read in this stub, unlike Qiniu's UploadManager, which
        // applies the params, MIME type and progress handler set in UploadOptions.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info = upload(file, key, token);
                JSONObject response = null;
                if (info.body != null) {
                    try {
                        response = new JSONObject(info.body);
                    } catch (JSONException e) {
                        response = null;
                    }
                }
                final ResponseInfo finalInfo = info;
                final JSONObject finalResponse = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completionHandler != null) {
                            completionHandler.complete(key, finalInfo, finalResponse);
                        }
                    }
                });
            }
        });
    }

    private ResponseInfo upload(File file, String key, String token) {
        String base = System.getProperty("api.base.url", "https://api.service.example");
        URL url;
        try {
            url = new URL(stripTrailingSlash(base) + "/upload");
        } catch (IOException e) {
            return new ResponseInfo(ResponseInfo.NetworkError, "bad upload address: " + base, null);
        }
        if (!isLoopback(url.getHost())) {
            return new ResponseInfo(ResponseInfo.NotLocalHost, "upload address is not on this machine: " + base, null);
        }
        if (file == null || !file.isFile() || !file.canRead()) {
            return new ResponseInfo(ResponseInfo.FileError, "cannot read file: " + file, null);
        }
        String boundary = "----upload" + Long.toHexString(System.nanoTime());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            connection.setConnectTimeout(configuration.connectTimeout * 1000);
            connection.setReadTimeout(configuration.responseTimeout * 1000);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            try {
                writeField(out, boundary, "key", key);
                writeField(out, boundary, "token", token);
                writeText(out, "--" + boundary + CRLF
                        + "Content-Disposition: form-data; name=\"file\"; filename=\""
                        + file.getName().replace("\"", "") + "\"" + CRLF
                        + "Content-Type: application/octet-stream" + CRLF + CRLF);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                writeText(out, CRLF + "--" + boundary + "--" + CRLF);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = body != null ? readAll(body) : null;
            return new ResponseInfo(status, status == 200 ? null : "HTTP " + status, text);
        } catch (IOException e) {
            return new ResponseInfo(ResponseInfo.NetworkError, e.toString(), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void writeField(OutputStream out, String boundary, String name, String value) throws IOException {
        writeText(out, "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF
                + (value != null ? value : "") + CRLF);
    }

    private static void writeText(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static String stripTrailingSlash(String base) {
        String result = base.trim();
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** Literal loopback names only, so deciding needs no name look-up. */
    private static boolean isLoopback(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(java.util.Locale.ROOT);
        if (h.startsWith("[") && h.endsWith("]")) {
            h = h.substring(1, h.length() - 1);
        }
        return h.equals("localhost") || h.equals("::1") || h.equals("0:0:0:0:0:0:0:1")
                || h.matches("127\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    }
}

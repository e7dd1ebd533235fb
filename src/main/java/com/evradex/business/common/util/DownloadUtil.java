/*
 * Fetches a URL with one shared OkHttp client and streams the body into a file, reporting to an
 * OnDownloadListener. The work runs on OkHttp's background threads. Every listener call is posted
 * through one main-looper Handler, so the listener hears progress and then success or failure, in
 * order, on the main thread. The file name comes from the Content-Disposition header when it
 * yields one, else from the URL path. One instance is created lazily and shared, so all downloads
 * use the same client, timeouts and connection pool.
 */
package com.evradex.business.common.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into a folder. The listener hears progress, success and failure on
 * the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil instance;

    /**
     * Captures the value after filename= or filename*=, skipping a UTF-8'' prefix and an opening
     * quote, up to a quote or semicolon. For attachment; filename="report.pdf", group 1 is
     * report.pdf.
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=(?:UTF-8'')?\"?([^\";]+)\"?",
            Pattern.CASE_INSENSITIVE);

    /**
     * A call fails if connecting takes over 30 s or any single read waits over 60 s.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
    }

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Fetches url into the folder saveDir (created when missing). The file takes the name the
     * server gives in Content-Disposition, else the last segment of the url's path.
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            // An unparsable URL throws here rather than during the call, and is turned into an
            // ordinary failure callback.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed(listener);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body and connection, on
                // every way out, including the early returns.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        failed(listener);
                        return;
                    }
                    File dir = new File(saveDir);
                    // Creates missing parent folders; if that fails, failure is reported before
                    // any bytes are read.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        failed(listener);
                        return;
                    }
                    // FileOutputStream replaces any existing file of that name.
                    final File file = new File(dir, fileName(r));
                    // contentLength is -1 when the server doesn't send a length, and progress is
                    // then never reported.
                    long total = body.contentLength();
                    long sum = 0;
                    // Starts at -1 so the first computed percent, even 0, is always posted.
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Multiplying before dividing keeps the percent exact: 50 of 200
                                // bytes gives 5000 / 200 = 25. The long product stays correct for
                                // files far larger than an int can count.
                                final int progress = (int) (sum * 100 / total);
                                // Posts only when the whole percent changes, so the listener hears
                                // at most 101 updates rather than one per 8 KB buffer.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDownloading(progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Posted only after the streams are closed, so the file is complete when the
                    // listener hears of it. The same handler delivers it after every progress
                    // post.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // Errors while opening, reading or writing the stream end in a failure
                    // callback.
                    failed(listener);
                }
            }
        });
    }

    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = FILE_NAME.matcher(disposition);
            if (matcher.find()) {
                // getName keeps only the last path part, so a header name of dir/report.pdf
                // becomes report.pdf. A name that is empty after trimming falls through to the
                // URL.
                String name = new File(matcher.group(1).trim()).getName();
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        String last = "";
        for (String segment : response.request().url().pathSegments()) {
            if (!segment.isEmpty()) {
                last = segment;
            }
        }
        return last.isEmpty() ? "download" : last;
    }

    /**
     * Posted to the main thread like every other listener call.
     */
    private void failed(final OnDownloadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface OnDownloadListener {
        /**
         * The file is complete at filePath.
         */
        void onDownloadSuccess(String filePath);

        /**
         * Percent done, 0..100; only heard when the server sends the length.
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}

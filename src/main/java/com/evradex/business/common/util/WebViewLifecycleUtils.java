/*
 * Null-tolerant helpers that forward a host's resume, pause and destroy to a WebView; onDestroy
 * stops loading and detaches the view before destroying it.
 */
package com.evradex.business.common.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * Passes the host's lifecycle on to a WebView.
 */
public class WebViewLifecycleUtils {

    private WebViewLifecycleUtils() {
    }

    public static void onResume(WebView webView) {
        if (webView != null) {
            webView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
            webView.resumeTimers();
        }
    }

    public static void onPause(WebView webView) {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Stops loading, detaches the WebView from its parent and destroys it.
     */
    public static void onDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // The WebView is removed from its parent before destroy(), because it should no longer be
        // attached to the view tree when it is destroyed.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}

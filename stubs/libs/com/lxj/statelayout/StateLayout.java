/*
 * Stand-in for StateLayout (com.lxj.statelayout.StateLayout, library not served).
 * Own code written from the app's caller: a FrameLayout that takes a content view's place
 * (wrap) and shows either a centred loading spinner or the content.
 */
package com.lxj.statelayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class StateLayout extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View contentView;
    private View loadingView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds view as the content. If view already has a parent, this layout takes its place there
     * with the same layout params.
     */
    public StateLayout wrap(View view) {
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            if (params != null) {
                parent.addView(this, index, params);
            } else {
                parent.addView(this, index);
            }
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Shows the loading spinner over a hidden content view. */
    public StateLayout showLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            return this;
        }
        if (loadingView == null) {
            FrameLayout holder = new FrameLayout(getContext());
            // Consumes taps so the hidden content cannot be reached while loading.
            holder.setClickable(true);
            ProgressBar progressBar = new ProgressBar(getContext());
            holder.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            loadingView = holder;
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(INVISIBLE);
        }
        return this;
    }

    /** Shows the content and hides the loading spinner. */
    public StateLayout showContent() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showContent();
                }
            });
            return this;
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
        return this;
    }
}

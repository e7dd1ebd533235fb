/*
 * Builds a loading dialog entirely in code. Builder collects the message, whether to show it and
 * whether the back key cancels, and create() assembles a vertical panel with a spinner above a
 * text line and sets it as the dialog's content. The window's own background is cleared, so only
 * the rounded translucent panel shows over a lightly dimmed screen. Sizes are given in dp and
 * converted to pixels with the Builder context's display metrics at build time.
 */
package com.evradex.business.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal progress dialog: a spinner on a dark rounded panel, with an optional message under
 * it. Built with LoadingDialog.Builder.
 */
public class LoadingDialog extends Dialog {

    /**
     * Uses the context's default dialog theme; the look comes entirely from create().
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String message;
        /**
         * Defaults: the message shows when there is one, and the back key cancels.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        /**
         * Whether the back key closes the dialog; true unless set, like a plain Dialog. A touch
         * outside never closes it.
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // Must come before setContentView, because Android refuses to change window features
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            int padding = dp(20);
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            panel.setPadding(padding, padding, padding, padding);
            // Keeps the panel at least 110 dp wide, so a short or hidden message doesn't shrink it
            // to the spinner's width.
            panel.setMinimumWidth(dp(110));
            GradientDrawable background = new GradientDrawable();
            // Black at alpha 0xCC, which is 204 of 255, about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(dp(8));
            panel.setBackground(background);

            ProgressBar progressBar = new ProgressBar(context);
            panel.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

            TextView messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setGravity(Gravity.CENTER);
            // The text is set even when it will be hidden; only the visibility below decides
            // whether it shows.
            messageView.setText(message);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(10);
            panel.addView(messageView, textParams);
            // A null or empty message always hides the line, whatever setShowMessage said.
            messageView.setVisibility(isShowMessage && message != null && message.length() > 0
                    ? View.VISIBLE : View.GONE);

            dialog.setContentView(panel);
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the default dialog frame so the panel's rounded corners are what shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Dims the screen behind only slightly, 0.2 on the 0..1 scale.
                window.setDimAmount(0.2f);
            }
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Converts dp to whole pixels, truncating. At density 2.0, dp(20) is 40 px; at density
         * 1.5, dp(3) is 4.5 and becomes 4.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}

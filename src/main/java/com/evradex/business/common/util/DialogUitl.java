package com.evradex.business.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button confirmation dialogs: a text, a cancel button that closes the dialog and a confirm
 * button that hands the dialog and its text to a SimpleCallback.
 */
public class DialogUitl {

    private static final String DEFAULT_CANCEL = "取消";
    private static final String DEFAULT_CONFIRM = "确定";

    /**
     * Shows content with the default "取消" / "确定" buttons.
     */
    public static void showSimpleDialog(Context context, String content, SimpleCallback callback) {
        new Builder(context)
                .setContent(content)
                .setClickCallback(callback)
                .build()
                .show();
    }

    public interface SimpleCallback {
        /**
         * The confirm button was pressed; content is the dialog's text.
         */
        void onConfirmClick(Dialog dialog, String content);
    }

    public static class Builder {

        private final Context context;
        private String content;
        private String cancelString = DEFAULT_CANCEL;
        private String confirmString = DEFAULT_CONFIRM;
        private SimpleCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelString(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setConfrimString(String confirmString) {
            this.confirmString = confirmString;
            return this;
        }

        public Builder setClickCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Either button closes the dialog after its work; a callback that dismisses it as well
         * does no harm.
         */
        public Dialog build() {
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(content)
                    .setNegativeButton(cancelString, null)
                    .create();
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (callback != null) {
                                callback.onConfirmClick(dialog, content);
                            }
                        }
                    });
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}

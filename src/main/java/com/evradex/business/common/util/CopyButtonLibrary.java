package com.evradex.business.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

/**
 * Copies the text of a TextView to the clipboard.
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Puts the view's current text on the clipboard and says so.
     */
    public void init() {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        CharSequence text = textView.getText();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
        ToastUtils.show("已复制到剪贴板");
    }
}

/*
 * Shows a borderless text box pinned to the bottom of the screen, with the keyboard open.
 * onCreateDialog removes the title, onCreateView inflates the layout and wires the send button,
 * and onStart styles the dialog window once it exists. The listener is the only way the text
 * leaves the dialog, so it has to be set before the user taps send.
 */
package com.evradex.business.engine.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.evradex.business.R;

/**
 * Input bar at the bottom of the screen for a comment or message. Send hands the trimmed text to
 * the OnitemListener and closes; empty text only shows a hint.
 */
public class LiveInputDialogFragment extends DialogFragment {
    /**
     * Set through setOnClickListener and may stay null; sending then only closes the dialog.
     */
    private OnitemListener listener;

    /**
     * Receives the text the user sends.
     */
    public interface OnitemListener {
        void sendMessage(String message);
    }

    public void setOnClickListener(OnitemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be dropped before the dialog gets its content, so it is done
        // right after the base dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_input_dialog, container, false);
        final EditText editText = view.findViewById(R.id.et_live_input);
        view.findViewById(R.id.tv_live_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes text of only spaces count as empty: "   " becomes "", the hint
                // shows and the dialog stays open.
                String text = editText.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                if (listener != null) {
                    listener.sendMessage(text);
                }
                // The dialog closes whether or not a listener took the text.
                dismiss();
            }
        });
        // Focus here, together with SOFT_INPUT_STATE_VISIBLE in onStart, brings the keyboard up as
        // soon as the dialog opens.
        editText.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // The window exists only by onStart, so it is styled here; the transparent background lets
        // the layout's own shape show instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE shrinks the window above the keyboard, so the bottom-pinned bar stays
        // visible while typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}

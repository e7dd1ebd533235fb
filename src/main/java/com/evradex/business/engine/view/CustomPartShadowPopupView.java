/*
 * Wires four filter rows so that each tap sends a numbered message to the Handler given through
 * setHandler. With no Handler set, a tap only closes the popup.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evradex.business.R;

/**
 * Drop-down under the customer-source title that picks which history to list: message what=1
 * all, 2 accurate search, 3 same city, 4 nearby. The receiving screen closes the popup itself.
 */
public class CustomPartShadowPopupView extends PartShadowPopupView {
    /**
     * The order of these ids defines the message numbers: row i sends i + 1, so reordering them
     * changes what each row means.
     */
    private static final int[] ROWS = {R.id.tv_filter_all, R.id.tv_filter_accurate,
            R.id.tv_filter_city, R.id.tv_filter_near};
    private Handler handler;

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.source_filter_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        for (int i = 0; i < ROWS.length; i++) {
            // Each row captures its own number. For example, tv_filter_city is at i = 2 and sends
            // what = 3.
            final int what = i + 1;
            findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = what;
                        handler.sendMessage(message);
                    } else {
                        // A tap only closes the popup when no handler is set; with a handler, it
                        // is left open.
                        dismiss();
                    }
                }
            });
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}

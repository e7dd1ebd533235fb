/*
 * onCreate builds one tappable row for each entry in RADII inside the ll_radius container. Each
 * row shows the number followed by a unit label, and a tap posts what=1. Unlike the other popups,
 * this one closes on a tap only when no handler is set.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evradex.business.R;

/**
 * Drop-down under the map that picks the search radius; the choice is posted as a message whose
 * obj is the radius in metres (an Integer). The receiving screen closes the popup itself.
 */
public class NearPartShadowPopupView extends PartShadowPopupView {
    /**
     * Rows appear in this order from top to bottom; adding a value adds a row.
     */
    private static final int[] RADII = {1000, 3000, 5000, 10000, 30000};
    private Handler handler;

    public NearPartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.near_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = findViewById(R.id.ll_radius);
        // Converts 48dp to pixels for the row height: at density 3 this is 144 px.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        for (final int radius : RADII) {
            TextView row = new TextView(getContext());
            row.setText(radius + "米");
            row.setGravity(Gravity.CENTER);
            row.setTextSize(15);
            row.setTextColor(0xFF3E3E3E);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        // Autoboxed, so obj is an Integer such as 5000.
                        message.obj = radius;
                        handler.sendMessage(message);
                    } else {
                        // Without a handler, a tap just closes the popup. With one, the popup
                        // stays open until the receiver dismisses it.
                        dismiss();
                    }
                }
            });
            // Explicit layout params make every row full width and rowHeight tall.
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}

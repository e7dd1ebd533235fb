/*
 * Shows a caller-supplied view as a dialog docked at the bottom of the screen, stretched to full
 * width and as tall as its content. Both constructors apply the R.style.CustomDialog theme and
 * only store the view; it is attached in onCreate, where the window's gravity and size are also
 * set before the dialog first appears.
 */
package com.evradex.business.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evradex.business.R;

public class CommonBOTTOMDialog extends Dialog {

    View layoutId;
    boolean isCancel = true;
    Context context;
    public CommonBOTTOMDialog(@NonNull Context context, View rootView) {
        super(context, R.style.CustomDialog);
        this.layoutId = rootView;
        this.context = context;
    }
    public CommonBOTTOMDialog(@NonNull Context context,View rootView, boolean isCancel) {
        super(context, R.style.CustomDialog);
        this.layoutId = rootView;
        this.isCancel = isCancel;
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same View instance is attached, so it must not already have a parent, since Android
        // refuses to add a view that belongs to another parent.
        setContentView(layoutId);

        Window window = getWindow();
        // Clearing the decor view's padding lets the content reach the screen edges instead of
        // leaving a theme-defined gap.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        //宽度全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The edited attributes take effect only when passed back to the window here.
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
    }

}

/*
 * Shows a caller-supplied view as a dialog themed by R.style.CustomDialog, leaving its gravity and
 * size to the theme. The view is stored by the constructors and attached in onCreate.
 */
package com.evradex.business.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.evradex.business.R;

public class CommonDialog extends Dialog {

    View layoutId;
    boolean isCancel = true;
    Context context;
    public CommonDialog(@NonNull Context context, View rootView) {
        super(context, R.style.CustomDialog);
        this.layoutId = rootView;
        this.context = context;
    }
    public CommonDialog(@NonNull Context context,View rootView, boolean isCancel) {
        super(context, R.style.CustomDialog);
        this.layoutId = rootView;
        this.isCancel = isCancel;
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // A transparent window background hides the theme's dialog frame, so only what the content
        // view draws is visible, such as rounded corners.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        super.show();
    }

}

/*
 * Bottom-docked, full-width dialog built from R.layout.view_home_fabu, offering three option rows
 * and a close icon. onCreate lays out the window and then calls initView, which finds the four
 * views and makes this dialog their click listener. onClick dismisses the dialog and then forwards
 * the tapped option to the OnitemListener given through setOnClickListener, passing the dialog
 * itself. The listener has to be set before the user can tap an option.
 */
package com.evradex.business.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evradex.business.R;

public class HomeFabuDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ziyuangongying, fabuShopping, caigou;
    private ImageView iv_ch;

    public HomeFabuDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    /**
     * Receives the three option taps; the close icon dismisses without reaching it.
     */
    private OnitemListener onClickListener;

    public void setOnClickListener(OnitemListener listener) {
        this.onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_home_fabu);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.getDecorView().setPadding(0, 0, 0, 0);
        // The transparent decor background lets the layout's own shape show instead of the theme's
        // window background.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // initView has to follow setContentView, because findViewById searches the content set
        // there.
        initView();

    }

    private void initView() {
        ziyuangongying = findViewById(R.id.ziyuangongying_ll);
        fabuShopping = findViewById(R.id.fabu_shop_ll);
        caigou = findViewById(R.id.my_caigou_ll);
        iv_ch = findViewById(R.id.iv_ch);
        caigou.setOnClickListener(this);
        iv_ch.setOnClickListener(this);
        fabuShopping.setOnClickListener(this);
        ziyuangongying.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each option dismisses before notifying, so the callback gets a dialog that is already
        // closing.
        switch (view.getId()) {
            case R.id.ziyuangongying_ll:
                dismiss();
                onClickListener.ziyuangongying(HomeFabuDialog.this);
                break;
            case R.id.fabu_shop_ll:
                dismiss();
                onClickListener.fabuShopping(HomeFabuDialog.this);
                break;
            case R.id.my_caigou_ll:
                dismiss();
                onClickListener.caigou(HomeFabuDialog.this);
                break;
            case R.id.iv_ch:
                dismiss();
                break;
        }
    }

    /**
     * One method per option row, each handed the dialog that raised it.
     */
    public interface OnitemListener {
        void ziyuangongying(Dialog dialog);

        void fabuShopping(Dialog dialog);

        void caigou(Dialog dialog);
    }
}

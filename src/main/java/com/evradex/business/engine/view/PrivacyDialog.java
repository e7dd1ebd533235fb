/*
 * Builds and shows a centred consent dialog over a BaseActivity. Its text carries two tappable
 * links, and each one opens WebViewActivity on a protocol page. Declining dismisses the dialog and
 * finishes the activity. Accepting dismisses it, calls the activity's initPermissions and writes
 * false under Constants.IsFirst. The window is then sized to 300dp wide through dip2px and dims
 * what lies behind it.
 */
package com.evradex.business.engine.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.WebViewActivity;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.model.Constants;

public class PrivacyDialog {
    /**
     * Assigned at builder.create() only after the button listeners that dismiss it are attached;
     * this works because no click can reach them before the dialog is shown.
     */
    Dialog dialog;
    Bundle bundle;

    public void show(final BaseActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.first_read_item, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("欢迎");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The span offsets below are hard-coded character indices into this text: 70–78 covers the
        // first <<...>> title and 79–89 the second, so any edit before or inside them must move
        // those numbers.
        ssb.append("      欢迎使用【示例店】，在您使用时需要连接数据网络或者WLAN网络。\n" +
                "      我们非常重视您的隐私保护和个人信息保护，请认真阅读<<用户协议>>和<<用户隐私政策>>全部条款，我们将严格按照各项条款，为您提供更好的服务。如您同意此政策，请点击“同意”我们会尽全力保护您的个人信息安全。");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, WebViewActivity.class);
                // This is string concatenation, since putString takes a String; the first link
                // appends 2 and the second link appends 1.
                bundle.putString("webViewUrl", BuildService.PROTOCOL_URL + 2);
                intent.putExtra("title", "协议内容");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link colour as
                // well as the underline, so the ForegroundColorSpan on the same range supplies the
                // colour.
                ds.setUnderlineText(false);
            }
        }, 70, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1B69FD")), 70, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, WebViewActivity.class);
                bundle.putString("webViewUrl", BuildService.PROTOCOL_URL + 1);
                intent.putExtra("title", "隐私政策");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 79, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1B69FD")), 79, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ssb);
        (view.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.finish();
            }
        });
        (view.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.initPermissions();
                SPUtil.getInstance().saveParam(Constants.IsFirst,false);
            }
        });

        dialog = builder.create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // A tap outside dismisses the dialog without running either button listener, so the
        // activity stays open and Constants.IsFirst is not written.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Set after show() because AlertDialog installs its own layout when first shown, which
        // would replace a view set earlier.
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度300dp 换算成px dip2px方法在下面
        params.width = dip2px(context,300);
        //高度包裹内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //背景变暗
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;//透明度，1f不透明
        window.setAttributes(params);
    }

    //dp转px
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, which becomes 28.
        return (int)(dp * density + 0.5f);
    }

}

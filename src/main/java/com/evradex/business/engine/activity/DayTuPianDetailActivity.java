/*
 * Shows one poster from the ClockInBean passed in the launching intent, which supplies the image
 * (loaded with Utils.setGlideImage) and the caption text. The toolbar is hidden, and a close icon
 * finishes the screen. The share icon posts the image to WeChat Moments only when SPUtil reports a
 * VIP count above zero; otherwise a dialog offers to contact support.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.bean.ClockInBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.service.Utils;

//每日签到
public class DayTuPianDetailActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_finsh)
    ImageView tv_finsh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.share_haibao)
    ImageView share_haibao;
    @BindView(R.id.haibao_img)
    ImageView haibao_img;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_haibao_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so mPresenter stays null and this screen must not use it.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarGone();
        // The intent must carry a ClockInBean under Constants.HAIBAOBEAN; without it data is null
        // and the next line throws.
        ClockInBean data = (ClockInBean) getIntent().getSerializableExtra(Constants.HAIBAOBEAN);
        Utils.setGlideImage(DayTuPianDetailActivity.this, haibao_img, data.getImage());
        tv_title.setText(data.getText());
        tv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share_haibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 0 or below takes the dialog branch; for example, a VIP count of 0
                // never reaches the share call.
                if (SPUtil.getInstance().getVipNum()>0) {
                    Utils.Share(DayTuPianDetailActivity.this,data.getImage(),SHARE_MEDIA.WEIXIN_CIRCLE);
                }else {
                    new DialogUitl.Builder(DayTuPianDetailActivity.this)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    // Confirming shows a toast and dismisses the dialog itself.
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            }).build().show();
                }
            }
        });
    }
}

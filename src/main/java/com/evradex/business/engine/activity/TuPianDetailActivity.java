/*
 * Shows one poster whose image and description come from a HaiBaoBean passed in the launching
 * intent. The close icon finishes the activity. The share icon either shares the poster image to
 * WeChat Moments or, when the stored VIP count is zero or less, shows a dialog instead. No
 * presenter is used, and all the wiring happens in initView.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.service.Utils;

public class TuPianDetailActivity extends BaseTopBarActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.share_haibao)
    ImageView share_haibao;

    @BindView(R.id.tv_finsh)
    ImageView tv_finsh;

    @BindView(R.id.haibao_img)
    ImageView haibao_img;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_haibao_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarGone();

        // The intent must carry a HaiBaoBean under Constants.HAIBAOBEAN. The value is used without
        // a null check, and the share listener below captures this same instance.
        HaiBaoBean haiBaoBean = (HaiBaoBean) this.getIntent().getSerializableExtra(Constants.HAIBAOBEAN);

        Utils.setGlideImage(this,haibao_img, haiBaoBean.getImgA());
        tv_title.setText(haiBaoBean.getDescribes());
        tv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share_haibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored VIP count of zero or below blocks sharing. The dialog's confirm button
                // only shows a toast and dismisses the dialog.
                if(SPUtil.getInstance().getVipNum() <= 0){

                    DialogUitl.SimpleCallback simpleCallback = new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            ToastUtils.show("已通知客服，请等待客服联系");
                            dialog.dismiss();
                        }
                    };

                    new DialogUitl.Builder(TuPianDetailActivity.this).setContent("抱歉，您没有权限享受此服务，请联系客服！").setCancelString("暂不").setConfrimString("联系客服").setClickCallback(simpleCallback).build().show();
                }else {
                    // The toast appears first. Utils.Share then receives the same image value that
                    // was loaded into haibao_img.
                    Toast.makeText(TuPianDetailActivity.this,"分享生成中，请稍后。。。",Toast.LENGTH_LONG).show();
                    Utils.Share(TuPianDetailActivity.this,haiBaoBean.getImgA(), SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
    }
}

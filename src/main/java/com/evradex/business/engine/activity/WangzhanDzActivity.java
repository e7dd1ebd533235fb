/*
 * Shows a single text view under a fixed title. Tapping the view opens a simple dialog whose
 * confirm button starts a phone call through PhoneUtil.toCall and then closes the dialog. The
 * activity uses no presenter.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.PhoneUtil;

public class WangzhanDzActivity extends BaseTopBarActivity {

    @BindView(R.id.wangzhan_dz)
    TextView wangzhanDz;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_wangzhan_dz;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("网站定制");

        wangzhanDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUitl.showSimpleDialog(WangzhanDzActivity.this, "请联系客服", new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // toCall takes no arguments, so the number it dials is not chosen here.
                        PhoneUtil.toCall();
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}

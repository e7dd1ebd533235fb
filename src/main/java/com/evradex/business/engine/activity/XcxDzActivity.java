/*
 * A simple page whose one bound text view, when tapped, shows a dialog asking the user to contact
 * customer service. Confirming starts a call through PhoneUtil.toCall and closes the dialog.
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

public class XcxDzActivity extends BaseTopBarActivity {

    @BindView(R.id.xcx_dz)
    TextView xcx_dz;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_xcx_dz;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is set in initView, together with the click handler.
        setTitle("小程序定制");
        xcx_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUitl.showSimpleDialog(XcxDzActivity.this, "请联系客服", new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        PhoneUtil.toCall();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

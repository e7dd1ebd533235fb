/*
 * Shows one customer source's address, name and two phone numbers, and lets each number be opened
 * in the dialer. initView reads a Serializable extra "bean" as a LiShiBean. When that extra is
 * absent it reads "beanSeg" as a NumSegBean instead. Both branches fill the same four TextViews
 * and attach the same two click actions. The TextView fields are assigned by
 * SourceDetails4kyActivity_ViewBinding, so they must be bound before initView uses them.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.NumSegBean;

/**
 * 客源详情
 */
public class SourceDetails4kyActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_p1)
    TextView tv_p1;
    @BindView(R.id.tv_p2)
    TextView tv_p2;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_call2)
    TextView tv_call2;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("客源详情");
        // The cast requires the extra to be a LiShiBean or absent; any other Serializable type
        // stored under "bean" throws ClassCastException here.
        final LiShiBean liShiBean = (LiShiBean) getIntent().getSerializableExtra("bean");
        if (liShiBean != null) {
            // Null values are skipped, so the text already set in the layout stays instead of
            // being replaced.
            if (liShiBean.getAddress() != null) {
                tv_address.setText(liShiBean.getAddress());
            }
            if (liShiBean.getPhone() != null) {
                tv_p1.setText(liShiBean.getPhone());
            }
            if (liShiBean.getTelephone() != null) {
                tv_p2.setText(liShiBean.getTelephone());
            }
            if (liShiBean.getName() != null) {
                tv_name.setText(liShiBean.getName());
            }
            // The listener reads the phone number at click time. A null or empty number makes the
            // tap do nothing, so the dialer is never opened with a bare "tel:" URI.
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (liShiBean.getPhone() != null && !"".equals(liShiBean.getPhone())) {
                        callPhone(liShiBean.getPhone());
                    }
                }
            });
            // Same rule as tv_call, but for the second number, the one shown in tv_p2.
            tv_call2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (liShiBean.getTelephone() != null && !"".equals(liShiBean.getTelephone())) {
                        callPhone(liShiBean.getTelephone());
                    }
                }
            });
        } else {
            // Reached only when no "bean" extra was passed; this branch mirrors the one above
            // field for field.
            final NumSegBean numSegBean = (NumSegBean) getIntent().getSerializableExtra("beanSeg");
            if (numSegBean.getAddress() != null) {
                tv_address.setText(numSegBean.getAddress());
            }
            if (numSegBean.getPhone() != null) {
                tv_p1.setText(numSegBean.getPhone());
            }
            if (numSegBean.getTelephone() != null) {
                tv_p2.setText(numSegBean.getTelephone());
            }
            if (numSegBean.getName() != null) {
                tv_name.setText(numSegBean.getName());
            }
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (numSegBean.getPhone() != null && !"".equals(numSegBean.getPhone())) {
                        callPhone(numSegBean.getPhone());
                    }
                }
            });
            tv_call2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (numSegBean.getTelephone() != null && !"".equals(numSegBean.getTelephone())) {
                        callPhone(numSegBean.getTelephone());
                    }
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.source4;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
     * example, "12345" becomes the URI "tel:12345". The number is concatenated without any
     * encoding.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}

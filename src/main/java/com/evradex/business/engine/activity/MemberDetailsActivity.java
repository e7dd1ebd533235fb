/*
 * Shows a member-center screen with a fixed title. It has no presenter, because createPresenter
 * returns null, and it does no view setup. Two clickable views, but_comment and tv_gou, both open
 * OpenMembeActivity.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;

public class MemberDetailsActivity extends BaseTopBarActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_member_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员中心");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.but_comment, R.id.tv_gou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // but_comment falls through to tv_gou, so both ids lead to the same screen.
            case R.id.but_comment:
            case R.id.tv_gou:
                startActivity(new Intent(getApplicationContext(), OpenMembeActivity.class));
                break;

        }
    }
}

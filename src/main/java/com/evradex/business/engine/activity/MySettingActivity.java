/*
 * Wires three click targets in initView, and keeps no state and no presenter of its own. The two
 * password rows each start another activity, and the sign-out row asks for confirmation first.
 * Only the dialog's positive button calls goLogin, which comes from the base activity.
 */
package com.evradex.business.engine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;

/**
 * Settings from the profile tab: change the password with the old one (ChangePwActivity), change
 * it with an SMS code (ForgetPwActivity in its type 1 "修改密码" mode), and sign out.
 */
public class MySettingActivity extends BaseTopBarActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every entry opens another screen or works on the stored login.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("设置");
        // None of the listeners calls finish, so this screen stays in the back stack under the one
        // it opens.
        findViewById(R.id.rl_change_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MySettingActivity.this, ChangePwActivity.class));
            }
        });
        findViewById(R.id.rl_code_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MySettingActivity.this, ForgetPwActivity.class);
                // The value 1 selects the change-password mode named above, rather than the
                // forgotten-password flow.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Cancel button has a null listener, so pressing it only dismisses the dialog
                // and leaves the login as it is.
                new AlertDialog.Builder(MySettingActivity.this)
                        .setMessage("确定退出登录？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Runs only after the user confirms with the "退出" button.
                                goLogin();
                            }
                        })
                        .show();
            }
        });
    }
}

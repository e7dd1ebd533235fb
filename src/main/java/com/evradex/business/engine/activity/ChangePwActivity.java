/*
 * Shows a form for changing a password and sends it to the server. initView sets the title and
 * wires the button to getpw. getpw reads and checks the four text fields and, only if every check
 * passes, posts the new password, phone and old password through BuildService.getPw, with the
 * outcome handled in a BaseObserver. A separate countdown helper, downTimeView and stopTime,
 * shares codeTime, taskUtil and tv: it disables a TextView while it counts down and restores it
 * afterwards.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.TimedTaskUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.Map;

public class ChangePwActivity extends BaseTopBarActivity {
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.et_oldpw)
    EditText et_oldpw;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; getpw makes the request directly.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_change_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("找回密码");
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpw();
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: the two new
     * passwords must match, then the phone must be non-empty, then the old password must be
     * non-empty.
     */
    private void getpw() {
        String  pw =   et_password.getText().toString();
        String pw2 = et_password2.getText().toString();
        if(!pw.equals(pw2)){
            Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
        }else {
            String phone = et_phone.getText().toString();
            if("".equals(phone)){
                Toast.makeText(this,"请输入手机号！",Toast.LENGTH_SHORT).show();
            }else {
                String oldpw = et_oldpw.getText().toString();
                if ("".equals(oldpw)){
                    Toast.makeText(this,"请输入原密码！",Toast.LENGTH_SHORT).show();
                }else {
                    // The keys password, phone and oldPassword name the request fields, and
                    // Utils.setParams converts the map into the argument that getPw takes.
                    Map<String,Object> map = new HashMap<>();
                    map.put("password",pw);
                    map.put("phone",phone);
                    map.put("oldPassword",oldpw);
                    BuildService.build().getPw(Utils.setParams(map))
                            .compose(RxSchedulerHelper. <BaseReponse<String>>io_main())
                            .safeSubscribe(new BaseObserver<String>() {
                                @Override
                                public void onCodeError(BaseReponse baseReponse) {
                                    Toast.makeText(ChangePwActivity.this, "密码修改失败！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void doOnNext(BaseReponse<String> baseReponse) {
                                    // Only a successful response closes the screen. A code error
                                    // only shows a toast, and a transport error is only logged, so the
                                    // user stays on the form.
                                    Toast.makeText(ChangePwActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void doOnCompleted() {

                                }

                                @Override
                                public void doOnError(String error, int code) {
                                    Log.e("RSASTRING",error);
                                }
                            });
                }
            }
        }
    }

    /**
     * Countdown state shared by downTimeView, its timer task and stopTime: codeTime is the
     * remaining count, taskUtil the running timer and tv the label to restore.
     */
    int codeTime;
    TimedTaskUtil taskUtil;
    TextView tv;
    /**
     * 倒计时
     */
    public void downTimeView(TextView textView) {
        // The label stays unclickable until stopTime restores it. Each tick shows codeTime and
        // then decrements it, so the label reads 60, 59 and so on down to 1, and the tick that
        // finds 0 calls stopTime.
        tv = textView;
        codeTime = 60;
        textView.setClickable(false);
        taskUtil = new TimedTaskUtil().setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
            @Override
            public void runTask() {
                if (codeTime == 0) {
                    stopTime();
                } else {
                    textView.setText(Html.fromHtml("|  <font color='#EA2000'>" + codeTime + "</font>秒"));
                }
                codeTime--;
            }
        }).setDelayTime(0).setPeriodTime(1).startTask();
    }

    public void stopTime() {
        // Resets the counter to 60, stops and releases the timer, and makes the label clickable
        // again with the retry text. Both null checks let this run even when no countdown was ever
        // started.
        codeTime = 60;
        if (taskUtil != null) {
            taskUtil.stopTask();
            taskUtil = null;
        }
        if (tv != null) {
            tv.setClickable(true);
            tv.setText("重新获取");
        }
    }

}

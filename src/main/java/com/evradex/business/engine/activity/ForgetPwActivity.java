/*
 * Runs the password recovery or change screen: one button asks the server to send a verification
 * code to the entered phone, and another submits the phone, code and new password. The code
 * request serializes a LoginVo carrying only the phone to JSON, RSA-encrypts it with the public
 * key, Base64-encodes it and wraps it in a JsonRootBean. The reset request goes out as a plain map
 * through Utils.setParams. Both run on RxSchedulerHelper.io_main, so the observer callbacks can
 * touch views. The shared fields taskUtil, tv and codeTime let the countdown started by
 * downTimeView be stopped later by stopTime.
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

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.TimedTaskUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LoginVo;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>description：忘记密码</p>
 **/
public class ForgetPwActivity extends BaseTopBarActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Holds the running countdown task; stopTime stops it and sets it back to null, so it is
     * non-null only while a countdown runs.
     */
    TimedTaskUtil taskUtil;
    /**
     * Keeps the view passed to downTimeView, so stopTime can make it clickable again and reset its
     * text.
     */
    TextView tv;
    /**
     * Seconds left in the countdown; each tick shows it and then decrements it.
     */
    int codeTime;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        stopTime();
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("找回密码");
        // An Intent extra "type" of 1 picks the change-password title, and doOnNext later reads
        // the same extra to choose its success message; if the extra is absent it defaults to 0.
        if (getIntent().getIntExtra("type", 0) == 1) {
            setTitle("修改密码");
        }
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();

            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpw();
            }
        });
    }

    private void getCode() {
        String phone = et_phone.getText().toString();
        // Only an empty phone is rejected here; the number's format is never checked before it is
        // encrypted.
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            // Every field except the phone is set to an empty string, so the serialized JSON
            // carries the phone with blank values instead of leaving those fields out.
            LoginVo vo = new LoginVo();
            vo.setPhone(phone);
            vo.setName("");
            vo.setPassword("");
            vo.setRecomCode("");
            vo.setVerificaCode("");
            String je = new Gson().toJson(vo);
            RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
            // encryptByPublicKey returns raw bytes, and Base64 turns them into a string that can
            // travel in the request field.
            String encodedKey = Base64Utils.encode(rsaJavaUtil.encryptByPublicKey(je.getBytes()));
            Log.e("RSASTRING", je);
            Log.e("RSASTRING", encodedKey.toString());
            JsonRootBean bean = new JsonRootBean();
            bean.setRequest(encodedKey);
            // The countdown starts before the request is sent, so it runs even if the request
            // later fails; an exception thrown before this line means no countdown starts.
            downTimeView(tv_get_code);
            BuildService.build().userLoginWXWithCode(bean)
                    .compose(RxSchedulerHelper.io_main())
                    .safeSubscribe(new BaseObserver<List<ShopListTypeBean>>() {
                        @Override
                        public void doOnNext(BaseReponse<List<ShopListTypeBean>> baseReponse) {
                            Toast.makeText(ForgetPwActivity.this, "验证码已发送！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCodeError(BaseReponse baseReponse) {

                        }

                        @Override
                        public void doOnError(String errorMsg, int code) {

                        }

                        @Override
                        public void doOnCompleted() {

                        }
                    });
        } catch (Exception e) {
            // A failure in serialization, encryption or request setup is only logged, and the user
            // gets no message.
            Log.e("RSASTRING", e.toString());
        }

    }

    private void getpw() {
        String password = et_password.getText().toString();
        // The passwords are compared before anything else, so two empty fields pass this check.
        if (!password.equals(et_password2.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = et_phone.getText().toString();
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = et_code.getText().toString();
        if ("".equals(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // These keys are the parameter names the reset request sends.
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("phone", phone);
        map.put("verificaCode", code);
        BuildService.build().getPw(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        if (getIntent().getIntExtra("type", 0) == 1) {
                            Toast.makeText(ForgetPwActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForgetPwActivity.this, "密码修改成功,请重新登录！", Toast.LENGTH_SHORT).show();
                        }
                        // The screen closes only after a successful response; an error response or
                        // a failed request leaves it open.
                        finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        Log.e("RSASTRING", errorMsg);

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });

    }

    public void downTimeView(final TextView textView) {
        tv = textView;
        // Each start resets the count to 60, whatever was left from an earlier run.
        codeTime = 60;
        // Disabling clicks stops a second code request while the countdown runs; stopTime turns
        // clicks back on.
        textView.setClickable(false);
        taskUtil = new TimedTaskUtil().setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
            @Override
            public void runTask() {
                // The count is checked before it is shown: ticks display 60 down to 1, and the
                // tick that finds 0 stops the task without showing 0.
                if (codeTime == 0) {
                    stopTime();
                } else {
                    textView.setText(Html.fromHtml("|  <font color='#EA2000'>" + codeTime + "</font>秒"));

                }
                // This also runs on the stopping tick, so codeTime ends at 59 after stopTime has
                // set it to 60; downTimeView resets it before the next use.
                codeTime--;
            }
        }).setDelayTime(0).setPeriodTime(1).startTask();

    }

    public void stopTime() {
        // Stopping is null-checked and idempotent: a second call finds taskUtil already null and
        // only resets the view again.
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

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; both requests go straight through BuildService from this activity.
        return null;
    }
}

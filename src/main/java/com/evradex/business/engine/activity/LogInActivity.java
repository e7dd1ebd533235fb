/*
 * Drives a login screen that works in one of two modes: phone plus SMS verification code, or phone
 * plus password. The second input field is shared between the two modes. On start it shows a
 * privacy dialog on the first run; otherwise it jumps straight to MainActivity when a token is
 * already saved, and it pre-fills the last saved credentials. The login click puts the fields into
 * a LoginVo, turns it into JSON, RSA-encrypts and Base64-encodes it, and passes the wrapped string
 * to LoginPresenter.userLogin. The presenter reports back through loginSuccess, which stores the
 * token and user data and opens MainActivity.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.evradex.business.BaseApplication;
import com.evradex.business.MainActivity;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LoginBean;
import com.evradex.business.engine.bean.LoginVo;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.LoginPresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.LoginView;
import com.evradex.business.engine.view.PrivacyDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LogInActivity extends BaseTopBarActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.et_userPhone)
    EditText et_userPhone;
    @BindView(R.id.btn_gotpw)
    Button btn_gotpw;
    @BindView(R.id.et_userPassWord)
    EditText et_userPassWord;
    @BindView(R.id.v_bar1)
    View v_bar1;
    @BindView(R.id.v_bar2)
    View v_bar2;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_register)
    TextView tv_register;

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.login_title)
    TextView login_title;
    /**
     * True when et_userPassWord holds a password and false when it holds a verification code. It
     * controls both the labels shown and which LoginVo field gets that text on login.
     */
    private boolean isPswLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_log_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarGone();
        // On the first run only the privacy dialog is shown and the token check is skipped, so the
        // user stays on this screen even if a token is stored.
        if (SPUtil.getInstance().IsFirst()) {
            new PrivacyDialog().show(this);
        } else {
            // A non-empty saved token counts as a live session. finish() drops this screen so Back
            // does not return to it, but the rest of initView still runs.
            if (!TextUtils.isEmpty((String) SPUtil.getInstance().getParam(Constants.TOKEN, ""))) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }

        isPswLogin = false;
        tvGetCode.setVisibility(View.GONE);
        tv_password_login.setText("验证码登录");
        et_userPassWord.setHint("请输入密码");
        login_title.setText("帐号密码登录");
        if (isPswLogin) {
            isPswLogin = true;
            tvGetCode.setVisibility(View.GONE);
            tv_password_login.setText("验证码登录");
            et_userPassWord.setHint("请输入密码");
            login_title.setText("帐号密码登录");
            btn_gotpw.setVisibility(View.VISIBLE);
        } else {
            isPswLogin = false;
            tvGetCode.setVisibility(View.VISIBLE);
            tv_password_login.setText("密码登录");
            et_userPassWord.setHint("请输入验证码");
            login_title.setText("手机验证码登录");
            btn_gotpw.setVisibility(View.GONE);
        }
        // The saved second value is whatever the shared field held at the last successful login.
        // It can be a code or a password, depending on the mode used then.
        String userName = (String) SPUtil.getInstance().getParam(Constants.UN, "");

        if (!"".equals(userName)) {
            String userPass = (String) SPUtil.getInstance().getParam(Constants.PW, "");
            et_userPhone.setText(userName);
            et_userPassWord.setText(userPass);
        }


        // The two focus listeners move the highlight between the underline bars v_bar1 and v_bar2
        // so that the focused field's bar is marked. Losing focus does nothing, because the other
        // field's listener repaints both bars.
        et_userPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_bar1.setBackgroundColor(Color.parseColor("#1B69FD"));
                    v_bar2.setBackgroundColor(Color.parseColor("#F5F6FA"));
                }
            }
        });

        et_userPassWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_bar1.setBackgroundColor(Color.parseColor("#F5F6FA"));
                    v_bar2.setBackgroundColor(Color.parseColor("#1B69FD"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown that downTimeView started on tvGetCode before the activity is torn
        // down.
        mPresenter.stopTime();
        super.onDestroy();
    }

    @Override
    protected LoginPresenter createPresenter() {
        // This activity acts as the LoginView that the presenter reports results to, for example
        // loginSuccess.
        return new LoginPresenter(this, this);
    }

    @OnClick({R.id.tv_register,
            R.id.tv_password_login,
            R.id.tv_agreement,
            R.id.tv_get_code,
            R.id.tv_privacy,
            R.id.btn_gotpw,
            R.id.iv_login,})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_login:
                // Empty fields are checked first and the agreement checkbox second. Either failure
                // returns before showLoading, so no loading indicator appears.
                if (TextUtils.isEmpty(et_userPassWord.getText().toString()) || TextUtils.isEmpty(et_userPhone.getText().toString())) {
                    ToastUtils.show("账号密码不能为空");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastUtils.show("请先同意《用户协议》和《隐私协议》");
                    return;
                }
                try {
                    showLoading();
                    LoginVo loginVo = new LoginVo();
                    // Both branches fill all six fields and blank the unused one. For example,
                    // phone "13800000000" with "123456" typed in code mode sends verificaCode
                    // "123456" and password "".
                    if (isPswLogin) {
                        loginVo.setDeviceId(getAndroidID());
                        loginVo.setPhone(et_userPhone.getText().toString().trim());
                        loginVo.setName("");
                        loginVo.setPassword(et_userPassWord.getText().toString());
                        loginVo.setRecomCode("");
                        loginVo.setVerificaCode("");
                    } else {
                        loginVo.setDeviceId(getAndroidID());
                        loginVo.setPhone(et_userPhone.getText().toString().trim());
                        loginVo.setName("");
                        loginVo.setPassword("");
                        loginVo.setRecomCode("");
                        loginVo.setVerificaCode(et_userPassWord.getText().toString());

                    }
                    // The JSON is turned into bytes with the platform default charset, encrypted
                    // with the RSA public key, Base64-encoded, and placed as the request field of
                    // JsonRootBean.
                    String login_json = new Gson().toJson(loginVo);

                    String rsaString = Base64Utils.encode(RSAJavaUtil.encryptByPublicKey(login_json.getBytes()));

                    Log.e("RSASTRING", rsaString.toString());
                    JsonRootBean jsonRootBean = new JsonRootBean();
                    jsonRootBean.setRequest(rsaString);

                    mPresenter.userLogin(jsonRootBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.tv_get_code:
                String phone = et_userPhone.getText().toString();
                // Only the length is checked, so any 11-character text passes and "1380000000" (10
                // characters) is rejected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(getApplicationContext(), "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("deviceId", Settings.System.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
                // The countdown on tvGetCode starts as soon as the code request is issued, without
                // waiting for its result.
                mPresenter.getLoginCode(Utils.setParams(map));
                mPresenter.downTimeView(tvGetCode);

                break;
            case R.id.btn_gotpw:
                startActivity(new Intent(this, ForgetPwActivity.class));
                break;
            case R.id.tv_password_login:
                // Each tap flips the mode. The toggle text always names the other mode, and the
                // forgot-password button is shown only in password mode.
                if (!isPswLogin) {
                    isPswLogin = true;
                    tvGetCode.setVisibility(View.GONE);
                    tv_password_login.setText("验证码登录");
                    et_userPassWord.setHint("请输入密码");
                    login_title.setText("帐号密码登录");
                    btn_gotpw.setVisibility(View.VISIBLE);
                } else {
                    isPswLogin = false;
                    tvGetCode.setVisibility(View.VISIBLE);
                    tv_password_login.setText("密码登录");
                    et_userPassWord.setHint("请输入验证码");
                    login_title.setText("手机验证码登录");
                    btn_gotpw.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_privacy:
                bundle = new Bundle();
                intent = new Intent(this, WebViewActivity.class);
                // The privacy and agreement links differ only in the suffix "1" or "2" added to
                // PROTOCOL_URL. WebViewActivity receives it under the "webViewUrl" key.
                bundle.putString("webViewUrl", BuildService.PROTOCOL_URL + 1);
                intent.putExtra("title", "协议内容");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.tv_agreement:
                bundle = new Bundle();
                intent = new Intent(this, WebViewActivity.class);
                bundle.putString("webViewUrl", BuildService.PROTOCOL_URL + 2);
                intent.putExtra("title", "协议内容");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    public void mLoginData(String loginBean) {

    }

    @Override
    public void registerSuccess(LoginBean loginBean) {
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // The field contents are saved as UN/PW no matter which mode was used, and initView reads
        // them back on the next start.
        String userName = et_userPhone.getText().toString();
        String userPass = et_userPassWord.getText().toString();

        SPUtil.getInstance().saveParam(Constants.UN, userName);
        SPUtil.getInstance().saveParam(Constants.PW, userPass);

        // A vip value of 0 means non-member and any other value means member. Only the static
        // BaseApplication.isVip flag is set here.
        if (loginBean.getVipInfoDto().getVip() == 0) {
            BaseApplication.isVip = false;//非会员
        } else {
            BaseApplication.isVip = true;//会员
        }
        // initView checks this token on the next launch to skip the login screen.
        SPUtil.getInstance().saveParam(Constants.TOKEN, loginBean.getToken());
        SPUtil.getInstance().saveParam(Constants.LOGIN_BEAN, loginBean.getVipInfoDto());
        SPUtil.getInstance().saveParam(Constants.USER_ID, loginBean.getVipInfoDto().getId());
        SPUtil.getInstance().saveParam(Constants.VIP_NUM, loginBean.getVipInfoDto().getVip());
        // In debug builds VIP_NUM is overwritten with 1 after the server value is saved, while
        // BaseApplication.isVip keeps the server-derived value.
        if (BaseApplication.isDebug) {
            SPUtil.getInstance().saveParam(Constants.VIP_NUM, 1);
        }
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();

    }

    /**
     * Returns the Settings.Secure ANDROID_ID, which is used as the LoginVo deviceId in both login
     * modes.
     */
    public String getAndroidID() {
        String m_szAndroidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("---aid", m_szAndroidID);
        return m_szAndroidID;
    }
}

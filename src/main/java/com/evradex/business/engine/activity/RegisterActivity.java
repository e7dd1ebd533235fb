/*
 * Registration screen. On a button click it checks the typed fields and packs them into a LoginVo,
 * turns that into JSON with Gson, encrypts the bytes with RSAJavaUtil's public key, Base64-encodes
 * the result and hands it in a JsonRootBean to the LoginPresenter. The same encrypt-and-wrap path
 * asks for a verification code. The presenter answers through the LoginView callbacks.
 * registerSuccess stores the credentials captured at submit time, plus the returned token and
 * member data, in SPUtil, then opens MainActivity. Two links open WebViewActivity on protocol
 * pages.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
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
import com.evradex.business.engine.view.LoginView;

public class RegisterActivity extends BaseTopBarActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.et_phone)
    EditText et_userPhone;

    @BindView(R.id.et_userName)
    EditText et_userName;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_password2)
    EditText et_password2;

    @BindView(R.id.et_tj)
    EditText et_tj;

    /**
     * Only a register click fills these, and registerSuccess reads them back, so they must be set
     * before the presenter answers.
     */
    String un;
    String pw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loginSuccess(LoginBean loginBean) {

    }

    @Override
    public void registerSuccess(LoginBean loginBean) {

        // Stores the phone and password as they were sent, not as the fields read now.
        SPUtil.getInstance().saveParam(Constants.UN, un);
        SPUtil.getInstance().saveParam(Constants.PW, pw);
        SPUtil.getInstance().saveParam(Constants.TOKEN, loginBean.getToken());
        SPUtil.getInstance().saveParam(Constants.LOGIN_BEAN, loginBean.getVipInfoDto());
        // The response must carry member info, because getVipInfoDto() is read directly for the id
        // and the number.
        SPUtil.getInstance().saveParam(Constants.USER_ID, loginBean.getVipInfoDto().getId());
        SPUtil.getInstance().saveParam(Constants.VIP_NUM, loginBean.getVipInfoDto().getVip());
        SPUtil.getInstance().saveParam(Constants.VIP_NUM, loginBean.getVipInfoDto().getVip());
        // After it starts MainActivity, finish() takes this screen off the back stack.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's timing, which downTimeView started on tvGetCode, before the screen
        // is torn down.
        mPresenter.stopTime();
        super.onDestroy();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }


    @OnClick({R.id.tv_get_code, R.id.iv_register,R.id.tv_privacy,R.id.tv_agreement})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.iv_register:

                // The password match is checked before emptiness. Two empty password fields are
                // equal and pass here, so the next check is the one that catches them.
                if (!et_password.getText().toString().equals(et_password2.getText().toString())) {
                    ToastUtils.show("两次密码输入不一致");
                    return;
                }

                // Every field except et_tj must be non-empty. et_tj is sent as the RecomCode even
                // when it is blank.
                if (TextUtils.isEmpty(et_password.getText().toString()) || TextUtils.isEmpty(et_password2.getText().toString()) || TextUtils.isEmpty(et_userPhone.getText().toString()) || TextUtils.isEmpty(et_userName.getText().toString()) || TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtils.show("请检查输入内容是否少填");
                    return;
                }


                // Any exception while building, serializing or encrypting is only logged. The user
                // then sees no message and no request is sent.
                try {
                    LoginVo loginVo = new LoginVo();
                    un = et_userPhone.getText().toString();
                    pw = et_password.getText().toString();
                    loginVo.setPhone(un);
                    loginVo.setName(et_userName.getText().toString());
                    loginVo.setPassword(pw);
                    loginVo.setRecomCode(et_tj.getText().toString());
                    loginVo.setVerificaCode(et_code.getText().toString());
                    // The ANDROID_ID from getAndroidID is added to the payload as the device id.
                    loginVo.setDeviceId(getAndroidID());

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(loginVo);

                    // RSA加密
                    RSAJavaUtil instance = RSAJavaUtil.getInstance();
                    // The whole JSON string is encrypted in one call. getBytes() uses the platform
                    // default charset, which is UTF-8 on Android.
                    byte[] encode_byte = instance.encryptByPublicKey(jsonString.getBytes());
                    String request = Base64Utils.encode(encode_byte);
                    Log.e("RSASTRING", request.toString());

                    JsonRootBean jsonRootBean = new JsonRootBean();
                    jsonRootBean.setRequest(request);

                    mPresenter.userRegister(jsonRootBean);
                } catch (Exception e) {
                    Log.e("RSASTRING", e.toString());
                }
                break;
            case R.id.tv_get_code:
                String phone = et_userPhone.getText().toString();
                // Only the length is checked. An 11-character entry such as 13800000000 passes;
                // with 10 or 12 characters the toast shows and the method returns before any
                // countdown starts.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(getApplicationContext(), "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // A code request needs only the phone. The other text fields go as empty
                    // strings, and the device id is left unset.
                    LoginVo loginVo = new LoginVo();
                    loginVo.setPhone(et_userPhone.getText().toString());
                    loginVo.setName("");
                    loginVo.setPassword("");
                    loginVo.setRecomCode("");
                    loginVo.setVerificaCode("");

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(loginVo);

                    // RSA加密
                    RSAJavaUtil instance = RSAJavaUtil.getInstance();
                    byte[] encode_byte = instance.encryptByPublicKey(jsonString.getBytes());
                    String request = Base64Utils.encode(encode_byte);
                    Log.e("RSASTRING", jsonString);
                    Log.e("RSASTRING", request.toString());

                    JsonRootBean jsonRootBean = new JsonRootBean();
                    jsonRootBean.setRequest(request);

                    mPresenter.getLoginCode(jsonRootBean);
                } catch (Exception e) {
                    Log.e("RSASTRING", e.toString());
                }

                // This runs outside the try, so the countdown on tvGetCode starts whether or not
                // the request was built.
                mPresenter.downTimeView(tvGetCode);
                break;
            case R.id.tv_privacy:
                Bundle bundle3 = new Bundle();
                Intent intent3 = new Intent(RegisterActivity.this, WebViewActivity.class);
                // The page number is joined to PROTOCOL_URL as a string: 1 here, and 2 for
                // tv_agreement below. It is passed under the key webViewUrl, with the title as a
                // separate extra.
                bundle3.putString("webViewUrl", BuildService.PROTOCOL_URL + 1);
                intent3.putExtra("title", "协议内容");
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;

            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                bundle.putString("webViewUrl", BuildService.PROTOCOL_URL + 2);
                intent.putExtra("title", "协议内容");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    public String getAndroidID(){
        return Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
    }

}

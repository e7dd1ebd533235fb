/*
 * Supplies every screen with shared plumbing. It registers itself with ActivityManager on create
 * and calls ActivityManager.finishActivity on itself when destroyed. It owns one lazily built
 * loading dialog that presenters show and hide through it. It implements the BaseView logout by
 * wiping stored session keys and opening LogInActivity. checkPost turns a server response into a
 * toast and, for 401 or 403, that same logout, and initPermissions starts the third-party SDKs and
 * asks for storage access.
 */
package com.evradex.business.common.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.evradex.business.BaseApplication;
import com.evradex.business.common.dialog.LoadingDialog;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.common.util.StringUtil;
import com.evradex.business.engine.activity.LogInActivity;
import com.evradex.business.engine.model.Constants;

public class BaseActivity extends AppCompatActivity implements BaseView {

    public BaseActivity activity;
    public ProgressDialog progressDialog;

    /**
     * Created on the first showLoading call and reused afterwards, so the message and cancelable
     * flag of whichever showLoading overload ran first stay in effect for later calls.
     */
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // Hides the soft keyboard whenever this window gains input focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    public void showLoading() {
        if (loading == null) {
            loading = new LoadingDialog.Builder(this)
                    .setShowMessage(true)
                    .setMessage("加载中...")
                    .create();
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    public void showLoading(boolean Cancelable) {
        if (loading == null) {
            loading = new LoadingDialog.Builder(this)
                    .setShowMessage(true)
                    .setMessage("加载中...")
                    .setCancelable(Cancelable)
                    .create();
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }




    public void showLoading(String msg) {
        if (loading == null) {
            if (StringUtil.isEmpty(msg)) msg = "加载中...";
            loading = new LoadingDialog.Builder(this)
                    .setShowMessage(true)
                    .setMessage(msg)
                    .create();
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, then passes the activity to
        // ActivityManager.finishActivity once super has run.
        hideLoading();
        super.onDestroy();
        ActivityManager.getInstance().finishActivity(this);

    }

    public void hideLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the status-bar setup after a rotation or other configuration change handled
        // in place.
        ImmersionBar.with(this).init();
    }

    /**
     * The decor view has a handler only while it is attached to a window; before that a new
     * Handler is built on the calling thread's Looper, so an early call from a thread without a
     * Looper throws.
     */
    public Handler getUIHandler() {
        Window window = getWindow();
        Handler handler = window.getDecorView().getHandler();
        return handler == null ? new Handler() : handler;
    }


    protected void initSystemBarTint() {
        Window window = getWindow();
        // On Lollipop and above the status bar becomes opaque white drawn by the app, with content
        // laid out beneath it (FULLSCREEN plus STABLE); FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required for setStatusBarColor to take effect. On KitKat both bars are made translucent
        // instead, as setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xffffffff);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Kitkat
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    public void goLogin() {
        // Removes the five stored session keys before finishing, so LogInActivity starts without a
        // token or user record.
        SPUtil.getInstance().remove(Constants.TOKEN);
        SPUtil.getInstance().remove(Constants.USER_INFO);
        SPUtil.getInstance().remove(Constants.LOGIN_BEAN);
        SPUtil.getInstance().remove(Constants.USER_ID);
        SPUtil.getInstance().remove(Constants.VIP_NUM);
        this.finish();
        Intent intent = new Intent(this, LogInActivity.class);
        startActivity(intent);
    }

    public void checkPost(BaseReponse t) {
        if (t == null) {
            ToastUtils.show("数据异常");
            return;
        }
        // For example, a response with code 401 drops the token, toasts its message and calls
        // goLogin, while code 500 or any other value only toasts the message.
        if (t.getCode() == 401 || t.getCode() == 403) {
            SPUtil.getInstance().remove(Constants.TOKEN);
            ToastUtils.show(t.getMessage());
            goLogin();
        } else {
            ToastUtils.show(t.getMessage());
        }
    }

    /**
     * The map SDK privacy flags are set to shown and agreed before any SDK starts, and Baidu map
     * coordinates are set to BD09LL. Storage permission is requested with request code 1 only when
     * not yet granted, and the answer is delivered to onRequestPermissionsResult.
     */
    public void initPermissions() {

        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        SDKInitializer.initialize(this.getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.evradex.business");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BaseApplication.getApplication().setLocationService();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}

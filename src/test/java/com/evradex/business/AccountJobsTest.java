package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evradex.business.TestSupport.type;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.ChangePwActivity;
import com.evradex.business.engine.activity.ForgetPwActivity;
import com.evradex.business.engine.activity.LogInActivity;
import com.evradex.business.engine.activity.MySettingActivity;
import com.evradex.business.engine.activity.RegisterActivity;
import com.evradex.business.engine.activity.WebViewActivity;
import com.evradex.business.engine.model.Constants;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs, each from the launcher through the app's own screens, against the in-process server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        TestSupport.store().reset();
    }

    // ---------------------------------------------------------------- helpers


    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    static String token() {
        return (String) SPUtil.getInstance().getParam(Constants.TOKEN, "");
    }

    /** The login form at a later start (consent given, nobody signed in). */
    static LogInActivity loginForm() {
        SPUtil.getInstance().saveParam(Constants.IsFirst, false);
        return (LogInActivity) TestSupport.launch();
    }

    /** Asks for an SMS code on a screen with a phone field and tv_get_code; returns the code the server sent. */
    static String smsCode(Activity a, int phoneField, String phone) {
        TestSupport.store().codes.remove(phone);
        type(a, phoneField, phone);
        ShadowToast.reset();
        a.findViewById(R.id.tv_get_code).performClick();
        // The code is on the server before the reply reaches the screen, which then shows its toast.
        TestSupport.waitUntil("SMS code", () -> TestSupport.store().lastCode(phone) != null
                && ShadowToast.getTextOfLatestToast() != null);
        return TestSupport.store().lastCode(phone);
    }

    /** Waits for the screen to finish after a reply and builds what it started. */
    static <T extends Activity> T after(Activity a, Class<T> next) {
        TestSupport.waitUntil(a.getClass().getSimpleName() + " to finish", a::isFinishing);
        return TestSupport.next(a, next);
    }

    /** Signed in, started from the launcher, on the profile tab's settings screen. */
    static MySettingActivity settings() {
        Activity main = TestSupport.next(TestSupport.launch(), MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_pv)).getChildAt(4).performClick();
        TestSupport.settle();
        click(main, R.id.my_setting_ll);
        return TestSupport.next(main, MySettingActivity.class);
    }

    // ---------------------------------------------------------------- jobs

    /** The first start asks for consent; agreeing clears the flag and asks for storage. */
    @Test
    public void firstRunConsent() {
        Activity login = TestSupport.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(null);
        assertEquals(TestSupport.server().baseUrl() + "/agreement/?type=1",
                shadowOf(login).getNextStartedActivity().getStringExtra("webViewUrl"));

        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SPUtil.getInstance().IsFirst());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(login.isFinishing());
    }

    /** Consent declined: the app closes and asks again at the next start. */
    @Test
    public void firstRunDeclined() {
        Activity login = TestSupport.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(login.isFinishing());
        assertTrue(SPUtil.getInstance().IsFirst());
    }

    /** A stored token opens the main screen at start. */
    @Test
    public void storedTokenSignsIn() {
        TestSupport.signedIn(PHONE);
        Activity login = TestSupport.launch();
        assertTrue(login.isFinishing());
        TestSupport.next(login, MainActivity.class);
    }

    /** Register with the server's SMS code, then log in with a new code. */
    @Test
    public void registerThenLogInWithSmsCode() {
        LogInActivity login = loginForm();
        click(login, R.id.tv_register);
        RegisterActivity register = TestSupport.next(login, RegisterActivity.class);
        String code = smsCode(register, R.id.et_phone, PHONE);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_userName, "陈新");
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, "pw2024");
        type(register, R.id.et_password2, "pw2024");
        type(register, R.id.et_tj, "R88");
        register.findViewById(R.id.iv_register).performClick();
        MainActivity main = after(register, MainActivity.class);
        Store.User user = TestSupport.store().userByPhone(PHONE);
        assertEquals("陈新", user.name);
        assertEquals("R88", user.recomCode);
        assertEquals(user.id, TestSupport.store().userByToken(token()).id);
        assertEquals(0, SPUtil.getInstance().getVipNum());

        // The home list's request must have gone out with the token: a late 401 would sign out the next login.
        TestSupport.waitUntil("home list", () -> ContentJobsTest.homePage(main, 0).getAdapter().getItemCount() > 0);
        SPUtil.getInstance().remove(Constants.TOKEN);
        login = loginForm();
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_userPhone)).getText().toString());
        code = smsCode(login, R.id.et_userPhone, PHONE);
        assertFalse(login.findViewById(R.id.tv_get_code).isClickable());
        type(login, R.id.et_userPassWord, code);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.iv_login).performClick();
        after(login, MainActivity.class);
        assertEquals(user.id, TestSupport.store().userByToken(token()).id);
        assertEquals(user.id, SPUtil.getInstance().getParam(Constants.USER_ID, ""));
    }

    /**
     * A member logs in with phone + password; the VIP level comes from the server. The
     * consent dialog dismissed by a tap outside is asked again on the main screen.
     */
    @Test
    public void logInWithPassword() {
        TestSupport.store().createUser(PHONE, "secret1", "会员").vip = 1;
        LogInActivity login = (LogInActivity) TestSupport.launch();
        ShadowDialog.getLatestDialog().cancel();
        click(login, R.id.tv_password_login);
        assertTrue(login.findViewById(R.id.btn_gotpw).isShown());
        type(login, R.id.et_userPhone, PHONE);
        type(login, R.id.et_userPassWord, "secret1");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.iv_login).performClick();
        Activity main = after(login, MainActivity.class);
        assertEquals(PHONE, TestSupport.store().userByToken(token()).phone);
        assertEquals(1, SPUtil.getInstance().getVipNum());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(SPUtil.getInstance().IsFirst());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** Forgotten password reset with an SMS code from the login screen, then log in with the new one. */
    @Test
    public void resetForgottenPasswordThenLogIn() {
        TestSupport.store().createUser(PHONE, "old111", "忘记");
        LogInActivity login = loginForm();
        click(login, R.id.tv_password_login);
        click(login, R.id.btn_gotpw);
        ForgetPwActivity forget = TestSupport.next(login, ForgetPwActivity.class);
        type(forget, R.id.et_code, smsCode(forget, R.id.et_phone, PHONE));
        type(forget, R.id.et_password, "new222");
        type(forget, R.id.et_password2, "new222");
        forget.findViewById(R.id.btn).performClick();
        TestSupport.waitUntil("reset", forget::isFinishing);
        assertEquals("密码修改成功,请重新登录！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_userPhone, PHONE);
        type(login, R.id.et_userPassWord, "new222");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.iv_login).performClick();
        after(login, MainActivity.class);
    }

    /** Settings → change password with the old one; the new one is what the server keeps. */
    @Test
    public void changePasswordFromSettings() {
        Store.User user = TestSupport.signedIn(PHONE);
        MySettingActivity settings = settings();
        click(settings, R.id.rl_change_pw);
        ChangePwActivity change = TestSupport.next(settings, ChangePwActivity.class);
        type(change, R.id.et_phone, PHONE);
        type(change, R.id.et_oldpw, "123456");
        type(change, R.id.et_password, "changed9");
        type(change, R.id.et_password2, "changed9");
        change.findViewById(R.id.btn).performClick();
        TestSupport.waitUntil("change", change::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.hash("changed9"), user.password);
    }

    /** Settings → change password by SMS code (ForgetPwActivity type 1). */
    @Test
    public void changePasswordBySmsFromSettings() {
        Store.User user = TestSupport.signedIn(PHONE);
        MySettingActivity settings = settings();
        click(settings, R.id.rl_code_pw);
        ForgetPwActivity forget = TestSupport.next(settings, ForgetPwActivity.class);
        assertEquals("修改密码", ((TextView) forget.findViewById(R.id.tvTitle)).getText().toString());
        type(forget, R.id.et_code, smsCode(forget, R.id.et_phone, PHONE));
        type(forget, R.id.et_password, "bysms7");
        type(forget, R.id.et_password2, "bysms7");
        forget.findViewById(R.id.btn).performClick();
        TestSupport.waitUntil("change", forget::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.hash("bysms7"), user.password);
    }

    /** Sign out from settings clears the login and shows the login form. */
    @Test
    public void signOutFromSettings() {
        TestSupport.signedIn(PHONE);
        MySettingActivity settings = settings();
        click(settings, R.id.tv_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("", token());
        assertTrue(settings.isFinishing());
        LogInActivity login = TestSupport.next(settings, LogInActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.iv_login).isShown());
    }

    /** The agreement links of the login and register screens open the in-app browser. */
    @Test
    public void agreementsOpenInWebView() {
        LogInActivity login = loginForm();
        click(login, R.id.tv_agreement);
        WebViewActivity web = TestSupport.next(login, WebViewActivity.class);
        assertEquals(TestSupport.server().baseUrl() + "/agreement/?type=2",
                shadowOf((WebView) web.findViewById(R.id.webview_banner)).getLastLoadedUrl());
        assertEquals("协议内容", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());

        click(login, R.id.tv_register);
        RegisterActivity register = TestSupport.next(login, RegisterActivity.class);
        click(register, R.id.tv_privacy);
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TestSupport.server().baseUrl() + "/agreement/?type=1", intent.getStringExtra("webViewUrl"));
    }

    /** A 401 reply (the server forgot the token) clears the login and returns to LogInActivity. */
    @Test
    public void unknownTokenReturnsToLogin() {
        TestSupport.signedIn(PHONE);
        TestSupport.store().tokens.clear();
        Activity main = TestSupport.next(TestSupport.launch(), MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_pv)).getChildAt(4).performClick();
        TestSupport.waitUntil("back to login", () -> token().isEmpty() && main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LogInActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", SPUtil.getInstance().getParam(Constants.USER_ID, ""));
    }
}

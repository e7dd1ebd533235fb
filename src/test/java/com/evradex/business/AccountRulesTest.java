/*
 * Robolectric tests that drive the login, register, forgotten-password and change-password screens
 * against the in-process server. They check which inputs a screen refuses by itself and which
 * refusals come back from the server. They also check that a refused action leaves the screen
 * open, starts nothing and keeps the stored password. Each test starts from a reset store and
 * borrows the launch, click and SMS-code helpers of AccountJobsTest. Replies are awaited through
 * submit, which matches the next toast text exactly.
 */
package com.evradex.business;

import static com.evradex.business.AccountJobsTest.click;
import static com.evradex.business.AccountJobsTest.loginForm;
import static com.evradex.business.AccountJobsTest.smsCode;
import static com.evradex.business.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evradex.business.engine.activity.ChangePwActivity;
import com.evradex.business.engine.activity.ForgetPwActivity;
import com.evradex.business.engine.activity.LogInActivity;
import com.evradex.business.engine.activity.RegisterActivity;
import com.evradex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks the account screens make, and the server's refusals they show or ignore. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    static final String PHONE = "13800000002";

    @Before
    public void setUp() {
        // Users, codes and tokens of earlier tests would otherwise still be on the server.
        TestSupport.store().reset();
    }

    /**
     * Null when no toast has been shown since the last ShadowToast.reset.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Tap the action button and wait for the reply's toast. */
    static void submit(Activity a, int id, String expected) {
        // Clearing first keeps an older toast with the same text from ending the wait before this
        // tap's reply is shown.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        TestSupport.waitUntil(expected, () -> expected.equals(toast()));
    }

    @Test
    public void loginFormChecks() {
        TestSupport.store().createUser(PHONE, "right1", "规则");
        LogInActivity login = loginForm();
        submit(login, R.id.iv_login, "账号密码不能为空");

        // Ten digits are refused by the screen itself, so click's settle is enough before reading
        // the toast.
        type(login, R.id.et_userPhone, "2380000000");
        click(login, R.id.tv_get_code);
        assertEquals("手机号码不正确", toast());
        // Eleven digits pass the screen's own check, so this refusal arrives as a reply and is
        // awaited; the code button then offers a retry again.
        type(login, R.id.et_userPhone, "23800000002");
        submit(login, R.id.tv_get_code, "手机号格式不正确");
        assertEquals("重新获取", ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString());

        click(login, R.id.tv_password_login);
        type(login, R.id.et_userPhone, PHONE);
        type(login, R.id.et_userPassWord, "wrong1");
        // The agreement box is still unchecked, so the login is refused before the password is
        // compared.
        submit(login, R.id.iv_login, "请先同意《用户协议》和《隐私协议》");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        submit(login, R.id.iv_login, "手机号或密码错误");
        // Tapping the switch again returns to code login, where et_userPassWord holds the SMS
        // code; 000000 was never sent, so the server refuses it.
        click(login, R.id.tv_password_login);
        type(login, R.id.et_userPassWord, "000000");
        submit(login, R.id.iv_login, "验证码错误或已过期");
        // After all these refusals the screen stays open and no next screen has been started.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerChecks() {
        // Built directly rather than through the launcher, so no consent dialog or login comes
        // first.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, PHONE);
        type(register, R.id.et_password, "pw1");
        type(register, R.id.et_password2, "pw2");
        // The mismatch is reported while name and code are still empty, so it is checked before
        // the fields are.
        submit(register, R.id.iv_register, "两次密码输入不一致");
        type(register, R.id.et_password2, "pw1");
        type(register, R.id.et_code, "000000");
        submit(register, R.id.iv_register, "请检查输入内容是否少填");
        type(register, R.id.et_userName, "新人");
        // Every field is now filled, so this refusal is the server's, and it must create no user.
        submit(register, R.id.iv_register, "验证码错误或已过期");
        assertNull(TestSupport.store().userByPhone(PHONE));

        // The phone is now taken and the code is one the server really sent, so only the duplicate
        // phone can cause this refusal.
        TestSupport.store().createUser(PHONE, "taken1", "已有");
        type(register, R.id.et_code, smsCode(register, R.id.et_phone, PHONE));
        submit(register, R.id.iv_register, "该手机号已注册，请直接登录");
        assertFalse(register.isFinishing());
    }

    /** ForgetPwActivity checks its fields; a refused code leaves the password and the screen as they were. */
    @Test
    public void forgottenPasswordChecks() {
        Store.User user = TestSupport.store().createUser(PHONE, "keep11", "规则");
        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        type(forget, R.id.et_phone, PHONE);
        type(forget, R.id.et_password, "new111");
        type(forget, R.id.et_password2, "new111");
        submit(forget, R.id.btn, "请输入验证码！");
        type(forget, R.id.et_code, "000000");
        // A refused code shows no toast the test relies on, so the reply is settled and only its
        // effects are checked.
        forget.findViewById(R.id.btn).performClick();
        TestSupport.settle();
        assertFalse(forget.isFinishing());
        assertEquals(Store.hash("keep11"), user.password);
    }

    /** ChangePwActivity needs the old password, and the server refuses a wrong one, which the screen says. */
    @Test
    public void changePasswordChecks() {
        // signedIn leaves the user with the password whose hash is compared at the end.
        Store.User user = TestSupport.signedIn(PHONE);
        ChangePwActivity change = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        type(change, R.id.et_phone, PHONE);
        type(change, R.id.et_password, "new111");
        type(change, R.id.et_password2, "new111");
        submit(change, R.id.btn, "请输入原密码！");
        type(change, R.id.et_oldpw, "wrong1");
        // The wrong old password reaches the server, whose refusal the screen shows.
        submit(change, R.id.btn, "密码修改失败！");
        // Lets any step that would follow the reply run, so a late finish would be caught.
        TestSupport.settle();
        assertFalse(change.isFinishing());
        assertEquals(Store.hash("123456"), user.password);
    }
}

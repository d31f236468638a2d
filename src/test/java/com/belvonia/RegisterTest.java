/*
 * Runs RegisterActivity and the password reset against the backend, reading the captcha and SMS
 * codes the server issued through lastCaptcha and lastSmsCode. Forms are filled and submitted
 * through MineTest.tap. The outcome is read from the toast, from whether the screen finishes, from
 * stored preferences, or from the user stored on the server.
 */
package com.belvonia;

import static com.belvonia.MineTest.tap;
import static com.belvonia.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.belvonia.activity.login.LoginActivity;
import com.belvonia.activity.login.RegisterActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** RegisterActivity and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * tap puts its value i into field i of this order: phone, image captcha, SMS code, password.
     */
    private static final int[] FIELDS = {R.id.et_phone, R.id.et_iv_code, R.id.sms_iv_code, R.id.et_password};
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        // The server is kept so tests can read the codes it issued.
        server = Backend.start();
    }

    @Test
    public void registerWithCaptchaAndSmsCode() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ImageView captcha = a.findViewById(R.id.iv_code);
        // The code is only sent after the captcha image has loaded into the view.
        Backend.waitUntil("the captcha image", () -> captcha.getDrawable() != null);
        String mobile = "13700001501";
        assertEquals("验证码已发送", tap(a, R.id.btn_iv_code, FIELDS, mobile, server.lastCaptcha()));
        // After a sent code, the button shows a countdown whose text starts with 重新获取.
        assertTrue(text(a, R.id.btn_iv_code).startsWith("重新获取"));
        // The nulls keep the phone and captcha typed by the previous tap.
        tap(a, R.id.btn_register, FIELDS, null, null, server.lastSmsCode(mobile), "secret1");
        assertTrue(a.isFinishing());
        // A successful register stores the phone in preferences and the user on the server.
        assertEquals(mobile, SPUtils.getInstance().getString("phone"));
        assertEquals(mobile, MineTest.user(mobile).get("mobilephone").getAsString());
    }

    @Test
    public void refusedForms() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Fields keep what earlier taps typed, so each step fills one more field. Phone
        // 13700001502, then captcha ABCD, then SMS 123456, then the five-character password 12345
        // each bring the next message.
        assertEquals("请输入手机号码", tap(a, R.id.btn_register, FIELDS, "", "", "", ""));
        assertEquals("请输入图片验证码", tap(a, R.id.btn_register, FIELDS, "13700001502"));
        assertEquals("请输入短信验证码", tap(a, R.id.btn_register, FIELDS, null, "ABCD"));
        assertEquals("请输入密码", tap(a, R.id.btn_register, FIELDS, null, null, "123456"));
        assertEquals("至少输入6位密码", tap(a, R.id.btn_register, FIELDS, null, null, null, "12345"));
        // The SMS button refuses a ten-digit phone, then refuses a wrong captcha. It keeps showing
        // 发送短信, as no countdown began.
        assertEquals("手机号不正确", tap(a, R.id.btn_iv_code, FIELDS, "1370000150"));
        assertEquals("图片验证码错误", tap(a, R.id.btn_iv_code, FIELDS, "13700001502", "0000"));
        assertEquals("发送短信", text(a, R.id.btn_iv_code));
        // A code the server never sent is refused on register, even with every field filled.
        assertEquals("短信验证码错误", tap(a, R.id.btn_register, FIELDS, null, null, "000000", "secret1"));
    }

    @Test
    public void passwordResetThenLoginWithTheNewPassword() throws Exception {
        String mobile = "13700001503";
        Backend.register(mobile, "secret1");
        // Emptying the token makes the later login start with no stored token.
        SPUtils.getInstance().put("token", "");
        String captcha = server.lastCaptcha();
        String[] reply = new String[1];
        HttpRequest.getSmsCode(mobile, captcha, "2", Backend.callback(reply));
        Backend.waitUntil("the SMS code", () -> reply[0] != null);
        // Clearing the slot makes the next wait stop on the reset's reply and not on the SMS
        // reply.
        reply[0] = null;
        HttpRequest.resetpsd(mobile, server.lastSmsCode(mobile), captcha, "newpass1", Backend.callback(reply));
        Backend.waitUntil("the reset", () -> reply[0] != null);
        assertEquals("密码已重置", GsonUtils.fromJson(reply[0], BaseData.class).getMsg());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The old password is refused; the new one logs in, finishes the screen and stores a
        // token.
        assertEquals("手机号或密码错误", tap(login, R.id.btn_login, LoginTest.FIELDS, mobile, "secret1"));
        tap(login, R.id.btn_login, LoginTest.FIELDS, mobile, "newpass1");
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
    }
}

/*
 * Runs LoginActivity against the shared backend. With the correct password, the screen finishes
 * and preferences hold a token the server maps to that phone number. Each bad input gets its own
 * toast and leaves the token empty. MineTest.tap fills FIELDS in order, keeps a field's text where
 * given null, and returns the toast.
 */
package com.belvonia;

import static com.belvonia.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvonia.activity.login.LoginActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Phone first, then password: the order of the texts passed to tap.
     */
    static final int[] FIELDS = {R.id.et_phone, R.id.et_password};
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @Test
    public void loginStoresTheServersToken() throws Exception {
        Backend.register("13700001401", "secret1");
        // An empty token makes the screen start logged out, and the stored phone is prefilled into
        // the phone field.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("phone", "13700001401");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13700001401", MineTest.text(login, R.id.et_phone));
        // null keeps the prefilled phone, so only the password is typed.
        tap(login, R.id.btn_login, FIELDS, null, "secret1");
        assertTrue(login.isFinishing());
        String token = SPUtils.getInstance().getString("token");
        // The server's tokens map links the stored token to this phone, so it is the server's
        // token and not a local one.
        assertEquals("13700001401", JsonParser.parseString(server.stateJson()).getAsJsonObject()
                .getAsJsonObject("tokens").get(token).getAsString());
    }

    @Test
    public void refusedLogins() throws Exception {
        Backend.register("13700001402", "secret1");
        SPUtils.getInstance().put("token", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入手机号码", tap(login, R.id.btn_login, FIELDS, "", "secret1"));
        assertEquals("请输入密码", tap(login, R.id.btn_login, FIELDS, "13700001402", ""));
        // Ten digits fail the phone check. Only the last case, with a well-formed phone and a
        // wrong password, gets the server's refusal.
        assertEquals("手机号不正确", tap(login, R.id.btn_login, FIELDS, "1370000140", "secret1"));
        assertEquals("手机号或密码错误", tap(login, R.id.btn_login, FIELDS, "13700001402", "wrong1"));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}

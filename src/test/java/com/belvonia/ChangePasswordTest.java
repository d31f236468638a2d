/*
 * Tests ChangePasswordActivity against the local backend. A fresh mobile is registered first,
 * which stores its token for the activity's request, and then the three password fields are filled
 * and committed through MineTest.tap. A change counts as done only when the activity finishes and
 * a direct login works with the new password and fails with the old one.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvonia.activity.login.ChangePasswordActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.LoginData;
import com.blankj.utilcode.util.GsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ChangePasswordActivity (user/password). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * Field ids in the order commit fills them: old password, new password, new password repeated.
     */
    private static final int[] FIELDS = {R.id.et_old_password, R.id.et_new_password, R.id.et_re_password};

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * The passwords fill FIELDS one to one in order. The text returned is what the tests compare
     * with the message the screen should give.
     */
    static String commit(ChangePasswordActivity a, String... passwords) throws Exception {
        return MineTest.tap(a, R.id.btn_commit, FIELDS, passwords);
    }

    /**
     * Calls the app's login request directly and runs the main looper until a reply or "error"
     * arrives; the result is true only when the reply parses as LoginData and reports success.
     */
    static boolean logsIn(String mobile, String password) throws Exception {
        String[] reply = new String[1];
        HttpRequest.login(mobile, password, Backend.callback(reply));
        Backend.waitUntil("the login", () -> reply[0] != null);
        return GsonUtils.fromJson(reply[0], LoginData.class).isDataOK();
    }

    @Test
    public void changesThePasswordAndCloses() throws Exception {
        Backend.register("13700001601", "secret1");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("密码已修改", commit(a, "secret1", "newpass1", "newpass1"));
        assertTrue(a.isFinishing());
        assertTrue(logsIn("13700001601", "newpass1"));
        assertFalse(logsIn("13700001601", "secret1"));
    }

    @Test
    public void refusedChanges() throws Exception {
        Backend.register("13700001602", "secret1");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("请输入原密码", commit(a, "", "newpass1", "newpass1"));
        assertEquals("请输入新密码", commit(a, "secret1", "", "newpass1"));
        assertEquals("请再次输入新密码", commit(a, "secret1", "newpass1", ""));
        assertEquals("原密码错误", commit(a, "wrong1", "newpass1", "newpass1"));
        assertEquals("两次输入的密码不一致", commit(a, "secret1", "newpass1", "newpass2"));
        assertFalse(a.isFinishing());
        assertTrue(logsIn("13700001602", "secret1"));
    }
}

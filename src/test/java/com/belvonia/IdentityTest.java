/*
 * Drives identity verification end to end against the in-process Backend. With the network off,
 * the identity row opens nothing. AuthenticationActivity then checks the name, the ID number and
 * the two photo slots in a fixed order. Once verification succeeds, the same row on a freshly
 * loaded 我的 tab leads to AuthCompleteActivity, which shows the saved details. Each photo goes
 * through MineTest.pickPhoto, then the test waits for the progress dialog to close, so the taps
 * that follow see the finished upload.
 */
package com.belvonia;

import static com.belvonia.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvonia.activity.MainActivity;
import com.belvonia.activity.mine.AuthCompleteActivity;
import com.belvonia.activity.mine.AuthenticationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AuthenticationActivity (two ID photos, then user/identity) and AuthCompleteActivity. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    /**
     * Inputs in the order MineTest.tap fills them. Later calls pass null for the name and still
     * get past the name check, so a null keeps the text already typed.
     */
    private static final int[] FIELDS = {R.id.et_name, R.id.et_identity_num};

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * Waiting on the latest dialog keeps the next tap from running before the upload has been
     * answered.
     */
    static void upload(Activity a, int slot) throws Exception {
        MineTest.pickPhoto(a, slot);
        Backend.waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void identityWithTwoPhotosThenShownAsComplete() throws Exception {
        String mobile = "13700001801", id = "110101199003074514";
        Backend.register(mobile, "secret1");
        // The user info cannot load without the network. The finally turns the network back on
        // even if the assertion fails, so the rest of the test is not left offline.
        Backend.network(false);
        try {
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            offline.fragmentTabHost.setCurrentTabByTag("我的");
            // Idle so the tab switch commits, then drop starts made on the way, so the row click
            // is judged alone.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(offline).clearNextStartedActivities();
            assertNull("nothing opens before the user info", MineTest.click(offline, R.id.rl_identity_authentication));
        } finally {
            Backend.network(true);
        }
        MainActivity main = MineTest.mineTab(mobile);
        Activity a = Robolectric.buildActivity(AuthenticationActivity.class,
                MineTest.click(main, R.id.rl_identity_authentication)).setup().get();
        assertEquals(mobile, text(a, R.id.tv_phone));
        // Each case breaks one input of the valid pair. The number here has 17 digits against the
        // valid 18, and the photo check is reached only once both fields pass.
        assertEquals("请输入真实姓名", MineTest.tap(a, R.id.btn_ok, FIELDS, "", id));
        assertEquals("请输入身份证号码", MineTest.tap(a, R.id.btn_ok, FIELDS, "张三", ""));
        assertEquals("身份证号码格式不对", MineTest.tap(a, R.id.btn_ok, FIELDS, null, "11010119900307451"));
        assertEquals("请上传身份证人像面", MineTest.tap(a, R.id.btn_ok, FIELDS, null, id));

        shadowOf(a.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        upload(a, R.id.iv_identity1);
        // With only the first photo uploaded, the second one is the next missing item.
        assertEquals("请上传身份证国徽面", MineTest.tap(a, R.id.btn_ok, FIELDS));
        upload(a, R.id.iv_identity2);
        assertEquals("认证成功", MineTest.tap(a, R.id.btn_ok, FIELDS));
        assertTrue(a.isFinishing());

        // A new 我的 tab reloads the user, so the tag and the row's target reflect the completed
        // verification.
        main = MineTest.mineTab(mobile);
        assertEquals("已认证", text(main, R.id.tv_identity_authentication_tag));
        Activity done = Robolectric.buildActivity(AuthCompleteActivity.class,
                MineTest.click(main, R.id.rl_identity_authentication)).setup().get();
        assertEquals("张三", text(done, R.id.tv_name));
        assertEquals(id, text(done, R.id.tv_auth_num));
        assertEquals(mobile, text(done, R.id.tv_phone));
    }
}

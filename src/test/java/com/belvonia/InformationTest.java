/*
 * Checks the 基本信息 screen. Nickname and address edits must reach both the screen and the server's
 * stored user. Saving an unchanged nickname finishes the editor with no result, and a refused save
 * keeps the editor open. The edit helper plays the result round trip by hand: it builds the editor
 * from the request InformationActivity recorded, then feeds any result back to it. The avatar test
 * picks a photo, waits for the toast, and checks the stored path against the server's uploads.
 */
package com.belvonia;

import static com.belvonia.MineTest.text;
import static com.belvonia.MineTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvonia.activity.mine.AddressActivity;
import com.belvonia.activity.mine.ChangeNicknameActivity;
import com.belvonia.activity.mine.InformationActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** InformationActivity with nickname, address and avatar. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** Registers and opens 基本信息 from the 我的 tab. */
    static InformationActivity open(String mobile) throws Exception {
        // Registration gives the phone a stored user and token before the 我的 tab is loaded for it.
        Backend.register(mobile, "secret1");
        Intent intent = MineTest.click(MineTest.mineTab(mobile), R.id.ll_information);
        return Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
    }

    /** Opens the editor from the row, saves the text, and hands its result back; returns the toast. */
    static Activity edit(InformationActivity info, int row, Class<? extends Activity> editor, String text) throws Exception {
        // Run queued main-thread work, such as the previous edit's result handling, before the
        // next row click.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(row).performClick();
        // Robolectric records the request instead of launching it. The editor is built from that
        // same intent, so it gets whatever extras InformationActivity put in it.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity a = Robolectric.buildActivity(editor, request).setup().get();
        MineTest.tap(a, R.id.btn_change, new int[]{R.id.edit}, text);
        // Editors that set no result intent, after an unchanged or refused save, deliver nothing,
        // so the screen must keep its old text.
        if (shadowOf(a).getResultIntent() != null) {
            shadowOf(info).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        return a;
    }

    @Test
    public void nicknameAndAddress() throws Exception {
        InformationActivity info = open("13700001701");
        assertEquals("13700001701", text(info, R.id.tv_phone));
        // A freshly registered user has no nickname.
        assertEquals("", text(info, R.id.tv_nickname));

        edit(info, R.id.rl_nikename, ChangeNicknameActivity.class, "车友小王");
        assertEquals("昵称已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("车友小王", text(info, R.id.tv_nickname));
        // The server's stored record is checked too, not only the screen.
        assertEquals("车友小王", user("13700001701").get("nicname").getAsString());
        // An empty nickname is stopped in the editor with a prompt toast.
        edit(info, R.id.rl_nikename, ChangeNicknameActivity.class, "");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Saving the nickname already set finishes the editor without sending a result.
        Activity unchanged = edit(info, R.id.rl_nikename, ChangeNicknameActivity.class, "车友小王");
        assertTrue(unchanged.isFinishing() && shadowOf(unchanged).getResultIntent() == null);

        edit(info, R.id.rl_address, AddressActivity.class, "北京市海淀区中关村大街1号");
        assertEquals("地址已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市海淀区中关村大街1号", user("13700001701").get("address").getAsString());
        // Changing the address leaves the nickname on screen untouched.
        assertEquals("车友小王", text(info, R.id.tv_nickname));

        // a change the server refuses keeps the editor open and returns nothing
        SPUtils.getInstance().put("token", "expired");
        // Preferences now hold a token the server never issued, so each save below is refused with
        // the session-expired toast.
        Activity refused = edit(info, R.id.rl_nikename, ChangeNicknameActivity.class, "车友老王");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!refused.isFinishing() && shadowOf(refused).getResultIntent() == null);
        assertEquals("车友小王", text(info, R.id.tv_nickname));
        refused = edit(info, R.id.rl_address, AddressActivity.class, "上海市");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!refused.isFinishing() && shadowOf(refused).getResultIntent() == null);
    }

    @Test
    public void avatarPickedUploadedAndSet() throws Exception {
        InformationActivity info = open("13700001702");
        shadowOf(info.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Reset toasts so the wait below can only end on a toast from this upload.
        ShadowToast.reset();
        MineTest.pickPhoto(info, R.id.rl_userimg);
        // The picked image is shown at once, before the upload's toast arrives.
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_img).getVisibility());
        Backend.waitUntil("the avatar", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("头像已修改", ShadowToast.getTextOfLatestToast());
        String src = user("13700001702").get("p_pics").getAsString();
        // The stored path must start with uploads/ and appear as a src entry in the state JSON of
        // the server that Backend.start() returns.
        assertTrue(src, src.startsWith("uploads/") && Backend.start().stateJson().contains("\"src\":\"" + src + "\""));
    }
}

/*
 * Drives the 我的 tab of MainActivity against the local test backend and holds helpers that other
 * tests import. A test opens the tab with mineTab, which waits for the shown name and the stored
 * token to agree. It then acts through click and tap, which idle the main looper before the press
 * so queued work has run; click returns the screen it started and tap returns the toast. Effects
 * on the server are checked by reading the backend's JSON state through user.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvonia.activity.MainActivity;
import com.belvonia.activity.login.LoginActivity;
import com.belvonia.activity.mine.AuthenticationActivity;
import com.belvonia.activity.mine.MyFavoriteActivity;
import com.belvonia.activity.mine.WithdrawActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The 我的 tab; also the helpers the other "mine" tests share. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Starts the shared backend before any test of this class sends a request.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** Starts MainActivity, switches to the 我的 tab and waits for its user/default reply. */
    static MainActivity mineTab(String nameShown) throws Exception {
        // setup() takes the activity through create, start and resume, so the tab host exists
        // before the tab switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fragmentTabHost.setCurrentTabByTag("我的");
        // The wait ties the name to the token. With 请登录 it also needs an empty token, so a stale
        // token must have been dropped. With a phone number it needs a non-empty one:
        // mineTab("13700001302") returns only once user_name reads 13700001302 and a token is
        // stored.
        Backend.waitUntil("the user info", () -> main.findViewById(R.id.user_name) != null
                && nameShown.equals(text(main, R.id.user_name))
                && SPUtils.getInstance().getString("token").isEmpty() == nameShown.equals("请登录"));
        // Pops every start made so far, so the next click sees only the intent its own tap
        // started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of its start
        }
        return main;
    }

    /** Taps the view and returns the screen it started. */
    static Intent click(Activity activity, int id) {
        // Idling first lets pending posted work run before the tap; the result is null if the tap
        // started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the values into the fields (null leaves one), taps the button, returns the next toast. */
    static String tap(Activity a, int button, int[] fields, String... values) throws Exception {
        // Value i goes into fields[i], and fields past the last value stay as they are. So tap(a,
        // b, f, null, "ABCD") changes only the second field.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) ((EditText) a.findViewById(fields[i])).setText(values[i]);
        }
        // Clearing toasts makes the returned text come from this tap and not an earlier one.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(button).performClick();
        // A screen that finishes without a toast also ends the wait, and then the result is null.
        Backend.waitUntil("a reply", () -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the photo view and answers the picker with a small PNG written to the cache dir. */
    static void pickPhoto(Activity a, int view) throws Exception {
        // The file is named after the view id, so pictures for different views go to different
        // files; the bitmap is 16 by 10 pixels.
        File png = new File(a.getCacheDir(), view + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(view).performClick();
        // Takes the intent the tap started for a result and answers it with RESULT_OK and a file
        // URI pointing at the PNG.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** The user as the server stores it. */
    static JsonObject user(String mobile) throws Exception {
        // Parses the server's whole state and returns the object under users keyed by the mobile
        // number.
        return JsonParser.parseString(Backend.start().stateJson()).getAsJsonObject().getAsJsonObject("users").getAsJsonObject(mobile);
    }

    @Test
    public void rejectedTokenShowsLoggedOutAndGatedEntryOpensAfterLogin() throws Exception {
        Backend.register("13700001301", "secret1");
        // The user exists but the stored token is one the test made up, so the tab must show the
        // logged-out view with a zero balance and no exit row.
        SPUtils.getInstance().put("token", "stale");
        MainActivity main = mineTab("请登录");
        assertEquals("0.00 元", text(main, R.id.tv_balance));
        assertEquals(View.GONE, main.findViewById(R.id.rl_exit).getVisibility());

        // While logged out, the gated entries start LoginActivity instead of their own screens.
        assertEquals(LoginActivity.class.getName(), click(main, R.id.ll_favorite).getComponent().getClassName());
        // abandoned: a login that isLoginOpen starts resumes nothing
        assertEquals(LoginActivity.class.getName(), click(main, R.id.ll_discount_coupon).getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_login, LoginTest.FIELDS, "13700001301", "secret1");
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Clearing the token gates favourites again; this time the login follows that one tap, and
        // main then starts MyFavoriteActivity.
        SPUtils.getInstance().put("token", "");
        assertEquals(LoginActivity.class.getName(), click(main, R.id.ll_favorite).getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_login, LoginTest.FIELDS, "13700001301", "secret1");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFavoriteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInShowsUserAndLogsOut() throws Exception {
        // A registered user opens the tab logged in: its name is the phone number, with the
        // balance and the unverified tag.
        Backend.register("13700001302", "secret1");
        MainActivity main = mineTab("13700001302");
        assertEquals("100.00 元", text(main, R.id.tv_balance));
        assertEquals("未认证", text(main, R.id.tv_identity_authentication_tag));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_exit).getVisibility());
        // Each logged-in entry opens its own screen, and the identity screen gets the phone number
        // as its phone extra.
        assertEquals(WithdrawActivity.class.getName(), click(main, R.id.rl_withdraw).getComponent().getClassName());
        Intent identity = click(main, R.id.rl_identity_authentication);
        assertEquals(AuthenticationActivity.class.getName(), identity.getComponent().getClassName());
        assertEquals("13700001302", identity.getStringExtra("phone"));

        // Logging out goes through a confirmation dialog; its positive button clears the token and
        // resets the name, which the wait below watches for.
        click(main, R.id.rl_exit);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitUntil("the logout", () -> "请登录".equals(text(main, R.id.user_name)));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_exit).getVisibility());
    }
}

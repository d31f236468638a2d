/*
 * Checks MainActivity's tab host, its startup token check and its one-tap login. Each tab is found
 * by its label, which is also the tag of the fragment it shows; shown() checks both after idling
 * the main looper. At startup, storage permission is requested first and phone-state permission
 * only after that answer. With phone state granted and no token, LoginActivity starts after about
 * 15 seconds of looper time, unless a login happens first. Each test starts and ends with
 * preferences cleared and Backend.clicksOn called.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvonia.activity.MainActivity;
import com.belvonia.activity.login.LoginActivity;
import com.belvonia.fragment.BuyCarFragment;
import com.belvonia.fragment.HomeFragment;
import com.belvonia.fragment.MineFragment;
import com.belvonia.fragment.SellCarFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** MainActivity's tabs, the token check and the one-tap login that falls back to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** SPUtils keeps its preferences across tests: each one starts and ends logged out. */
    @Before
    @After
    public void loggedOut() throws Exception {
        SPUtils.getInstance().clear();
        Backend.clicksOn();
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idle first so pending fragment transactions commit. Then the current tab tag must equal the
     * label, and the fragment under that tag must be visible.
     */
    private static Fragment shown(MainActivity main, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = main.getSupportFragmentManager();
        assertEquals(label, main.fragmentTabHost.getCurrentTabTag());
        Fragment f = fm.findFragmentByTag(label);
        assertTrue(label + " is shown", f != null && f.isVisible());
        return f;
    }

    /** Whether the activity has started LoginActivity (other started screens are dropped). */
    private static boolean openedLogin(Activity activity) {
        boolean login = false;
        // Drains every recorded start, so a later call sees only starts made after this one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            login |= i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        }
        return login;
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward, so delayed posts such as the login fallback run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tabsAreKeyedByLabelAndSwitchTheirFragment() {
        MainActivity main = main();
        TabWidget tabs = main.fragmentTabHost.getTabWidget();
        String[] labels = {"首页", "买车", "卖车", "估价", "我的"};
        for (int i = 0; i < labels.length; i++) {
            // The tab views show their labels in this order, in their tab_lable text.
            assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_lable)).getText().toString());
        }
        Fragment home = shown(main, "首页");
        assertTrue(home instanceof HomeFragment);

        tabs.getChildTabViewAt(4).performClick();
        assertTrue(shown(main, "我的") instanceof MineFragment);
        assertFalse(home.isVisible());
        // The centre button, outside the tab widget, selects 卖车, the third tab.
        main.findViewById(R.id.tab_center).performClick();
        assertTrue(shown(main, "卖车") instanceof SellCarFragment);
        tabs.getChildTabViewAt(1).performClick();
        assertTrue(shown(main, "买车") instanceof BuyCarFragment);
        tabs.getChildTabViewAt(0).performClick();
        // Returning to 首页 reuses the same HomeFragment instance.
        assertSame("the home tab keeps its fragment", home, shown(main, "首页"));
    }

    @Test
    public void rotatingAfterVisitingTheTabsThenLeavingDoesNotCrash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Every tab is visited, so all five fragments exist before the rotation; the loop ends
        // back on 首页.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.fragmentTabHost.getTabWidget().getChildTabViewAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Configuration rotated = new Configuration(main.getResources().getConfiguration());
        // Flip the orientation and swap width and height, so the change looks like a real
        // rotation.
        rotated.orientation = rotated.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        rotated.screenWidthDp = main.getResources().getConfiguration().screenHeightDp;
        rotated.screenHeightDp = main.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(rotated);
        // controller.get() is read again after the change, not the earlier main reference.
        assertTrue(shown(controller.get(), "首页") instanceof HomeFragment);
        // Taking the activity through pause, stop and destroy after the rotation is the part that
        // must not crash.
        controller.pause().stop().destroy();
    }

    @Test
    public void checkLoginClearsARejectedTokenAndKeepsAValidOne() throws Exception {
        // The server never issued this token, so the startup check clears it.
        SPUtils.getInstance().put("token", "bogus");
        main();
        Backend.waitUntil("the rejected token to be cleared", () -> SPUtils.getInstance().getString("token").isEmpty());

        String token = Backend.register("13900000301", "pass1234");
        main();
        // No event marks a token as kept, so the test idles and sleeps for 1.5 s of real time.
        // That gives the check's reply time to arrive before the unchanged token is asserted.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(token, SPUtils.getInstance().getString("token"));
    }

    @Test
    public void oneTapLoginFallsBackToLoginActivityAfter15s() {
        // Phone state is granted and preferences hold no token, so the fallback timer runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = main();
        // 14 s is under the delay; 2 more seconds take it past 15 s.
        idleFor(14);
        assertFalse("too early", openedLogin(main));
        idleFor(2);
        assertTrue(openedLogin(main));
    }

    @Test
    public void noOneTapLoginWhenLoggedInMeanwhileOrWithoutPhonePermission() throws Exception {
        MainActivity denied = main();
        // one request at a time: the phone-state request follows the storage request's answer
        assertEquals(4852, shadowOf(denied).getLastRequestedPermission().requestCode);
        // Answering the first request with empty arrays leads to the second request. Phone state
        // is never granted here, so nothing starts even after 16 s.
        denied.onRequestPermissionsResult(4852, new String[0], new int[0]);
        assertEquals(4581, shadowOf(denied).getLastRequestedPermission().requestCode);
        idleFor(16);
        assertFalse(openedLogin(denied));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = main();
        idleFor(10);
        // Registering stores a token partway through the delay. When the timer fires the user is
        // logged in, and LoginActivity is not started.
        Backend.register("13900000302", "pass1234");
        idleFor(6);
        assertFalse(openedLogin(main));
    }
}

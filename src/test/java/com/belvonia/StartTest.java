/*
 * Robolectric tests of the splash screen's start-up decision, all run against one local backend
 * server. splash() builds WelcomeActivity and waits until either a dialog has been shown or the
 * private startMainRunnable field is set, which the tests take as the posted 2 s timer towards
 * MainActivity. The tests then advance the paused main looper with idleFor to check when
 * MainActivity starts, or click the dialog's buttons. restore() puts back the server's app
 * version, the channel system property and the default SPUtils store around each test.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvonia.activity.MainActivity;
import com.belvonia.activity.WelcomeActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

/** The splash asks app/default, then opens MainActivity, an update dialog or a retry dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Started once in backend() and shared by every test; tests only change its app version, and
     * restore() sets that back to 1.0.0.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * It carries both annotations, so state is reset before a test in case something earlier left
     * it changed, and again afterwards so this test's changes do not reach the next.
     */
    @Before
    @After
    public void restore() {
        server.setAppVersion("1.0.0", null);
        System.clearProperty("shareinstall.channel");
        // The splash stores the install channel under "channel" in this store, as
        // installChannelIsStoredAndSentOnRegister checks.
        SPUtils.getInstance().clear();
    }

    /** Starts the splash and waits until the version reply has led to a dialog or the 2 s timer. */
    static Activity splash() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A dialog left over from an earlier splash in the same test would end this wait at once,
        // so tests that expect a new dialog call ShadowDialog.reset() first.
        Backend.waitUntil("the version reply", () -> ShadowDialog.getLatestDialog() != null || timerStarted(welcome));
        return welcome;
    }

    /** initView has run: the 2 s timer towards MainActivity is posted. */
    static boolean timerStarted(Activity welcome) {
        try {
            // The field is found by its private name; if it is renamed in WelcomeActivity, every
            // wait that uses this method fails with an AssertionError.
            Field f = WelcomeActivity.class.getDeclaredField("startMainRunnable");
            f.setAccessible(true);
            return f.get(welcome) != null;
        } catch (ReflectiveOperationException e) {
            // Wrapping the checked exception lets this method be called inside the waitUntil
            // lambdas.
            throw new AssertionError(e);
        }
    }

    static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    static void assertOpensMainAfterTwoSeconds(Activity welcome) {
        // The paused looper's clock moves only here. After 1500 ms the 2000 ms runnable is not yet
        // due; 600 ms more brings the total to 2100 ms, past it. So nothing may start within 1.5
        // s, and MainActivity must have started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull("opened before 2 s", shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // getNextStartedActivity takes the queued intent off the list, so each call sees the next
        // start.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void sameVersionOpensMainAfterTwoSeconds() throws Exception {
        Activity welcome = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensMainAfterTwoSeconds(welcome);

        // Only a higher server version counts as an update: 0.10.0 against the installed 1.0.0
        // shows no dialog, and its notes are never displayed.
        server.setAppVersion("0.10.0", "旧版");
        welcome = splash();
        assertNull("an older server version is no update", ShadowDialog.getLatestDialog());
        assertOpensMainAfterTwoSeconds(welcome);
    }

    @Test
    public void newerMinorOrMajorForcesTheUpdateNewerPatchOffersIt() throws Exception {
        // "1.1" has no patch part; the test expects it to be handled like 1.1.0, a newer minor
        // version, and forced like the others.
        for (String version : new String[]{"1.1.0", "2.0.0", "1.1"}) {
            server.setAppVersion(version, "新版 " + version);
            // Clears the previous iteration's dialog so that splash() waits for this version's
            // reply.
            ShadowDialog.reset();
            Activity welcome = splash();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(version, dialog.isShowing());
            assertEquals("新版 " + version, view(dialog, R.id.hint_c).getText().toString());
            assertEquals("立即更新", view(dialog, R.id.btn_copy).getText().toString());
            // A forced update hides the cancel button completely. The 3 s idle below is longer
            // than the 2 s timer, so it shows that nothing reaches MainActivity while the dialog
            // is up.
            assertEquals(version + " must be forced", View.GONE, view(dialog, R.id.btn_cancel).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(shadowOf(welcome).getNextStartedActivity());
        }

        // A patch bump from 1.0.0 to 1.0.1 only offers the update: the cancel button is visible,
        // and clicking it dismisses the dialog and lets the 2 s timer open MainActivity.
        server.setAppVersion("1.0.1", "小更新");
        ShadowDialog.reset();
        Activity welcome = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView later = view(dialog, R.id.btn_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals("以后再说", later.getText().toString());
        later.performClick();
        assertFalse(dialog.isShowing());
        assertOpensMainAfterTwoSeconds(welcome);
    }

    @Test
    public void noNetworkOffersRetryAndExit() throws Exception {
        // The original network info is kept so it can be restored after the offline part; setting
        // it to null makes the shadow report no active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity welcome = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请检查网络连接~", view(dialog, R.id.tv_hint).getText().toString());
        assertEquals("退出", view(dialog, R.id.btn_cancel).getText().toString());
        // The retry dialog reuses the same ids, with btn_copy retrying and btn_cancel exiting.
        // Retrying while still offline must show a new dialog instance, not the old one again.
        view(dialog, R.id.btn_copy).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("retry without network asks again", again != dialog && again.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Drops the earlier retry dialogs so that the later offline splash() waits for its own
        // dialog instead of returning on an old one.
        ShadowDialog.reset();
        view(again, R.id.btn_copy).performClick();
        // Back online, the retry reaches a server whose version is unchanged, so only the timer is
        // awaited.
        Backend.waitUntil("the version reply", () -> timerStarted(welcome));
        assertOpensMainAfterTwoSeconds(welcome);

        shadowOf(cm).setActiveNetworkInfo(null);
        Activity second = splash();
        // The exit button must finish the splash activity.
        view(ShadowDialog.getLatestDialog(), R.id.btn_cancel).performClick();
        assertTrue("exit closes the app", second.isFinishing());
    }

    @Test
    public void installChannelIsStoredAndSentOnRegister() throws Exception {
        // The test expects the splash to read this system property as its install channel.
        System.setProperty("shareinstall.channel", "store-7");
        splash();
        assertEquals("store-7", SPUtils.getInstance().getString("channel"));
        // Registering must carry the stored channel. Api's register copies the request's channel
        // into the user record, which is kept under the mobile number.
        Backend.register("13900000101", "pass1234");
        assertEquals("store-7", JsonParser.parseString(server.stateJson()).getAsJsonObject()
                .getAsJsonObject("users").getAsJsonObject("13900000101").get("channel").getAsString());
    }
}

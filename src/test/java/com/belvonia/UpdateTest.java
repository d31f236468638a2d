/*
 * Robolectric tests of the update download, started from the splash's forced-update dialog and
 * from the About screen's optional one. Before each test, a real UpDataApkService is created and
 * its binder is registered with the shadow application, so the screens' bindService calls reach
 * that instance; FileProvider's static cache is also cleared. A finished download is recognised
 * when the dialog has closed and an activity start has been queued. That intent must be an
 * ACTION_VIEW of a package-archive content URI, which the test then queries for the file's name
 * and size.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvonia.activity.WelcomeActivity;
import com.belvonia.activity.mine.AboutActivity;
import com.belvonia.downfile.UpDataApkService;
import com.belvonia.model.UpDataProgress;

import org.greenrobot.eventbus.EventBus;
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
import java.util.Map;

import backend.BackendServer;

/** The update dialog's button downloads through UpDataApkService and offers the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Both storage permissions. The splash test grants them only after its first click; the About
     * test grants them before opening the screen.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** The system's part: bindService hands the screens the running service's binder. */
    @Before
    public void service() throws Exception {
        Backend.clicksOn();
        // Each test has its own storage folder; FileProvider keeps the first one's roots for good.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        // setupService runs the service's onCreate, and the binder from onBind is handed to every
        // bindService call for this component.
        UpDataApkService service = Robolectric.setupService(UpDataApkService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpDataApkService.class),
                service.onBind(new Intent(app, UpDataApkService.class)));
    }

    @After
    public void restore() {
        // Only the server version needs restoring here, since Robolectric gives each test a fresh
        // application along with its granted permissions.
        server.setAppVersion("1.0.0", null);
    }

    private Dialog dialogShown() throws Exception {
        Backend.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the download to end, then checks the install intent and the package it shares. */
    private void assertInstallOffered(Dialog dialog) throws Exception {
        // The dialog closing alone is not enough, because the install start may not be queued yet.
        // peekNextStartedActivity does not remove the intent, so the next line still gets it.
        Backend.waitUntil("the download", () -> !dialog.isShowing() && shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.belvonia.fileprovider", uri.getAuthority());
        // The content resolver sends the content URI to the app's FileProvider, which reports
        // OpenableColumns for the file behind it; try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("carpicks.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // A size above zero shows that bytes were written, not just that an empty file was
            // created.
            assertTrue("the package was saved", c.getLong(c.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    @Test
    public void splashUpdateAsksForStorageThenDownloadsAndOffersInstall() throws Exception {
        server.setAppVersion("1.1.0", "必须更新");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = dialogShown();
        TextView update = dialog.findViewById(R.id.btn_copy);
        // Without storage permissions, the first click only requests them, with request code 1610,
        // and starts no download, so the progress bar stays hidden.
        update.performClick();
        assertEquals(1610, shadowOf(welcome).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, dialog.findViewById(R.id.bar).getVisibility());

        shadowOf(app).grantPermissions(STORAGE);
        // Once the permissions are granted, the same button starts the download: the hint switches
        // to a wait message and the bar is shown.
        update.performClick();
        assertEquals("请稍后...", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        ProgressBar bar = dialog.findViewById(R.id.bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertInstallOffered(dialog);
        // The progress reaches 100 before the install is offered, and the closed dialog's views
        // still hold those values.
        assertEquals(100, bar.getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void aboutUpdateShowsProgressThenOffersInstall() throws Exception {
        server.setAppVersion("1.0.1", "小更新");
        // The permissions are granted before the screen opens, so the update click goes straight
        // to the download.
        shadowOf(app).grantPermissions(STORAGE);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_updataapp).performClick();
        Dialog dialog = dialogShown();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        // The checks right after post expect the dialog's EventBus subscriber to run on the
        // posting thread before post returns; 40 must show both as the bar value and as "40%".
        EventBus.getDefault().post(new UpDataProgress(40));
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.bar)).getProgress());
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        // A progress event alone leaves the dialog open; only a finished download closes it.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_copy).performClick();
        assertInstallOffered(dialog);
    }
}

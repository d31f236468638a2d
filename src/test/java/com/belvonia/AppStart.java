/*
 * Starts the app under Robolectric and records what it shows, asserting only that the splash leads
 * to MainActivity. It launches WelcomeActivity and polls for the intent it starts, then builds
 * MainActivity from that intent. It runs the main looper for a while so network replies land,
 * prints every visible text and draws the window into a PNG. Native graphics mode makes draw
 * produce real pixels.
 */
package com.belvonia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonia.activity.MainActivity;
import com.belvonia.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric (README: "Start the app"): brings up the backend stand-in,
 * launches the launcher activity, lets the splash pass to MainActivity, prints the texts on
 * screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() throws Exception {
        // The port is printed so the running server can be found while the test runs.
        System.out.println("backend stand-in on port " + Backend.start().port());
    }

    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // Each round advances the main looper's clock by 200 ms and sleeps 20 ms of real time so
        // background threads can post. Polling stops at the first started activity or after 50
        // rounds, about 10 s of looper time.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        // This fails both when nothing was started and when something other than MainActivity was.
        assertTrue("the splash did not open MainActivity", next != null
                && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // For 3 s of wall-clock time the looper is idled every 20 ms, so results posted from
        // network threads run before the screen is read.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("On screen (" + main.getClass().getSimpleName() + "):");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist,
        // because FileOutputStream does not create folders.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * The walk is depth first. A hidden view is skipped with its whole subtree, and empty texts
     * are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

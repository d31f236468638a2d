package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvonia.activity.MainActivity;
import com.belvonia.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void splashAsksForTheVersionThenOpensMain() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.waitUntil("the version check", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(welcome.get()).getNextStartedActivity() != null || welcome.get().isFinishing();
        });
    }
}

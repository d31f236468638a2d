package com.belvonia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in for the tests: one server on a free port for each Robolectric sandbox,
 * started before the app reads its address (call {@link #start()} from a @BeforeClass method).
 */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            String host = "http://127.0.0.1:" + server.port();
            System.setProperty("belvonia.host", host);
            System.setProperty("zalvabex.news.host", host);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, as the app's HTTP replies arrive on it. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

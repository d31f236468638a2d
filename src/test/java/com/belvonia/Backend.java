package com.belvonia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvonia.http.HttpRequest;
import com.belvonia.model.LoginData;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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

    /**
     * Registers the mobile through the app's own requests (captcha, SMS code, register) and keeps
     * the token the server hands back under "token", as a logged-in app does.
     */
    public static String register(String mobile, String password) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(Config.url + "?m=auth&a=verify").build()).execute().close();
        String captcha = server.lastCaptcha();
        String[] reply = new String[1];
        HttpRequest.getSmsCode(mobile, captcha, "1", callback(reply));
        waitUntil("the SMS code", () -> reply[0] != null);
        reply[0] = null;
        HttpRequest.register(mobile, server.lastSmsCode(mobile), captcha, password, callback(reply));
        waitUntil("the registration", () -> reply[0] != null);
        LoginData login = GsonUtils.fromJson(reply[0], LoginData.class);
        assertTrue(login.getMsg(), login.isDataOK());
        SPUtils.getInstance().put("token", login.getData().getAuthkey());
        return login.getData().getAuthkey();
    }

    /** A callback that keeps the reply's text, or "error" when the request failed. */
    public static StringCallback callback(String[] reply) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = "error";
            }

            @Override
            public void onResponse(String response, int id) {
                reply[0] = response;
            }
        };
    }

    /** With false, every request of the app fails as it does without a network; true puts it back. */
    public static void network(boolean on) {
        OkHttpUtils.initClient(on ? new OkHttpClient() : new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
    }

    /**
     * ButterKnife blocks taps from one tap until the main looper runs again; a test that ends
     * right after a tap leaves them blocked for the next tests in the same sandbox.
     */
    public static void clicksOn() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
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

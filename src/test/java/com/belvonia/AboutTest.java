/*
 * Robolectric tests that drive the About screen and the mine tab through real taps. Each checks
 * which screen a tap starts, with which url and title extras, and that the backend server serves
 * that url. One server is started for the class, and reset() runs around each test. The update
 * checks go over the network, so those tests wait for the resulting toast or dialog instead of
 * asserting right away.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.login.LoginActivity;
import com.belvonia.activity.mine.AboutActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The About screen (version, update check, pages) and the mine tab's help and coupon pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * One server is shared by all tests in the class and set up once in backend().
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * Running reset() both before and after each test makes every test start and leave with
     * version 1.0.0, empty SPUtils preferences and clicks enabled. Version 1.0.0 is what the
     * "v1.0.0" assertion expects.
     */
    @Before
    @After
    public void reset() throws Exception {
        server.setAppVersion("1.0.0", null);
        SPUtils.getInstance().clear();
        Backend.clicksOn();
    }

    /** Taps the view and returns the screen it started (ButterKnife lets one tap through per frame). */
    private static Intent tap(Activity activity, View view) {
        // Idling before the click lets the previous tap's frame pass. Idling after runs the click
        // handler's posted work, so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertPage(Intent intent, String url, String title) throws Exception {
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        // A fresh client does a real GET of the page. try-with-resources closes the response.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("the server has the page " + url, 200, page.code());
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", ((TextView) about.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.app_versions)).getText().toString());
        assertPage(tap(about, about.findViewById(R.id.rl_intro)), Config.about, "简介");
        assertPage(tap(about, about.findViewById(R.id.tv_protocol)), Config.AGREEMENT, "用户协议");
        Intent privacy = tap(about, about.findViewById(R.id.tv_privacy));
        assertPage(privacy, Config.PRIVACY, "隐私政策");

        // The page screen is built from the exact intent the privacy tap produced, so it gets
        // those extras.
        Activity page = Robolectric.buildActivity(HtmlActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        assertEquals(Config.PRIVACY, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.back_btn).performClick();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheUpdate() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The server version equals the installed 1.0.0, so the check must toast and show no
        // dialog.
        tap(about, about.findViewById(R.id.rl_updataapp));
        Backend.waitUntil("the up-to-date toast", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowDialog.getLatestDialog());
        // A server version older than the installed one must also count as up to date.
        server.setAppVersion("0.10.0", "旧版");
        // Clearing the toast makes the wait match the toast from this second check, not the
        // identical one from the first.
        ShadowToast.reset();
        tap(about, about.findViewById(R.id.rl_updataapp));
        Backend.waitUntil("the up-to-date toast", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("an older server version is no update", null, ShadowDialog.getLatestDialog());

        // 1.1 is above 1.0.0. The dialog must show the server's message and hide its cancel
        // button.
        server.setAppVersion("1.1", "必须更新");
        tap(about, about.findViewById(R.id.rl_updataapp));
        Backend.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("必须更新", ((TextView) dialog.findViewById(R.id.hint_c)).getText().toString());
        assertEquals("forced: no cancel", View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void mineTabOpensHelpAboutAndTheCouponsAfterLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This selects the tab whose fragment the next line finds by its tag.
        main.fragmentTabHost.setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        // Clearing the intents recorded so far makes each following tap see only the intent it
        // started.
        shadowOf(main).clearNextStartedActivities();

        assertPage(tap(main, mine.findViewById(R.id.rl_service_and_help)), Config.service, "客服与帮助");
        assertEquals(AboutActivity.class.getName(),
                tap(main, mine.findViewById(R.id.rl_about)).getComponent().getClassName());
        // Without a login the coupon row opens LoginActivity. After Backend.register the same tap
        // opens the coupon page.
        assertEquals("coupons need a login", LoginActivity.class.getName(),
                tap(main, mine.findViewById(R.id.ll_discount_coupon)).getComponent().getClassName());
        Backend.register("13900002101", "pass1234");
        assertPage(tap(main, mine.findViewById(R.id.ll_discount_coupon)), Config.discount, "优惠券");
    }
}

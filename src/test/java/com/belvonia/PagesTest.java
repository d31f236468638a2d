/*
 * Opens the car detail page and the web page screen through their static openers and checks each
 * one. The started intent must name the right class, and the screen built from it must load the
 * expected URL in its WebView and show the title. Its back button must finish it.
 */
package com.belvonia;

import static com.belvonia.HomeTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvonia.activity.CarDetailActivity;
import com.belvonia.activity.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car detail page and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void carDetailAndHtmlPagesShowTheirUrlUnderTheirTitle() {
        // A bare Activity serves as the caller, so the started intent can be read from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CarDetailActivity.openActivity(caller, "5", "宝马 3系");
        // The detail URL is Config.carsurl with the car id appended, here 5.
        check(caller, CarDetailActivity.class, Config.carsurl + "5", "宝马 3系");
        HtmlActivity.openHtmlActivity(caller, Config.about, "关于我们");
        check(caller, HtmlActivity.class, Config.about, "关于我们");
    }

    private static void check(Activity caller, Class<? extends Activity> type, String url, String title) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(type, started).setup().get();
        // The WebView shadow reports the URL it was asked to load; no page is fetched.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        tap(page.findViewById(R.id.back_btn));
        assertTrue(page.isFinishing());
    }
}

package com.belvonia;

import static com.belvonia.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** Job 9: the car detail page and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void carDetailShowsTheCarsPageUnderItsName() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CarDetailActivity.openActivity(caller, "5", "宝马 3系 2020款 2.0T 自动 豪华型");
        Activity page = open(caller, CarDetailActivity.class);
        assertEquals(Config.carsurl + "5", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("宝马 3系 2020款 2.0T 自动 豪华型", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        tap(page.findViewById(R.id.back_btn));
        assertTrue(page.isFinishing());
    }

    @Test
    public void htmlPageShowsTheUrlUnderItsTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HtmlActivity.openHtmlActivity(caller, Config.about, "关于我们");
        Activity page = open(caller, HtmlActivity.class);
        assertEquals(Config.about, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        tap(page.findViewById(R.id.back_btn));
        assertTrue(page.isFinishing());
    }

    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }
}

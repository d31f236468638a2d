/*
 * Exercises NewsPresenter through a LockScreenNewsView that records every callback in calls and
 * every delivered row in rows. loadNews(true) fetches a first page, and the view's success
 * callback asks for the next page when isFirstRefresh is set, so one refresh yields two page
 * callbacks. handleClick routes rows by kind. News rows and type 0 ads open
 * LockScreenNewsDetailActivity with a url. Type 2 ads open their deep link only when an app
 * resolves it, and type 1 ads download a file and toast when done. The second test points the news
 * host at an address with no server to see the failure callback.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.d.NewsPresenter;
import com.zalvabex.news.ui.LockScreenNewsDetailActivity;
import com.zalvabex.news.ui.LockScreenNewsView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The lock-screen news (NewsPresenter), handed its view as in the README. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenNewsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * Instance fields, so every test starts with empty rows and calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<News> rows = new ArrayList<>();
    /** One entry per callback: "page" or "failed". */
    private final List<String> calls = new ArrayList<>();

    /** The README's view: keeps the rows, and after the first page asks for the next one. */
    private NewsPresenter presenter() {
        // The array lets the anonymous view reach the presenter it is being passed to.
        final NewsPresenter[] presenter = new NewsPresenter[1];
        presenter[0] = new NewsPresenter(app, new LockScreenNewsView() {
            @Override
            public void a(ArrayList<News> newsList, boolean isFirstRefresh, boolean isRefreshOneTime) {
                rows.addAll(newsList);
                calls.add("page");
                if (isFirstRefresh) {
                    presenter[0].loadNews(false);
                }
            }

            @Override
            public void a(boolean isFirstRefresh, boolean isRefreshOneTime) {
                calls.add("failed");
            }
        });
        return presenter[0];
    }

    /**
     * First collected ad of the given type; the test fails if the pages held none.
     */
    private News firstAd(String type) {
        for (News row : rows) {
            if (row.getAds() != null && type.equals(row.getAds().getmType())) {
                return row;
            }
        }
        throw new AssertionError("no ad of type " + type);
    }

    /**
     * The started intent is read from the application's shadow; null means the tap started
     * nothing.
     */
    private Intent tap(NewsPresenter presenter, News row) {
        presenter.handleClick(row);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void twoPagesWithAdsAtTheirSlotsAndTapsRouted() throws Exception {
        NewsPresenter presenter = presenter();
        presenter.loadNews(true);
        Backend.waitUntil("two pages", () -> calls.size() == 2);
        assertEquals("[page, page]", calls.toString());
        // 8 news and 3 ads a page; the ads at 2, 6, 10 of each page
        assertEquals(22, rows.size());
        // Each page holds 11 rows, so i % 11 is a row's slot within its page. For example, row 13
        // is slot 2 of the second page and must be an ad.
        HashSet<String> newsIds = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            int slot = i % 11;
            assertEquals("row " + i, slot == 2 || slot == 6 || slot == 10, rows.get(i).getAds() != null);
            if (rows.get(i).getAds() == null) {
                newsIds.add(rows.get(i).getId());
            }
        }
        // 16 distinct ids for 16 news rows means the second page repeated nothing from the first.
        assertEquals(16, newsIds.size());
        presenter.loadNews(true); // nothing newer than the newest shown
        // The refresh brings a third callback while the row count stays at 22.
        Backend.waitUntil("the refresh", () -> calls.size() == 3);
        assertEquals(22, rows.size());

        Intent news = tap(presenter, rows.get(0));
        assertEquals(LockScreenNewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(rows.get(0).getUrl(), news.getStringExtra("url"));
        // A type 0 ad opens the detail screen with the ad's own url.
        News detailAd = firstAd("0");
        assertEquals(detailAd.getAds().getUrl(), tap(presenter, detailAd).getStringExtra("url"));

        Ads deepLink = firstAd("2").getAds();
        // Once a handler is registered for exactly this ACTION_VIEW intent, the same tap opens the
        // link.
        assertNull(tap(presenter, firstAd("2"))); // no app handles the link
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink.getDeepLink()));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.browser";
        handler.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, handler);
        Intent opened = tap(presenter, firstAd("2"));
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(deepLink.getDeepLink(), opened.getDataString());

        // The tap starts nothing; the download runs in the background. The test then waits for the
        // toast naming the ad id plus .apk in the app's external Downloads directory and reads
        // that file.
        Ads download = firstAd("1").getAds();
        assertNull(tap(presenter, firstAd("1")));
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), download.getId() + ".apk");
        Backend.waitUntil("the download", () -> ("下载完成：" + file.getName()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Files.readString(file.toPath()).startsWith("Stand-in package of the ad " + download.getId()));
    }

    @Test
    public void aPageThatCannotBeLoadedIsReportedToTheView() throws Exception {
        // The presenter takes its host from this system property. Port 1 on the loopback address
        // is where the test expects no server, and the old value is put back in finally.
        String host = System.getProperty("zalvabex.news.host");
        System.setProperty("zalvabex.news.host", "http://127.0.0.1:1");
        try {
            presenter().loadNews(false);
            Backend.waitUntil("the failure", () -> calls.size() == 1);
        } finally {
            System.setProperty("zalvabex.news.host", host);
        }
        assertEquals("[failed]", calls.toString());
        // The failure delivers no rows and asks for no further page.
        assertTrue(rows.isEmpty());
    }
}

/*
 * Tests the home tab and provides the static helpers that the other screen tests import. openMain
 * builds MainActivity and drains the activities it starts at creation. until moves the main looper
 * forward in 50 ms steps and draws the screen after each step, so that layout, scrolling and
 * animations keep going. find, texts and tags walk only views that are shown. tap climbs from a
 * view to the nearest clickable one and runs the looper after the click. drag sends a twenty-step
 * touch gesture. Callers read tags from the buy fragment, which is found by its tab tag.
 */
package com.belvonia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvonia.activity.CarDetailActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.SearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The home tab. Its static helpers, acting as a user, serve the search, buy, picker, filter and page tests too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private MainActivity main;
    private View screen;

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void openHome() throws Exception {
        main = openMain();
        screen = main.getWindow().getDecorView();
        until(screen, "the home data", () -> find(screen, "轿车") != null);
    }

    @Test
    public void indexFillsTheHomeAndPullRefreshes() throws Exception {
        assertEquals("11 brands and 更多", 12, ((RecyclerView) screen.findViewById(R.id.brand_recyclerView)).getAdapter().getItemCount());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Scrolling step by step lets RecyclerView bind the middle sections before jumping to the
        // last item for the footer.
        list.scrollToPosition(1);
        until(screen, "the car sections", () -> find(screen, "精选好车") != null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(screen, "the footer", () -> find(screen, "诚信车商") != null);
        for (String text : new String[]{"平台保障", "年度优秀二手车平台", "养护保养"}) assertNotNull(text, find(screen, text));

        list.scrollToPosition(0);
        until(screen, "the top", () -> find(screen, "轿车") != null);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Reading body().string() uses up the reply body, so a new body is built from the edited
        // JSON with the same content type. Requests whose m parameter is not "index" pass through
        // unchanged.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> { // a reply with one honour
            Response reply = chain.proceed(chain.request());
            if (!"index".equals(chain.request().url().queryParameter("m"))) return reply;
            JsonObject json = JsonParser.parseString(reply.body().string()).getAsJsonObject();
            JsonArray honors = json.getAsJsonObject("data").getAsJsonObject("introduce").getAsJsonArray("honors");
            while (honors.size() > 1) honors.remove(1);
            return reply.newBuilder().body(ResponseBody.create(reply.body().contentType(), json.toString())).build();
        }).build());
        try {
            drag(refresh, 100, 500);
            assertTrue("pulling down starts a refresh", refresh.isRefreshing());
            // Robolectric plays the spinner's animation but not the view's end callback a device gives.
            ReflectionHelpers.callInstanceMethod(refresh.getChildAt(1), "onAnimationEnd");
            until(screen, "the refreshed data", () -> !refresh.isRefreshing());
        } finally {
            // Putting back a plain client removes the trimming interceptor even if the refresh
            // wait failed, since later tests share the client.
            Backend.network(true);
        }
        // The footer is still reachable after the list is rebuilt from the trimmed reply.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(screen, "the footer", () -> find(screen, "诚信车商") != null);
    }

    @Test
    public void gridCellsOpenTheBuyTabWithTheirFilter() throws Exception {
        tap(screen, "更多");
        assertEquals(1, main.fragmentTabHost.getCurrentTab());
        Backend.waitUntil("the buy list", () -> find(buyTab(main), "预约看车") != null);
        assertEquals("no filter", List.of(), tags(buyTab(main)));
        backHome();
        tap(screen, "低里程");
        until(screen, "the cell's filter", () -> tags(buyTab(main)).equals(List.of("1万公里内 ×")));
        backHome();
        tap(screen, "3-5万");
        until(screen, "a filter that replaces it", () -> tags(buyTab(main)).equals(List.of("3-5万 ×")));
    }

    @Test
    public void bannerAndTopicTapsRouteByJump() throws Exception {
        // Row 1 of the topic list switches to tab 3.
        tap(((ViewGroup) screen.findViewById(R.id.image_recyclerView)).getChildAt(1));
        assertEquals("the 估价 topic", 3, main.fragmentTabHost.getCurrentTab());
        backHome();
        tap(bannerPage());
        assertEquals("SUV slide: buy, j=2", 1, main.fragmentTabHost.getCurrentTab());
        Backend.waitUntil("the buy list", () -> find(buyTab(main), "预约看车") != null);
        until(screen, "the slide's filter", () -> tags(buyTab(main)).equals(List.of("SUV ×")));
        backHome();
        // until moves uptime forward in 50 ms steps, so passing 3500 ms takes about 70 rounds; the
        // banner then shows its next slide.
        long shown = SystemClock.uptimeMillis();
        until(screen, "the next slide", () -> SystemClock.uptimeMillis() - shown > 3500);
        tap(bannerPage());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("今日推荐", detail.getStringExtra("name"));
    }

    @Test
    public void searchBarReturnsTheWordToTheBuyTab() throws Exception {
        // While the title bar is faded, a tap on it starts nothing; only the search box opens
        // SearchActivity.
        tap(screen.findViewById(R.id.bar));
        assertNull("the faded title bar ignores taps", shadowOf(main).getNextStartedActivity());
        tap(screen.findViewById(R.id.ly_top_serach));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(main).receiveResult(search, SearchActivity.RESULT_CODE, new Intent().putExtra("serachkey", "宝马"));
        assertEquals(1, main.fragmentTabHost.getCurrentTab());
        // buyTab is checked for null first because the fragment's view may not exist until the tab
        // switch has been processed.
        until(screen, "the word as filter", () -> buyTab(main) != null && tags(buyTab(main)).equals(List.of("宝马 ×")));
        assertEquals(2, texts(buyTab(main), R.id.tv_title).size());
    }

    private void backHome() throws Exception {
        tap(main.fragmentTabHost.getTabWidget().getChildTabViewAt(0));
        until(screen, "the home data", () -> find(screen, "轿车") != null);
    }

    private View bannerPage() {
        // The banner's first child is its pager. The page on screen is the child whose left edge
        // equals the pager's horizontal scroll: with 1080-pixel pages and a scroll of 2160, that
        // is the child at left 2160.
        ViewGroup pager = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no banner page shown");
    }

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each started activity is taken off Robolectric's queue, so a test's later
        // getNextStartedActivity sees only what it caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of onCreate
        }
        return main;
    }

    static View buyTab(MainActivity main) {
        // The buy fragment is looked up by its tab tag; its view exists only once that tab has
        // been created.
        return main.getSupportFragmentManager().findFragmentByTag("买车").getView();
    }

    static List<String> tags(View buy) {
        return texts(buy, R.id.tv_tag);
    }

    /**
     * Collects the text of shown views with the given id in depth-first order, which for tags is
     * the order they appear on screen; every view with that id must be a TextView.
     */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view.getId() == id) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** Lets the main looper's clock run, drawing frames as a device does, until the condition holds. */
    static void until(View screen, String what, BooleanSupplier condition) throws Exception {
        // The bitmap takes the screen's size once, so the screen must already be laid out, since
        // Bitmap.createBitmap throws on a zero width or height.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Backend.waitUntil(what, () -> {
            // idleFor moves the looper's clock forward and runs whatever is due, so delayed posts
            // and animations advance; Backend.waitUntil adds a 10 ms real sleep each round and
            // fails after 10 real seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /**
     * Matches the whole text exactly and returns the first shown match in depth-first order, or
     * null.
     */
    static TextView find(View view, String text) {
        return (TextView) first(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    private static View first(View view, Predicate<View> test) {
        // A view that is not shown is skipped along with all of its children.
        if (view == null || !view.isShown()) return null;
        if (test.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a view as a finger does: the clickable view at that place (inside or around) takes it. */
    static void tap(View view) {
        // First searches down for a view with a click listener, starting with the view itself. If
        // none is found, it climbs parents until one has a listener, and fails with an exception
        // if the root is passed without finding one.
        View inner = first(view, View::hasOnClickListeners);
        while (inner == null) inner = (view = (View) view.getParent()).hasOnClickListeners() ? view : null;
        // performClick returns true only when a click listener ran.
        assertTrue(inner.performClick());
        // Running the looper lets the click's posted work finish, and it re-enables ButterKnife's
        // blocked taps before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("no " + text + " on screen", view);
        tap(view);
    }

    /** A finger pulling the view down (or up) from y to y2. */
    static void drag(View view, int y, int y2) {
        // Every event uses x = 100 and the same down and event time. Integer steps apply the
        // multiplication before the division: with y = 450 and y2 = 50, move 1 lands at 450 +
        // (-400) * 1 / 20 = 430, and move 20 lands at 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + (y2 - y) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y2, 0));
    }
}

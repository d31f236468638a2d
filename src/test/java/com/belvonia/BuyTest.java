/*
 * Drives the buy tab of MainActivity against the shared local backend, acting as a user through
 * HomeTest's static tap, find, until and drag helpers. Each test starts from a new MainActivity
 * switched to the second tab, with its first page of ten cars shown. It then changes filters
 * through the pop-ups, the brand picker, the more-filters screen or the search screen, and checks
 * the row of tags and the number of rows. A screen started for a result is built by hand from the
 * captured intent, and its result is passed back to main. For that reason open must run before
 * returnResult, which reuses the request field that open sets. The expected counts depend on the
 * backend's fixed car data.
 */
package com.belvonia;

import static com.belvonia.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.BrandActivity;
import com.belvonia.activity.CarDetailActivity;
import com.belvonia.activity.FiltrateActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.SearchActivity;
import com.belvonia.widget.HeaderAndFooterRecyclerViewAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/** The buy tab (BuyCarFragment). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyTest {
    /**
     * Set once per class; tests read the leads the app stored through its stateJson text.
     */
    private static BackendServer server;
    private MainActivity main;
    private View screen;
    private View buy;
    /**
     * The intent of the screen that open() started last; returnResult passes it back so that main
     * receives the result under the same request it sent.
     */
    private Intent request;

    /**
     * Starting the backend before any activity is built lets the app read the local server's
     * address; later calls in the same sandbox return the same server.
     */
    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * Tab index 1 is the buy tab. Waiting for ten rows makes sure page 1 has arrived before a test
     * changes any filter, so a late reply cannot overwrite the filtered list.
     */
    @Before
    public void openBuyTab() throws Exception {
        main = HomeTest.openMain();
        screen = main.getWindow().getDecorView();
        tap(main.fragmentTabHost.getTabWidget().getChildTabViewAt(1));
        buy = buyTab(main);
        until(screen, "the car list", () -> rows() == 10);
    }

    /**
     * Each chosen option adds a tag ending in " ×", in the order picked, and tapping a tag removes
     * only that filter. With the county chosen the list is empty, so rows() returns 0 through the
     * empty-result text. Dropping the county brings back "黔西南" as the region label, and the other
     * tags stay.
     */
    @Test
    public void popupsFilterAndTagsRemoveTheirFilter() throws Exception {
        pick(R.id.btn_type, "SUV");
        until(screen, "the type tag", () -> tags(buy).equals(List.of("SUV ×")));
        pick(R.id.btn_price, "3-5万");
        until(screen, "the 2 SUVs at 3-5万", () -> tags(buy).equals(List.of("SUV ×", "3-5万 ×")) && rows() == 2);

        pick(R.id.tv_address, "册亨县");
        until(screen, "the region tag", () -> tags(buy).size() == 3);
        assertNotNull(find(buy, "册亨县"));
        assertEquals(0, rows());
        tap(buy, "册亨县 ×");
        until(screen, "the region dropped", () -> tags(buy).equals(List.of("SUV ×", "3-5万 ×")));
        assertNotNull(find(buy, "黔西南"));
        tap(buy, "SUV ×");
        until(screen, "the type dropped", () -> tags(buy).equals(List.of("3-5万 ×")));
    }

    @Test
    public void loadMoreRefreshAndReset() throws Exception {
        pick(R.id.btn_type, "SUV");
        until(screen, "the type tag", () -> tags(buy).equals(List.of("SUV ×")));
        // Replaces the shared OkHttpUtils client with one whose interceptor always throws, so the
        // page-2 request fails; the finally block puts a plain client back even if the wait times
        // out, since later tests in the sandbox use the same client.
        Backend.network(false);
        try {
            list().scrollBy(0, 100000);
            until(screen, "page 2 failed", () -> loaded());
        } finally {
            Backend.network(true);
        }
        assertEquals(10, rows());
        // The upward pull, from 450 to 50, makes the list ask for page 2 again, as the wait for 12
        // rows shows: ten from page 1 and two from page 2.
        drag(buy.findViewById(R.id.refreshlayout), 450, 50);
        until(screen, "page 2 of the 12 SUVs, asked for again", () -> rows() == 12);
        list().scrollBy(0, 100000);
        // canScrollVertically(1) being false means the bottom is reached and the empty page 3
        // added no rows.
        until(screen, "the empty page 3", () -> !list().canScrollVertically(1) && loaded());

        list().scrollToPosition(0);
        until(screen, "the top", () -> !list().canScrollVertically(-1));
        // The downward pull from the top reloads page 1, which replaces the 12 rows with 10 while
        // the SUV filter stays.
        drag(buy.findViewById(R.id.refreshlayout), 50, 450);
        until(screen, "page 1 again", () -> rows() == 10);
        assertEquals("a refresh keeps the filters", List.of("SUV ×"), tags(buy));

        tap(buy.findViewById(R.id.reset));
        until(screen, "all cars", () -> tags(buy).isEmpty() && loaded());
        list().scrollBy(0, 100000);
        // After reset, load-more works again and page 2 of all cars brings the list to 20.
        until(screen, "reset turns load-more back on", () -> rows() == 20);
    }

    /**
     * Registering first stores a token, so the reservation is sent as a logged-in user. The server
     * state is polled because the lead is stored by an asynchronous request after the dial intent
     * is started. The price text "8.28" belongs to car "1", whose detail screen it opens.
     */
    @Test
    public void reservationDialsAndRecordsTheLead() throws Exception {
        Backend.register("13800000601", "secret601");
        tap(buy, "预约看车");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否拨打预约电话？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0859-3217455", dial.getDataString());
        until(screen, "the stored lead", () -> server.stateJson().contains("{\"car\":\"1\",\"mobile\":\"13800000601\""));
        assertTrue(server.stateJson().contains("\"subscribe\":[\"1\"]"));

        tap(buy, "8.28");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    /**
     * Removing the brand tag also drops its series, so the list goes back to ten rows. A later
     * brand picked with 不限车系 replaces both earlier tags with that brand alone.
     */
    @Test
    public void brandPickerResultAndItsTag() throws Exception {
        pickBrand("宝马", "X3");
        until(screen, "the brand and series tags", () -> tags(buy).equals(List.of("宝马 ×", "X3 ×")));
        assertEquals(List.of("宝马 X3 2021款 1.6L 手动 精英版"), texts(buy, R.id.tv_title));
        tap(buy, "宝马 ×");
        until(screen, "the series goes with its brand", () -> tags(buy).isEmpty() && rows() == 10);

        pickBrand("宝马", "X3");
        until(screen, "the brand and series tags", () -> tags(buy).equals(List.of("宝马 ×", "X3 ×")));
        pickBrand("奔驰", "不限车系");
        until(screen, "a brand alone drops the series of the brand before", () -> tags(buy).equals(List.of("奔驰 ×")));
    }

    /** Picks the brand in the brand picker, then its series or 不限车系, and hands the result back. */
    private void pickBrand(String brand, String series) throws Exception {
        Activity brands = open(R.id.btn_brand, BrandActivity.class);
        View brandScreen = brands.getWindow().getDecorView();
        tap(brandScreen, brand);
        // The series list loads only after the brand tap, so this waits for the wanted entry
        // before tapping it.
        until(brandScreen, "the series", () -> find(brandScreen, series) != null);
        tap(brandScreen, series);
        returnResult(brands);
    }

    /**
     * A choice from the more-filters screen is added to the tags already there. A search word
     * replaces every filter, and the spaces around " CR-V " are gone from its tag.
     */
    @Test
    public void moreFiltersAndSearchResults() throws Exception {
        pick(R.id.btn_type, "SUV");
        until(screen, "the type tag", () -> tags(buy).equals(List.of("SUV ×")));
        Activity filters = open(R.id.btn_more, FiltrateActivity.class);
        tap(filters.getWindow().getDecorView(), "1年内");
        tap(filters.getWindow().getDecorView(), "确定");
        returnResult(filters);
        until(screen, "the chosen filter added", () -> tags(buy).equals(List.of("SUV ×", "1年内 ×")));

        Activity search = open(R.id.search_bar, SearchActivity.class);
        EditText word = search.findViewById(R.id.et_search);
        word.setText(" CR-V ");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        returnResult(search);
        until(screen, "the search word alone", () -> tags(buy).equals(List.of("CR-V ×")));
        assertEquals(List.of("本田 CR-V 2021款 1.6L 手动 精英版"), texts(buy, R.id.tv_title));
    }

    private RecyclerView list() {
        return buy.findViewById(R.id.recyclerView);
    }

    /**
     * Counts adapter items minus header views. For example, ten cars under one header give 11 - 1
     * = 10. While the empty-result message is shown, the result is 0 whatever the adapter holds.
     */
    private int rows() {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) list().getAdapter();
        return find(buy, "亲，没有找到您想要的车源，看看别的吧~") != null ? 0 : adapter.getItemCount() - adapter.getHeaderViewsCount();
    }

    /** The loading dialog is gone. */
    private static boolean loaded() {
        // A null latest dialog means none has been shown in this test; a dialog that is no longer
        // showing counts as loaded as well.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    /** Opens a filter pop-up and taps one of its options. */
    private void pick(int button, String option) throws Exception {
        tap(buy.findViewById(button));
        // Robolectric records the latest PopupWindow the application showed, so this must be read
        // right after the tap that opens the pop-up.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(screen, "the pop-up", () -> find(popup, option) != null);
        tap(popup, option);
    }

    /** Taps the button (again while its data is loading) and builds the screen it starts for a result. */
    private Activity open(int button, Class<? extends Activity> type) throws Exception {
        // A one-element array lets the lambda below store the intent it found.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The tap is repeated inside the wait because the button starts its screen only once its
        // data has loaded; each round taps once and checks whether an activity was started for a
        // result.
        until(screen, type.getSimpleName(), () -> {
            tap(buy.findViewById(button));
            return (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null;
        });
        request = started[0].intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Robolectric does not launch the started activity itself, so it is built from the
        // captured intent and run through setup.
        Activity opened = Robolectric.buildActivity(type, request).setup().get();
        until(opened.getWindow().getDecorView(), "its data", () -> loaded());
        return opened;
    }

    private void returnResult(Activity done) {
        // A screen that has set its result must be finishing. Its result code and intent are then
        // delivered to main under the saved request.
        assertTrue(done.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}

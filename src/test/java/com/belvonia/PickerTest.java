/*
 * Walks the brand picker and the sell and valuation pickers under Robolectric with native
 * graphics. Each picker screen is built from the intent its parent started for a result. The
 * choice travels back when each child's result code and intent are fed into its parent in turn.
 * The package-level helpers are also used from other tests to pick a model from MainActivity's 车型
 * row.
 */
package com.belvonia;

import static com.belvonia.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.BrandActivity;
import com.belvonia.activity.CarStylesActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.SellBrandActivity;
import com.belvonia.activity.SeriesActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BrandData;
import com.belvonia.model.SeriesData;
import com.belvonia.model.StyleslistBean;
import com.blankj.utilcode.util.GsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The brand picker and the sell/valuation pickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void brandPickerIndexBarAndBrandAlone() throws Exception {
        // A one-slot array the callback fills with the brand reply.
        String[] reply = new String[1];
        HttpRequest.getBrand(Backend.callback(reply));
        Backend.waitUntil("the brands", () -> reply[0] != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker gets request code 1 and the parsed brands, and is built from the intent it
        // was started with.
        BrandActivity.openActivityForResult(host, 1, GsonUtils.fromJson(reply[0], BrandData.class));
        BrandActivity picker = Robolectric.buildActivity(BrandActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        View screen = picker.getWindow().getDecorView();
        View bar = picker.findViewById(R.id.cp_side_index_bar);
        TextView overlay = picker.findViewById(R.id.cp_overlay);
        // All events share one down time. The drag starts with ACTION_DOWN at y=1 and moves down
        // the index bar one pixel at a time, stopping once the overlay reads C or the bar ends.
        long t = SystemClock.uptimeMillis();
        for (int y = 1; y < bar.getHeight() && !overlay.getText().toString().equals("C"); y++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        until(screen, "the list at C", () -> overlay.isShown());
        RecyclerView list = picker.findViewById(R.id.cp_city_recyclerview);
        // With the overlay shown at C, the list's first visible row must be 长安.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("长安", ((TextView) list.getLayoutManager().findViewByPosition(first).findViewById(R.id.tv_name)).getText());
        // Lifting the finger hides the overlay at once.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 1, 0));
        assertFalse(overlay.isShown());

        // A brand tap opens the series drawer with that brand's series, 博越 for 吉利.
        tap(screen, "吉利");
        until(screen, "the series drawer", () -> find(screen, "博越") != null);
        // With the network off, tapping 长安 ends in a toast, and the drawer must not keep showing
        // 吉利's series; the finally block turns the network back on.
        Backend.network(false);
        try {
            ShadowToast.reset();
            tap(screen, "长安");
            until(screen, "the failed series", () -> ShadowToast.getTextOfLatestToast() != null);
            assertNull("吉利's series are not offered for 长安", find(screen, "博越"));
        } finally {
            Backend.network(true);
        }
        tap(screen, "吉利");
        until(screen, "the series drawer", () -> find(screen, "博越") != null);
        // 不限车系 returns the brand alone: RESULT_CODE, the brand under tag_brand and no series.
        tap(screen, "不限车系");
        assertEquals(BrandActivity.RESULT_CODE, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("吉利", ((BrandData.DataBean.BrandlistBean) result.getSerializableExtra("tag_brand")).getBrand_name());
        assertNull(result.getSerializableExtra("serieslistBean"));
    }

    @Test
    public void sellPickersReturnBrandSeriesAndStyleOrNoStyle() throws Exception {
        SellBrandActivity brands = Robolectric.buildActivity(SellBrandActivity.class).setup().get();
        SeriesActivity series = series(brands);
        // 本田 CR-V with a concrete style returns that style, id 12, under styleslistBean.
        CarStylesActivity styles = styles(series, "CR-V");
        tap(styles.getWindow().getDecorView(), "2018款 1.5L 自动 舒适型");
        Intent result = result(brands, series, styles);
        assertEquals(SellBrandActivity.RESULT_CODE, shadowOf(brands).getResultCode());
        assertEquals("12", ((StyleslistBean) result.getSerializableExtra("styleslistBean")).getStyles_id());

        brands = Robolectric.buildActivity(SellBrandActivity.class).setup().get();
        series = series(brands);
        // 不限车款 returns the series, 思域, and no style.
        styles = styles(series, "思域");
        tap(styles.getWindow().getDecorView(), "不限车款");
        result = result(brands, series, styles);
        assertEquals("思域", ((SeriesData.DataBean.SerieslistBean) result.getSerializableExtra("serieslistBean")).getSeries_name());
        assertNull(result.getSerializableExtra("styleslistBean"));

        // The hide extra marks the valuation entry, whose series screen hides the 不限车系 row.
        Intent valuation = new Intent(RuntimeEnvironment.getApplication(), SellBrandActivity.class).putExtra("hide", true);
        series = series(Robolectric.buildActivity(SellBrandActivity.class, valuation).setup().get());
        assertFalse("valuation hides 不限车系", series.findViewById(R.id.unlimited_series).isShown());
    }

    /**
     * Taps the tab's 车型 row and returns the brand picker it starts. Earlier starts are dropped, so
     * the pickers see only their own.
     */
    static Intent openPickers(MainActivity main) {
        Intent pick = MineTest.click(main, R.id.rl_type);
        shadowOf(main).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        return pick;
    }

    /** From the tab's 车型 row, picks 本田, the series and the style, and hands the result back. */
    static Intent pickModel(MainActivity main, String series, String style) throws Exception {
        Intent pick = openPickers(main);
        // The brand picker is built from the intent main started; its result code and intent are
        // then passed to main as if the picker had returned.
        SellBrandActivity brands = Robolectric.buildActivity(SellBrandActivity.class, pick).setup().get();
        SeriesActivity seriesScreen = series(brands);
        CarStylesActivity styles = styles(seriesScreen, series);
        tap(styles.getWindow().getDecorView(), style);
        Intent result = result(brands, seriesScreen, styles);
        shadowOf(main).receiveResult(pick, shadowOf(brands).getResultCode(), result);
        return result;
    }

    /** Picks 本田 and opens the series screen it starts. */
    static SeriesActivity series(SellBrandActivity brands) throws Exception {
        // The brands come from the backend, so the tap waits until 本田 is on screen.
        Backend.waitUntil("the brands", () -> find(brands.getWindow().getDecorView(), "本田") != null);
        tap(brands.getWindow().getDecorView(), "本田");
        return next(brands, SeriesActivity.class);
    }

    /** Picks the series and opens the styles screen it starts. */
    static CarStylesActivity styles(SeriesActivity series, String name) throws Exception {
        Backend.waitUntil("the series", () -> find(series.getWindow().getDecorView(), name) != null);
        tap(series.getWindow().getDecorView(), name);
        // The start comes some time after the tap, so the code waits for it; peek leaves the
        // intent in place for next() to take.
        Backend.waitUntil("the styles", () -> shadowOf(series).peekNextStartedActivityForResult() != null);
        return next(series, CarStylesActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next start-for-result, checks its class and builds that screen from the
        // intent, so it sees the extras its parent put in.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the styles screen's result back through the series screen to the brands screen (本田). */
    static Intent result(Activity brands, Activity series, Activity styles) {
        // Order matters: the styles' result goes to series first, and only then has series
        // finished, so its result can go on to brands. Each child must be finishing before its
        // result is read.
        for (Activity[] pair : new Activity[][]{{series, styles}, {brands, series}}) {
            assertTrue(pair[1].isFinishing());
            shadowOf(pair[0]).receiveResult(pair[1].getIntent(), shadowOf(pair[1]).getResultCode(), shadowOf(pair[1]).getResultIntent());
        }
        // brands finishes once it receives the series result, and its result carries 本田 under
        // brandBean.
        assertTrue(brands.isFinishing());
        Intent result = shadowOf(brands).getResultIntent();
        assertEquals("本田", ((BrandData.DataBean.BrandlistBean) result.getSerializableExtra("brandBean")).getBrand_name());
        return result;
    }
}

package com.belvonia;

import static com.belvonia.HomeTest.find;
import static com.belvonia.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belvonia.activity.FiltrateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Job 8: the more-filters screen. */
@RunWith(RobolectricTestRunner.class)
public class FiltrateTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void currentFiltersStartCheckedAndConfirmReturnsTheWholeSet() throws Exception {
        FiltrateActivity screen = open(Map.of("i", "1", "j", "2", "y", "2"));
        View view = screen.getWindow().getDecorView();
        assertTrue("the current 车龄", ((CheckBox) find(view, "1-3年")).isChecked());
        assertFalse(((CheckBox) find(view, "1年内")).isChecked());
        tap(view, "1万公里内");
        tap(view, "3-6万公里");
        assertFalse("one option per category", ((CheckBox) find(view, "1万公里内")).isChecked());
        tap(view, "确定");
        assertTrue(screen.isFinishing());
        assertEquals(49223, shadowOf(screen).getResultCode());
        assertEquals(Map.of("i", "1", "j", "2", "y", "2", "k", "3"), shadowOf(screen).getResultIntent().getSerializableExtra("map"));
    }

    @Test
    public void resetDropsOnlyItsOwnCategories() throws Exception {
        FiltrateActivity screen = open(Map.of("j", "2", "y", "2", "k", "1"));
        View view = screen.getWindow().getDecorView();
        tap(view, "重置");
        assertFalse(((CheckBox) find(view, "1-3年")).isChecked());
        tap(view, "确定");
        assertEquals(Map.of("j", "2"), shadowOf(screen).getResultIntent().getSerializableExtra("map"));
    }

    /** Opens the screen with the buy tab's filters, as FiltrateActivity.openActvityForResult does. */
    private static FiltrateActivity open(Map<String, String> filters) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiltrateActivity.class)
                .putExtra("params", new HashMap<>(filters));
        FiltrateActivity screen = Robolectric.buildActivity(FiltrateActivity.class, intent).setup().get();
        View view = screen.getWindow().getDecorView();
        Backend.waitUntil("the filters", () -> find(view, "1万公里内") != null);
        return screen;
    }
}

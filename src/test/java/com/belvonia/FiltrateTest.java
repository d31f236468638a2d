/*
 * Builds FiltrateActivity directly with a params map, the way a caller passes its current filters.
 * It checks that the matching option starts checked, that each category keeps one option, that
 * reset clears the checks, and that confirm finishes with the edited map.
 */
package com.belvonia;

import static com.belvonia.HomeTest.*;
import static org.junit.Assert.*;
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

/** The more-filters screen. */
@RunWith(RobolectricTestRunner.class)
public class FiltrateTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void currentFiltersCheckedResetAndConfirm() throws Exception {
        // putExtra needs a Serializable value here, and HashMap is one; the keys i, j and y are
        // the filter parameters the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiltrateActivity.class)
                .putExtra("params", new HashMap<>(Map.of("i", "1", "j", "2", "y", "2")));
        FiltrateActivity screen = Robolectric.buildActivity(FiltrateActivity.class, intent).setup().get();
        View view = screen.getWindow().getDecorView();
        // The options come from the backend, so the test waits until one of them is on screen.
        Backend.waitUntil("the filters", () -> find(view, "1万公里内") != null);
        assertTrue("the current 车龄", ((CheckBox) find(view, "1-3年")).isChecked());
        assertFalse(((CheckBox) find(view, "1年内")).isChecked());
        tap(view, "1万公里内");
        // Picking a second mileage option unchecks the first within its category.
        tap(view, "3-6万公里");
        assertFalse("one option per category", ((CheckBox) find(view, "1万公里内")).isChecked());
        tap(view, "重置");
        assertFalse(((CheckBox) find(view, "1-3年")).isChecked());
        tap(view, "1年内");
        tap(view, "确定");
        assertTrue(screen.isFinishing());
        assertEquals(49223, shadowOf(screen).getResultCode());
        // Reset cleared the checks on screen, but the result still carries i and j unchanged; only
        // y moves from "2" to "1" through the 1年内 pick.
        assertEquals(Map.of("i", "1", "j", "2", "y", "1"), shadowOf(screen).getResultIntent().getSerializableExtra("map"));
    }
}

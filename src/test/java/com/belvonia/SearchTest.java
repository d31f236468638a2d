/*
 * Checks that SearchActivity hands a search word back to its caller. A tapped hot word or typed
 * text ends the screen with RESULT_CODE and the word under serachkey.
 */
package com.belvonia;

import static com.belvonia.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvonia.activity.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void hotWordsShowMarkedAndATapReturnsIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        // Hot words come from the backend, so the wait is for GL8 to appear; then 比亚迪 is checked
        // and 丰田 is not.
        Backend.waitUntil("the hot words", () -> find(screen, "GL8") != null);
        assertTrue("hot 1 is marked", ((CheckBox) find(screen, "比亚迪")).isChecked());
        assertFalse(((CheckBox) find(screen, "丰田")).isChecked());
        tap(screen, "丰田");
        assertTrue(search.isFinishing());
        assertEquals(SearchActivity.RESULT_CODE, shadowOf(search).getResultCode());
        assertEquals("丰田", shadowOf(search).getResultIntent().getStringExtra("serachkey"));
    }

    @Test
    public void typedTextReturnsTrimmed() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("  宋PLUS ");
        // The keyboard's search action submits, and the leading and trailing spaces are dropped
        // from the returned word.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        assertEquals(SearchActivity.RESULT_CODE, shadowOf(search).getResultCode());
        assertEquals("宋PLUS", shadowOf(search).getResultIntent().getStringExtra("serachkey"));
    }
}

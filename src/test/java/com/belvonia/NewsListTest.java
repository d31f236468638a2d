package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.NewsListActivity;
import com.belvonia.model.CategoryBean;
import com.blankj.utilcode.util.GsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The news list of a category (NewsListActivity), as the 估价 tab's categories open it. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    private static void waitForRows(RecyclerView list, int rows) throws Exception {
        Backend.waitUntil(rows + " news rows", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /**
     * Scrolls the list to its end, as a user does to see more, and waits for the page asked for;
     * false when no page was asked for (the loading dialog did not show).
     */
    private static boolean scrollToEnd(RecyclerView list) throws Exception {
        int dialogs = ShadowDialog.getShownDialogs().size();
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getShownDialogs().size() == dialogs) {
            return false;
        }
        Backend.waitUntil("the next page", () -> !ShadowDialog.getLatestDialog().isShowing());
        return true;
    }

    @Test
    public void pagesLoadOnScrollCategoriesSwitchAndRowsOpenTheirPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class);
        intent.putExtra("categoryBean", GsonUtils.fromJson("{\"catid\":\"1\",\"catname\":\"行业资讯\"}", CategoryBean.class));
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.bar_title);
        RecyclerView categories = activity.findViewById(R.id.category_recyclerView);
        RecyclerView news = activity.findViewById(R.id.news_recyclerview);
        assertEquals("行业资讯", title.getText().toString());
        waitForRows(news, 10);
        assertEquals(6, categories.getAdapter().getItemCount());

        Backend.network(false);
        try {
            assertTrue(scrollToEnd(news)); // page 2 fails
        } finally {
            Backend.network(true);
        }
        assertEquals(10, news.getAdapter().getItemCount());
        int dialogs = ShadowDialog.getShownDialogs().size();
        HomeTest.drag(activity.findViewById(R.id.refreshlayout), 400, 50); // pulled up at the end: page 2 again
        Backend.waitUntil("page 2", () -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the last two of this category", 12, news.getAdapter().getItemCount());
        assertTrue(scrollToEnd(news)); // page 3 is empty: nothing added, and no more pages asked for
        assertEquals(12, news.getAdapter().getItemCount());
        assertFalse(scrollToEnd(news));

        categories.getChildAt(1).performClick(); // 用车知识: page 1 of it replaces the list
        waitForRows(news, 4);
        assertEquals("用车知识", title.getText().toString());
        news.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Config.newsurl + news.getChildAt(0).getTag(), page.getStringExtra("url"));

        categories.getChildAt(0).performClick(); // back to 行业资讯: page 1 again, and load-more on
        waitForRows(news, 10);
        assertTrue(scrollToEnd(news));
        assertEquals(12, news.getAdapter().getItemCount());
    }
}

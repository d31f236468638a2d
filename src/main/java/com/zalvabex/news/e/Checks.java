package com.zalvabex.news.e;

import android.content.Context;

import com.zalvabex.news.bean.News;

import java.util.List;

/** Small checks used by the news part. */
public class Checks {

    /** empty (or null) list */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** index not inside the list */
    public static boolean isOutOfRange(List<?> list, int index) {
        return list == null || index < 0 || index >= list.size();
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /** empty (or null) string */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** the page a news row opens: its url (an ad row carries its ad's detail page) */
    public static String detailUrl(Context context, News news) {
        return news.getUrl();
    }
}

package com.zalvabex.news.bean;

import android.content.Context;

/**
 * Paging state of the news feed. The first refresh fetches page getPage(); the server then hands
 * out startKey (the oldest item shown, for load-more) and newKey (the newest, for refresh), and
 * the refresh and load-more page indexes count on separately.
 */
public class NetPageIndex {

    // keys older than this are dropped and the next refresh starts over with a first refresh
    private static final long EXPIRE = 30 * 60 * 1000L;

    private static NetPageIndex instance;

    private boolean firstRefresh = true;
    private int page = 1;
    private int pageRefresh = 1;
    private int pageLoadmore = 1;
    private String startKey = "";
    private String newKey = "";
    private long loadTime;

    public static synchronized NetPageIndex getInstance() {
        if (instance == null) {
            instance = new NetPageIndex();
        }
        return instance;
    }

    public synchronized void correctNetPageIndex(Context context) {
        if (!firstRefresh && System.currentTimeMillis() - loadTime > EXPIRE) {
            firstRefresh = true;
            pageRefresh = 1;
            pageLoadmore = 1;
            startKey = "";
            newKey = "";
        }
    }

    /** Called by the feed request after a page arrived; an empty page moves nothing. */
    public synchronized void update(boolean first, boolean refresh, String startKey, String newKey, boolean hasData) {
        if (!hasData) {
            return;
        }
        loadTime = System.currentTimeMillis();
        if (first) {
            firstRefresh = false;
            this.startKey = startKey;
            this.newKey = newKey;
            pageRefresh = page + 1;
            pageLoadmore = page + 1;
        } else if (refresh) {
            this.newKey = newKey;
            pageRefresh++;
        } else {
            this.startKey = startKey;
            pageLoadmore++;
        }
    }

    public synchronized boolean isFirstRefresh() {
        return firstRefresh;
    }

    public synchronized String getStartKey() {
        return startKey;
    }

    public synchronized String getNewKey() {
        return newKey;
    }

    public synchronized int getPage() {
        return page;
    }

    public synchronized int getPageRefresh() {
        return pageRefresh;
    }

    public synchronized int getPageLoadmore() {
        return pageLoadmore;
    }
}

package com.zalvabex.news.ui;

import com.zalvabex.news.bean.News;

import java.util.ArrayList;

/** What NewsPresenter calls back after loadNews, on the main thread. */
public interface LockScreenNewsView {

    /** A page arrived (ads already mixed in); it may be empty, e.g. a refresh with nothing newer. */
    void a(ArrayList<News> newsList, boolean isFirstRefresh, boolean isRefreshOneTime);

    /** The page could not be loaded. */
    void a(boolean isFirstRefresh, boolean isRefreshOneTime);
}

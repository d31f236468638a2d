/*
 * Runs the news feed request and holds what the other news requests share: the server address, one
 * lazily built OkHttpClient, and a main-thread Handler. loadNews builds the query and enqueues it
 * on the client. The body is read on OkHttp's thread and then posted to the main thread. There it
 * is parsed with Gson, and code "0" counts as success. On success NetPageIndex moves on before the
 * callback gets the list, so the callback already sees the new keys. AdsReport, AdsLoader and
 * AdsDownloader reuse host(), client() and post().
 */
package com.zalvabex.news.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalvabex.news.bean.NetPageIndex;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.c.RequestCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The news feed request. Also holds what the other news requests share: the server address, the
 * HTTP client and the hop to the main thread.
 */
public class NewsRequest {

    /** The news and ad server; the system property zalvabex.news.host points it elsewhere. */
    public static final String DEFAULT_HOST = "https://news.zalvabex.example";

    /**
     * Both are created on first use under the class lock and then shared by every request in the
     * news part.
     */
    private static OkHttpClient client;
    private static Handler handler;

    /**
     * The property is read on every call, so changing it takes effect from the next request on.
     */
    public static String host() {
        return System.getProperty("zalvabex.news.host", DEFAULT_HOST);
    }

    /**
     * The class lock lets concurrent first callers build only one client, so all requests share
     * its connection pool.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Any thread may call this. The runnable always runs on the main looper, which is how every
     * callback in the news part reaches the UI thread.
     */
    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * Fetches one page of news: GET {host}/lock/news with page, first, refresh, startKey and newKey.
     * On success the page state in NetPageIndex moves on before the callback gets the list.
     */
    public static void loadNews(Context context, final boolean firstRefresh, final boolean refresh, String page,
                                String startKey, String newKey, final RequestCallback<ArrayList<News>> callback) {
        // The booleans go out as "1" or "0".
        HttpUrl url = HttpUrl.get(host() + "/lock/news").newBuilder()
                .addQueryParameter("page", page)
                .addQueryParameter("first", firstRefresh ? "1" : "0")
                .addQueryParameter("refresh", refresh ? "1" : "0")
                .addQueryParameter("startKey", startKey)
                .addQueryParameter("newKey", newKey)
                .build();
        client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // "-1" marks a failure with no server answer. String.valueOf turns a null
                        // exception message into the text "null", so msg is never null.
                        callback.onFailure("-1", String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // The body is read on OkHttp's thread, because reading it is network I/O.
                    // string() also closes the body.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed read is reported exactly like a network failure, with code "-1".
                    onFailure(call, e);
                    return;
                }
                // The HTTP status is kept only to serve as the failure code when the body is not
                // the expected JSON.
                final int status = response.code();
                post(new Runnable() {
                    @Override
                    public void run() {
                        NewsPage result = null;
                        try {
                            result = new Gson().fromJson(body, NewsPage.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Two worked cases: an HTML 500 page fails to parse and gives
                        // onFailure("500", body); JSON {"code":"3","msg":"x"} gives onFailure("3",
                        // "x"). The HTTP status is not checked when the JSON parses.
                        if (result == null || !"0".equals(result.code)) {
                            callback.onFailure(result == null ? String.valueOf(status) : result.code,
                                    result == null ? body : result.msg);
                            return;
                        }
                        // A missing data array becomes an empty list, so onSuccess never gets
                        // null. hasData is then false and the paging state stays put.
                        ArrayList<News> list = result.data == null ? new ArrayList<News>() : result.data;
                        NetPageIndex.getInstance().update(firstRefresh, refresh, result.startKey, result.newKey, !list.isEmpty());
                        callback.onSuccess(list);
                    }
                });
            }
        });
    }

    /**
     * Gson fills these fields by name from the response JSON.
     */
    private static class NewsPage {
        String code;
        String msg;
        String startKey;
        String newKey;
        ArrayList<News> data;
    }
}

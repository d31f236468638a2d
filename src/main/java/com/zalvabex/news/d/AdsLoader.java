/*
 * A singleton that fetches ads and remembers the server's open flag. loadAds enqueues the request
 * on NewsRequest's client. Each outcome, whether a network failure, bad JSON or a non-"0" code,
 * ends in exactly one list delivered on the main thread, possibly empty. open changes only on a
 * code "0" answer.
 */
package com.zalvabex.news.d;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvabex.news.b.NewsRequest;
import com.zalvabex.news.bean.Ads;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ad feed: GET {host}/lock/ads?count=N. The feed's "open" flag says whether ads are shown;
 * until the first answer they are.
 */
public class AdsLoader {

    private static AdsLoader instance;

    /**
     * It is volatile because it is written on OkHttp's thread and read from others. It starts
     * true, so ads show until the first successful answer.
     */
    private volatile boolean open = true;

    public static synchronized AdsLoader getInstance() {
        if (instance == null) {
            instance = new AdsLoader();
        }
        return instance;
    }

    /**
     * A failed or non-"0" answer leaves the previous value.
     */
    public boolean isOpen() {
        return open;
    }

    /** Fetches count ads; the callback gets them on the main thread, or an empty list on failure. */
    public void loadAds(Context context, int count, final AdsCallback callback) {
        HttpUrl url = HttpUrl.get(NewsRequest.host() + "/lock/ads").newBuilder()
                .addQueryParameter("count", String.valueOf(count))
                .build();
        NewsRequest.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new ArrayList<Ads>());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<Ads> list = new ArrayList<>();
                try {
                    // The catch covers both a failed body read and malformed JSON, and in either
                    // case the list stays empty.
                    AdsPage page = new Gson().fromJson(response.body().string(), AdsPage.class);
                    if (page != null && "0".equals(page.code)) {
                        // Gson leaves a missing boolean at false, so a "0" answer without an
                        // "open" field turns ads off.
                        open = page.open;
                        if (page.data != null) {
                            list = page.data;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(callback, list);
            }
        });
    }

    /**
     * The list is handed to the main thread, so AdsCallback.onLoaded always runs there.
     */
    private void deliver(final AdsCallback callback, final ArrayList<Ads> list) {
        NewsRequest.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(list);
            }
        });
    }

    public interface AdsCallback {
        void onLoaded(ArrayList<Ads> adsList);
    }

    /**
     * Gson fills these fields by name from the ad feed JSON.
     */
    private static class AdsPage {
        String code;
        boolean open;
        ArrayList<Ads> data;
    }
}

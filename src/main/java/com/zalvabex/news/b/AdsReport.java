/*
 * Turns an ad into a news row and sends its show and tap reports. toNews stamps the ad with the
 * page and slot it was placed at, and each report reads those values back from the ad. An ad that
 * never went through toNews is reported with page 0 and position 0, the int defaults. Reports are
 * fire-and-forget on NewsRequest's shared client, and their outcome never reaches the caller.
 */
package com.zalvabex.news.b;

import android.content.Context;

import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.News;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Ads as news rows, and their show / tap reports: GET {host}/lock/ads/report with id, event
 * (show or click), page and position.
 */
public class AdsReport {

    /**
     * A null ad gives a null row. The ad object itself is changed, so toNews(ads, 2, 5) followed
     * by reportClick sends page=2&position=5.
     */
    public static News toNews(Ads ads, int page, int position) {
        if (ads == null) {
            return null;
        }
        ads.setPage(page);
        ads.setPosition(position);
        News news = new News();
        news.setId(ads.getId());
        news.setTitle(ads.getTitle());
        // Every ad row gets this fixed source label; the attached ad marks it as an ad row.
        news.setSource("广告");
        news.setUrl(ads.getUrl());
        news.setAds(ads);
        return news;
    }

    public static void reportShow(Context context, Ads ads) {
        report(ads, "show");
    }

    public static void reportClick(Context context, Ads ads) {
        report(ads, "click");
    }

    private static void report(Ads ads, String event) {
        HttpUrl url = HttpUrl.get(NewsRequest.host() + "/lock/ads/report").newBuilder()
                .addQueryParameter("id", ads.getId())
                .addQueryParameter("event", event)
                .addQueryParameter("page", String.valueOf(ads.getPage()))
                .addQueryParameter("position", String.valueOf(ads.getPosition()))
                .build();
        // The result is ignored. Closing the response in onResponse releases its connection back
        // to the shared client.
        NewsRequest.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}

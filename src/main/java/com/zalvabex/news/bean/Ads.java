package com.zalvabex.news.bean;

/**
 * An ad from the ad feed. mType: "0" opens its detail page (url), "1" downloads its package
 * (downLink), "2" opens its deep link (deepLink).
 */
public class Ads {

    private String id;
    private String mType;
    private String title;
    private String url;
    private String deepLink;
    private String downLink;
    // page and slot it was shown at, set when it becomes a news row; sent with its reports
    private int page;
    private int position;

    public String getId() {
        return id;
    }

    public String getmType() {
        return mType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDownLink() {
        return downLink;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

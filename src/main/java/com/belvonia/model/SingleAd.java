/*
 * Holds a response with one ad: data wraps a single AdsBean, which is null until set.
 */
package com.belvonia.model;

public class SingleAd extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AdsBean ad;

        public AdsBean getAd() {
            return ad;
        }
    }
}

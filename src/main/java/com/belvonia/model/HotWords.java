/*
 * Holds the hot search words. data is a list of entries, each a word with its hot value, and both
 * are strings kept as given.
 */
package com.belvonia.model;

import java.util.List;

public class HotWords extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String word;
        private String hot;

        public String getWord() {
            return word;
        }

        public String getHot() {
            return hot;
        }
    }
}

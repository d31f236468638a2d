/*
 * Holds a news list page. data has the NewsBean items and the CategoryBean list, each null when
 * the response lacks it.
 */
package com.belvonia.model;

import java.util.List;

public class NewsListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NewsBean> list;
        private List<CategoryBean> category;

        public List<NewsBean> getList() {
            return list;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }
    }
}

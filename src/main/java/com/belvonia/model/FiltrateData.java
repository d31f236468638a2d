/*
 * Holds the filter groups. Each DataBean is one group with a name, a key and its options as a
 * ValuesBean list, and data is the list of those groups.
 */
package com.belvonia.model;

import java.util.List;

public class FiltrateData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String key;
        private List<ValuesBean> values;

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public List<ValuesBean> getValues() {
            return values;
        }
    }
}

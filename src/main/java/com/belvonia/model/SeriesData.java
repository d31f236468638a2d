/*
 * Holds a series list response. data is a list of groups, and each group has a serieslist of
 * entries, each with a series_id and a series_name.
 */
package com.belvonia.model;

import java.io.Serializable;
import java.util.List;

public class SeriesData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<SerieslistBean> serieslist;

        public List<SerieslistBean> getSerieslist() {
            return serieslist;
        }

        /**
         * Only this class implements Serializable, not DataBean. A single series can therefore be
         * serialized alone, but a SeriesData holding groups cannot be written whole by Java
         * serialization.
         */
        public static class SerieslistBean implements Serializable {

            private String series_id;
            private String series_name;

            public String getSeries_id() {
                return series_id;
            }

            public String getSeries_name() {
                return series_name;
            }
        }
    }
}

/*
 * Holds a car list page response. data carries the cars as CarListBean, the tags, and params with
 * the option lists of the j, p and z filters, each a ValuesBean list. Getters return their fields
 * unchanged, and a part the response lacks comes back null.
 */
package com.belvonia.model;

import java.util.List;

public class BuyCarData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CarListBean> list;
        private List<TagsBean> tags;
        /**
         * Null when the response holds no params, so check it before calling getJ, getP or getZ.
         */
        private ParamsBean params;

        public List<CarListBean> getList() {
            return list;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public ParamsBean getParams() {
            return params;
        }

        /**
         * A filter in force: key is its key in the request (for example "b"), name what the tag
         * shows.
         */
        public static class TagsBean {

            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * JBean, PBean and ZBean have the same shape but are separate classes. Which filter an
         * option list belongs to therefore follows only from the getter used to reach it.
         */
        public static class ParamsBean {

            private JBean j;
            private PBean p;
            private ZBean z;

            public JBean getJ() {
                return j;
            }

            public PBean getP() {
                return p;
            }

            public ZBean getZ() {
                return z;
            }

            public static class JBean {

                private List<ValuesBean> values;

                public List<ValuesBean> getValues() {
                    return values;
                }
            }

            public static class PBean {

                private List<ValuesBean> values;

                public List<ValuesBean> getValues() {
                    return values;
                }
            }

            public static class ZBean {

                private List<ValuesBean> values;

                public List<ValuesBean> getValues() {
                    return values;
                }
            }
        }
    }
}

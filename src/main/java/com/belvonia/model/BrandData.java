/*
 * Holds a brand list response. data is a list of groups, each with its brand list, and each brand
 * has an id, a name, a logo and an index letter. The class has only getters, so no code in this
 * class sets the fields. Each getter returns its field unchanged, which is null when the field was
 * never set.
 */
package com.belvonia.model;

import java.io.Serializable;
import java.util.List;

public class BrandData extends BaseData implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This class and BrandlistBean implement Serializable as well as BrandData. Java serialization
     * needs that of every object it writes under a BrandData.
     */
    public static class DataBean implements Serializable {

        private List<BrandlistBean> brandlist;

        public List<BrandlistBean> getBrandlist() {
            return brandlist;
        }

        public static class BrandlistBean implements Serializable {

            private String brand_id;
            private String brand_name;
            private String brand_logo;
            private String brand_initial;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrand_logo() {
                return brand_logo;
            }

            /**
             * The brand's index letter (for example "A"), by which the picker groups and scrolls.
             */
            public String getBrand_initial() {
                return brand_initial;
            }
        }
    }
}

/*
 * Holds a page response that joins one AdsBean, a list of teams, and lists of CategoryBean and
 * NewsBean. Each team has a name, a desc and a pic. Getters return their fields unchanged, and any
 * part missing from the response reads null.
 */
package com.belvonia.model;

import java.util.List;

public class EvaluateData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unlike the slides and topics lists of HomeData, this is a single ad object.
         */
        private AdsBean ad;
        private List<TeamsBean> teams;
        private List<CategoryBean> category;
        private List<NewsBean> news;

        public AdsBean getAd() {
            return ad;
        }

        public List<TeamsBean> getTeams() {
            return teams;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public static class TeamsBean {

            private String name;
            private String desc;
            private String pic;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}

/*
 * Holds the home page response. data gathers the slides and topics as AdsBean lists, params with
 * four option grids, cars as titled CarsBean sections, an introduce block, and the categories.
 * Every getter returns its field unchanged, so a part the response lacks comes back null, and each
 * caller must check for that before use.
 */
package com.belvonia.model;

import java.util.List;

public class HomeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * slides and topics share AdsBean, so both lists expose the same fields. Only the getter
         * used tells them apart.
         */
        private List<AdsBean> slides;
        private ParamsBean params;
        private List<AdsBean> topics;
        /**
         * Each entry is one CarsBean section with its own title and car list, so the home cars
         * come grouped rather than as one flat list.
         */
        private List<CarsBean> cars;
        private IntroduceBean introduce;
        private List<CategoryBean> category;

        public List<AdsBean> getSlides() {
            return slides;
        }

        public ParamsBean getParams() {
            return params;
        }

        public List<AdsBean> getTopics() {
            return topics;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        public IntroduceBean getIntroduce() {
            return introduce;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        /**
         * The home grids: j car types, v picks, p prices, b brands.
         */
        public static class ParamsBean {

            private JBean j;
            private VBean v;
            private PBean p;
            private BBean b;

            public JBean getJ() {
                return j;
            }

            public VBean getV() {
                return v;
            }

            public PBean getP() {
                return p;
            }

            public BBean getB() {
                return b;
            }

            /**
             * JBean, VBean, PBean and BBean each hold the same single values list. They are kept
             * as four classes, so a grid is picked by calling getJ, getV, getP or getB.
             */
            public static class JBean {

                private List<ValuesBean> values;

                public List<ValuesBean> getValues() {
                    return values;
                }
            }

            public static class VBean {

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

            public static class BBean {

                private List<ValuesBean> values;

                public List<ValuesBean> getValues() {
                    return values;
                }
            }
        }

        /**
         * The introduction block: a title, a desc, and two image lists. HonorsBean and PrizesBean
         * have the same name and img fields but are separate types.
         */
        public static class IntroduceBean {

            private String title;
            private String desc;
            private List<HonorsBean> honors;
            private List<PrizesBean> prizes;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public List<HonorsBean> getHonors() {
                return honors;
            }

            public List<PrizesBean> getPrizes() {
                return prizes;
            }

            /**
             * The name and img of one honor, both strings returned as stored.
             */
            public static class HonorsBean {

                private String name;
                private String img;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }

            public static class PrizesBean {

                private String name;
                private String img;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}

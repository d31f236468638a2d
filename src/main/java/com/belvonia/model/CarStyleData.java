/*
 * Holds a style list response: data is a list of groups, each with its styleslist of
 * StyleslistBean. Getters return null for unset fields.
 */
package com.belvonia.model;

import java.util.List;

public class CarStyleData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<StyleslistBean> styleslist;

        public List<StyleslistBean> getStyleslist() {
            return styleslist;
        }
    }
}

/*
 * One titled section of cars: a title, a desc and its CarListBean list, each read through a getter
 * only.
 */
package com.belvonia.model;

import java.util.List;

public class CarsBean {

    private String title;
    private String desc;
    private List<CarListBean> list;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<CarListBean> getList() {
        return list;
    }
}

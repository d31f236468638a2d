/*
 * Response model that adds a list of CarListBean entries under data to whatever BaseData carries.
 */
package com.belvonia.model;

import java.util.List;

public class CarListData extends  BaseData {
    private List<CarListBean> data;

    public List<CarListBean> getData() {
        return data;
    }

    public void setData(List<CarListBean> data) {
        this.data = data;
    }
}

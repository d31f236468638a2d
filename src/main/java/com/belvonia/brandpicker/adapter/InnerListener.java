package com.belvonia.brandpicker.adapter;

import com.belvonia.model.BrandData;

/**
 * Told which brand row was tapped.
 */
public interface InnerListener {
    void onClickItem(int position, BrandData.DataBean.BrandlistBean brandlistBean);
}

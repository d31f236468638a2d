package com.belvonia.popu;

import android.view.View;

import com.belvonia.model.ValuesBean;

import java.util.List;

/**
 * Popup callbacks: one fills the option list, one receives the tapped view.
 */
public interface TdataListener {
    void onItemClick(View v);

    void initPupoData(List<ValuesBean> list);
}

/*
 * Shows the user's reservation list. onCreate binds the shared recycler layout, sets up
 * ReservationAdapter and fetches once through HttpRequest.getSubscribe. A reply that parses as OK
 * replaces the adapter's items. onDestroy cancels requests tagged "subscribe".
 */
package com.belvonia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.belvonia.R;
import com.belvonia.adapter.ReservationAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.CarListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的预约
 */

public class ReservationActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private ReservationAdapter reservationAdapter;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ReservationActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // ButterKnife.bind has to follow setContentView, and initView must follow bind, since it
        // uses the bound list and refresh layout.
        ButterKnife.bind(this);
        initBar(this, "我的预约");
        initView();
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reservationAdapter = new ReservationAdapter(this);
        reservationAdapter.setResListener(resListener);
        recyclerView.setAdapter(reservationAdapter);
        // With load-more and refresh disabled, the single getData call in onCreate is the only
        // load.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(false);
    }

    private void getData() {
        // No loading dialog is shown for this request, and onError does nothing, so a failed fetch
        // leaves the list as it was.
        HttpRequest.getSubscribe(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    CarListData carListData = GsonUtils.fromJson(response, CarListData.class);
                    // A non-OK reply or an empty response keeps whatever the adapter already
                    // holds.
                    if(carListData.isDataOK()){
                        reservationAdapter.setData(carListData.getData());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("subscribe");
        super.onDestroy();
    }
}

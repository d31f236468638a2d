/*
 * Shows the user's installment list. onCreate inflates the shared recycler layout, binds views,
 * sets up the list and then fetches data once. getData requests the loan list through
 * HttpRequest.getMyLoan and hands the parsed items to InstallmentAdapter. onDestroy cancels
 * requests tagged "loan".
 */
package com.belvonia.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.belvonia.R;
import com.belvonia.activity.MainActivity;
import com.belvonia.adapter.InstallmentAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.CarListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 我的分期
 */

public class InstallmentActivity extends BaseActivity  {
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Unlike the sibling screens, this launcher accepts only a MainActivity as the starting
     * context.
     */
    private InstallmentAdapter installmentAdapter; public static void openActivity(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity,InstallmentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Binding must come after setContentView and before initView, which reads the bound
        // recyclerView and refreshlayout.
        ButterKnife.bind(this);
        initBar(this,"我的分期");
        initView();
        // getData runs after initView because its callback writes into installmentAdapter, which
        // initView creates.
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        installmentAdapter = new InstallmentAdapter(this);
        installmentAdapter.setListener(resListener);
        recyclerView.setAdapter(installmentAdapter);
        refreshlayout.setEnableNestedScroll(true);
        // Pull-to-refresh and load-more are both off, so the list is filled only by the fetch in
        // onCreate.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(false);
    }

    private void getData() {
        DialogUIUtils.showTie(this);
        HttpRequest.getMyLoan(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // An empty response, or a reply whose isDataOK is false, leaves the adapter's
                // current items untouched. The dialog is closed first in both callbacks, so it
                // goes away on success and on failure alike.
                if (!TextUtils.isEmpty(response)) {
                    CarListData carListData = GsonUtils.fromJson(response, CarListData.class);
                    if(carListData.isDataOK()){
                        installmentAdapter.setData(carListData.getData());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("loan");
        super.onDestroy();
    }

}

/*
 * Lists the user's favorites and lets each one be removed after a confirm dialog. onCreate binds
 * views, builds FavoriteAdapter with a cancel listener and fetches the list. Tapping cancel reads
 * the item id from the view tag and asks for confirmation before calling cancelf. On an OK reply,
 * getData reloads the whole list. onDestroy cancels requests tagged "Favorite".
 */
package com.belvonia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.belvonia.R;
import com.belvonia.adapter.FavoriteAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.CarListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import okhttp3.Call;

public class MyFavoriteActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private FavoriteAdapter favoriteAdapter;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyFavoriteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        initBar(this, "我的收藏");
        initView();
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favoriteAdapter = new FavoriteAdapter(this);
        // setCancelListener receives cancelListener, whose onClick expects the clicked view's tag
        // to carry the item id.
        favoriteAdapter.setCancelListener(cancelListener);
        favoriteAdapter.setResListener(resListener);
        recyclerView.setAdapter(favoriteAdapter);
        // Refresh and load-more are disabled, so the getData calls from onCreate and after a
        // cancel are the only loads.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(false);
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a String; any other type throws ClassCastException here, and a null
            // tag reaches cancelf as null.
            final String id = (String) v.getTag();
            DialogUIUtils.showMdAlert(MyFavoriteActivity.this, "提示", "是否取消收藏？", new DialogUIListener() {
                @Override
                public void onPositive() {
                    // Only the positive button sends the request; the negative button does
                    // nothing, leaving the favorite in place.
                    cancelf(id);
                }

                @Override
                public void onNegative() {
                }
            }).show();
        }
    };

    private void cancelf(String id) {
        // Inside these callbacks the int parameter named id is the request id, and it shadows the
        // favorite id passed to carsCollect.
        HttpRequest.carsCollect(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    // Only an OK reply triggers getData, which reloads the list so it matches the
                    // server. A failed or empty reply leaves the list as shown.
                    if (baseData.isDataOK()) {
                        getData();
                    }
                }
            }
        });
    }

    private void getData() {
        DialogUIUtils.showTie(this);
        HttpRequest.getFavorite(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    CarListData carListData = GsonUtils.fromJson(response, CarListData.class);
                    if (carListData.isDataOK()) {
                        favoriteAdapter.setData(carListData.getData());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("Favorite");
        super.onDestroy();
    }
}

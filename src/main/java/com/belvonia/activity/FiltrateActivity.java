/*
 * Works from the caller's filter map, key to option id. onCreate shows an empty list, and getData
 * fetches the categories, checks each option whose id equals the map's value for that category's
 * key, and hands them to FiltrateAdapter. Reset only clears the checks in the adapter. Confirm
 * copies the map, drops the key of every loaded category and adds FiltrateAdapter.getselectmap(),
 * so keys this screen does not show pass through unchanged.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.adapter.FiltrateAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.FiltrateData;
import com.belvonia.model.ValuesBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * More filters from screen/default. Confirm returns the whole filter set it was given, with its
 * own categories' keys replaced by the checked options, under "map" with RESULT_CODE.
 */
public class FiltrateActivity extends BaseActivity {
    /**
     * Sent as the result code on confirm; leaving by back sets no result, so the caller gets
     * RESULT_CANCELED and can tell the two apart.
     */
    public static final int RESULT_CODE = 49223;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FiltrateAdapter filtrateAdapter;
    /**
     * The caller's filters, read once in onCreate; confirm works on a copy, so this map stays as
     * it was received.
     */
    private HashMap<String, String> params;
    /**
     * Set only when the server answers with an OK status; while it is null, confirm removes no
     * keys and just merges the adapter's selection into the copy.
     */
    private FiltrateData filtrateData;

    public static void openActvityForResult(Fragment fragment, int requestCode, HashMap<String, String> params) {
        Intent intent = new Intent(fragment.getActivity(), FiltrateActivity.class);
        intent.putExtra("params", params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtrate);
        ButterKnife.bind(this);
        initBar(this, "筛选");
        // The cast holds because openActvityForResult stores a HashMap under "params".
        params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        filtrateAdapter = new FiltrateAdapter(this);
        // Empty until the categories arrive, so reset and confirm work before that.
        filtrateAdapter.setData(new ArrayList<>());
        recyclerView.setAdapter(filtrateAdapter);
        getData();
    }

    private void getData() {
        DialogUIUtils.showTie(this);
        HttpRequest.filtrateData(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    FiltrateData data = GsonUtils.fromJson(response, FiltrateData.class);
                    // On a failed status the server's message is shown and the list stays empty.
                    if (data.isDataOK()) {
                        filtrateData = data;
                        // The current filters start checked.
                        for (FiltrateData.DataBean bean : data.getData()) {
                            // Example: with params {brand=3}, the brand category's option whose id
                            // is "3" is checked and every other brand option is unchecked; a
                            // category with no key in params gets all its options unchecked.
                            String value = params.get(bean.getKey());
                            for (ValuesBean vbean : bean.getValues()) {
                                vbean.setChecked(value != null && value.equals(vbean.getId()));
                            }
                        }
                        filtrateAdapter.setData(data.getData());
                    } else {
                        DialogUIUtils.showToast(data.getMsg());
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                filtrateAdapter.resetChecked();
                break;
            case R.id.btn_confirm:
                // Copied, so the map received in onCreate stays as passed in.
                HashMap<String, String> map = new HashMap<>(params);
                if (filtrateData != null) {
                    for (FiltrateData.DataBean bean : filtrateData.getData()) {
                        // Removing first lets an emptied category drop its old filter: with params
                        // {brand=3, sort=1}, where brand is a loaded category and sort is not, a
                        // getselectmap with no brand key gives {sort=1}.
                        map.remove(bean.getKey());
                    }
                }
                map.putAll(filtrateAdapter.getselectmap());
                Intent intent = new Intent();
                intent.putExtra("map", map);
                setResult(RESULT_CODE, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // OkHttpUtils cancels any request carrying the tag "Filtrate" before the screen goes away.
        OkHttpUtils.getInstance().cancelTag("Filtrate");
        super.onDestroy();
    }
}

/*
 * Shows a brand list with a side index bar. After the user taps a brand, it opens SeriesActivity
 * for that brand and relays the series result back to its own caller with the brand attached.
 * getData loads the brands behind a loading dialog and flattens every group's brandlist into one
 * list. Only then does it build the RecyclerView, its decorations and the index bar. The "hide"
 * flag from the launching intent is passed to SeriesActivity unchanged. brandBean keeps the tapped
 * brand between onClickItem and onActivityResult.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.brandpicker.adapter.FBrandListAdapter;
import com.belvonia.brandpicker.adapter.InnerListener;
import com.belvonia.brandpicker.adapter.decoration.DividerItemDecoration;
import com.belvonia.brandpicker.adapter.decoration.SectionItemDecoration;
import com.belvonia.brandpicker.util.ScreenUtil;
import com.belvonia.brandpicker.view.SideIndexBar;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BrandData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SellBrandActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener, InnerListener {
    /**
     * One flat list across all groups. The section decoration and the adapter both receive this
     * same instance, so headers and rows agree on order.
     */
    private List<BrandData.DataBean.BrandlistBean> brandlist = new ArrayList<>();
    @BindView(R.id.cp_city_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mIndexBar;
    private LinearLayoutManager mLayoutManager;
    private FBrandListAdapter mAdapter;
    private BrandData brandData;
    /**
     * Stays false when the two-argument opener is used, because it puts no "hide" extra.
     */
    private boolean hide;
    private BrandData.DataBean.BrandlistBean brandBean;
    /**
     * Result code returned to the caller once a series result has been relayed.
     */
    public static final int RESULT_CODE=5895;

    public static void openActivityForResult(Fragment fragment, int requestCode){
        fragment.startActivityForResult(new Intent(fragment.getActivity(),SellBrandActivity.class),requestCode);
    }

    public static void openActivityForResult(Fragment fragment, int requestCode, boolean hide){
        Intent intent=new Intent(fragment.getActivity(),SellBrandActivity.class);
        intent.putExtra("hide",hide);
        fragment.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_sell);
        ButterKnife.bind(this);
        initBar(this,"选择车型");
        hide=getIntent().getBooleanExtra("hide",false);
        getData();
    }
    private void getData(){
        // The loading dialog shown here is dismissed first in both callbacks, so it closes on
        // success, failure or an empty body.
        DialogUIUtils.showTie(this);
        HttpRequest.getBrand(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // On an empty body or a non-OK response, initViews never runs and the screen stays
                // without a list.
                if(TextUtils.isEmpty(response))return;
                brandData= GsonUtils.fromJson(response,BrandData.class);
                if(brandData.isDataOK()){
                    // Groups are appended in response order. For example, groups holding 3 and 2
                    // brands give a five-item brandlist.
                    for(BrandData.DataBean dataBean:brandData.getData()){
                        brandlist.addAll(dataBean.getBrandlist());
                    }
                    initViews();
                }
            }
        });
    }
    /**
     * Runs only after a successful load, so the decorations and adapter see the filled list.
     */
    private void initViews() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The explicit indexes fix the order: section headers are decoration 0 and dividers are
        // decoration 1.
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, brandlist), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);

        mAdapter = new FBrandListAdapter(this, brandlist);
        mAdapter.setInnerListener(this);
        // The adapter needs the layout manager for scrollToSection in onIndexChanged.
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));

        mIndexBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener(this);

    }

    @Override
    public void onIndexChanged(String section, int position) {
        // A touch on the index bar scrolls the list to the section for the touched letter.
        mAdapter.scrollToSection(section);
    }


    @Override
    public void onClickItem(int position, BrandData.DataBean.BrandlistBean brandlistBean) {
        // Remembered before SeriesActivity starts, so it is still available when that screen's
        // result arrives.
        brandBean=brandlistBean;
        SeriesActivity.openActivityForResult(this,brandBean.getBrand_id(),hide);
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight OkHttp requests tagged "SERIES" when this screen is destroyed.
        OkHttpUtils.getInstance().cancelTag("SERIES");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SeriesActivity's request and result pair is relayed. A cancelled or other result is
        // ignored, and this screen stays open.
        if (requestCode == SeriesActivity.requset_code && resultCode == SeriesActivity.result_code) {
            if (data != null) {
                // SeriesActivity's intent keeps its own extras and gains brandBean. When no intent
                // comes back, a new one carrying only the brand is returned.
                data.putExtra("brandBean",brandBean);
                setResult(RESULT_CODE, data);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("brandBean",brandBean);
                setResult(RESULT_CODE, intent);
                finish();
            }
        }
    }

}

/*
 * Lets the user pick a brand and then one of its series, and returns the choice to the caller. The
 * brand groups in the BrandData extra are flattened into one alphabet-indexed, sectioned list.
 * Tapping a brand stores it, clears the series drawer, requests that brand's series over HTTP and
 * opens the right drawer. Picking a series finishes with RESULT_CODE+1 and carries both the brand
 * and the series. The unlimited-series view finishes with RESULT_CODE and carries only the brand,
 * so the caller tells the two outcomes apart by result code.
 */
package com.belvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.adapter.SeriesAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.brandpicker.adapter.FBrandListAdapter;
import com.belvonia.brandpicker.adapter.InnerListener;
import com.belvonia.brandpicker.adapter.decoration.DividerItemDecoration;
import com.belvonia.brandpicker.adapter.decoration.SectionItemDecoration;
import com.belvonia.brandpicker.util.ScreenUtil;
import com.belvonia.brandpicker.view.SideIndexBar;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BrandData;
import com.belvonia.model.SeriesData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BrandActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener, InnerListener {


    @BindView(R.id.cp_city_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mIndexBar;
    private FBrandListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Kept only to build brandlist in onCreate.
     */
    private BrandData brandDatas;
    @BindView(R.id.unlimited_series)
    TextView unlimitedSeries;
    @BindView(R.id.series_recyclerView)
    RecyclerView seriesRecyclerView;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.drawlayout)
    DrawerLayout drawlayout;

    /**
     * The adapter and the section decoration are both given this same list instance.
     */
    private List<BrandData.DataBean.BrandlistBean> brandlist=new ArrayList<>();

    /**
     * A series pick returns 8646 (RESULT_CODE + 1), and the unlimited-series choice returns 8645.
     */
    public static final int RESULT_CODE= 8645;

    /**
     * Null until the first brand tap, so onViewClicked does nothing before a brand is chosen.
     */
    private BrandData.DataBean.BrandlistBean brandBean;

    /**
     * The BrandData must not be null, because onCreate iterates its getData() without a check.
     */
    public static void openActivityForResult(Activity activity, int requstCode, BrandData data) {
        Intent intent = new Intent(activity, BrandActivity.class);
        intent.putExtra("brandDatas",data);
        activity.startActivityForResult(intent, requstCode);
    }
    /**
     * Both overloads put the "brandDatas" extra that onCreate reads.
     */
    public static void openActivityForResult(Fragment fragment, int requstCode, BrandData data) {
        Intent intent = new Intent(fragment.getActivity(), BrandActivity.class);
        intent.putExtra("brandDatas",data);
        fragment.startActivityForResult(intent, requstCode);
    }

    /**
     * Toggles the drawer: it closes the drawer if it is open and opens it otherwise.
     */
    public void openRightLayout(View view){
        if (drawlayout.isDrawerOpen(rightLayout)) {
            drawlayout.closeDrawer(rightLayout);
        } else {
            drawlayout.openDrawer(rightLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        initBar(this, "选择车型");
        // The extra must be present, because the loop below dereferences it without a null check.
        brandDatas= (BrandData) getIntent().getSerializableExtra("brandDatas");
        // Concatenates the groups in order. For example, groups of 3 and 5 brands give one list of
        // 8, and section headers and index scrolling work over that combined list.
        for (BrandData.DataBean dataBean : brandDatas.getData()) {
            brandlist.addAll(dataBean.getBrandlist());
        }
        initViews();
    }

    private void initViews() {
        // Locked closed, so a swipe cannot open the drawer. It opens only through openDrawer in
        // onClickItem or openRightLayout.
        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        SectionItemDecoration sectionItemDecoration =
                new SectionItemDecoration(this, brandlist);
        // Indices 0 and 1 fix the decoration order, so section headers come before the dividers.
        mRecyclerView.addItemDecoration(sectionItemDecoration, 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);
        mAdapter = new FBrandListAdapter(this, brandlist);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);

        seriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        seriesAdapter = new SeriesAdapter(this);
        seriesRecyclerView.setAdapter(seriesAdapter);
        // listener is a field initializer, so it already exists when initViews runs.
        seriesAdapter.setLisener(listener);
    }


    @Override
    public void onIndexChanged(String s, int position) {
        // A letter touched on the side index bar scrolls the brand list to that letter's section.
        mAdapter.scrollToSection(s);
    }

    @Override
    public void onClickItem(int position, BrandData.DataBean.BrandlistBean brandBean) {
        // The brand is stored before the series request, so either result carries the brand tapped
        // last. The old brand's series are cleared so none of them can be returned with it.
        this.brandBean=brandBean;
        seriesAdapter.setData(new ArrayList<SeriesData.DataBean.SerieslistBean>());
        getSeries(brandBean.getBrand_id());
        drawlayout.openDrawer(rightLayout);
    }

    private SeriesAdapter seriesAdapter;
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only rows whose tag is a SerieslistBean end the screen. A null tag leaves the
            // activity open.
            SeriesData.DataBean.SerieslistBean tag= (SeriesData.DataBean.SerieslistBean) view.getTag();
            if(tag!=null){
                Intent intent = new Intent();
                intent.putExtra("tag_brand",brandBean);
                intent.putExtra("serieslistBean",tag);
                setResult(BrandActivity.RESULT_CODE+1, intent);
                finish();
            }
        }
    };

    private void getSeries(String id){
        // Asynchronous. onError only shows the exception message as a toast, and the drawer stays
        // as onClickItem left it.
        HttpRequest.getSeries(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DialogUIUtils.showToast(e.getMessage());
            }
            @Override
            public void onResponse(String s, int i) {
                // A failed request, an empty body or isDataOK false leaves the drawer empty.
                if(!TextUtils.isEmpty(s)){
                    SeriesData data= GsonUtils.fromJson(s, SeriesData.class);
                    // Series from every data group are concatenated into one list before display.
                    List<SeriesData.DataBean.SerieslistBean> list=new ArrayList<>();
                    if(data.isDataOK()){
                        for (SeriesData.DataBean dataBean : data.getData()) {
                            list.addAll(dataBean.getSerieslist());
                        }
                        // Replaces the empty list that onClickItem set.
                        seriesAdapter.setData(list);
                    }
                }
            }
        });
    }

    @OnClick(R.id.unlimited_series)
    public void onViewClicked() {
        if(brandBean!=null){
            Intent intent = new Intent();
            intent.putExtra("tag_brand",brandBean);
            setResult(BrandActivity.RESULT_CODE, intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged "SERIES" before teardown. This affects the
        // series request only if HttpRequest.getSeries uses that tag.
        OkHttpUtils.getInstance().cancelTag("SERIES");
        super.onDestroy();
    }
}

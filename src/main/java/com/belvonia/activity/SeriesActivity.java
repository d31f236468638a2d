/*
 * Second step of the vehicle picker. It lists the series of one brand, and on a tap it fetches the
 * styles for that series. If the series has no styles, it returns the series directly. Otherwise
 * it opens CarStylesActivity and forwards that screen's result with the series attached. An
 * "unlimited" entry, hidden when hide is true, returns result_code with no intent. brand_id and
 * hide come from the launching intent. serieslistBean holds the tapped series across the style
 * request and the nested result.
 */
package com.belvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.adapter.SeriesAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.CarStyleData;
import com.belvonia.model.SeriesData;
import com.belvonia.model.StyleslistBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeriesActivity extends BaseActivity {
    @BindView(R.id.unlimited_series)
    TextView unlimitedSeries;
    @BindView(R.id.series_recyclerView)
    RecyclerView seriesRecyclerView;
    private String brand_id;
    private boolean hide;
    /**
     * requset_code is used by openActivityForResult and matched by SellBrandActivity. Every way
     * this screen finishes with a choice sets result_code.
     */
    public static final int requset_code = 7569;
    public static final int result_code = 7568;
    private SeriesAdapter seriesAdapter;
    private SeriesData.DataBean.SerieslistBean serieslistBean;

    public static void openActivityForResult(Activity activity, String brand_id, boolean hide) {
        Intent intent = new Intent(activity, SeriesActivity.class);
        intent.putExtra("brand_id", brand_id);
        intent.putExtra("hide", hide);
        activity.startActivityForResult(intent, requset_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        ButterKnife.bind(this);
        initBar(this, "选择车系");
        brand_id = getIntent().getStringExtra("brand_id");
        // Defaults to false when the opener did not set it.
        hide = getIntent().getBooleanExtra("hide", false);
        initView();
        getSeries(brand_id);
    }

    private void initView() {
        if (hide) {
            unlimitedSeries.setVisibility(View.GONE);
        }
        seriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        seriesAdapter = new SeriesAdapter(this);
        seriesRecyclerView.setAdapter(seriesAdapter);
        // listener is a field initializer, so it already exists when the activity is constructed,
        // before onCreate runs.
        seriesAdapter.setLisener(listener);

    }

    private void getSeries(String brand_id) {
        HttpRequest.getSeries(brand_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                SeriesData seriesData = GsonUtils.fromJson(response, SeriesData.class);
                List<SeriesData.DataBean.SerieslistBean> serieslistBeans = new ArrayList<>();
                if (seriesData.isDataOK()) {
                    // Series from all groups are flattened into one list and given to the adapter.
                    // A non-OK response leaves the adapter's data unchanged.
                    for (SeriesData.DataBean dataBean : seriesData.getData()) {
                        serieslistBeans.addAll(dataBean.getSerieslist());
                    }
                    seriesAdapter.setData(serieslistBeans);
                }
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The series is read from the clicked row's tag; a row without a tag starts no
            // request.
            serieslistBean = (SeriesData.DataBean.SerieslistBean) v.getTag();
            if (serieslistBean != null)
                getStyle(brand_id, serieslistBean.getSeries_id());
        }
    };

    private void getStyle(String brand_id, String series_id) {
        DialogUIUtils.showTie(this);
        HttpRequest.getStyleListData(brand_id, series_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (TextUtils.isEmpty(response)) return;
                CarStyleData carStyleData = GsonUtils.fromJson(response, CarStyleData.class);
                if (carStyleData.isDataOK()) {
                    // A series with no styles finishes at once with only the series, skipping the
                    // style screen.
                    if (carStyleData.getData() == null || carStyleData.getData().isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("serieslistBean", serieslistBean);
                        setResult(result_code, intent);
                        finish();
                        return;
                    }
                    ArrayList<StyleslistBean> styleslistBeanList = new ArrayList<>();
                    // For example, groups with 4 and 1 styles pass five styles, along with hide,
                    // to CarStylesActivity.
                    for (CarStyleData.DataBean dataBean : carStyleData.getData()) {
                        styleslistBeanList.addAll(dataBean.getStyleslist());
                    }
                    CarStylesActivity.openActivity(SeriesActivity.this, styleslistBeanList, hide);
                }
            }
        });
    }

    @OnClick(R.id.unlimited_series)
    public void onViewClicked() {
        // Sets the result with no intent, so SellBrandActivity builds one holding only the brand.
        setResult(result_code);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CarStylesActivity's own request and result pair is forwarded; other results leave
        // this screen open.
        if (requestCode == CarStylesActivity.requset_code && resultCode == CarStylesActivity.result_code) {
            if (data != null) {
                // The style screen's extras are kept, and the series is added when one was tapped.
                if (serieslistBean != null) {
                    data.putExtra("serieslistBean", serieslistBean);
                }
                setResult(result_code, data);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("serieslistBean", serieslistBean);
                setResult(result_code, intent);
                finish();
            }

        }
    }
}

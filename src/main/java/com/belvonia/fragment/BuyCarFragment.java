/*
 * Shows a paged, filterable car list that is driven by one shared params map, which holds every
 * filter and the page number under "i". Every filter change goes through tagChange, which resets
 * the page to 1 and calls getCar. The getCar callback replaces or appends adapter rows depending
 * on page, shows or hides the tag header, and caches the j, p and z option groups the first time
 * they arrive. Filters are set from popups built on those cached groups, from the brand, search
 * and filter screens returning through onActivityResult, and from header tag taps in
 * onClickListener. The brand list is fetched once when the view is created, and only a successful
 * response is kept for the brand screen.
 */
package com.belvonia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvonia.R;
import com.belvonia.activity.BrandActivity;
import com.belvonia.activity.CarDetailActivity;
import com.belvonia.activity.FiltrateActivity;
import com.belvonia.activity.SearchActivity;
import com.belvonia.adapter.CarAdapter;
import com.belvonia.adapter.TagAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BrandData;
import com.belvonia.model.BuyCarData;
import com.belvonia.model.CarListBean;
import com.belvonia.model.SeriesData;
import com.belvonia.model.ValuesBean;
import com.belvonia.popu.PopuUtils;
import com.belvonia.popu.TdataListener;
import com.belvonia.utils.RecyclerViewUtils;
import com.belvonia.widget.HeaderAndFooterRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements TagAdapter.onItemClick so that tapping a tag in the header strip removes that filter
 * and reloads.
 */
public class BuyCarFragment extends BaseFragment implements TagAdapter.onItemClick {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Sent with every list request. "i" carries the page as a string, and the other keys are
     * filters written by the popups, the result screens and tag removal.
     */
    HashMap<String, String> params = new HashMap<>();
    @BindView(R.id.popubg)
    View popubg;
    private CarAdapter carAdapter;
    private Unbinder unbinder;
    /**
     * Each request code is compared against requestCode in onActivityResult to tell the three
     * result screens apart.
     */
    private static int BRAND_REQUEST_CODE = 8869;
    private static int FILTRATE_REQUEST_CODE = 8764;
    private static int SEARCH_REQUEST_CODE = 898;

    private View top_layout;
    private TagAdapter tagAdapter;
    private RecyclerView tag_recyclerView;
    /**
     * Option groups for the btn_type, btn_price and tv_address popups. Each is taken from the
     * first list response that has it and is never replaced after that. While a group is null, its
     * button does nothing.
     */
    private BuyCarData.DataBean.ParamsBean.JBean j;
    private BuyCarData.DataBean.ParamsBean.ZBean z;
    private BuyCarData.DataBean.ParamsBean.PBean p;
    /**
     * Page of the last request. Page 1 replaces the adapter rows and higher pages append.
     * Load-more raises it before the request, and a failed or non-OK reply lowers it again.
     */
    private int page = 1;
    /**
     * Null until the brand request succeeds, and set back to null when the response is not OK. The
     * brand button is ignored while it is null.
     */
    private BrandData brandData;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Uses dark status bar icons and pads the bar view so the title bar sits below the status
        // bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(bar).init();
        // Must run before getCar, because the list callback uses carAdapter, tagAdapter and
        // top_layout, which initViw creates.
        initViw();
        getData();
        // On first creation params has no "i" key, but page is already 1, so the result replaces
        // the empty list.
        getCar();

        return view;
    }

    /**
     * Replaces all filters at once from outside the fragment. Clearing first means any key missing
     * from para is dropped, and tagChange then reloads from page 1.
     */
    public void tochang(HashMap<String, String> para) {
        params.clear();
        params.putAll(para);
        tagChange();
    }

    private void getCar() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogUIUtils.showTie(getActivity());
        HttpRequest.getCarList(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // Both finish calls run on every outcome because the same request serves
                // pull-to-refresh, load-more and filter changes, and the layout has to leave
                // whichever state it was in.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A failed page is asked for again by the next load-more.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                DialogUIUtils.dismssTie();
                // An empty body leaves the rows, the header and the page exactly as they were.
                if (!TextUtils.isEmpty(response)) {
                    BuyCarData buyCarData = GsonUtils.fromJson(response, BuyCarData.class);
                    if (buyCarData.isDataOK()) {
                        initData(buyCarData);
                        // An empty or null list stops further load-more. For example, if page 3
                        // comes back with no rows, the footer shows no more data until the reset
                        // button turns it back on.
                        if (buyCarData.getData().getList() == null || buyCarData.getData().getList().isEmpty()) {
                            refreshlayout.setNoMoreData(true);
                        }
                    } else {
                        DialogUIUtils.showToast(buyCarData.getMsg());
                        // A non-OK reply steps the page back the same way a network error does. If
                        // load-more for page 2 fails, page returns to 1, and the next pull-up asks
                        // for page 2 again.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                }
            }
        });


    }

    /**
     * Called only after isDataOK. getData() and getParams() are dereferenced without null checks,
     * so they must be present in any OK response.
     */
    private void initData(BuyCarData buyCarData) {
        //初始化车辆列表
        if (page == 1) {
            // Page 1 comes from a refresh, tagChange or the first load, so the new rows replace
            // the results of the previous filter.
            carAdapter.setData(buyCarData.getData().getList());
        } else {
            carAdapter.addData(buyCarData.getData().getList());
        }
        //初始化头部header
        if (buyCarData.getData().getTags() == null || buyCarData.getData().getTags().isEmpty()) {
            // The header, which holds the tag strip and the reset button, is attached only while
            // the response carries tags.
            RecyclerViewUtils.removeHeaderView(recyclerView);
        } else {
            RecyclerViewUtils.setHeaderView(recyclerView, top_layout);
        }

        //popu里面的筛选数据
        if (j == null) {
            // Each group is taken only while it is still null. If one response lacks a group, a
            // later response can still fill it.
            j = buyCarData.getData().getParams().getJ();
        }
        if (p == null) {
            p = buyCarData.getData().getParams().getP();
        }
        if (z == null) {
            z = buyCarData.getData().getParams().getZ();
        }
        //头部header的tag
        tagAdapter.setData(buyCarData.getData().getTags());


    }

    /**
     * Fetches the brand list that is handed to BrandActivity. A failure is silent and leaves
     * brandData unchanged.
     */
    private void getData() {
        HttpRequest.getBrand(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    // Stored before the check so that a non-OK response clears any brandData kept
                    // from before.
                    brandData = GsonUtils.fromJson(response, BrandData.class);
                    if (!brandData.isDataOK()) {
                        brandData = null;
                    }
                }
            }
        });


    }


    private void initViw() {
        // Builds the tag header, the reset button, the car adapter wrapped for header support, and
        // the refresh listeners, all before any list response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置头部
        top_layout = LayoutInflater.from(getActivity()).inflate(R.layout.buy_top, recyclerView, false);
        // top_layout is inflated once and then attached or detached as the list header in
        // initData, so the tag strip keeps its adapter between responses.
        tag_recyclerView = top_layout.findViewById(R.id.tag_recyclerView);
        tag_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        tagAdapter = new TagAdapter(getActivity());
        // Tag taps are routed to onClickListener below.
        tagAdapter.setOnItemClick(this);
        tag_recyclerView.setAdapter(tagAdapter);
        //重置
        top_layout.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset drops every filter, including the search word, and turns load-more back
                // on. The region label goes back to its default.
                params.clear();
                tvAddress.setText("黔西南");
                page = 1;
                refreshlayout.setNoMoreData(false);
                tagChange();
            }
        });

        //设置车辆列表
        carAdapter = new CarAdapter(getActivity());
        // Reservation buttons and row taps in each car item go to resListener.
        carAdapter.setResListener(resListener);
        // Wrapping carAdapter lets initData place top_layout as a header above the car rows.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(carAdapter);
        recyclerView.setAdapter(adapter);

        //下拉刷新
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request so the callback sees the new value and
                // appends. For example, after page 2 has loaded, pulling up sets page 3 and sends
                // i=3.
                page = page + 1;
                params.put("i", "" + page);
                getCar();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh keeps every filter and only restarts at page 1.
                page = 1;
                params.put("i", "" + page);
                getCar();
            }
        });


    }

    //预约
    private View.OnClickListener resListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each clickable view in a car item must carry its CarListBean as the view tag, or the
            // cast throws.
            CarListBean carListBean = (CarListBean) v.getTag();
            if (v.getId() == R.id.btn_reservation) {
                // The dial prompt appears only when the car has a phone number. ACTION_DIAL opens
                // the dialer with the number filled in and does not place the call itself.
                if (!TextUtils.isEmpty(carListBean.getPhone())) {
                    DialogUIUtils.showMdAlert(getActivity(), "提示", "是否拨打预约电话？", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + carListBean.getPhone());
                            intent.setData(data);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegative() {
                        }
                    }).show();

                }

                // The reservation request is sent on every tap of this button, whether or not
                // there is a phone number or the dialog is confirmed, and its reply is ignored.
                HttpRequest.subCar(carListBean.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
            } else if (v.getId() == R.id.item) {
                // A tap on the row's item view opens the detail screen with the car's id and full
                // name.
                CarDetailActivity.openActivity(getActivity(), carListBean.getId(), carListBean.getAllname());
            }

        }
    };

    /**
     * One handler serves all the toolbar controls. Each popup case does nothing until initData has
     * cached its option group.
     */
    @OnClick({R.id.search_bar, R.id.btn_type, R.id.btn_brand, R.id.btn_price, R.id.btn_more, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
                //搜索页
                SearchActivity.openActivity(this, SEARCH_REQUEST_CODE);
                break;
            case R.id.btn_type:
                if (j != null) {
                    // The popup fills its list through initPupoData and reports the chosen entry's
                    // view through onItemClick.
                    PopuUtils.showPopuWindow(getActivity(), -1, view, popubg, new TdataListener() {
                        @Override
                        public void initPupoData(List<ValuesBean> datas) {
                            // An extra entry with an empty id is added first. Choosing it stores j
                            // as an empty string, which the next opening treats as no filter, so
                            // this entry is shown checked again.
                            ValuesBean valuesBean = new ValuesBean("", "不限");
                            datas.add(valuesBean);
                            // With no j filter, every cached option is unchecked so that only the
                            // empty-id entry shows as selected. When a filter is set, the existing
                            // checked flags are left alone.
                            if (params.get("j") == null || params.get("j").isEmpty()) {
                                for (ValuesBean jvalues : j.getValues()) {
                                    jvalues.setChecked(false);
                                }
                                valuesBean.setChecked(true);
                            }
                            datas.addAll(j.getValues());
                        }

                        @Override
                        public void onItemClick(View view) {
                            ValuesBean tag = (ValuesBean) view.getTag();
                            // The checked flag is set on the cached option object itself, so it
                            // carries over to the next time the popup opens.
                            tag.setChecked(true);
                            // The option's id becomes the filter value, and tagChange reloads from
                            // page 1.
                            params.put("j", tag.getId());
                            tagChange();
                        }
                    });

                }
                break;
            case R.id.btn_brand:
                //品牌
                if (brandData != null) {
                    // The result comes back with RESULT_CODE for a brand only, or RESULT_CODE + 1 for a
                    // brand plus series.
                    BrandActivity.openActivityForResult(this, BRAND_REQUEST_CODE, brandData);
                }
                break;
            case R.id.btn_price:
                if (p != null) {
                    PopuUtils.showPopuWindow(getActivity(), -1, view, popubg, new TdataListener() {
                        @Override
                        public void initPupoData(List<ValuesBean> datas) {
                            ValuesBean valuesBean = new ValuesBean("", "不限");
                            // Follows the same pattern as the type popup, keyed on p, except that
                            // the empty-id entry is checked before it is added to the list.
                            if (params.get("p") == null || params.get("p").isEmpty()) {
                                for (ValuesBean pvalues : p.getValues()) {
                                    pvalues.setChecked(false);
                                }
                                valuesBean.setChecked(true);
                            }
                            datas.add(valuesBean);
                            datas.addAll(p.getValues());
                        }

                        @Override
                        public void onItemClick(View view) {
                            ValuesBean tag = (ValuesBean) view.getTag();
                            tag.setChecked(true);
                            params.put("p", tag.getId());
                            tagChange();
                        }
                    });

                }
                break;
            // FiltrateActivity is handed the current params, and its result replaces params
            // entirely in onActivityResult.
            case R.id.btn_more:
                //更多
                FiltrateActivity.openActvityForResult(this, FILTRATE_REQUEST_CODE, params);
                break;
            case R.id.tv_address:
                if (z != null) {
                    PopuUtils.showPopuWindow(getActivity(), -1, view, popubg, new TdataListener() {
                        @Override
                        public void initPupoData(List<ValuesBean> datas) {
                            ValuesBean valuesBean = new ValuesBean("", "不限");
                            if (params.get("z") == null || params.get("z").isEmpty()) {
                                for (ValuesBean zvalues : z.getValues()) {
                                    zvalues.setChecked(false);
                                }
                                valuesBean.setChecked(true);
                            }
                            datas.add(valuesBean);
                            datas.addAll(z.getValues());
                        }

                        @Override
                        public void onItemClick(View view) {
                            ValuesBean tag = (ValuesBean) view.getTag();
                            tag.setChecked(true);
                            // The label shows the chosen region name, or the default label for the
                            // empty-id entry. That entry is matched by its display name, not by
                            // its id.
                            if (tag.getName().equals("不限")) {
                                tvAddress.setText("黔西南");
                            } else {
                                tvAddress.setText(tag.getName());
                            }
                            // Choosing the empty-id entry stores z as an empty string rather than
                            // removing the key.
                            params.put("z", tag.getId());
                            tagChange();
                        }
                    });

                }
                break;

        }
    }

    //筛选后重新刷新
    private void tagChange() {
        // Every filter change ends up here. Setting page to 1 and rewriting "i" makes the response
        // replace the list instead of appending to a page of the old filter.
        page = 1;
        params.put("i", "" + page);
        getCar();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The four result branches are separate ifs, and each checks the request code, the result
        // code and non-null data before reading extras.
        super.onActivityResult(requestCode, resultCode, data);
        //品牌返回的数据
        if (requestCode == BRAND_REQUEST_CODE && resultCode == BrandActivity.RESULT_CODE && data != null) {
            // For a brand-only result, the other filters stay and the brand id replaces b.
            BrandData.DataBean.BrandlistBean brandlistBean = (BrandData.DataBean.BrandlistBean) data.getSerializableExtra("tag_brand");
            params.put("b", brandlistBean.getBrand_id());
            // A series of the brand picked before does not belong to this one.
            params.remove("s");
            tagChange();
        }
        //品牌和车系返回的数据
        if (requestCode == BRAND_REQUEST_CODE && resultCode == BrandActivity.RESULT_CODE + 1 && data != null) {
            // A brand-plus-series result sets b and s together, overwriting any earlier pair.
            BrandData.DataBean.BrandlistBean brandlistBean = (BrandData.DataBean.BrandlistBean) data.getSerializableExtra("tag_brand");
            SeriesData.DataBean.SerieslistBean series = (SeriesData.DataBean.SerieslistBean) data.getSerializableExtra("serieslistBean");
            params.put("b", brandlistBean.getBrand_id());
            params.put("s", series.getSeries_id());
            tagChange();
        }
        //搜索页返回的数据
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == SearchActivity.RESULT_CODE && data != null) {
            // A search starts over: every filter and the page key are cleared, only w is set, and
            // the region label goes back to its default.
            params.clear();
            tvAddress.setText("黔西南");
            String serachkey = data.getStringExtra("serachkey");
            params.put("w", serachkey);
            tagChange();
        }
        //筛选返回的数据
        if (requestCode == FILTRATE_REQUEST_CODE && resultCode == FiltrateActivity.RESULT_CODE && data != null) {
            // The filter screen returns the whole map, so params is replaced rather than merged,
            // and the region label is left as it is.
            params.clear();
            // The extra under "map" must be a HashMap of String to String, because the cast is
            // unchecked.
            HashMap<String, String> fparam = (HashMap<String, String>) data.getSerializableExtra("map");
            params.putAll(fparam);
            tagChange();
        }


    }


    @Override
    public void onDestroy() {
        // Cancels OkHttpUtils requests tagged "BuyCar". This runs before unbind because the getCar
        // callbacks use refreshlayout, which unbind sets to null.
        OkHttpUtils.getInstance().cancelTag("BuyCar");
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onClickListener(View view) {
        // Each header tag view carries its params key as a String tag, and removing that key drops
        // the filter.
        String tag = (String) view.getTag();
        params.remove(tag);
        // Removing b also removes s, which matches the brand-only result path.
        if (tag.equals("b") && params.containsKey("s")) {
            params.remove("s");
        }
        // Removing z restores the default region label, just as reset and search do.
        if (tag.equals("z")) {
            tvAddress.setText("黔西南");
        }
        tagChange();
    }
}

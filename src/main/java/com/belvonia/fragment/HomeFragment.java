/*
 * Drives the home screen. onCreateView binds the views, builds a RecyclerView whose header and
 * footer layouts carry a banner and several grid lists, and then fetches the home payload.
 * getData's callback hands the parsed data to initData, which fills the banner lists, every grid
 * adapter and the footer text, so initView must create those adapters first. Pull-to-refresh
 * repeats getData, and scrolling fades the top bar in according to the computed scroll offset.
 * Banner, footer and category taps lead to other activities or to tabs of the host, which is cast
 * to MainActivity.
 */
package com.belvonia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.activity.CarDetailActivity;
import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.NewsListActivity;
import com.belvonia.activity.SearchActivity;
import com.belvonia.adapter.BrandAdapter;
import com.belvonia.adapter.CarTypeAdapter;
import com.belvonia.adapter.CategoryAdapter;
import com.belvonia.adapter.GloryAdapter;
import com.belvonia.adapter.HomeAdapter;
import com.belvonia.adapter.PriceAdapter;
import com.belvonia.adapter.TextAdapter;
import com.belvonia.adapter.TopImgAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.AdsBean;
import com.belvonia.model.CategoryBean;
import com.belvonia.model.HomeData;
import com.belvonia.model.ValuesBean;
import com.belvonia.utils.GlideUtils;
import com.belvonia.widget.BannerImgLoader;
import com.belvonia.widget.HeaderAndFooterRecyclerViewAdapter;
import com.belvonia.widget.PageIndicator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements OnBannerListener {

    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_bar)
    LinearLayout layout_bar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bar)
    LinearLayout bar;
    private HomeAdapter homeAdapter;
    private CarTypeAdapter carTypeAdapter;
    private TextAdapter textAdapter;
    private PriceAdapter priceAdapter;
    private BrandAdapter brandAdapter;
    private TopImgAdapter topImgAdapter;
    private GloryAdapter gloryAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Parallel lists rebuilt on each load: entry i of list_path is the image of slide i and entry
     * i of list_title is its name, in the order of slides.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    private TopViewHolder topViewHolder;
    private FooterViewHolder footerViewHolder;

    /**
     * Kept so OnBannerClick can map a banner position back to its slide; it stays null until the
     * first successful load.
     */
    private List<AdsBean> slides; //banner

    /**
     * Host cast in onCreateView. The fragment reads its tab host, handler and cached buy fragment,
     * so it must be hosted by a MainActivity.
     */
    private MainActivity activity;

    /**
     * Request code handed to SearchActivity, so that the returned result can be matched to this
     * request.
     */
    public static final int SERACH_REQCODE = 2610;

    /**
     * Order matters here. ButterKnife must bind before ImmersionBar uses bar, and activity must be
     * set before initView and getData pass it on. initView must also build the adapters before
     * getData's response can reach initData.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(bar).init();
        activity = (MainActivity) getActivity();
        initView();
        getData();
        return view;
    }

    private void getData() {
        // Shows a loading dialog. Both callbacks dismiss it and stop the refresh spinner, so
        // neither a failure nor a pull-to-refresh leaves them showing.
        DialogUIUtils.showTie(activity);
        HttpRequest.homedata(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshLayout.setRefreshing(false);
                // An empty body is ignored once the spinner has stopped. When isDataOK is false,
                // the server's msg is shown as a toast and the views are left as they were.
                if (!TextUtils.isEmpty(response)) {
                    HomeData homeData = GsonUtils.fromJson(response, HomeData.class);
                    if (homeData.isDataOK()) {
                        initData(homeData.getData());
                    } else {
                        DialogUIUtils.showToast(homeData.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Opens search only when layout_bar is more than half visible. With the fade set in initView,
     * this needs a scroll offset of at least 342, since (342 - 291) / 100 = 0.51.
     */
    @OnClick(2131230770)
    public void onClick(View view) {
        if (layout_bar.getAlpha() > 0.5) {
            SearchActivity.openActivity(getActivity(), SERACH_REQCODE);
        }
    }

    private void initData(HomeData.DataBean data) {
        // Cleared first so that a refresh replaces the banner entries instead of appending a
        // second copy.
        list_path.clear();
        list_title.clear();
        slides = data.getSlides();
        for (AdsBean ads : slides) {
            list_path.add(ads.getPic());
            list_title.add(ads.getName());
        }
        intBanner();
        carTypeAdapter.setData(data.getParams().getJ());
        textAdapter.setData(data.getParams().getV());
        priceAdapter.setData(data.getParams().getP());
        HomeData.DataBean.ParamsBean.BBean bean = data.getParams().getB();
        // Appends one more ValuesBean, with an empty first field and the label 更多, to the parsed
        // brand values before they reach BrandAdapter; each load adds it to the freshly parsed
        // data.
        bean.getValues().add(new ValuesBean("", "更多"));
        brandAdapter.setData(bean);
        topImgAdapter.setData(data.getTopics());
        homeAdapter.setData(data.getCars());
        gloryAdapter.setData(data.getIntroduce().getPrizes());
        categoryAdapter.setData(data.getCategory());
        // The footer text and the honours come from introduce, and desc_layout is made visible
        // only after that text is set.
        footerViewHolder.title.setText(data.getIntroduce().getTitle());
        footerViewHolder.desc.setText(data.getIntroduce().getDesc());
        footerViewHolder.desc_layout.setVisibility(View.VISIBLE);
        // Fewer than three honours leave the missing ones null.
        List<HomeData.DataBean.IntroduceBean.HonorsBean> honors = data.getIntroduce().getHonors();
        HomeData.DataBean.IntroduceBean.HonorsBean honor1 = honors.size() > 0 ? honors.get(0) : null;
        HomeData.DataBean.IntroduceBean.HonorsBean honor2 = honors.size() > 1 ? honors.get(1) : null;
        HomeData.DataBean.IntroduceBean.HonorsBean honor3 = honors.size() > 2 ? honors.get(2) : null;

        // A slot is filled only when its honour exists, so a slot without one keeps whatever it
        // showed before.
        if (honor1 != null) {
            footerViewHolder.hTv1.setText(honor1.getName());
            GlideUtils.loadBigImageView(activity, honor1.getImg(), footerViewHolder.hIv1);
        }
        if (honor2 != null) {
            footerViewHolder.hTv2.setText(honor2.getName());
            GlideUtils.loadBigImageView(activity, honor2.getImg(), footerViewHolder.hIv2);
        }
        if (honor3 != null) {
            footerViewHolder.hTv3.setText(honor3.getName());
            GlideUtils.loadBigImageView(activity, honor3.getImg(), footerViewHolder.hIv3);
        }
    }

    private void intBanner() {
        // The banner is reconfigured and restarted on every load with the fresh list_path and
        // list_title. Slides advance every 3000 ms, and taps go to OnBannerClick.
        topViewHolder.banner.setBannerStyle(0);
        topViewHolder.banner.setImageLoader(new BannerImgLoader(activity));
        topViewHolder.banner.setImages(list_path);
        topViewHolder.banner.setBannerAnimation(Transformer.Default);
        topViewHolder.banner.setBannerTitles(list_title);
        topViewHolder.banner.setDelayTime(3000);
        topViewHolder.banner.isAutoPlay(true);
        topViewHolder.banner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The height is the screen width divided by 2.14. For a screen 1080 px wide, 1080 / 2.14 =
        // 504.67, which is truncated to 504.
        double width = dm.widthPixels;
        int height = (int) (width / 2.14);
        ViewGroup.LayoutParams lp = topViewHolder.banner.getLayoutParams();
        lp.height = height;
        topViewHolder.banner.setLayoutParams(lp);
        // Old children of banner_dot are removed before a new PageIndicator, sized to the current
        // slide count, becomes the page-change listener.
        topViewHolder.banner_dot.removeAllViews();
        topViewHolder.banner.setOnPageChangeListener(new PageIndicator(activity, topViewHolder.banner_dot, list_title.size()));
    }

    private void initView() {
        recyclerView.setScrollY(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Header and footer are inflated against recyclerView without being attached, so they get
        // its layout params. They are then added to the adapter that wraps homeAdapter.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_top, recyclerView, false);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_footer, recyclerView, false);
        // The holders and their adapters are built here, before any data arrives; initData later
        // only calls setData on them.
        topViewHolder = new TopViewHolder(headerView);
        initTopView(topViewHolder);
        footerViewHolder = new FooterViewHolder(footerView);
        initFooterView(footerViewHolder);
        homeAdapter = new HomeAdapter(getActivity());
        HeaderAndFooterRecyclerViewAdapter h_fAdapter = new HeaderAndFooterRecyclerViewAdapter(homeAdapter);
        h_fAdapter.addHeaderView(headerView);
        h_fAdapter.addFooterView(footerView);
        recyclerView.setAdapter(h_fAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fades layout_bar by the scroll offset. Below 290 it is hidden, and from 290 to
                // 390 alpha is (top - 291) / 100, so 341 gives 0.5 and 390 gives 0.99. Beyond 390
                // it is fully opaque.
                int top = getScollYDistance(recyclerView);
                if (top < 290) {
                    layout_bar.setAlpha(0);
                } else if (top >= 290 && top <= 390) {
                    layout_bar.setAlpha((float) ((top - 291) / 100d));
                } else {
                    layout_bar.setAlpha(1);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.red_bg);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh simply fetches again, and the callbacks clear the refreshing state.
                getData();
            }
        });
    }

    /*
     * 返回Y轴偏移量
     */
    public int getScollYDistance(RecyclerView rv) {
        // Estimates the offset as the first visible position times that item's height, minus its
        // top, treating every item above as the same height. For position 2, height 400 and top
        // -100, it returns 2 * 400 + 100 = 900. The cast relies on the LinearLayoutManager set in
        // initView.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return position * itemHeight - firstVisiableChildView.getTop();
    }

    private void initFooterView(FooterViewHolder viewHolder) {
        // The honour grid uses two columns and the category grid three. categoryListener is a
        // field initialiser, so it is already set when it is passed here.
        viewHolder.gloryRecycerView.setLayoutManager(new GridLayoutManager(activity, 2));
        gloryAdapter = new GloryAdapter(activity);
        viewHolder.gloryRecycerView.setAdapter(gloryAdapter);

        viewHolder.categoryRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        categoryAdapter = new CategoryAdapter(getActivity(), categoryListener);
        viewHolder.categoryRecyclerView.setAdapter(categoryAdapter);
    }

    private void initTopView(TopViewHolder viewHolder) {
        // The type, text and price grids use four columns, the brands six and the topic images
        // two.
        viewHolder.typeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        viewHolder.textRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        viewHolder.priceRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        viewHolder.brandRecyclerView.setLayoutManager(new GridLayoutManager(activity, 6, GridLayoutManager.VERTICAL, false));
        viewHolder.imageRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        carTypeAdapter = new CarTypeAdapter(activity);
        viewHolder.typeRecyclerView.setAdapter(carTypeAdapter);
        textAdapter = new TextAdapter(activity);
        viewHolder.textRecyclerView.setAdapter(textAdapter);
        priceAdapter = new PriceAdapter(activity);
        viewHolder.priceRecyclerView.setAdapter(priceAdapter);
        brandAdapter = new BrandAdapter(activity);
        viewHolder.brandRecyclerView.setAdapter(brandAdapter);
        topImgAdapter = new TopImgAdapter(activity);
        viewHolder.imageRecyclerView.setAdapter(topImgAdapter);
        // The header's search row opens search at any alpha, unlike onClick, which waits for the
        // faded-in bar.
        viewHolder.ly_top_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.openActivity(getActivity(), SERACH_REQCODE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request tagged HomeData, so a late response does not reach this
        // fragment's views after it is destroyed.
        OkHttpUtils.getInstance().cancelTag("HomeData");
        super.onDestroy();
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes slides, which is in the same order as the images given to the banner.
        final AdsBean ads = slides.get(position);
        String jump = ads.getJump();
        switch (jump) {
            // The jump field picks the action. "loan" does nothing, while "buy", "sell" and
            // "assess" switch the host's tab to 1, 2 and 3. "cars" opens the car detail page, and
            // any other value opens jump_val as a web page when it is not empty.
            case "loan":
                break;
            case "buy":
                activity.fragmentTabHost.setCurrentTab(1);
                // For "buy", jump_val is parsed into filter pairs, and the pairs are handed to the
                // buy fragment's tochang.
                if (!TextUtils.isEmpty(ads.getJump_val())) {
                    try {
                        final HashMap<String, String> paramer = new HashMap<>();
                        String data = ads.getJump_val();
                        // jump_val holds query-style pairs joined by "&amp;". For example,
                        // "brand=3&amp;price=2" becomes {brand=3, price=2}.
                        String[] dataSplit = data.split("&amp;");
                        // A pair with no '=' makes str_split[1] throw. The empty catch then drops
                        // the whole jump, leaving only the tab switch.
                        for (String str : dataSplit) {
                            String[] str_split = str.split("=");
                            paramer.put(str_split[0], str_split[1]);
                        }
                        // If the buy fragment is not cached yet, the lookup by its tab tag waits
                        // 300 ms after the tab switch. The result is then cached on the activity
                        // for later taps.
                        if (activity.fragmentByTag != null)
                            activity.fragmentByTag.tochang(paramer);
                        else
                            activity.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.fragmentByTag = (BuyCarFragment) activity.getSupportFragmentManager().findFragmentByTag(
                                            "买车");
                                    activity.fragmentByTag.tochang(paramer);
                                }
                            }, 300);
                    } catch (Exception e) {
                    }
                }
                break;
            case "sell":
                activity.fragmentTabHost.setCurrentTab(2);
                break;
            case "assess":
                activity.fragmentTabHost.setCurrentTab(3);
                break;
            case "cars":
                // jump_val and the slide name are passed straight to the detail page.
                CarDetailActivity.openActivity(activity, ads.getJump_val(), ads.getName());
                break;
            default:
                if (!TextUtils.isEmpty(ads.getJump_val())) {
                    HtmlActivity.openHtmlActivity(activity, ads.getJump_val(), ads.getName());
                }
                break;
        }
    }

    /**
     * Static holder for the header views. Binding happens in the constructor, so the fields are
     * usable once it returns.
     */
    static class TopViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.type_recyclerView)
        RecyclerView typeRecyclerView;
        @BindView(R.id.text_recyclerView)
        RecyclerView textRecyclerView;
        @BindView(R.id.price_recyclerView)
        RecyclerView priceRecyclerView;
        @BindView(R.id.brand_recyclerView)
        RecyclerView brandRecyclerView;
        @BindView(R.id.image_recyclerView)
        RecyclerView imageRecyclerView;
        @BindView(R.id.banner_dot)
        LinearLayout banner_dot;
        @BindView(R.id.ly_top_serach)
        LinearLayout ly_top_serach;

        TopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, because onClick reads the enclosing fragment's activity field.
     */
    class FooterViewHolder {

        @BindView(R.id.category_recyclerView)
        RecyclerView categoryRecyclerView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.h_iv1)
        ImageView hIv1;
        @BindView(R.id.h_tv1)
        TextView hTv1;
        @BindView(R.id.h_iv2)
        ImageView hIv2;
        @BindView(R.id.h_tv2)
        TextView hTv2;
        @BindView(R.id.h_iv3)
        ImageView hIv3;
        @BindView(R.id.h_tv3)
        TextView hTv3;
        @BindView(R.id.glory_recycerView)
        RecyclerView gloryRecycerView;
        @BindView(R.id.desc_layout)
        LinearLayout desc_layout;
        @BindView(R.id.layout_footer)
        LinearLayout layout_footer;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The title, the description and the footer container all open the same page,
         * Config.app_service, in HtmlActivity.
         */
        @OnClick({R.id.layout_footer, R.id.title, R.id.desc})
        protected void onClick(View view) {
            HtmlActivity.openHtmlActivity(activity, Config.app_service, "平台保障");
        }
    }

    /**
     * Expects each clicked category view to carry its CategoryBean as the tag, and opens the news
     * list for that item.
     */
    private View.OnClickListener categoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CategoryBean item = (CategoryBean) view.getTag();
            NewsListActivity.openActivity(activity, item);
        }
    };
}

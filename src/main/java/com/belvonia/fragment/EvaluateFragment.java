/*
 * Shows an evaluation screen that loads its content from the server and lets the user submit a car
 * for assessment. onCreateView binds views, builds the team and category grids, then calls
 * getData, whose reply goes to initData to fill the ad banner, team details, categories and news
 * rows. The car model comes back from SellBrandActivity through onActivityResult, the registration
 * month comes from a picker, and phone and mileage are typed in. The model ids and those three
 * values meet in the shared map, which assess() checks and posts.
 */
package com.belvonia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.NewsListActivity;
import com.belvonia.activity.SellBrandActivity;
import com.belvonia.adapter.CategoryAdapter;
import com.belvonia.adapter.TeamAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.BrandData;
import com.belvonia.model.CategoryBean;
import com.belvonia.model.EvaluateData;
import com.belvonia.model.NewsBean;
import com.belvonia.model.SeriesData;
import com.belvonia.model.StyleslistBean;
import com.belvonia.utils.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class EvaluateFragment extends BaseFragment {

    /**
     * Passed to SellBrandActivity and compared in onActivityResult, so only that screen's result
     * is read as a model choice.
     */
    public static final int REQUEST_CODE = 1795;

    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.iv_car_license)
    ImageView ivCarLicense;
    @BindView(R.id.tv_car_license)
    TextView tv_car_license;
    @BindView(R.id.rl_car_license)
    RelativeLayout rlCarLicense;
    @BindView(R.id.rl_travlled_distance)
    RelativeLayout rlTravlledDistance;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.team_recyclerView)
    RecyclerView teamRecyclerView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.category_recyclerView)
    RecyclerView category_recyclerView;
    @BindView(R.id.et_travlled_distance)
    EditText etTravlledDistance;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_travlled_distance)
    ImageView ivTravlledDistance;
    @BindView(R.id.btn_assess)
    TextView btnAssess;
    @BindView(R.id.new_layout)
    LinearLayout new_layout;
    @BindView(R.id.tv_type)
    TextView tvType;


    private MainActivity activity;
    private TeamAdapter teamAdapter;
    private CategoryAdapter categoryAdapter;
    private Unbinder unbinder;

    /**
     * Request parameters built up across calls: onActivityResult writes brand, series and styles,
     * and assess() adds mobile, ontime and kilometre before sending it. It is cleared after a
     * successful submit, so a model must be picked again before the next one.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // Kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The host must be MainActivity; its adsClick listener is used for the banner in initData.
        activity = (MainActivity) getActivity();
        // Fits the title bar below the status bar and uses dark status bar icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.text_333)
                .titleBar(bar)
                .init();
        // Runs before getData so both adapters exist by the time the response reaches initData.
        initView();
        getData();
        return view;
    }

    /**
     * Shows a loading dialog, and each callback dismisses it. An empty response leaves the screen
     * unchanged, and a reply that is not OK shows the server message as a toast.
     */
    private void getData() {
        DialogUIUtils.showTie(activity);
        HttpRequest.getEvaluate(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    EvaluateData data = GsonUtils.fromJson(response, EvaluateData.class);
                    if (data.isDataOK()) {
                        initData(data);
                    } else {
                        DialogUIUtils.showToast(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Kept so a tap on a team cell can map its position back to the member whose details are
     * shown.
     */
    private List<EvaluateData.DataBean.TeamsBean> teams;

    /**
     * Fills the screen from a successful reply; the first team member is selected and shown,
     * matching what a later tap on cell 0 would show.
     */
    private void initData(EvaluateData data) {
        if (data.isDataOK()) {
            GlideUtils.loadBigImageView(activity, data.getData().getAd().getPic(), ivTop);
            ivTop.setOnClickListener(activity.adsClick);
            // The ad object rides on the view's tag so the shared adsClick listener knows which ad
            // was tapped.
            ivTop.setTag(data.getData().getAd());
        }
        teams = data.getData().getTeams();
        teamAdapter.setData(teams);
        teamAdapter.setSelect(0);
        tvIntroduce.setText(teams.get(0).getDesc());
        tvName.setText(teams.get(0).getName());
        GlideUtils.loadCacheImageView(activity, teams.get(0).getPic(), userImg);

        categoryAdapter.setData(data.getData().getCategory());

        // Clears earlier rows so that loading again replaces the news list instead of appending to
        // it.
        new_layout.removeAllViews();
        for (int i = 0; i < data.getData().getNews().size(); i++) {
            NewsBean bean = data.getData().getNews().get(i);
            View view = LayoutInflater.from(activity).inflate(R.layout.information_item, new_layout, false);
            TextView title = view.findViewById(R.id.title);
            TextView time = view.findViewById(R.id.time);
            // Only the last row hides its divider; with 3 news items, the row at i == 2 has no
            // line below it.
            if (i == data.getData().getNews().size() - 1) {
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
            title.setText(bean.getN_title());
            time.setText(bean.getN_addtime());
            // The news id is stored in the tag and read back by newsOnClicklistener.
            view.setTag(bean.getN_id());
            view.setOnClickListener(newsOnClicklistener);
            new_layout.addView(view);
        }
    }

    /**
     * Opens a web page whose URL is Config.newsurl followed by the tapped row's id.
     */
    private View.OnClickListener newsOnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            String url = Config.newsurl + id;
            HtmlActivity.openHtmlActivity(activity, url, "资讯");
        }
    };

    /**
     * Reads the CategoryBean that CategoryAdapter puts on each cell's tag and opens that
     * category's news list.
     */
    private View.OnClickListener categoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CategoryBean categoryBean = (CategoryBean) v.getTag();
            NewsListActivity.openActivity(activity, categoryBean);
        }
    };

    private void initView() {
        // Four team members per row; the category grid below uses three per row.
        teamRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        teamAdapter = new TeamAdapter(getActivity(), onClickListener);
        teamAdapter.setHasStableIds(true);
        teamRecyclerView.setAdapter(teamAdapter);
        ((SimpleItemAnimator) teamRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        category_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        categoryAdapter = new CategoryAdapter(getActivity(), categoryListener);
        category_recyclerView.setAdapter(categoryAdapter);
    }


    /**
     * The tag must hold an Integer position set by TeamAdapter. The position both moves the
     * highlight and picks the member from teams.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            teamAdapter.setSelect(position);
            EvaluateData.DataBean.TeamsBean bean = teams.get(position);
            tvIntroduce.setText(bean.getDesc());
            tvName.setText(bean.getName());
            GlideUtils.loadCacheImageView(activity, bean.getPic(), userImg);
        }
    };

    @Override
    public void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged "Evaluate" before the views are released, so
        // a late reply does not write to views that have been unbound.
        OkHttpUtils.getInstance().cancelTag("Evaluate");
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Single entry point for the three clickable views bound in EvaluateFragment_ViewBinding.
     */
    @OnClick({R.id.rl_type, R.id.rl_car_license, R.id.btn_assess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                SellBrandActivity.openActivityForResult(this, REQUEST_CODE, true);
                break;
            case R.id.rl_car_license:
                Calendar nowCalendar = Calendar.getInstance();
                Calendar startCalendar = Calendar.getInstance();
                // Calendar months start at 0, so this is 1 January 1970. The picker allows dates
                // from then up to today and opens on today.
                startCalendar.set(1970, 0, 1);
                // The type flags show only the year and month wheels, so the picked date is shown
                // through getTime as year-month.
                TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_car_license.setText(getTime(date));
                    }

                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setDate(nowCalendar)
                        .setRangDate(startCalendar, nowCalendar);
                TimePickerView pickerView = pvTime.build();
                pickerView.show();
                break;
            case R.id.btn_assess:
                assess();
                break;
        }
    }


    /**
     * Checks run in this order: plate month, phone present, phone format, mileage, model chosen.
     * The first failure shows a toast and returns before any request is sent.
     */
    private void assess() {
        String time = tv_car_license.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String km = etTravlledDistance.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            DialogUIUtils.showToast("请选择上牌时间");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            DialogUIUtils.showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(km)) {
            DialogUIUtils.showToast("请输入行驶里程");
            return;
        }
        // Only a brand is required; series and styles may be absent from the map.
        if (map.get("brand") == null) {
            DialogUIUtils.showToast("请选择车型");
            return;
        }
        // Values enter the map only after every check has passed, so a failed check leaves the map
        // as it was.
        map.put("mobile", phone);
        map.put("ontime", time);
        map.put("kilometre", km);
        DialogUIUtils.showTie(activity);
        HttpRequest.assess(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    BaseData data = GsonUtils.fromJson(response, BaseData.class);
                    DialogUIUtils.showToast(data.getMsg());
                    if (data.isDataOK()) {
                        // On success, the map and every field are reset; the model and
                        // registration month go back to their placeholder texts.
                        map.clear();
                        etPhone.setText("");
                        tvType.setText("请选择车型");
                        tv_car_license.setText("上牌时间");
                        etTravlledDistance.setText("");
                    }
                }
            }
        });
    }

    /**
     * Formats a date as year and month; any day in March 2015 becomes "2015-03".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the brand screen, with its own result code and data, is handled; a
        // cancel or other result changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == SellBrandActivity.RESULT_CODE && data != null) {
            BrandData.DataBean.BrandlistBean brandBean = (BrandData.DataBean.BrandlistBean) data.getSerializableExtra("brandBean");
            if (brandBean != null) {
                map.put("brand", brandBean.getBrand_id());
                // A series or style of the brand picked before does not belong to this one.
                map.remove("series");
                map.remove("styles");
                // The label joins the names with no separator: brand, then series, then style when
                // present.
                StringBuilder builder = new StringBuilder(brandBean.getBrand_name());
                SeriesData.DataBean.SerieslistBean seriesBean = (SeriesData.DataBean.SerieslistBean) data.getSerializableExtra("serieslistBean");
                // A style is only read when a series was returned, so styles never appears in the
                // map without series.
                if (seriesBean != null) {
                    map.put("series", seriesBean.getSeries_id());
                    builder.append(seriesBean.getSeries_name());
                    StyleslistBean styleslistBean = (StyleslistBean) data.getSerializableExtra("styleslistBean");
                    if (styleslistBean != null) {
                        map.put("styles", styleslistBean.getStyles_id());
                        builder.append(styleslistBean.getStyles_name());
                    }
                }
                tvType.setText(builder);
            }
        }
    }
}

/*
 * Runs the sell-car booking page. On creation it loads an ad image. The user can pick a brand,
 * series and style in SellBrandActivity, and then submits a phone number with that choice through
 * HttpRequest.subscribesell. The field map holds the request parameters and links the two steps:
 * onActivityResult fills "brand", "series" and "styles", the submit adds "mobile", and a
 * successful submit clears the map. Both requests show a loading dialog and close it in both their
 * error and response callbacks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvonia.R;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.SellBrandActivity;
import com.belvonia.base.BaseFragment;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.BrandData;
import com.belvonia.model.SeriesData;
import com.belvonia.model.SingleAd;
import com.belvonia.model.StyleslistBean;
import com.belvonia.utils.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Desc 我要卖车页面
 */
public class SellCarFragment extends BaseFragment {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.btn_appointment)
    TextView btnAppointment;
    @BindView(R.id.bar)
    RelativeLayout bar;

    private Unbinder unbinder;
    private MainActivity activity;
    /**
     * Request parameters sent as-is by subscribesell. A present "brand" key is what allows a
     * submit.
     */
    private HashMap<String,String> map=new HashMap<>();
    /**
     * Passed to the picker and matched in onActivityResult to recognise its result.
     */
    public static final int REQUEST_CODE=5995;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sell_car, container, false);
        unbinder = ButterKnife.bind(this, root);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.text_333)
                .titleBar(bar)
                .init();
        // activity must be set before getAd, which shows the dialog on it and loads the image with
        // it.
        activity = (MainActivity) getActivity();
        initView();
        getAd();
        return root;
    }

    private void getAd() {
        DialogUIUtils.showTie(activity);
        HttpRequest.getSellAd(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String s, int id) {
                DialogUIUtils.dismssTie();
                if(!TextUtils.isEmpty(s)){
                    SingleAd singleAd = GsonUtils.fromJson(s, SingleAd.class);
                    if(singleAd.isDataOK()){
                        // The ad picture goes into iv. On an error or a failed response iv keeps
                        // whatever the layout gave it.
                        GlideUtils.loadBigImageView(activity,singleAd.getData().getAd().getPic(),iv);
                        // iv gets MainActivity's shared adsClick as its listener and the ad bean
                        // as its tag.
                        iv.setOnClickListener(activity.adsClick);
                        iv.setTag(singleAd.getData().getAd());
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_type, R.id.btn_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                // Starting the picker from this fragment makes its result come back to this
                // fragment's onActivityResult.
                SellBrandActivity.openActivityForResult(this,REQUEST_CODE);

                break;
            case R.id.btn_appointment:
                subscribesell();
                break;
                default:break;
        }
    }

    /**
     * The checks run in order: empty phone, the simple mobile format, then a chosen brand. The
     * first check that fails shows a toast and returns before any request. For example, " 123 "
     * trims to "123", which is not empty but fails the format check.
     */
    private void subscribesell() {
        String phone=etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if(!RegexUtils.isMobileSimple(phone)){
            DialogUIUtils.showToast("手机号格式不正确");
            return;
        }
        if(map.get("brand")==null){
            DialogUIUtils.showToast("请选择车型");
            return;
        }
        DialogUIUtils.showTie(activity);
        // mobile is added just before sending. series and styles are in the map only if they were
        // picked.
        map.put("mobile",phone);
        HttpRequest.subscribesell(map,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String s, int id) {
                DialogUIUtils.dismssTie();
                if(!TextUtils.isEmpty(s)){
                    BaseData baseData = GsonUtils.fromJson(s, BaseData.class);
                    // The server message is shown whether or not the booking succeeded.
                    DialogUIUtils.showToastLong(baseData.getMsg());
                    if(baseData.isDataOK()){
                        // On success the form and map are reset, so the next booking needs a new
                        // pick. On failure the input is kept for another try.
                        tvType.setText("请选择车型");
                        etPhone.setText("");
                        map.clear();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_CODE with non-null data is accepted; any other result leaves the
        // current selection unchanged.
        if(requestCode==REQUEST_CODE&&resultCode==SellBrandActivity.RESULT_CODE&&data!=null){
            BrandData.DataBean.BrandlistBean brandBean = (BrandData.DataBean.BrandlistBean) data.getSerializableExtra("brandBean");
            if(brandBean!=null){
                map.put("brand",brandBean.getBrand_id());
                // A series or style of the brand picked before does not belong to this one.
                map.remove("series");
                map.remove("styles");
                // The label joins the names with no separator. For example, brand "A", series "B"
                // and style "C" show as "ABC".
                StringBuilder stringBuilder=new StringBuilder(brandBean.getBrand_name());
                SeriesData.DataBean.SerieslistBean serieslistBean = (SeriesData.DataBean.SerieslistBean) data.getSerializableExtra("serieslistBean");
                if(serieslistBean!=null){
                    map.put("series",serieslistBean.getSeries_id());
                    stringBuilder.append(serieslistBean.getSeries_name());
                    // The style extra is read only when a series came back.
                    StyleslistBean styleslistBean = (StyleslistBean) data.getSerializableExtra("styleslistBean");
                    if(styleslistBean!=null){
                        map.put("styles",styleslistBean.getStyles_id());
                        stringBuilder.append(styleslistBean.getStyles_name());
                    }
                }
                tvType.setText(stringBuilder);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bindings and then cancels requests tagged "Sell".
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag("Sell");
        super.onDestroy();
    }

    private void initView() {

    }
}

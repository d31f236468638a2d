/*
 * Runs the account page. onCreateView inflates fragment_mine, binds the views and fits the status
 * bar over the bar view. Each onResume fetches the user info through HttpRequest.getUserInfo and
 * then shows the name, avatar, balance and verification tag, or resets them to logged-out
 * defaults. All taps go through one handler. Most entries first pass MainActivity's login checks
 * (isLoginOpen or loginGoOn), and some also need the info loaded by getData. Logging out empties
 * the stored token and fetches again. The bindings stay in place until onDestroy.
 */
package com.belvonia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.login.ChangePasswordActivity;
import com.belvonia.activity.mine.AboutActivity;
import com.belvonia.activity.mine.AuthCompleteActivity;
import com.belvonia.activity.mine.AuthenticationActivity;
import com.belvonia.activity.mine.InformationActivity;
import com.belvonia.activity.mine.InstallmentActivity;
import com.belvonia.activity.mine.MyFavoriteActivity;
import com.belvonia.activity.mine.ReservationActivity;
import com.belvonia.activity.mine.WithdrawActivity;
import com.belvonia.base.BaseFragment;
import com.belvonia.http.HttpRequest;
import com.belvonia.libaction.action.Action;
import com.belvonia.model.UserInfo;
import com.belvonia.utils.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

/**
 * Desc 我的页面
 */
public class MineFragment extends BaseFragment {

    /**
     * ButterKnife.bind sets these view fields in onCreateView, and unbinder.unbind sets them back
     * to null in onDestroy.
     */
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_exit)
    RelativeLayout rl_exit;
    @BindView(R.id.tv_identity_authentication_tag)
    TextView tv_identity_authentication_tag;
    @BindView(R.id.bar)
    RelativeLayout bar;

    /**
     * Handle returned by ButterKnife.bind, released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The host cast to MainActivity. The click handler uses it for the login checks and for
     * starting screens, and initData passes it to image loading. A host of any other type makes
     * the cast throw.
     */
    private MainActivity activity;
    /**
     * The last response parsed by getData. It stays null until a first non-empty response arrives,
     * and every later non-empty response replaces it, including ones that fail isDataOK.
     */
    private UserInfo info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding comes before ImmersionBar because titleBar(bar) needs the bound bar field.
        unbinder = ButterKnife.bind(this, root);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.text_333)
                .titleBar(bar)
                .init();
        initView();
        activity= (MainActivity) getActivity();
        return root;
    }

    private void initView() {

    }

    @OnClick({R.id.user_img, R.id.user_name, R.id.ll_information, R.id.ll_favorite, R.id.ll_discount_coupon, R.id.rl_exit, R.id.ll_installment, R.id.ll_reservation, R.id.rl_withdraw,
            R.id.rl_identity_authentication, R.id.rl_change_password, R.id.rl_service_and_help, R.id.rl_about})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case here, and the case for the tapped id decides the
        // action.
        switch (view.getId()) {
            case R.id.user_img:
                // Opens once getData() has stored the user info, which the screen edits.
                if(activity.isLoginOpen() && info != null && info.getData() != null)
                InformationActivity.openActivity(activity,info);
                break;
            case R.id.user_name:
                // This case only calls isLoginOpen, and no screen opens from it.
                activity.isLoginOpen();
                break;
            case R.id.ll_information:
                if(activity.isLoginOpen() && info != null && info.getData() != null)
                InformationActivity.openActivity(activity,info);
                break;
            case R.id.ll_favorite:
                // The screen opens from the Action's call, and MainActivity.loginGoOn decides
                // whether and when call runs.
                activity.loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        MyFavoriteActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.ll_discount_coupon:
                // The coupon page opens Config.discount in HtmlActivity after the login check and
                // needs no user info.
                if(activity.isLoginOpen())
                HtmlActivity.openHtmlActivity(activity,Config.discount,"优惠券");
                break;
            case R.id.rl_exit:
                // Only a positive answer acts, and cancelling leaves the token and the page
                // unchanged.
                DialogUIUtils.showMdAlert(activity, "提示", "是否退出？", new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        // The token is overwritten with an empty string under the key "token"
                        // rather than removed.
                        SPUtils.getInstance().put("token","");
                        // Fetching again right away lets the page show whatever the server returns
                        // for the emptied token.
                        getData();
                    }

                    @Override
                    public void onNegative() {

                    }
                }).show();
                break;

            case R.id.ll_reservation:
                activity.loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        ReservationActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.ll_installment:
                activity.loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        InstallmentActivity.openActivity(activity);
                    }
                });
                break;
            case R.id.rl_withdraw:
                activity.loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        WithdrawActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.rl_identity_authentication:
                // The inner if/else runs only when isLoginOpen() returns true and the user info has
                // loaded. An empty idcard opens authentication with the phone number; otherwise the
                // completed-authentication screen opens.
                if(activity.isLoginOpen() && info != null && info.getData() != null)
                    if(TextUtils.isEmpty(info.getData().getIdcard())){
                        AuthenticationActivity.openActivity(activity,info.getData().getMobilephone());
                    }else{
                        AuthCompleteActivity.openActivity(activity,info);
                    }

                break;
            case R.id.rl_change_password:
                activity.loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        ChangePasswordActivity.openActivity(activity);
                    }
                });
                break;
            case R.id.rl_service_and_help:
                // Service/help and About open without any login check.
                HtmlActivity.openHtmlActivity(activity,Config.service,"客服与帮助");
                break;
            case R.id.rl_about:
                AboutActivity.openActivity(activity);
                break;
        }
    }

    @Override
    public void onResume() {
        // getData runs on every resume, so changes made in the screens opened from this page
        // appear when the user comes back.
        getData();
        super.onResume();
    }

    /**
     * A network error does nothing, and an empty body is ignored too. In both cases info and the
     * views keep their previous state.
     */
    private void getData() {
        HttpRequest.getUserInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String s, int id) {
                if (!TextUtils.isEmpty(s)) {
                    // info is replaced before the isDataOK test, so a failed response still
                    // becomes the stored info that the click guards check.
                    info = GsonUtils.fromJson(s, UserInfo.class);
                    if (info.isDataOK()) {
                        initData();
                    } else {
                        // On a failed response the exit row is hidden and each view gets its
                        // default: the placeholder avatar, "请登录", "0.00 元" and "未认证".
                        SPUtils.getInstance().put("token","");
                        rl_exit.setVisibility(View.GONE);
                        userImg.setImageResource(R.mipmap.user_img);
                        userName.setText("请登录");
                        tvBalance.setText("0.00 元");
                        tv_identity_authentication_tag.setText("未认证");

                    }
                }
            }
        });
    }

    /**
     * Does nothing unless info and its data are present. The avatar loads only when p_pics is
     * non-empty, so otherwise the image already shown stays in place. The name comes from UserInfo
     * itself, not from its data.
     */
    private void initData() {
        if (info != null && info.getData() != null) {
            rl_exit.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info.getData().getP_pics())){
                GlideUtils.loadBigImageView(activity, info.getData().getP_pics(), userImg);
            }

            // The balance gets " 元" appended. For example, an available value of "12.50" shows as
            // "12.50 元".
            tvBalance.setText(info.getData().getAvailable() + " 元");
            userName.setText(info.getUserName());
            // This uses the same empty-idcard test as the identity click, so the tag agrees with
            // the screen that tap opens.
            if(TextUtils.isEmpty(info.getData().getIdcard())){
                tv_identity_authentication_tag.setText("未认证");

            }else{
                tv_identity_authentication_tag.setText("已认证");

            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged "GETInfo" before the views are unbound.
        OkHttpUtils.getInstance().cancelTag("GETInfo");
        unbinder.unbind();
        super.onDestroy();
    }

}

/*
 * Builds the one-tap login page themes handed to the login SDK model classes. getCmccConfig and
 * getUnicomConfig each return a newly built model filled with fixed colors, texts, sizes and
 * vertical offsets. getAuthViewDynamicConfig assembles an AuthViewConfig through its builder,
 * tying view ids from R to styling. Only that builder path converts sizes with dip2px, so it alone
 * needs a Context for screen density; the two model getters pass their numbers through
 * unconverted. Agreement and privacy links come from Config.AGREEMENT and Config.PRIVACY.
 */
package com.belvonia.utils;

import android.content.Context;
import android.graphics.Color;

import cn.com.chinatelecom.account.sdk.AuthViewConfig;

import com.belvonia.Config;
import com.belvonia.R;
import com.sh.sdk.shareinstall.model.CmccAuthThemeConfigModel;
import com.sh.sdk.shareinstall.model.UnicomAuthThemeConfigModel;

/**
 * 一键登录配置工具类
 */
public class SIUtils {
    /**
     * dp转px
     *
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
        // Density is the display's dp-to-px scale factor, for example 2.0 on a screen with twice
        // the baseline density.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
        // truncating. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px, where plain
        // truncation would give 4.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 移动一键登录配置
     *
     * @return
     */
    public static CmccAuthThemeConfigModel getCmccConfig() {
        // Each call creates a new model, so changes a caller makes to the returned object do not
        // carry into later calls.
        CmccAuthThemeConfigModel cmccTokenConfigModel = new CmccAuthThemeConfigModel();
        cmccTokenConfigModel.setAuthNavTransparent(false);//ActionBar透明 true  false
        cmccTokenConfigModel.setNavColor(0xFF0086D0);//ActionBar背景颜色
        cmccTokenConfigModel.setNavText("登录");
        cmccTokenConfigModel.setNavTextColor(0xFFFFFFFF);
        cmccTokenConfigModel.setLogoHidden(false);

        cmccTokenConfigModel.setLogoWidth(70);
        cmccTokenConfigModel.setLogoHeight(70);
        // These are raw numbers handed to the model unchanged, not passed through dip2px. The Y
        // offsets of the later elements (170, 230, 254, 310) keep increasing from this 100.
        cmccTokenConfigModel.setLogoOffsetY(100);
        cmccTokenConfigModel.setLogoOffsetY_B(0);
        cmccTokenConfigModel.setLogoImgPName("icon_launcher");

        cmccTokenConfigModel.setNumberColor(0xFF333333);
        cmccTokenConfigModel.setNumberSize(18);
        cmccTokenConfigModel.setNumFieldOffsetY(170);
        cmccTokenConfigModel.setNumFieldOffsetY_B(0);

        cmccTokenConfigModel.setSloganTextColor(0xFF999999);
        cmccTokenConfigModel.setSloganOffsetY(230);
        cmccTokenConfigModel.setSloganOffsetY_B(0);

        cmccTokenConfigModel.setLogBtnText("本机号码一键登录");

        cmccTokenConfigModel.setLogBtnTextColor(0xFFFFFFFF);
        cmccTokenConfigModel.setLogBtnOffsetY(254);
        cmccTokenConfigModel.setLogBtnOffsetY_B(0);

        cmccTokenConfigModel.setSwitchAccTextColor(0xFF999999);
        cmccTokenConfigModel.setSwitchOffsetY(310);
        cmccTokenConfigModel.setSwitchOffsetY_B(0);

        cmccTokenConfigModel.setPrivacyState(true);

        cmccTokenConfigModel.setPrivacyOffsetY(0);
        // Only the privacy block uses the _B offset (30) with its plain offset at 0. Every element
        // above it uses the plain offset and leaves _B at 0.
        cmccTokenConfigModel.setPrivacyOffsetY_B(30);
        cmccTokenConfigModel.setClauseColor(0xFF666666, 0xFF0085D0);
        // The clause labels pair with URLs from Config, so the link targets are changed there
        // rather than here.
        cmccTokenConfigModel.setClauseOneParams("服务协议", Config.AGREEMENT);
        cmccTokenConfigModel.setClauseTwoParams("隐私政策", Config.PRIVACY);
        return cmccTokenConfigModel;
    }

    /**
     * 联通一键登录接口配置
     *
     * @return
     */
    public static UnicomAuthThemeConfigModel getUnicomConfig() {
        // Like getCmccConfig, this returns a fresh model. It also sets text sizes for the nav
        // title, slogan, login button and other-login text, which getCmccConfig leaves unset.
        UnicomAuthThemeConfigModel unicomAuthThemeConfigModel = new UnicomAuthThemeConfigModel();
        unicomAuthThemeConfigModel.setAuthNavTransparent(false);//ActionBar透明 true  false
        unicomAuthThemeConfigModel.setNavColor(0xFF0086D0);//ActionBar背景颜色
        unicomAuthThemeConfigModel.setNavText("登录");//ActionBar中间文字
        unicomAuthThemeConfigModel.setNavTextColor(0xFFFFFFFF);//ActionBar中间文字颜色
        unicomAuthThemeConfigModel.setNavTextSize(15);
        unicomAuthThemeConfigModel.setLogoHidden(false);

        unicomAuthThemeConfigModel.setLogoWidth(70);
        unicomAuthThemeConfigModel.setLogoHeight(70);
        unicomAuthThemeConfigModel.setLogoOffsetY(50);
        unicomAuthThemeConfigModel.setLogoImg("icon_launcher", "drawable");

        unicomAuthThemeConfigModel.setNumberColor(0xFF333333);//手机号码字体颜色
        unicomAuthThemeConfigModel.setNumberSize(18);//手机号码字体大小
        unicomAuthThemeConfigModel.setNumFieldOffsetY(150);
        unicomAuthThemeConfigModel.setSloganTextColor(0xFF999999);//slogan文字颜色
        unicomAuthThemeConfigModel.setSloganTextSize(13);//slogan文字大小
        unicomAuthThemeConfigModel.setSloganOffsetY(187);

        unicomAuthThemeConfigModel.setLogBtnText("本机号码一键登录");//登录按钮文字
        unicomAuthThemeConfigModel.setLogBtnTextColor(0xFFFFFFFF);//登录按钮文字颜色
        unicomAuthThemeConfigModel.setLogBtnTextSize(18);//登录按钮文字大小
        unicomAuthThemeConfigModel.setLogBtnOffsetY(210);

        unicomAuthThemeConfigModel.setOtherText("其他方式登录");//切换账号
        unicomAuthThemeConfigModel.setOtherTextColor(0xFF999999);//切换账号
        unicomAuthThemeConfigModel.setOtherTextSize(14);//切换账号
        unicomAuthThemeConfigModel.setOtherTextOffsetY(260);

        //隐私条款文字样式
        unicomAuthThemeConfigModel.setPrivacyTextView("登录即同意《中国联通认证服务条款》和《服务协议》《隐私协议》并授权黔车严选应用获取本机号码", 12, 0xFF666666, 0xFF0085D0);

        //配置基本条款
        unicomAuthThemeConfigModel.setBasePrivacy(5, 17);

        //配置自定义协议
        unicomAuthThemeConfigModel.setCustomPrivacy(18, 24, Config.AGREEMENT);
        unicomAuthThemeConfigModel.setCustomPrivacyTwo(24, 30, Config.PRIVACY);

        unicomAuthThemeConfigModel.setPrivacyState(true);//是否勾选隐私协议 true false

        //授权页在定位坐标系的y轴上的位置，向上位移是负数，向下位移是正数，比如 向上移动10dp -10。
        unicomAuthThemeConfigModel.setPrivacyOffsetY_B(20);
        return unicomAuthThemeConfigModel;
    }

    /**
     * @return AuthViewConfig
     *         动态添加授权页控件 样例数据
     */
    public static AuthViewConfig getAuthViewDynamicConfig(Context context) {
        // Unlike the two model getters, the dimensions wrapped in dip2px here scale with density:
        // the 80 dp logo and positions such as 105, 200, 281, 308 and 376 dp. At density 2.0 the
        // 308 dp value becomes 616 px. Plain ints such as the text sizes 20, 16, 14 and 12 are
        // passed unconverted.
        AuthViewConfig authViewDynamicConfig = new AuthViewConfig.Builder()

                //标题
                .setNavParentView(R.id.ct_account_nav_layout, Color.WHITE)
                .setNavGoBackView(R.id.ct_account_nav_goback, R.drawable.ct_account_auth_goback_selector)
                .setNavTitleView(R.id.ct_account_nav_title, "免密登录", Color.BLACK, 20)
                //logo
                .setLogoView(R.id.ct_account_app_logo, R.drawable.icon_launcher, dip2px(context, 80), dip2px(context, 80), false, dip2px(context, 105))
                //手机号
                .setDesinNumberView(R.id.ct_account_desensphone, Color.BLACK, 20, dip2px(context, 200))
                //slogan
                .setBrandView(R.id.ct_account_brand_view, dip2px(context, 281))
                //登录按钮
                .setLoginParentView(R.id.ct_account_login_btn, 0, R.drawable.ct_account_auth_loginbtn_selector, 0, 0, dip2px(context, 308))
                .setLoginBtnView(R.id.ct_account_login_text, "本机号码一键登录", -1, 16)
                .setLoginLoadingView(R.id.ct_account_login_loading, R.drawable.ct_account_login_loading_icon)
                //其他方式登录
                .setOtherLoginView(R.id.ct_account_other_login_way,  dip2px(context, 376), "其他登录方式", R.color.ct_account_other_text_selector, 14, false)
                //隐私条款
                .setPrivacyParentView(R.id.ct_auth_privacy_layout, dip2px(context, 20))
                .setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox, R.drawable.ct_account_auth_privacy_checkbox, 0)
                .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic, "登录即同意《天翼账号服务与隐私协议》与《服务协议、隐私政策》并授权黔车严选获取本机号码", Color.BLACK, 12)
                .setCtAccountPrivacyProtocolLink(5, 18, 0xFF0090FF)
                .setCustomPrivacyProtocolLink(19, 30, 0xFF0090FF, Config.PRIVACY, "服务协议、隐私政策")
                //弹窗
                .setDialogView(R.id.ct_account_dialog_layout, R.drawable.ct_account_dialog_conner_bg, 0xFF0090FF, 16)
                .setDialogPrivacyText(R.id.ct_account_dialog_privacy_dynamic, "登录即同意《天翼账号服务与隐私协议》与《服务协议、隐私政策》", 0xD9000000, 16)
                .setDialogCtAccountPrivacyProtocolLink(5, 18, 0xFF0090FF)
                .setDialogCustomPrivacyProtocolLink(19, 30, 0xFF0090FF, Config.PRIVACY, "服务协议、隐私政策")

                .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout,R.id.ct_account_webview_nav_title)
                .build();
        return authViewDynamicConfig;
    }
}

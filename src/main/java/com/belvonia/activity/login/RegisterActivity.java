/*
 * Registers a new account from a phone number, a picture captcha, an SMS code and a password. On
 * creation it loads a captcha image and builds a 60-second countdown that the SMS button uses.
 * Tapping that button checks the phone and captcha fields, starts the countdown and requests a
 * code, and any failure resets the button at once. Registering repeats those checks, adds the SMS
 * code and a password of at least 6 characters, and on success saves the phone under the "phone"
 * preference key and closes the screen. Taps on the agreement and privacy links open HtmlActivity
 * pages.
 */
package com.belvonia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.activity.HtmlActivity;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.LoginData;
import com.belvonia.utils.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.Date;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_iv_code)
    EditText etIvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.sms_iv_code)
    EditText smsIvCode;
    @BindView(R.id.btn_iv_code)
    TextView btnIvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Built once in initView and used by getSmsCode and onDestroy, so it is non-null only after
     * onCreate has run.
     */
    private CountDownTimer countDownTimer;

    public static void openActivity(Activity mContext) {
        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initBar(this, "注册");
        // The captcha is requested before the countdown is built, since getCode needs only the
        // bound ivCode view.
        getCode();
        initView();
    }


    private void initView() {
        // Runs for 60,000 ms with a tick every 1,000 ms, and the SMS button stays unclickable
        // while it runs.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59,980 ms left shows 59.
                btnIvCode.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
                btnIvCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnIvCode.setText("发送短信");
                btnIvCode.setClickable(true);
            }
        };
    }

    @OnClick({R.id.btn_iv_code, R.id.btn_register, R.id.iv_code, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_code:
                getSmsCode();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.iv_code:
                getCode();
                break;
            case R.id.tv_protocol:
                HtmlActivity.openHtmlActivity(this, Config.AGREEMENT, "用户协议");
                break;
            case R.id.tv_privacy:
                HtmlActivity.openHtmlActivity(this, Config.PRIVACY, "隐私政策");
                break;
        }
    }

    //获取短信验证码
    private void getSmsCode() {
        // Checks run in order: empty phone, empty captcha, then phone format. The first check that
        // fails shows its toast and no request is sent.
        String phone = etPhone.getText().toString().trim();
        String iv_code = etIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(iv_code)) {
            DialogUIUtils.showToast("请输入图片验证码");
        } else if (RegexUtils.isMobileSimple(phone)) {
            // Starting the timer before the request disables the button at once, so a second tap
            // cannot send another request while the first is pending.
            countDownTimer.start();
            HttpRequest.getSmsCode(phone, iv_code, "1", new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                    // restore the label and make the button clickable again.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    DialogUIUtils.showToast(e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty body is ignored and the countdown keeps running.
                    if (!TextUtils.isEmpty(response)) {
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData.isDataOK()) {
                            DialogUIUtils.showToast(baseData.getMsg());
                        } else {
                            // Same reset as on a network error, used when the server answers but
                            // rejects the request.
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                            DialogUIUtils.showToast(baseData.getMsg());
                        }
                    }
                }
            });
        } else {
            DialogUIUtils.showToast("手机号不正确");
        }
    }

    //获取图片验证码
    private void getCode() {
        Date date = new Date();
        // Appending the current time in milliseconds makes every URL differ, so tapping the image
        // loads a new captcha rather than the result for an earlier URL.
        GlideUtils.loadBigImageView(this, Config.url + "?m=auth&a=verify&time=" + date.getTime(), ivCode);
    }


    //注册
    private void register() {
        String phone = etPhone.getText().toString().trim();
        String smsIvCode = this.smsIvCode.getText().toString().trim();
        String iv_code = etIvCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Checks run in order: phone, captcha, SMS code, password present, password length (after
        // trimming, at least 6), phone format. The request is sent only when all of them pass.
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(iv_code)) {
            DialogUIUtils.showToast("请输入图片验证码");
        } else if (TextUtils.isEmpty(smsIvCode)) {
            DialogUIUtils.showToast("请输入短信验证码");
        } else if (TextUtils.isEmpty(password)) {
            DialogUIUtils.showToast("请输入密码");
        } else if (password.length() < 6) {
            DialogUIUtils.showToast("至少输入6位密码");
        } else if (RegexUtils.isMobileSimple(phone)) {
            // The loading dialog is dismissed first in both callbacks, so it closes whether the
            // call fails or returns.
            DialogUIUtils.showTie(this);
            HttpRequest.register(phone, smsIvCode, iv_code, password, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    DialogUIUtils.dismssTie();
                    DialogUIUtils.showToast(e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    DialogUIUtils.dismssTie();
                    if (!TextUtils.isEmpty(response)) {
                        LoginData loginData = GsonUtils.fromJson(response, LoginData.class);
                        if (loginData.isDataOK()) {
                            // Only the phone is kept; no other field of LoginData is read here.
                            SPUtils.getInstance().put("phone", phone);
                            finish();
                        } else {
                            DialogUIUtils.showToast(loginData.getMsg());
                        }
                    }
                }
            });
        } else {
            DialogUIUtils.showToast("手机号不正确");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending OkHttp request tagged "SMSCODE" and stops the countdown, so neither
        // touches the views after the activity is gone.
        OkHttpUtils.getInstance().cancelTag("SMSCODE");
        countDownTimer.cancel();
        super.onDestroy();
    }
}

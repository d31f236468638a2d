/*
 * Logs in with phone and password. On each resume the phone field is filled from SPUtils if it is
 * empty. login checks for blank fields, then the phone format through RegexUtils.isMobileSimple,
 * and only then calls HttpRequest.login. An OK response stores the authkey under "token" in
 * SPUtils, finishes the screen and calls SingleCall.getInstance().doCall(); any other status
 * toasts the server message, and a network error toasts the exception message.
 */
package com.belvonia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.libaction.action.SingleCall;
import com.belvonia.model.LoginData;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 账号密码登录. A successful login stores the token and resumes the action that waited for it.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    public static void openActivity(Activity mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initBar(this, "登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RegisterActivity leaves the registered number under "phone".
        if (TextUtils.isEmpty(etPhone.getText())) {
            // Only an empty field is filled, so text the user typed survives leaving and coming
            // back; when nothing is stored, the default "" leaves the field empty.
            etPhone.setText(SPUtils.getInstance().getString("phone", ""));
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                // Opens the register screen on top, so onResume runs again on return and can pick
                // up the stored number.
                RegisterActivity.openActivity(this);
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Checks run blank phone, then blank password, then format, so a blank phone is reported
        // before a blank password and the format is checked only when both are filled.
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(password)) {
            DialogUIUtils.showToast("请输入密码");
        } else if (RegexUtils.isMobileSimple(phone)) {
            DialogUIUtils.showTie(this);
            HttpRequest.login(phone, password, new StringCallback() {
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
                            // Stored before finish and doCall, so code run by doCall that reads
                            // "token" finds the new value.
                            SPUtils.getInstance().put("token", loginData.getData().getAuthkey());
                            finish();
                            SingleCall.getInstance().doCall();
                        } else {
                            // A non-OK status keeps the screen open with the typed values so the
                            // user can retry.
                            DialogUIUtils.showToast(loginData.getMsg());
                        }
                    }
                }
            });
        } else {
            DialogUIUtils.showToast("手机号不正确");
        }
    }
}

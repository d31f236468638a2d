/*
 * Valid implementation for login: check passes when a non-empty token is stored in SPUtils, and
 * doValid tries the SDK's password-free login before falling back to LoginActivity. A token from
 * the SDK is exchanged through HttpRequest.silogin; on success the returned authkey is saved as
 * the token and SingleCall.doCall runs. context must be an Activity because every path casts it.
 */
package com.belvonia.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvonia.activity.login.LoginActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.libaction.action.SingleCall;
import com.belvonia.libaction.action.Valid;
import com.belvonia.model.LoginData;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AvoidPwdLoginListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

public class LoginValid implements Valid {
    private Context context;

    public LoginValid(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("token",""));
    }

    @Override
    public void doValid() {
        // When isPreGetNumberSuccess is false, the login screen opens directly with no SDK flow.
        if ( ShareInstall.getInstance().isPreGetNumberSuccess()){
            ShareInstall.getInstance().doAvoidPwdLogin((Activity) context, new AvoidPwdLoginListener() {
                @Override
                public void onGetLoginTokenSuccess(String token, String carrier, String requestId) {
                    HttpRequest.silogin(token, carrier, requestId,new StringCallback(){
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Both HTTP outcomes close the operator screen first, before any toast
                            // or navigation.
                            ShareInstall.getInstance().closeOperatorActivity();
                            DialogUIUtils.showToast("一键登录失败，请使用账号密码登录！");
                            LoginActivity.openActivity((Activity) context);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ShareInstall.getInstance().closeOperatorActivity();
                            // An empty response does nothing further: no token is saved and no
                            // screen opens.
                            if (!TextUtils.isEmpty(response)) {
                                LoginData loginData = GsonUtils.fromJson(response, LoginData.class);
                                if (loginData.isDataOK()) {
                                    // The token is stored before doCall, so a later check() on
                                    // this class passes.
                                    SPUtils.getInstance().put("token", loginData.getData().getAuthkey());
                                    SingleCall.getInstance().doCall();
                                } else {
                                    DialogUIUtils.showToast(loginData.getMsg());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onGetLoginTokenFaild(String msg, String statusCode, String requestId) {
                    // Status 1001 only closes the operator screen; any other code also opens
                    // LoginActivity.
                    if (!statusCode.equals("1001")) {
                        // 其他方式登录
                        LoginActivity.openActivity((Activity) context);
                    }
                    ShareInstall.getInstance().closeOperatorActivity();
                }

                @Override
                public void onOtherWayLogin() {
                    LoginActivity.openActivity((Activity) context);
                    ShareInstall.getInstance().closeOperatorActivity();
                }
            });
        }else {
            LoginActivity.openActivity((Activity) context);
        }

    }
}

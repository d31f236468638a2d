/*
 * Runs once per process before any screen is created: each library is handed the application
 * context, and OkHttpUtils gets one client with 10-second connect and read timeouts that its
 * requests then share.
 */
package com.belvonia;

import android.app.Application;

import com.belvonia.utils.SIUtils;
import com.blankj.utilcode.util.Utils;
import com.sh.sdk.shareinstall.ShareInstall;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dou361.dialogui.DialogUIUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the libraries once at start: utilcode, the HTTP client, the dialogs and ShareInstall.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        DialogUIUtils.init(this);
        // ShareInstall takes three configurations from SIUtils, the last of them built from this
        // context.
        ShareInstall.getInstance().init(this, SIUtils.getCmccConfig(), SIUtils.getUnicomConfig(),
                SIUtils.getAuthViewDynamicConfig(this));
    }
}

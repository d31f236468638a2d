// Stand-in for com.sh.sdk.shareinstall (ShareInstall SDK), not the real library.
package com.sh.sdk.shareinstall;

import android.app.Activity;
import android.content.Context;

import cn.com.chinatelecom.account.sdk.AuthViewConfig;

import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.AvoidPwdLoginListener;
import com.sh.sdk.shareinstall.listener.PreGetNumberListener;
import com.sh.sdk.shareinstall.model.CmccAuthThemeConfigModel;
import com.sh.sdk.shareinstall.model.UnicomAuthThemeConfigModel;

import org.json.JSONObject;

/**
 * Install parameters and one-tap login. There is no operator here: the number is never
 * pre-fetched and a one-tap login always ends in "other way", so nobody is signed in by it.
 * The install carries a channel only when the system property shareinstall.channel names one.
 */
public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    /** Takes the three operators' login page looks; with no operator they are not used. */
    public void init(Context context, CmccAuthThemeConfigModel cmcc, UnicomAuthThemeConfigModel unicom,
                     AuthViewConfig telecom) {
    }

    public void getInstallParams(AppGetInstallListener listener) {
        String channel = System.getProperty("shareinstall.channel");
        listener.onGetInstallFinish(channel == null ? "{}" : "{\"channel\":" + JSONObject.quote(channel) + "}");
    }

    public void preAvoidPwdLogin(PreGetNumberListener listener) {
        listener.onPreGetNumberError("no operator");
    }

    public boolean isPreGetNumberSuccess() {
        return false;
    }

    public void doAvoidPwdLogin(Activity activity, AvoidPwdLoginListener listener) {
        listener.onOtherWayLogin();
    }

    /** No operator page is ever open, so there is nothing to close. */
    public void closeOperatorActivity() {
    }
}

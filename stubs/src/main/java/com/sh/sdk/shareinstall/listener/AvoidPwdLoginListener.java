// Stand-in for com.sh.sdk.shareinstall (ShareInstall SDK), not the real library.
package com.sh.sdk.shareinstall.listener;

public interface AvoidPwdLoginListener {
    void onGetLoginTokenSuccess(String token, String carrier, String requestId);

    void onGetLoginTokenFaild(String msg, String statusCode, String requestId);

    void onOtherWayLogin();
}

// Stand-in for com.sh.sdk.shareinstall (ShareInstall SDK), not the real library.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInstallListener {
    /** installParams: a JSON object, with "channel" when the install came through one. */
    void onGetInstallFinish(String installParams);
}

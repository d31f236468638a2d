// Stand-in for com.sh.sdk.shareinstall (ShareInstall SDK), not the real library.
package com.sh.sdk.shareinstall.listener;

public interface PreGetNumberListener {
    void onPreGetNumberSuccess(String s);

    void onPreGetNumberError(String s);
}

// Stand-in for com.sh.sdk.shareinstall (ShareInstall one-tap login SDK), not the real library.
package com.sh.sdk.shareinstall.model;

/**
 * The look of China Unicom's one-tap login page. With no operator here that page never opens, so the
 * settings are taken and not used.
 */
public class UnicomAuthThemeConfigModel {

    public void setAuthNavTransparent(boolean transparent) {
    }

    public void setNavColor(int color) {
    }

    public void setNavText(String text) {
    }

    public void setNavTextColor(int color) {
    }

    public void setNavTextSize(int size) {
    }

    public void setLogoHidden(boolean hidden) {
    }

    public void setLogoWidth(int width) {
    }

    public void setLogoHeight(int height) {
    }

    public void setLogoOffsetY(int offsetY) {
    }

    public void setLogoImg(String name, String defType) {
    }

    public void setNumberColor(int color) {
    }

    public void setNumberSize(int size) {
    }

    public void setNumFieldOffsetY(int offsetY) {
    }

    public void setSloganTextColor(int color) {
    }

    public void setSloganTextSize(int size) {
    }

    public void setSloganOffsetY(int offsetY) {
    }

    public void setLogBtnText(String text) {
    }

    public void setLogBtnTextColor(int color) {
    }

    public void setLogBtnTextSize(int size) {
    }

    public void setLogBtnOffsetY(int offsetY) {
    }

    public void setOtherText(String text) {
    }

    public void setOtherTextColor(int color) {
    }

    public void setOtherTextSize(int size) {
    }

    public void setOtherTextOffsetY(int offsetY) {
    }

    public void setPrivacyTextView(String text, int size, int baseColor, int clauseColor) {
    }

    public void setBasePrivacy(int start, int end) {
    }

    public void setCustomPrivacy(int start, int end, String url) {
    }

    public void setCustomPrivacyTwo(int start, int end, String url) {
    }

    public void setPrivacyState(boolean checked) {
    }

    public void setPrivacyOffsetY_B(int offsetY) {
    }
}

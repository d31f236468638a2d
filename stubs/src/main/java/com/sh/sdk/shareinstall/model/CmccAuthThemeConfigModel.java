// Stand-in for com.sh.sdk.shareinstall (ShareInstall one-tap login SDK), not the real library.
package com.sh.sdk.shareinstall.model;

/**
 * The look of China Mobile's one-tap login page. With no operator here that page never opens, so the
 * settings are taken and not used.
 */
public class CmccAuthThemeConfigModel {

    public void setAuthNavTransparent(boolean transparent) {
    }

    public void setNavColor(int color) {
    }

    public void setNavText(String text) {
    }

    public void setNavTextColor(int color) {
    }

    public void setLogoHidden(boolean hidden) {
    }

    public void setLogoWidth(int width) {
    }

    public void setLogoHeight(int height) {
    }

    public void setLogoOffsetY(int offsetY) {
    }

    public void setLogoOffsetY_B(int offsetY) {
    }

    public void setLogoImgPName(String drawableName) {
    }

    public void setNumberColor(int color) {
    }

    public void setNumberSize(int size) {
    }

    public void setNumFieldOffsetY(int offsetY) {
    }

    public void setNumFieldOffsetY_B(int offsetY) {
    }

    public void setSloganTextColor(int color) {
    }

    public void setSloganOffsetY(int offsetY) {
    }

    public void setSloganOffsetY_B(int offsetY) {
    }

    public void setLogBtnText(String text) {
    }

    public void setLogBtnTextColor(int color) {
    }

    public void setLogBtnOffsetY(int offsetY) {
    }

    public void setLogBtnOffsetY_B(int offsetY) {
    }

    public void setSwitchAccTextColor(int color) {
    }

    public void setSwitchOffsetY(int offsetY) {
    }

    public void setSwitchOffsetY_B(int offsetY) {
    }

    public void setPrivacyState(boolean checked) {
    }

    public void setPrivacyOffsetY(int offsetY) {
    }

    public void setPrivacyOffsetY_B(int offsetY) {
    }

    public void setClauseColor(int baseColor, int clauseColor) {
    }

    public void setClauseOneParams(String name, String url) {
    }

    public void setClauseTwoParams(String name, String url) {
    }
}

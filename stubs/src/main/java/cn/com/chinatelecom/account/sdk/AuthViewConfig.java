// Stand-in for cn.com.chinatelecom.account.sdk (China Telecom account SDK), not the real library.
package cn.com.chinatelecom.account.sdk;

/**
 * The views of China Telecom's one-tap login page, by resource id. With no operator here that page
 * never opens, so the settings are taken and not used.
 */
public class AuthViewConfig {

    public static class Builder {

        public Builder setNavParentView(int viewId, int bgColor) {
            return this;
        }

        public Builder setNavGoBackView(int viewId, int drawableId) {
            return this;
        }

        public Builder setNavTitleView(int viewId, String text, int color, int size) {
            return this;
        }

        public Builder setLogoView(int viewId, int drawableId, int width, int height, boolean hidden, int top) {
            return this;
        }

        public Builder setDesinNumberView(int viewId, int color, int size, int top) {
            return this;
        }

        public Builder setBrandView(int viewId, int top) {
            return this;
        }

        public Builder setLoginParentView(int viewId, int width, int drawableId, int leftMargin, int rightMargin, int top) {
            return this;
        }

        public Builder setLoginBtnView(int viewId, String text, int color, int size) {
            return this;
        }

        public Builder setLoginLoadingView(int viewId, int drawableId) {
            return this;
        }

        public Builder setOtherLoginView(int viewId, int top, String text, int colorId, int size, boolean hidden) {
            return this;
        }

        public Builder setPrivacyParentView(int viewId, int bottom) {
            return this;
        }

        public Builder setPrivacyCheckBox(int viewId, int drawableId, int checked) {
            return this;
        }

        public Builder setPrivacyTextView(int viewId, String text, int color, int size) {
            return this;
        }

        public Builder setCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return this;
        }

        public Builder setCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return this;
        }

        public Builder setDialogView(int viewId, int drawableId, int color, int size) {
            return this;
        }

        public Builder setDialogPrivacyText(int viewId, String text, int color, int size) {
            return this;
        }

        public Builder setDialogCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return this;
        }

        public Builder setDialogCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return this;
        }

        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) {
            return this;
        }

        /**
         * The SDK's builder carries these settings into the AuthViewConfig it builds, but here
         * every setter drops its arguments, so build() always returns a config holding none of
         * them.
         */
        public AuthViewConfig build() {
            return new AuthViewConfig();
        }
    }
}

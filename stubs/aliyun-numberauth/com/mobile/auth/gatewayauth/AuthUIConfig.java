// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), written from this
// project's callers (vehicle.ui.login.CustomXmlConfig).
package com.mobile.auth.gatewayauth;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Look of the auth page. The plain stand-in page uses the texts, the agreement box, the number's
 * and the login button's colours; the placement and animation settings are taken and not used.
 */
public class AuthUIConfig {
    String privacyBefore = "";
    String privacyOneName = "";
    String privacyOneUrl = "";
    String privacyTwoName = "";
    String privacyTwoUrl = "";
    boolean privacyState;
    boolean checkboxHidden;
    String logBtnText = "";
    int logBtnTextColor = Color.WHITE;
    Drawable logBtnBackground;
    int numberColor = Color.BLACK;
    int numberSizeDp = 22;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            config.privacyTwoUrl = url;
            return this;
        }

        public Builder setPrivacyBefore(String value) {
            config.privacyBefore = value;
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.privacyState = value;
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            config.checkboxHidden = value;
            return this;
        }

        public Builder setLogBtnText(String value) {
            config.logBtnText = value;
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            config.logBtnTextColor = value;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            config.logBtnBackground = value;
            return this;
        }

        public Builder setNumberColor(int value) {
            config.numberColor = value;
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            config.numberSizeDp = value;
            return this;
        }

        /**
         * From here up to create(), each setter drops its argument and only returns the builder.
         * As a result, placement, navigation, status-bar, web-page, typeface, image and animation
         * settings change nothing on this stub's page, while the SDK's own auth page applies them.
         */
        public Builder setPrivacyConectTexts(String[] p0) {
            return this;
        }

        public Builder setProtocolGravity(int p0) {
            return this;
        }

        public Builder setAppPrivacyColor(int p0, int p1) {
            return this;
        }

        public Builder setNavHidden(boolean p0) {
            return this;
        }

        public Builder setLogoHidden(boolean p0) {
            return this;
        }

        public Builder setSloganHidden(boolean p0) {
            return this;
        }

        public Builder setPrivacyAlertTitleTypeface(Typeface p0) {
            return this;
        }

        public Builder setPrivacyAlertBtnTypeface(Typeface p0) {
            return this;
        }

        public Builder setPrivacyAlertContentTypeface(Typeface p0) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean p0) {
            return this;
        }

        public Builder setLightColor(boolean p0) {
            return this;
        }

        public Builder setNavColor(int p0) {
            return this;
        }

        public Builder setWebNavColor(int p0) {
            return this;
        }

        public Builder setWebNavTextColor(int p0) {
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable p0) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int p0) {
            return this;
        }

        public Builder setStatusBarColor(int p0) {
            return this;
        }

        public Builder setStatusBarUIFlag(int p0) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int p0) {
            return this;
        }

        public Builder setAuthPageActIn(String p0, String p1) {
            return this;
        }

        public Builder setAuthPageActOut(String p0, String p1) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String p0) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String p0) {
            return this;
        }

        public Builder setScreenOrientation(int p0) {
            return this;
        }

        public Builder setNumFieldOffsetY_B(int p0) {
            return this;
        }

        public Builder setNumberFieldOffsetX(int p0) {
            return this;
        }

        public Builder setLogBtnOffsetY_B(int p0) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int p0) {
            return this;
        }

        public Builder setLogBtnTextSize(int p0) {
            return this;
        }

        public Builder setLogBtnHeight(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetX(int p0) {
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable p0) {
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable p0) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean p0) {
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}

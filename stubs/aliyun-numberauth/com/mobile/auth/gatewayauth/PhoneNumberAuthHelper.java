// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), written from this
// project's callers (activity.LoginActivity, vehicle.ui.login.CustomXmlConfig).
// The real SDK asks the mobile operator for a token that vouches for the SIM's own number. Here the
// number is the device's line number (TelephonyManager.getLine1Number(), which a Robolectric run
// sets through ShadowTelephonyManager) and the token names it: TOKEN_PREFIX + number, which the
// stand-in server takes as that number. Without a number the request fails with code 600007.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    public static final String TOKEN_PREFIX = "pns-local:";
    public static final String CODE_TOKEN_SUCCESS = "600000";
    public static final String CODE_PAGE_SHOWN = "600001";
    public static final String CODE_NO_NUMBER = "600007";
    public static final String CODE_PAGE_CLOSED = "700000";
    public static final String CODE_LOGIN_CLICKED = "700002";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private Context context;
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    private AuthRegisterXmlConfig xmlConfig;
    private String authInfo;
    private boolean checkBoxChecked;
    /** A page asked for by getLoginToken and not quit since. */
    boolean pagePending;
    LoginAuthActivity page;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
        checkBoxChecked = config.privacyState;
    }

    AuthUIConfig getUiConfig() {
        return uiConfig;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    AuthRegisterXmlConfig getXmlConfig() {
        return xmlConfig;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean full) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public boolean queryCheckBoxIsChecked() {
        return checkBoxChecked;
    }

    void setCheckBoxChecked(boolean checked) {
        checkBoxChecked = checked;
    }

    /** The device's own number, or "" when the phone reports none. */
    String ownNumber() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = null;
        try {
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        return number == null ? "" : number.trim();
    }

    /**
     * Opens the auth page for the device's number; its login button hands the token to the
     * listener. Without a number the listener gets 600007 right away (on the main thread).
     */
    public void getLoginToken(Context ctx, int timeout) {
        if (ownNumber().isEmpty()) {
            deliver(false, TokenRet.of(CODE_NO_NUMBER, "no phone number on this device", null));
            return;
        }
        pagePending = true;
        Intent intent = new Intent(ctx, LoginAuthActivity.class);
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    void pageShown() {
        deliver(true, TokenRet.of(CODE_PAGE_SHOWN, "auth page shown", null));
    }

    /** The page's login button. */
    void loginClicked(Context pageContext) {
        if (uiClickListener != null) {
            uiClickListener.onClick(CODE_LOGIN_CLICKED, pageContext, "{\"isChecked\":" + checkBoxChecked + "}");
        }
        if (checkBoxChecked) {
            deliver(true, TokenRet.of(CODE_TOKEN_SUCCESS, "ok", TOKEN_PREFIX + ownNumber()));
        }
    }

    /** The page's back key. */
    void pageClosed(Context pageContext) {
        if (uiClickListener != null) {
            uiClickListener.onClick(CODE_PAGE_CLOSED, pageContext, "{}");
        }
    }

    private void deliver(boolean success, TokenRet ret) {
        final String json = ret.toJsonString();
        main.post(() -> {
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            if (success) {
                l.onTokenSuccess(json);
            } else {
                l.onTokenFailed(json);
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        pagePending = false;
        if (page != null) {
            page.finish();
            page = null;
        }
    }
}

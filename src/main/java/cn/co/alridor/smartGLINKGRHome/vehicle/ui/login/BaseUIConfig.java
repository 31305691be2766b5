package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the phone-number auth page. init gives the app's one configuration, CustomXmlConfig;
 * the login screen calls configAuthPage before it asks for a token, and passes on its resume and
 * destroy.
 */
public abstract class BaseUIConfig {
    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new CustomXmlConfig(activity, authHelper);
    }

    public abstract void configAuthPage();

    public void onResume() {
    }

    public void onDestory() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
    }

    /** A font from the app's assets. */
    protected Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }
}

package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-click login page settings: the activity that shows the page, its application
 * context and the number-auth helper that the settings go to (configAuthPage).
 */
public abstract class BaseUIConfig {
    protected final Activity mActivity;
    protected final Context mContext;
    protected final PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /** Sets the login page up on mAuthHelper. */
    public abstract void configAuthPage();
}

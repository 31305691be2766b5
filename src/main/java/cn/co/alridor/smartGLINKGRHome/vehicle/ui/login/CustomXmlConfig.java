/*
 * Builds the one-tap phone number login page shown by PhoneNumberAuthHelper for LoginActivity. It
 * adds a custom full-screen layout with close, other-login and WeChat buttons, and sets the
 * agreement links, colours, fonts and positions of the SDK's own controls. The stored
 * LOGIN_IMG_TYPE picks one of two colour themes: "1" gives white text and a white login button,
 * and any other value gives dark text and a black button. The custom buttons check network and the
 * agreement checkbox before leaving for another login path. The SDK's own click codes either close
 * the page and activity, or warn that the agreement is unchecked.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginActivity;
import cn.co.alridor.smartGLINKGRHome.activity.NdmsLoginPhoneNumActivity;
import cn.co.alridor.smartGLINKGRHome.discern.StreamUtil;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import com.bumptech.glide.Glide;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

/**
 *@ClassName CustomXmlConfig
 * @Description  阿里云一键登陆及本机号码登录样式
 */
public class CustomXmlConfig extends BaseUIConfig {
    /**
     * Theme switch read once in the constructor. "1" selects the light-on-dark theme; an empty
     * string, the default, selects the dark-on-light theme.
     */
    private String login_img_type;
    private LoginActivity loginActivity;

    /**
     * The activity must be a LoginActivity, or the cast throws ClassCastException.
     */
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
        loginActivity = (LoginActivity) activity;

        // Reads the theme from the private "TOKEN" preferences. A later change to the stored value
        // takes effect only for a new instance.
        SharedPreferences tokenSP = loginActivity.getSharedPreferences("TOKEN", loginActivity.MODE_PRIVATE);
        login_img_type = tokenSP.getString("LOGIN_IMG_TYPE", "");
    }


    @Override
    public void configAuthPage() {
        // Routes SDK control clicks by code. Codes 700000, 700010 and 700011 all close the auth
        // page and finish the hosting activity, and any other code is ignored.
        mAuthHelper.setUIClickListener(
                new AuthUIControlClickListener() {
                    @Override
                    public void onClick(String code, Context context, String jsonObj) {
                        switch (code) {
                            case "700000":
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();

                                break;
                            case "700002":
                                //一键登录按钮点击
                                //隐私协议未勾选时，会返回700002
                                if (!mAuthHelper.queryCheckBoxIsChecked()) {
                                    ToastHelp.showToast(loginActivity, "请勾选协议");
                                }
                                break;
                            case "700010":
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                                break;
                            case "700011":
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );

        // Clears any custom views and XML configs registered before, so that calling
        // configAuthPage again does not stack duplicates.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();
        // The page is locked to sensor portrait, except on API 26 (Android O), where it follows
        // the activity below it.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // 添加自定义授权页控件
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {

                    // Runs when the custom layout is inflated, so the views below exist only from
                    // this point.
                    @Override
                    public void onViewCreated(View view) {
                        ImageView image = (ImageView) findViewById(R.id.bac_img);
                        TextView welcome = (TextView) findViewById(R.id.welcome);
                        ImageView logo = (ImageView) findViewById(R.id.logo);
                        TextView otherLogin = (TextView) findViewById(R.id.btn_login_otherlogin);
                        LinearLayout wxlogin = (LinearLayout) findViewById(R.id.btn_login_wxlogin);
                        ImageView wxlogo = (ImageView) findViewById(R.id.btn_login_wxlogin_iv);
                        TextView wxbtnTxt = (TextView) findViewById(R.id.btn_login_wxlogin_tv);
                        // The background bitmap comes from StreamUtil under the "LoginBac" key and
                        // is loaded through Glide in both themes.
                        Glide.with(loginActivity).load(StreamUtil.getBitmap(loginActivity, "LoginBac")).into(image);
                        // In theme "1", the welcome text, logo and other-login button are white on
                        // a transparent background. Otherwise they are dark grey, and the
                        // other-login button gets a white background. The WeChat button is
                        // transparent in both themes.
                        if ("1".equals(login_img_type)) {
                            welcome.setTextColor(Color.parseColor("#FFFFFF"));
                            logo.setImageResource(R.drawable.ndms_login_gr_white);
                            otherLogin.setBackgroundResource(R.drawable.btn_back_ndms_transparent);
                            otherLogin.setTextColor(Color.parseColor("#FFFFFF"));

                            wxlogin.setBackgroundResource(R.drawable.btn_back_ndms_transparent);
                            wxlogo.setImageResource(R.drawable.ndms_login_wx_white);
                            wxbtnTxt.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            welcome.setTextColor(Color.parseColor("#3D3D3D"));
                            logo.setImageResource(R.drawable.ndms_login_gr_black);
                            otherLogin.setBackgroundResource(R.drawable.btn_back_ndms_white);
                            otherLogin.setTextColor(Color.parseColor("#3D3D3D"));

                            wxlogin.setBackgroundResource(R.drawable.btn_back_ndms_transparent);
                            wxlogo.setImageResource(R.drawable.ndms_login_wx_black);
                            wxbtnTxt.setTextColor(Color.parseColor("#3D3D3D"));
                        }
                        // Closing calls the activity's loginClose before quitting the auth page.
                        findViewById(R.id.img_login_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginActivity.loginClose();
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.btn_login_otherlogin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A page-view event is sent to the tracker only when AppMain.onOff
                                // is "1".
                                if (AppMain.onOff.equals("1")) {
                                    TrackHelper.track().screen(AppMain.getPiwikPath("/Qitadenglufangshi")).title("Qitadenglufangshi").dimension(1, "Qitadenglufangshi").with(getTracker());
                                }
                                // A tap passes only with network and a checked agreement box, and
                                // each failure shows its own toast. The checkbox starts unchecked
                                // because setPrivacyState(false) is set below.
                                if (MvUtils.checkNetState(loginActivity)){
                                    if (mAuthHelper.queryCheckBoxIsChecked()) {
                                        // The flag marks that the next login screen was opened
                                        // from this auth page. Unlike the WeChat path, this path
                                        // leaves the auth page open.
                                        AppMain.getInstance().isFromAliAuthPage = true;
                                        loginActivity.startActivity(new Intent(loginActivity, NdmsLoginPhoneNumActivity.class));
                                    } else {
                                        ToastHelp.showToast(loginActivity, "请勾选协议");
                                    }
                                }else {
                                    ToastHelp.showToast(loginActivity, loginActivity.getString(R.string.text_nonetwork));
                                }
                            }
                        });
                        findViewById(R.id.btn_login_wxlogin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppMain.onOff.equals("1")) {
                                    TrackHelper.track().screen(AppMain.getPiwikPath("/Weixindenglu")).title("Weixindenglu").dimension(1, "Weixindenglu").with(getTracker());
                                }
                                if (MvUtils.checkNetState(loginActivity)){
                                    if (mAuthHelper.queryCheckBoxIsChecked()) {
                                        AppMain.getInstance().isFromAliAuthPage =true;
                                        // The WeChat login is started, then the auth page is
                                        // closed.
                                        loginActivity.wxHelp.loginWeiChat();
                                        mAuthHelper.quitLoginPage();
                                    } else {
                                        ToastHelp.showToast(loginActivity, "请勾选协议");
                                    }
                                }else {
                                    ToastHelp.showToast(loginActivity, loginActivity.getString(R.string.text_nonetwork));
                                }

                            }
                        });
                    }
                }).build());


        // Each agreement URL comes from the service config, with a constant as fallback when the
        // value is null or empty.
        String agreeMentUrl = GbmoInterface.getServiceUrl("USERAGREEMENT_DES_URL");
        if (TextUtils.isEmpty(agreeMentUrl)) {
            agreeMentUrl = Constants.USERAGREEMENT_DES_URL;
        }
        String privacyUrl = GbmoInterface.getServiceUrl("PRIVACY_DES_URL");
        if (TextUtils.isEmpty(privacyUrl)) {
            privacyUrl = Constants.PRIVACY_DES_URL;
        }
        // Set after the XML config, and themed by the same login_img_type switch. The login button
        // is inverted against the text colour: a white button with dark grey text in theme "1",
        // and a black button with white text otherwise. setWebNavColor(-1) is 0xFFFFFFFF, opaque
        // white, and -16777216 is 0xFF000000, opaque black. The bottom offsets stack the number
        // field (350) above the agreement row (250), which sits above the login button (190). The
        // SDK's own login-button toast is hidden, and code 700002 shows the agreement toast
        // instead.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setPrivacyBefore("已阅读并同意")
                .setAppPrivacyOne("《GR Home用户协议》", agreeMentUrl)
                .setAppPrivacyTwo("《GR Home个人信息收集使用规则》", privacyUrl)
                .setPrivacyConectTexts(new String[]{"、", "与"})
                .setProtocolGravity(Gravity.START)
                .setAppPrivacyColor(login_img_type.equals("1") ?Color.WHITE:mContext.getResources().getColor(R.color.grey_3d3d3d,null), Color.parseColor("#3674BA"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)

                //标题文字字体
                .setPrivacyAlertTitleTypeface(createTypeface(mContext,"globalFont.ttf"))
                //左右按钮的字体
                .setPrivacyAlertBtnTypeface(createTypeface(mContext,"testFont.ttf"))
                //协议页的字体
                .setPrivacyAlertContentTypeface(createTypeface(mContext,"testFont.ttf"))
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLightColor(true)
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(-1) //ARGB 配置授权页协议 webview 导航栏背景颜色 eg: 0x000000
                .setWebNavTextColor(-16777216) // ARGB 配置授权页协议 webview 导航栏标题颜色
                .setWebNavReturnImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_arrow_left))  //授权页协议 webview 导航栏返回按钮icon
                .setWebViewStatusBarColor(Color.TRANSPARENT) //ARGB 配置授权页协议 webview 页面状态栏背景颜色
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)   // 授权页协议 webview 导航栏标题字体大小
                .setNumberSizeDp(22) //手机号码字体大小
                .setNumberColor(login_img_type.equals("1") ? Color.WHITE : mContext.getResources().getColor(R.color.grey_3d3d3d))  //号码颜色
                .setAuthPageActIn("null", "null")
                .setAuthPageActOut("null", "null")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .setNumFieldOffsetY_B(350) //主号码相对于底部 Y 的偏移
                .setNumberFieldOffsetX(-80) // 负数表示向左边偏移，正数向右边偏移
                .setLogBtnOffsetY_B(190)
                .setLogBtnMarginLeftAndRight(38)
                .setLogBtnBackgroundDrawable(login_img_type.equals("1") ? mContext.getDrawable(R.drawable.btn_back_ndms_white) : mContext.getDrawable(R.drawable.btn_back_ndms_black))
                .setLogBtnTextColor(login_img_type.equals("1") ? mContext.getResources().getColor(R.color.grey_3d3d3d) : Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(48)
                .setLogBtnText("本机号码一键注册 / 登录") //登录按钮文字
                .setPrivacyOffsetY_B(250)
                .setPrivacyOffsetX(0)
                .setUncheckedImgDrawable(mContext.getDrawable(R.drawable.login_check_nor))
                .setCheckedImgDrawable(mContext.getDrawable(R.drawable.login_check_sel))
                .setLogBtnToastHidden(true)
                .create());
    }
    /**
     * Gets the analytics tracker from the application, which must be an AppMain.
     */
    public Tracker getTracker() {
        return ((AppMain) loginActivity.getApplication()).getTracker();
    }
}

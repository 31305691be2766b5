/*
 * Runs the sign-in screen. It loads a server-chosen background and color scheme, holds first use
 * behind a privacy-agreement dialog, and offers one-key phone-number login through the auth SDK or
 * login with a WeChat authorization code. Either route writes the shared fields LOGIN_TYPE,
 * ACCESSCODE, WECHATCODE and UNIONID, and then login() sends the "serviceLoginRegular" task.
 * handleLoginResponse() branches on the returned result code. On the "001000" path it stores the
 * user and settings, restarts background services and, once getZenryokuUserInfo answers, routes to
 * the "owners-car" form plus any pending start-up form. Other codes enter through entry(), ask for
 * a phone number through GetPhone(), or toast a message from the table that getMsgVerInfo() keeps
 * current.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.baidulink.RetrofitHelpHomelink;
import cn.co.alridor.smartGLINKGRHome.discern.StreamUtil;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.TokenRefresher;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.LoginSplashAgreementsActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.InsurancePointConnector;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.net.MyCarInfoConnector;
import cn.co.alridor.smartGLINKGRHome.sharehelp.WxHelp;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.FindIdPasswordBean;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.LoginBC;
import cn.co.alridor.smartGLINKGRHome.util.LoginJson;
import cn.co.alridor.smartGLINKGRHome.util.LoginPhoneWithWXDialog;
import cn.co.alridor.smartGLINKGRHome.util.MsgVerBean;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.LoginBacBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.OneKeyLoginBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.XmlToJson;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.BaseUIConfig;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseFormActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Starts unset. handleLoginResponse fills it from the returned user's phone number, or "" when
     * there is none, and both loginOwner and GetPhone send it as the account argument.
     */
    private String phoneNum;
    /**
     * Credential state shared by both login routes. Each route overwrites all four fields before
     * calling login(), and loginOwner sends them in this order. LOGIN_TYPE is "1" when ACCESSCODE
     * holds a one-key token and "3" when WECHATCODE holds an authorization code. UNIONID is set to
     * "" on both routes in this class.
     */
    private String LOGIN_TYPE;
    private String ACCESSCODE;
    private String WECHATCODE;
    private String UNIONID;

    /**
     * Message-table version last reported by the server. It is compared with the stored "msgVer"
     * preference to decide whether a new table must be downloaded.
     */
    private float newVer;

    /**
     * Copied from AppMain in resetControls. When it is null, the authorized and auto-login updates
     * in handleLoginResponse are skipped, and AppMain receives null as the login status.
     */
    private LoginStatus loginStatus = null;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;

    private TextView welcome;
    private ImageView logo;
    private ImageView bac_img;
    /**
     * Created at the end of resetControls, so it stays null if that method returns early because
     * no login status exists.
     */
    public WxHelp wxHelp;
    private TextView btn_login_login;
    private TextView btn_login_otherlogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the no-title feature is in place before any content
        // view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // On recreation from saved state the rest of setup is skipped. The background request,
        // EventBus registration, agreement dialog and login observer therefore run only on a fresh
        // start.
        if(savedInstanceState != null) {
            return;
        }
        // Starts the asynchronous background request. Its success callback also initializes the
        // one-key login SDK, so no SDK helper exists until the server answers or the login button
        // is pressed.
        getLoginBac();
        // Needed for onMessageEvent to receive WeChat authorization responses. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        AppMain.getInstance().isShowConnectPrivary = false;
        AppMain.initAuthorizationChecked();

        AppMain.getInstance().isShowRealNameAuthDialog = true;
        // 确认用户隐私协议弹窗。
        final SharedPreferences preferences = getSharedPreferences("msgVer", Context.MODE_PRIVATE);
        // The dialog appears when the agreement was never answered or was stored as "0". Agreeing
        // writes "1", so later fresh starts skip it. This first dialog fetches the message table
        // without a network check; the second-chance dialog checks the network first.
        if(!preferences.contains("AgreementState") || "0".equals(preferences.getString("AgreementState", "0"))){
            new DialogHint().showAgreementRemindAgainDialog(LoginActivity.this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    getMsgVerInfo();
                    AppMain.getInstance().isFirstLoginPrivacyAgree = true;
                    preferences.edit().putString("AgreementState", "1").apply();
                    preferences.edit().putBoolean("isRefuseAgreement",false).apply();
                }
            }, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    // A first refusal does not close anything; it opens the second-chance dialog
                    // with the same preferences.
                    showConfirmDialog(preferences);
                }
            });
        }
        // 注册登陆成功回调
        LoginBC.observe(this, new LoginBC.LoginConsumer() {
            @Override
            public void onLoginSuccess() {
                // This observer fires when handleLoginResponse calls LoginBC.handleLoginSuccess.
                // The null check covers a success that arrives before any SDK helper was created.
                if(mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
            }
        });
    }

    /**
     * Second-chance agreement dialog. Agreeing records the same preferences as the first dialog.
     * Refusing again opens the "menulist_tourist" form and stores isRefuseAgreement as true while
     * AgreementState stays unset or "0", so onCreate shows the dialog again on the next fresh
     * start.
     */
    public void showConfirmDialog(SharedPreferences preferences) {
        new DialogHint().showAgreementRemindAgainDialog(LoginActivity.this, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        AppMain.getInstance().isFirstLoginPrivacyAgree = true;
                        preferences.edit().putString("AgreementState", "1").apply();
                        preferences.edit().putBoolean("isRefuseAgreement",false).apply();
                        // The message table is fetched only when a network is present; offline
                        // agreement still records consent.
                        if(MvUtils.checkNetState(LoginActivity.this)){
                            getMsgVerInfo();
                        }
                    }
                }, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        AppMain.getInstance().isFirstLoginPrivacyAgree = false;
                        FormItem item = new FormItem("menulist_tourist");
                        gotoNextForm(item);
                        preferences.edit().putBoolean("isRefuseAgreement",true).apply();
                    }
                });
    }

    /**
     * Call order matters. sdkInit creates mPhoneNumberAuthHelper, BaseUIConfig.init receives that
     * helper, and oneKeyLogin then uses both. Each call builds a new token listener and passes it
     * to PhoneNumberAuthHelper.getInstance.
     */
    private void oneKeyLoginInit() {
        sdkInit("");
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    /**
     * SDK初始化
     */
    public void sdkInit(String authInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String json) {
                DialogHint.dismissLoginProgressDialog();
                Log.e(TAG, "获取token成功1："+json);
                try {
                    // Both codes are checked against the same parsed result. Only "600000" carries
                    // a token, which is parsed again with Gson into OneKeyLoginBean. A parse
                    // exception is logged and the attempt ends with no login request.
                    TokenRet tokenRet = TokenRet.fromJson(json);
                    if("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功："+json);
                    }
                    if("600000".equals(tokenRet.getCode())) {
                        // 获取到token
                        Log.i(TAG, "获取token成功2：" + json);
                        Gson gson = new Gson();
                        OneKeyLoginBean mOneKeyLoginBean = gson.fromJson(json,OneKeyLoginBean.class);
                        // All credential fields are cleared first so a code left from an earlier
                        // WeChat attempt is not sent along with this token.
                        ACCESSCODE = "";
                        WECHATCODE = "";
                        UNIONID ="";
                        LOGIN_TYPE = "1";
                        ACCESSCODE = mOneKeyLoginBean.getToken();
                        login();
                    }
                }catch (Exception e){
                    Log.i(TAG, "获取token失败：" + e.getMessage());
                }
            }

            @Override
            public void onTokenFailed(String json) {
                // Loading indicators are cleared first in every case. With a network, "700000"
                // closes this activity and any other code opens the phone/WeChat login dialog
                // activity; then the auth page is closed and the listener detached, so no further
                // callbacks arrive. Without a network only a toast is shown and the auth page
                // stays open.
                Log.e(TAG, "获取token失败：" + json);
                DialogHint.dismissLoginProgressDialog();
                mPhoneNumberAuthHelper.hideLoginLoading();
                if(MvUtils.checkNetState(LoginActivity.this)){
                try {
                    TokenRet tokenRet = TokenRet.fromJson(json);
                    if("700000".equals(tokenRet.getCode())) {
                        // 切换到其他登陆方式
                        finish();
                    } else {
                        // 显示手机号、微信登陆对话框
                        Intent mIntent = new Intent(LoginActivity.this,LoginPhoneWithWXDialog.class);
                        startActivity(mIntent);
                    }
                }catch (Exception e){
                    Log.i(TAG, "获取token失败：" + e.getMessage());
                }
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                }else {
                    ToastHelp.showToast(LoginActivity.this, getString(R.string.text_nonetwork));
                }
            }
        };
        // The helper is bound to the listener just built, so the two callbacks above receive this
        // session's results.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);                             //获取认证实例
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(authInfo);
    }

    /**
     * 一键登录
     */
    private void oneKeyLogin(){
        // The custom page layout must be applied before getLoginToken opens the page. The last
        // call's second argument is the timeout in milliseconds, 5000 here.
        mUIConfig.configAuthPage();
        mPhoneNumberAuthHelper.userControlAuthPageCancel();                             //用户自定义关闭授权页
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true);              //设置授权页在竖屏时全屏显示
        mPhoneNumberAuthHelper.keepAllPageHideNavigationBar();                      //设置授权页、协议页、loading页、指定弹窗原生导航栏
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);                   // 扩大check box视图的点击范围到checkbox和文字区域，可定制
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);                          // 拉起授权页，取本机号码的登录token

    }

    /**
     * 获取登录token
     */
    public void getLoginToken(int timeOut) {
        // Builds a fresh SDK session and shows the progress dialog. Either token callback in
        // sdkInit dismisses that dialog.
        oneKeyLoginInit();
        DialogHint.showLoginProgressDialog(LoginActivity.this);
    }

    @Override
    public void onResume(){
        super.onResume();
        if(mUIConfig!=null){
            // The UI config exists only after oneKeyLoginInit has run, hence the null check on
            // resumes that come before it.
            mUIConfig.onResume();
        }
    }

    // 获取最新弹窗
    private void getMsgVerInfo() {
        // Results are handled on the main thread. When the server version is newer than the stored
        // one, the full table is downloaded through getMsgInfo. Otherwise the saved file is
        // loaded, and the bundled asset is used when the saved file cannot be loaded. A failed
        // task finishes the activity.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    String strRet = (String) msg.obj;
                    MsgVerBean bean = new MsgVerBean();
                    if (InsurancePointConnector.getInstance().receiveMsgVerInfo(strRet, bean).equals("057000")) {
                        // Worked example: a server version "1.10" against a stored "1.02" gives
                        // 1.10 > 1.02 and starts a download. A missing preference reads "0.00" and
                        // counts as 0, so any positive server version downloads.
                        newVer = Float.parseFloat(MvUtils.nullSafe(bean.getMsgVer()));
                        SharedPreferences spPar = getSharedPreferences("msgVer", Context.MODE_PRIVATE);
                        String msgVer = spPar.getString("msgVer", "0.00");
                        float nowVer = ("0.00".equals(msgVer)||msgVer.isEmpty()) ? 0 : Float.parseFloat(MvUtils.nullSafe(msgVer));
                        if (newVer > nowVer) {
                            getMsgInfo();
                        } else {
                            try {
                                // loadXML returning false means the saved file could not be used,
                                // so the asset copy is loaded next. Exceptions from either source
                                // are caught and ignored.
                                if(!MessageHelp.loadXML(getFileStreamPath("MessageList.xml"))){
                                    MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                                }
                            }
                            catch (Exception e) {}
                        }
                    } else {
                        // A server answer other than "057000" takes the same local fallback as an
                        // up-to-date version.
                        try {
                            if(!MessageHelp.loadXML(getFileStreamPath("MessageList.xml"))){
                                MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                            }
                        }
                        catch (Exception e) {}
                    }
                } else {
                    finish();
                }
            }
        };

        AsyncTaskManager task = new AsyncTaskManager(LoginActivity.this,"57001", mHandler, true);
        task.execute();
    }

    // 获取并保存最新弹窗
    private void getMsgInfo() {
        // The downloaded text is parsed first and saved only when it loads, so a download that
        // fails to parse never overwrites the stored file; in that case the bundled asset is
        // loaded. A failed task finishes the activity.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    try {
                        if (MessageHelp.loadXML((String) msg.obj)) {
                            MessageHelp.saveMessageXML(LoginActivity.this, (String) msg.obj);
                        } else {
                            MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                        }
                    }
                    catch (Exception e) {}
                } else {
                    finish();
                }
            }
        };

        AsyncTaskManager task = new AsyncTaskManager(LoginActivity.this, "57002", mHandler, true);
        task.execute();
    }
    /*
     * 检查网络状态
     */
    public boolean checkNetState(){
        // Returns false both when there is no active network and when the active network is not
        // connected.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if(info != null){
            return info.isConnected();
        }else{
            return false;
        }
    }

    @Override
    protected void onRestart(){
        super.onRestart();

        // Returning to this screen without a network closes it.
        if(!checkNetState()){
            finish();
        }
    }

    /**
     * 点击空白隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is checked, so a gesture that starts inside a field keeps the keyboard
        // open. The event is always passed on afterwards, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据点击位置判断是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. Worked example: a field at left 40, top 200,
        // 300 wide and 50 high gives x in (40, 340) and y in (200, 250). A touch at (100, 220) is
        // inside and returns false; a touch at (100, 400) returns true.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null window token means there is nothing to hide from, so the input method manager is
        // not asked.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach this method only when no view consumed them. With a focused view, the
        // result of hideSoftInputFromWindow is returned and super.onTouchEvent is not called.
        if(getCurrentFocus()!=null){
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void resetControls() {
        // Without a login status this returns before any view is looked up. Later code that reads
        // welcome, logo or the buttons, such as the getLoginBac callback, then finds them unset.
        this.loginStatus = AppMain.getLoginStatus();
        if (this.loginStatus == null) return;

        welcome=findViewById(R.id.welcome);
        logo=findViewById(R.id.logo);
        String privacyText = getResources().getString(R.string.text_login_privacy1);
        SpannableString spannableString = new SpannableString(privacyText);
        UserAgreementCheckTextView userProtocol = new UserAgreementCheckTextView();
        // The ranges are fixed character offsets into text_login_privacy1: 20 to 39 for the user
        // agreement and 6 to 19 for the privacy policy. Changing the wording of that string means
        // moving these offsets.
        spannableString.setSpan(userProtocol,20,39, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        SecretAgreementCheckTextView secret = new SecretAgreementCheckTextView();
        spannableString.setSpan(secret,6,19, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        bac_img=findViewById(R.id.bac_img);

        ImageView close = findViewById(R.id.img_login_close);
        close.setOnClickListener(this);
        btn_login_otherlogin = findViewById(R.id.btn_login_otherlogin);
        btn_login_otherlogin.setOnClickListener(this);
        btn_login_login = findViewById(R.id.btn_login_login);
        btn_login_login.setOnClickListener(this);
        SharedPreferences spf=getSharedPreferences("TOKEN",Context.MODE_PRIVATE);
        // A cached "LOGIN_IMG_TYPE" means getLoginBac saved a background earlier, so the saved
        // bitmap is shown at once. "1" selects the white logo and light text; any other value, or
        // no cache, selects the dark scheme. getLoginBac applies the same two schemes when the
        // server answers.
        if(spf.contains("LOGIN_IMG_TYPE")) {
            Glide.with(this).load(StreamUtil.getBitmap(this,"LoginBac")).into(bac_img);
            if("1".equals(spf.getString("LOGIN_IMG_TYPE",""))){
                welcome.setTextColor(Color.parseColor("#FFFFFF"));
                logo.setImageResource(R.drawable.ndms_login_gr_white);
                btn_login_login.setBackgroundResource(R.drawable.btn_back_ndms_white);
                btn_login_login.setTextColor(Color.parseColor("#3D3D3D"));
                btn_login_otherlogin.setBackgroundResource(R.drawable.btn_back_ndms_white);
                btn_login_otherlogin.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                welcome.setTextColor(Color.parseColor("#3D3D3D"));
                logo.setImageResource(R.drawable.ndms_login_gr_black);
                btn_login_login.setBackgroundResource(R.drawable.btn_back_ndms_black);
                btn_login_login.setTextColor(Color.parseColor("#FFFFFF"));
                btn_login_otherlogin.setBackgroundResource(R.drawable.btn_back_ndms_white);
                btn_login_otherlogin.setTextColor(Color.parseColor("#3D3D3D"));
            }
        }else {
            welcome.setTextColor(Color.parseColor("#3D3D3D"));
            logo.setImageResource(R.drawable.ndms_login_gr_black);
            btn_login_login.setBackgroundResource(R.drawable.btn_back_ndms_black);
            btn_login_login.setTextColor(Color.parseColor("#FFFFFF"));
            btn_login_otherlogin.setBackgroundResource(R.drawable.btn_back_ndms_white);
            btn_login_otherlogin.setTextColor(Color.parseColor("#3D3D3D"));
        }
        // 自动登录。
        if(this.loginStatus!=null) this.loginStatus.setAutoLoginEnabled(true);
        // Created after auto-login is enabled and only when a login status exists.
        wxHelp=new WxHelp(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // All three buttons need a network. Without one a tip dialog appears and nothing else
        // runs.
        if(MvUtils.checkNetState(LoginActivity.this)){
            int id = view.getId();
            if (id == R.id.img_login_close) {
                loginClose();
            } else if (id == R.id.btn_login_otherlogin) {
                // The other-login button leaves through the same tourist form as the close button.
                // Both buttons tracked here send the page view only when analytics is switched on
                // ("1").
                loginClose();
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/Qitadenglufangshi")).title("Qitadenglufangshi").dimension(1, "Qitadenglufangshi").with(getTracker());
                }
            } else if (id == R.id.btn_login_login) {
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/Yijianzhucedenglu")).title("Yijianzhucedenglu").dimension(1, "Yijianzhucedenglu").with(getTracker());
                }
                // Sequence: start the SDK session and progress dialog, then at once hide the
                // dialog and SDK loading, open the phone/WeChat login dialog activity, close the
                // auth page, detach its listener, and refresh the stored token.
                // mPhoneNumberAuthHelper is non-null here because getLoginToken has just created
                // it.
                getLoginToken(5000);
                DialogHint.dismissLoginProgressDialog();
                mPhoneNumberAuthHelper.hideLoginLoading();
                Intent mIntent = new Intent(LoginActivity.this, LoginPhoneWithWXDialog.class);
                startActivity(mIntent);
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                TokenRefresher.refreshSToken();
            }
        } else {
            DialogHint.showTipsDialogConfirmBtn(LoginActivity.this, null, "NONETWORK",
                    getResources().getString(R.string.text_nonetwork));
        }
    }

    /**
     * Clickable span for the user-agreement part of the privacy text. Online, it opens the
     * agreement page with type "web_protocol"; offline, it shows the no-network tip.
     */
    private class UserAgreementCheckTextView extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if(MvUtils.checkNetState(LoginActivity.this)){
                Intent intent = new Intent(LoginActivity.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType","web_protocol");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(LoginActivity.this, null, "NONETWORK",
                        getResources().getString(R.string.text_nonetwork));
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Link color for the span text, used in place of the default link color.
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    /**
     * Same as the user-agreement span, except that it opens the "web_policy" page.
     */
    private class SecretAgreementCheckTextView extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if(MvUtils.checkNetState(LoginActivity.this)){
                Intent intent = new Intent(LoginActivity.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType","web_policy");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(LoginActivity.this, null, "NONETWORK",
                        getResources().getString(R.string.text_nonetwork));
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    public void loginClose(){
        // Leaves the login screen for the "menulist_tourist" form. Both the close button and the
        // other-login button use this.
        FormItem item = new FormItem("menulist_tourist");
        gotoNextForm(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp response) {
        // EventBus delivers each posted BaseResp here on the main thread. Only the instance that
        // AppMain reports as the current activity acts on it. The response must be a
        // SendAuth.Resp; its code becomes WECHATCODE with LOGIN_TYPE "3".
        if(AppMain.getActivity()!=null && AppMain.getActivity().equals(this)) {
            ACCESSCODE = "";
            UNIONID = "";
            LOGIN_TYPE = "3";
            WECHATCODE = ((SendAuth.Resp) response).code;
            login();
        }
    }


    @Override
    protected boolean showUpdateDialog(){
        return false;       //正常不显示下载弹窗
    }

    @Override
    protected void showComUpdateDialog(){}

    @Override
    protected void doWithZenryokuStatus(String previous, String status) {

    }

    /**
     * Reports authorized info as present for this screen whatever the login state is.
     */
    @Override
    protected boolean hasAuthorizedInfo() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate. Clearing loginStatus makes later result
        // handlers skip their status updates.
        EventBus.getDefault().unregister(this);

        this.loginStatus = null;
        if(mUIConfig!=null){
            mUIConfig.onDestory();
        }
        // Closes the auth page only when an SDK session was ever created.
        if(mPhoneNumberAuthHelper!=null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        //初始化piwik参数
        String temp = GbmoInterface.getServiceVal("C2001");
        if(temp !=null && !temp.isEmpty()){
            AppMain.onOff = temp;
        }
        if (AppMain.onOff.equals("1")) {
            int id;
            String tempId = GbmoInterface.getServiceSId("C2001");    //piwikID
            if(tempId !=null && !tempId.isEmpty()){
                id = Integer.parseInt(tempId);
            }else {
                id = -1;
            }
            String url = GbmoInterface.getServiceUrl("C2001");       //piwikUrl
            if(url !=null && !url.isEmpty() && id != -1){
                AppMain.analysisId = id;
                AppMain.analysisUrl = url;
                AppMain.getInstance().initAnalysis();       //更新piwik
            }
        }
    }
    private void login() {

        if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/denglu/denglu")).title("denglu").dimension(2, "denglu").with(getTracker());
        }
        // The login request and the message-table refresh run side by side. The error handlers
        // read that table, and a failed version query finishes this activity.
        loginRegular();
        getMsgVerInfo();
    }
    /**
     * Loading dialog shared by loginRegular, which shows it, and the loginOwner handler, which
     * dismisses it for any result.
     */
    MvDialogHelp mvDialogHelpLogin = new MvDialogHelp();
    private void loginRegular() {
        mvDialogHelpLogin.showLoadDialog(LoginActivity.this);
        // "ghVehicleInfo" is sent as the app type, the last task argument.
        loginOwner("ghVehicleInfo");
    }

    /**
     * 车主身份登录
     */
    private void loginOwner(String appType) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // The dialog is dismissed before the result is checked, so failed tasks also clear
                // it. Only TASK_OK responses reach handleLoginResponse; other results end without
                // a message.
                mvDialogHelpLogin.dismissLoadDialog();
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    String response = (String) msg.obj;
                    handleLoginResponse(response);
                }
            }
        };
        AsyncTaskManager task = new AsyncTaskManager(this, "serviceLoginRegular", handler, false);
        // The arguments are positional for the "serviceLoginRegular" task: the trimmed phone
        // number, an empty string, "true", the login type, the three credential fields, then the
        // app type.
        task.execute(Utility.trim(LoginActivity.this,phoneNum), "","true",LOGIN_TYPE,ACCESSCODE,WECHATCODE,UNIONID,appType);
    }

    /**
     * 登录后处理从服务器获取的数据
     */
    private void handleLoginResponse(String response) {
        // The SDK loading indicator is hidden whatever the result, but only when a session exists.
        if(mPhoneNumberAuthHelper!=null){
            mPhoneNumberAuthHelper.hideLoginLoading();
        }
        GBookUser gBookUser = new GBookUser();
        // receiveLogin fills gBookUser from the response and returns the result code. The user is
        // stored on AppMain before the code is checked, so failure codes also replace the stored
        // user.
        String resultCode = AuthConnector.getInstance().receiveLogin(response, gBookUser);

        AppMain.setGBookUser(gBookUser);
        if (resultCode.equals("001000")) {
            if(mPhoneNumberAuthHelper!=null){
                mPhoneNumberAuthHelper.setAuthListener(null);
                mPhoneNumberAuthHelper.quitLoginPage();
            }
            // Notifies login observers, including the one registered in onCreate that closes the
            // auth page.
            LoginBC.handleLoginSuccess();
            Gson gson = new Gson();
            // The XML response is converted to JSON and parsed again to read the WeChat block. A
            // sign of "0" opens NdmsLoginPhoneNumWithNoWXActivity with the returned union id, and
            // none of the setup below runs.
            LoginJson mLoginJson = gson.fromJson(XmlToJson.xml2JSON(response),LoginJson.class);
            if(mLoginJson.getSpml().getWechat() != null && mLoginJson.getSpml().getWechat().getSign() != null && mLoginJson.getSpml().getWechat().getSign().equals("0")){
                startActivity(new Intent(this, NdmsLoginPhoneNumWithNoWXActivity.class)
                                .putExtra("UNION_ID",mLoginJson.getSpml().getWechat().getUnionid()));
            }else {
                // Setup order: other SDKs first, then the SSO service is stopped and started
                // again, then the access token is stored and the upload service starts.
                AppMain.getInstance().initOthersSdk();
                ActivityFactory.getInstance().stopSSOService(LoginActivity.this);
                ActivityFactory.getInstance().startSSOService(LoginActivity.this);
                VehicleSpHelp.setAccessToken(this, "TestToken");
                ActivityFactory.getInstance().startUploadService(LoginActivity.this);
                SharedPreferences prefTellNum = getSharedPreferences("tellnum", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorTellNum = prefTellNum.edit();
                // The last login id is stored Base64-encoded. For example, "123" becomes "MTIz"
                // plus the line break that Base64.DEFAULT appends. A missing number stores "" and
                // clears phoneNum.
                if (gBookUser.getPHONE_NUMBER() != null && !gBookUser.getPHONE_NUMBER().isEmpty()) {
                    phoneNum = gBookUser.getPHONE_NUMBER();
                    editorTellNum.putString("lastLoginId", Base64.encodeToString(gBookUser.getPHONE_NUMBER().getBytes(), Base64.DEFAULT));
                } else {
                    editorTellNum.putString("lastLoginId", "");
                    phoneNum = "";
                }
                editorTellNum.apply();
                // The push token is sent to both targets only when a push device id exists.
                if (AppMain.getInstance().pushDeviceId != null && !AppMain.getInstance().pushDeviceId.isEmpty()) {
                    //同时设置推送token
                    SetPushToken.SetPushTokenToBda(this, AppMain.getInstance().pushDeviceId);
                    SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
                }
                AppMain.getInstance().isLogin = true;
                // The previous session is logged out first. A new token is requested only when
                // getActivated() is "1".
                DkHelp.DkLoginOut();
                if ("1".equals(gBookUser.getActivated())) {//已激活用户
                    DkHelp.getDkToken(getApplicationContext());
                }
                // With auto-login on, the status is marked authorized and the auto-login is saved.
                // The second setAuthorized below runs whether or not auto-login is enabled.
                if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                    final LoginStatus status = this.loginStatus;
                    status.setAuthorized(true);
                    AuthConnector.getInstance().saveLastAutoLogin(this);
                }

                AuthConnector.getInstance().saveGBookUser(this, gBookUser);
                getSharedPreferences("PrefAuth", MODE_PRIVATE).edit().putBoolean("isHasGbookData",true).apply();
                if (this.loginStatus != null) {
                    this.loginStatus.setAuthorized(true);
                }
                // The status is published to AppMain even when it is null.
                AppMain.setLoginStatus(loginStatus);
                if (loginStatus != null) {
                    AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
                }

                SharedPreferences preferences = getSharedPreferences("PrefSettings", MODE_PRIVATE);
                // Preferences are written only when they disagree with the device. For example, a
                // Bluetooth target device with a stored -1 gets 1 for both keys, and a non-target
                // device with a stored 1 gets -1 for both.
                int settingsBluetoothTarget = preferences.getInt("settingsBluetoothTarget", -1);
                if (AppMain.isBluetoothTargetDevice()) {
                    // BluetoothTarget -> Enabled
                    if (settingsBluetoothTarget != 1) {
                        Log4z.trace("### LoginActivity.handleLoginResponse: Enabled bluetooth");

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("settingsBluetooth", 1);
                        editor.putInt("settingsBluetoothTarget", 1);
                        editor.apply();
                    }
                } else {
                    // BluetoothTarget -> Disabled
                    if (settingsBluetoothTarget == 1) {
                        Log4z.trace("### LoginActivity.handleLoginResponse: Disabled bluetooth");

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("settingsBluetooth", -1);
                        editor.putInt("settingsBluetoothTarget", -1);
                        editor.apply();
                    }
                }

                // Routing waits for getZenryokuUserInfo. The start-up action is read when the
                // reply arrives, not when login succeeds.
                getZenryokuUserInfo(LoginActivity.this, true, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        String topView = ActivityFactory.getInstance().getStartUpAction();
                        String userIdentity = gBookUser.getUserIdentity();
                        // Identity "5" always opens "owners-car" and finishes, whatever start-up
                        // action is pending.
                        if (userIdentity != null && userIdentity.equals("5")){
                            gotoNextForm(new FormItem("owners-car"));
                            finish();
                        } else {
                        	boolean isolatedUser = "0".equals(AppMain.getGBookUser().getActivated()); // Isolated user flag
                            // With no pending start-up action, every sub-branch below opens
                            // "owners-car" and finishes.
                            if (topView.isEmpty()){
                                if (!"3".equals(userIdentity)
                                        && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                                    if ("1".equals(gBookUser.getNaviStatus()) && "0".equals(gBookUser.getAuthNaviPlan())){
                                        gotoNextForm(new FormItem("owners-car"));
                                        finish();
                                    } else {
                                        gotoNextForm(new FormItem("owners-car"));
                                        finish();
                                    }
                                } else {
                                    gotoNextForm(new FormItem("owners-car"));
                                    finish();
                                }
                            } else if (topView.equals("owners-car")) {
                                // A pending "owners-car" action opens that form once and clears
                                // the start-up mode; the activity is not finished here.
                                gotoNextForm(new FormItem("owners-car"));
                                AppMain.setStartUpMode("");
                            } else {
                                // Any other pending action works like this. If the vehicle checks
                                // pass and navi status is "1" with plan "0", both forms open and
                                // the activity finishes. If the checks pass but the navi condition
                                // fails, only "owners-car" opens. If the checks fail, both forms
                                // open without finishing. The start-up mode is cleared in every
                                // case.
                                if (!"3".equals(userIdentity)
                                        && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                                    if ("1".equals(gBookUser.getNaviStatus()) && "0".equals(gBookUser.getAuthNaviPlan())){
                                        gotoNextForm(new FormItem("owners-car"));
                                        gotoNextForm(new FormItem(topView));
                                        finish();
                                    } else {
                                        gotoNextForm(new FormItem("owners-car"));
                                    }
                                } else {
                                    gotoNextForm(new FormItem("owners-car"));
                                    gotoNextForm(new FormItem(topView));
                                }
                                AppMain.setStartUpMode("");
                            }
                        }
                    }
                });
            }
        } else if (resultCode.equals(Integer.toString(30))) {
            // Integer.toString(30) is "30". This code and the next two only show their message.
            handleError(resultCode);
        } else if (resultCode.equals("101001")) {
            handleError(resultCode);
        } else if (resultCode.equals("101002")) {
            handleError(resultCode);
        } else if (resultCode.equals("101005")) {
            // "101005" marks the status authorized when auto-login is on and then continues
            // through entry() rather than the full success setup.
            if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                final LoginStatus status = this.loginStatus;
                status.setAuthorized(true);
            }

            AppMain.setLoginStatus(loginStatus);
            if (loginStatus != null) {
                AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
            }
            entry("owners-car");
        } else if (resultCode.equals("101008")) {
            // Branches on the device's telephone number. An empty number, an unregistered one, or
            // one equal to the account's number enters; a disabled number or a different number
            // shows a warning.
            String plateNo = AppMain.getTelephoneNumber();
            if (plateNo.isEmpty()) {
                entry("owners-car");
            } else {
                if (gBookUser.isTelNoUnregistered()){
                    entry("owners-car");
                } else if (gBookUser.isTelNoDisabled()){
                    handleWarning(resultCode);
                } else {
                    if (plateNo.equals(gBookUser.getGlinkTelNo())){
                        entry("owners-car");
                    } else {
                        handleWarning(resultCode);
                    }
                }
            }
        } else if (resultCode.equals("101009")) {
            // Enters only when the device has no telephone number; any number shows the warning.
            String plateNo = AppMain.getTelephoneNumber();
            if (plateNo.isEmpty()) {
                entry("owners-car");
            } else {
                handleWarning(resultCode);
            }
        } else if (resultCode.equals("101010")) {
            // Same telephone-number rules as "101008" above.
            String plateNo = AppMain.getTelephoneNumber();
            if (plateNo.isEmpty()) {
                entry("owners-car");
            } else {
                if (gBookUser.isTelNoUnregistered()){
                    entry("owners-car");
                } else if (gBookUser.isTelNoDisabled()){
                    handleWarning(resultCode);
                } else {
                    if (plateNo.equals(gBookUser.getGlinkTelNo())){
                        entry("owners-car");
                    } else {
                        handleWarning(resultCode);
                    }
                }
            }
        } else if (resultCode.equals("101015")) {
            // Enters directly, with no status update.
            entry("owners-car");
        } else if (resultCode.equals("101016")) {
            handleError(resultCode);
        } else if (resultCode.equals("201001")) {
            handleError(resultCode);
        } else if (resultCode.equals("201110")) {
            handleError(resultCode);
        } else if (resultCode.equals("201122")) {
            handleError(resultCode);
        } else if (resultCode.equals("201201")) {
            handleError(resultCode);
        } else if (resultCode.equals("201202")) {
            handleError(resultCode);
        } else if (resultCode.equals("211501")) {
            handleError(resultCode);
        } else if (resultCode.equals("101006")) {
            handleInfomation(resultCode);
        } else if (resultCode.equals("101017")) {
            handleInfomation(resultCode);
        }else if(resultCode.equals("101806")){//need_reobtain_phone
            // Asks the server for the account's phone number so the add-phone dialog can be shown.
            GetPhone();
        } else {
            // Unlisted non-empty codes are looked up in the message table; an empty code shows the
            // generic login error.
            if(!resultCode.isEmpty()){
                handleError(resultCode);
            }else {
                ToastHelp.showToast(this, getResources().getString(R.string.login_error));
            }
        }


    }

    private void handleError(String resultCode) {
        // Looks up the text for the code and keeps the part before the first "§". For example,
        // "Wrong password§detail" shows "Wrong password". A missing or empty entry falls back to
        // the generic login error string.
        String strMsg = MessageHelp.getMsgContent(resultCode);

        if (strMsg != null && !strMsg.isEmpty()) {
            int nPos = strMsg.contains("§") ? strMsg.indexOf("§") : -1;
            strMsg = (nPos != -1) ? strMsg.split("§")[0] : strMsg;

            ToastHelp.showToast(this, strMsg);
        } else {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        }
    }

    private void handleWarning(String resultCode) {
        // Same lookup, "§" trimming and fallback as handleError.
        String strMsg = MessageHelp.getMsgContent(resultCode);

        if (strMsg != null && !strMsg.isEmpty()) {
            int nPos = strMsg.contains("§") ? strMsg.indexOf("§") : -1;
            strMsg = (nPos != -1) ? strMsg.split("§")[0] : strMsg;

            ToastHelp.showToast(this, strMsg);
        } else {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        }
    }

    private void handleInfomation(String resultCode) {
        // Same lookup, "§" trimming and fallback as handleError.
        String strMsg = MessageHelp.getMsgContent(resultCode);

        if (strMsg != null && !strMsg.isEmpty()) {
            int nPos = strMsg.contains("§") ? strMsg.indexOf("§") : -1;
            strMsg = (nPos != -1) ? strMsg.split("§")[0] : strMsg;

            ToastHelp.showToast(this, strMsg);
        } else {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        }
    }

    private void entry(final String topView) {
        // Runs the "01002" entry task with no arguments. On "001000" it stores the updated user,
        // rewrites the mail and Bluetooth settings, and after getZenryokuUserInfo opens
        // "owners-car" and then topView. Other codes show their message, and a failed task is
        // ignored.
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // Reads the user that handleLoginResponse stored on AppMain, so receiveEntry
                // updates that same object.
                GBookUser gBookUser = AppMain.getGBookUser();
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    String response = (String) msg.obj;
                    String resultCode = AuthConnector.getInstance().receiveEntry(response, gBookUser);

                    if (resultCode.equals("001000")) {
                        AppMain.setGBookUser(gBookUser);
                        AuthConnector.getInstance().saveGBookUser(LoginActivity.this, gBookUser);

                        SharedPreferences preferences = getSharedPreferences("PrefSettings", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // settingsReceiveMail receives the ZFACE_FILL resource id as its value.
                        editor.putInt("settingsReceiveMail", R.id.ZFACE_FILL);
                        // Unlike handleLoginResponse, both Bluetooth keys are written here
                        // whatever values they held before.
                        if (AppMain.isBluetoothTargetDevice()) {
                            // BluetoothTarget -> Enabled
                            editor.putInt("settingsBluetooth", 1);
                            editor.putInt("settingsBluetoothTarget", 1);
                        } else {
                            // BluetoothTarget -> Disabled
                            editor.putInt("settingsBluetooth", -1);
                            editor.putInt("settingsBluetoothTarget", -1);
                        }
                        editor.apply();

                        Handler mHandler = new Handler(Looper.getMainLooper()) {
                            public void handleMessage(Message msg) {
                                // When topView is "owners-car" that form opens once instead of
                                // twice.
                                if(!topView.equals("owners-car")){
                                    gotoNextForm(new FormItem("owners-car"));
                                }
                                gotoNextForm(new FormItem(topView));
                            }
                        };

                        getZenryokuUserInfo(LoginActivity.this, true, mHandler);
                    } else if (resultCode.equals(Integer.toString(30))) {
                        handleError(resultCode);
                    } else {
                        handleError(resultCode);
                    }
                }
            }
        };
        AsyncTaskManager task = new AsyncTaskManager(this, "01002", handler, true, false);
        task.execute(null, null, null);
    }

    private void GetPhone(){
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // "098000" shows the add-phone dialog, prefilled with the returned number or left
                // empty. Other non-empty results show a prompt for that code, and an empty result
                // uses "E99999". A null payload shows nothing, and a failed task finishes the
                // activity.
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    FindIdPasswordBean bean = new FindIdPasswordBean();
                    if (msg.obj != null) {
                        String result = MyCarInfoConnector.getInstance().receiveLoginGetPhone((String) msg.obj, bean);
                        if (result.equals("098000")){
                            String glinkTelNo = bean.getPHONE();
                            if (glinkTelNo != null && !glinkTelNo.isEmpty()) {
                                DialogHint.showDialogBlueBtnAddPhone(LoginActivity.this, null, result, glinkTelNo);
                            } else {
                                DialogHint.showDialogBlueBtnAddPhone(LoginActivity.this, null, result, "");
                            }
                        } else {
                            if (!result.isEmpty()) {
                                DialogHint.showPromptDialogBlueBtn(LoginActivity.this, null, result);
                            } else {
                                DialogHint.showPromptDialog(LoginActivity.this, null, "E99999");
                            }
                        }
                    }
                } else {
                    finish();
                }
            }
        };
        AsyncTaskManager task = new AsyncTaskManager(this, "98001", handler, true);
        task.execute(phoneNum);
    }

    private void getLoginBac(){
        String url = GbmoInterface.getServiceUrl("99006");
        // When no service URL is configured for "99006", the constant URL is used instead.
        if (TextUtils.isEmpty(url)){
            url = Constants.ALI_SERVICE;
        }
        // Headers are built for the "M6001" request made before login.
        HashMap<String, String> headers = HttpRequest.requestNdmsHeaderBeforeLogin("M6001");
        RetrofitHelpHomelink.getRequestApiHomelink().getLoginBac(url,HttpRequest.getJsonEmpty(),headers)
                     .enqueue(new Callback<LoginBacBean>() {
                         @Override
                         public void onResponse(Call<LoginBacBean> call, Response<LoginBacBean> response) {
                             // Everything below runs only for a successful response with data. A
                             // failure or an empty body keeps the cached scheme and does not
                             // initialize the one-key SDK from this callback.
                             if (response.isSuccessful() && response.body() !=null && response.body().getData() !=null){
                                 oneKeyLoginInit();
                                 // The whole body is posted on EventBus for any subscriber of
                                 // LoginBacBean.
                                 EventBus.getDefault().post(response.body());
                                 SharedPreferences spf = getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
                                 String img_url = spf.getString("LOGIN_IMG_URL","");
                                 // The image is downloaded only when no URL is cached or the URL
                                 // changed. The cache keys are written together after the bitmap
                                 // is ready, so a failed download keeps the old URL and a later
                                 // start tries again.
                                 if(img_url.isEmpty() || !img_url.equals(response.body().getData().getJpgDownloadUrl())){
                                     Glide.with(LoginActivity.this)
                                             .asBitmap()
                                             .load(response.body().getData().getJpgDownloadUrl())
                                             .into(new SimpleTarget<Bitmap>() {
                                                 @Override
                                                 public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                     bac_img.setImageBitmap(bitmap);
                                                     StreamUtil.saveBitmap(LoginActivity.this,bitmap,"LoginBac");
                                                     SharedPreferences.Editor mEditor = spf.edit();
                                                     mEditor.putString("LOGIN_IMG_TYPE",response.body().getData().getColorMark());
                                                     mEditor.putString("LOGIN_IMG_URL",response.body().getData().getJpgDownloadUrl());
                                                     mEditor.apply();
                                                 }

                                                 @Override
                                                 public void onLoadFailed(Drawable errorDrawable) {
                                                     super.onLoadFailed(errorDrawable);
                                                 }
                                             });
                                 }
                                 // Color mark "1" selects the white logo and light text; any other
                                 // mark selects the dark scheme, matching resetControls.
                                 if("1".equals(response.body().getData().getColorMark())){
                                     welcome.setTextColor(Color.parseColor("#FFFFFF"));
                                     logo.setImageResource(R.drawable.ndms_login_gr_white);
                                     btn_login_login.setBackgroundResource(R.drawable.btn_back_ndms_white);
                                     btn_login_login.setTextColor(Color.parseColor("#3D3D3D"));
                                     btn_login_otherlogin.setBackgroundResource(R.drawable.btn_back_ndms_white);
                                     btn_login_otherlogin.setTextColor(Color.parseColor("#FFFFFF"));
                                 }else {
                                     welcome.setTextColor(Color.parseColor("#3D3D3D"));
                                     logo.setImageResource(R.drawable.ndms_login_gr_black);
                                     btn_login_login.setBackgroundResource(R.drawable.btn_back_ndms_black);
                                     btn_login_login.setTextColor(Color.parseColor("#FFFFFF"));
                                     btn_login_otherlogin.setBackgroundResource(R.drawable.btn_back_ndms_white);
                                     btn_login_otherlogin.setTextColor(Color.parseColor("#3D3D3D"));

                                 }
                             }

                         }

                         @Override
                         public void onFailure(Call<LoginBacBean> call, Throwable t) {
                             Log.e("error","get backimg error!");
                         }
                     });
    }

    @Override
    protected void gotoNextForm(FormItem item){
        // Each "owners-car" navigation first passes through HomePageRedirector and then still goes
        // through the base navigation.
        if(item.getAction().equals("owners-car")){
            HomePageRedirector.redirect(item,this);
        }
        super.gotoNextForm(item);
    }

}

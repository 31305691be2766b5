/*
 * Runs the phone-number login screen, which also offers login through the WeChat SDK and a path to
 * password login. Once at least 11 characters are typed, the code and password buttons are
 * enabled, and each of them, like the WeChat button, first needs the agreement box ticked. The
 * code button asks the view model to send a verification code and opens the code-entry screen on
 * result 200. The WeChat button starts authorization; the answer arrives through EventBus in
 * onMessageEvent, which fills the login fields and calls login(). handleLoginResponse then stores
 * the user, settings and login status before navigating, or routes each failure code to entry(),
 * GetPhone() or a message toast.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.LoginForPwdActivity;
import cn.co.alridor.smartGLINKGRHome.activity.LoginMsgActivity;
import cn.co.alridor.smartGLINKGRHome.activity.NdmsLoginPhoneNumWithNoWXActivity;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginPhoneBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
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
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.sharehelp.WxHelp;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.BaseActivity;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.XmlToJson;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.piwik.sdk.extra.TrackHelper;

/**
 * Activity built on BaseActivity with a data-binding layout and NdmsLoginPhoneNumViewModel; it is
 * also the click listener for its own buttons and for the binding.
 */
public class LoginPhoneWithWXDialog extends BaseActivity<ActivityNdmsLoginPhoneBinding, NdmsLoginPhoneNumViewModel> implements View.OnClickListener {

    private EditText edit_phone_no;
    private Button btn_phone_getcode;
    private TextView btn_pwd_login;
    private CheckBox check_phone_privacy;
    /**
     * Set only on the successful login path, to the user's phone number or to "" when none is
     * returned; GetPhone() sends it as its only request argument.
     */
    private String phoneNum;
    /**
     * Taken from AppMain in initView; when it is null, initView stops before any view or listener
     * is set up. onDestroy clears it.
     */
    private LoginStatus loginStatus = null;
    /**
     * LOGIN_TYPE, ACCESSCODE, WECHATCODE and UNIONID are filled by onMessageEvent just before
     * login(). loginOwner passes them by position to the login task, so they must be set first.
     */
    private String LOGIN_TYPE;
    private String ACCESSCODE;
    private String WECHATCODE;
    private String UNIONID;
    /**
     * Server message version from the latest "57001" check, compared with the version stored under
     * "msgVer".
     */
    private float newVer;

    /**
     * Created at the end of initView; the WeChat button calls its loginWeiChat().
     */
    public WxHelp wxHelp;

    /**
     * Loading dialog for the send-code request, closed by the observer in initData whatever the
     * result.
     */
    MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * Separate loading dialog for the login request, closed by loginOwner's handler on any result
     * code.
     */
    MvDialogHelp mvDialogHelpLogin = new MvDialogHelp();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ndms_login_phone;
    }

    @Override
    protected void initData() {
        // A null response or code -1 shows the generic failure text. Code 200 opens
        // LoginMsgActivity with the typed number, an empty UNION_ID and a formParams bundle naming
        // the code-entry layout. Any other code looks up its message text and keeps the part
        // before "§", so "A§B" shows "A". An empty result falls back to the generic text.
        mViewModel.getLoginPhoneIdentityCodeResult().observe(this, response -> {
            dialogHelp.dismissLoadDialog();
            String sendCodeTips = "发送失败";
            if (response == null || response.getCode() == -1) {
                ToastHelp.showToast(this, sendCodeTips);
                return;
            }
            if (response.getCode() == 200) {
                Bundle bundle = new Bundle();
                Bundle formParams = new Bundle();
                formParams.putInt("resId", R.layout.activity_ndms_login_identifyingcode);
                bundle.putBundle("formParams", formParams);
                Intent intent = new Intent(this, LoginMsgActivity.class);
                intent.putExtra("PHONE_NUM", edit_phone_no.getText().toString());
                intent.putExtra("UNION_ID", "");
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            String errorInfo = MvUtils.nullSafe(MessageHelp.getMsgContent(String.valueOf(response.getCode()))).split("§")[0];
            ToastHelp.showToast(this, !TextUtils.isEmpty(errorInfo) ? errorInfo : sendCodeTips);
        });
    }

    @Override
    protected void initViewModel() {
        // The view model must exist before bindViewModel and initData use it; the binding gets
        // this activity as its click listener.
        mViewModel = new ViewModelProvider(this).get(NdmsLoginPhoneNumViewModel.class);
        mDataBinding.setOnClickListener(this);
    }

    @Override
    protected void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initView() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        loginStatus = AppMain.getLoginStatus();

        // With no login status nothing below runs: no EventBus registration, no view lookups and
        // no click listeners.
        if (loginStatus == null) {
            return;
        }
        // Turned on so that a later successful login marks the status authorized and saves the
        // last auto-login time.
        loginStatus.setAutoLoginEnabled(true);
        // Registering here is what lets onMessageEvent receive the authorization answer; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        String str = getResources().getString(R.string.text_login_privacy1);
        SpannableString spannableString = new SpannableString(str);
        SecretAgreementCheckTextView secretAgreementCheckTextView = new SecretAgreementCheckTextView();
        // The span ranges are fixed character offsets into text_login_privacy1, with the end
        // excluded: 20 to 39 opens the privacy policy and 6 to 19 the user agreement. The string
        // must therefore be at least 39 characters long, or setSpan throws.
        spannableString.setSpan(secretAgreementCheckTextView, 20, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        UserAgreementCheckTextView clickableSpan1 = new UserAgreementCheckTextView();
        spannableString.setSpan(clickableSpan1, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView text_phone_privacy = findViewById(R.id.text_phone_privacy);
        edit_phone_no = findViewById(R.id.edit_phone_no);
        // The listener enables or disables the code and password buttons on every edit of the
        // number.
        edit_phone_no.addTextChangedListener(new EditListener());
        btn_phone_getcode = findViewById(R.id.btn_phone_getcode);

        btn_pwd_login = findViewById(R.id.btn_pwd_login);
        check_phone_privacy = findViewById(R.id.check_phone_privacy);
        LinearLayout btn_wxlogin = findViewById(R.id.btn_login_wxlogin);
        btn_phone_getcode.setOnClickListener(this);
        btn_pwd_login.setOnClickListener(this);
        btn_wxlogin.setOnClickListener(this);

        ImageView img_phone_close = findViewById(R.id.img_phone_close);
        img_phone_close.setOnClickListener(this);

        text_phone_privacy.setText(spannableString);
        // 使文字超链接接收点击事件
        text_phone_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        // 除去点击时的背景色
        text_phone_privacy.setHighlightColor(Color.TRANSPARENT);
        wxHelp = new WxHelp(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The whole handler runs only when Utils.isClickAllowed500Ms() returns true. Password login also
        // needs Utils.isClickAllowed1000Ms().
        if (Utils.isClickAllowed500Ms()) {
            // Both this button and the WeChat button need the agreement box ticked; otherwise only
            // a toast appears and no request is sent.
            if (id == R.id.btn_phone_getcode) {
                if (!check_phone_privacy.isChecked()) {
                    ToastHelp.showToast(this, "请勾选协议");
                    return;
                }
                // The loading dialog shown here is closed by the observer in initData when the
                // send-code result arrives.
                dialogHelp.showLoadDialog(this);
                mViewModel.sendPhoneIdentityCode(edit_phone_no.getText().toString());
            } else if (id == R.id.btn_login_wxlogin) {
                if (!check_phone_privacy.isChecked()) {
                    ToastHelp.showToast(this, "请勾选协议");
                    return;
                }
                AppMain.getInstance().isFromAliAuthPage = true;
                // Authorization returns asynchronously; its result comes back through EventBus to
                // onMessageEvent, not to this handler.
                wxHelp.loginWeiChat();
            } else if (id == R.id.img_phone_close) {
                finish();
            }
            else if (id == R.id.btn_pwd_login) {
                if (Utils.isClickAllowed1000Ms()) {
                    if (!check_phone_privacy.isChecked()) {
                        ToastHelp.showToast(this, "请勾选协议");
                        return;
                    }

                    // Passes the typed number as "phone" and an empty UNION_ID to the password
                    // screen; this activity stays open underneath.
                    Intent intent = new Intent(LoginPhoneWithWXDialog.this, LoginForPwdActivity.class);
                    intent.putExtra("phone", edit_phone_no.getText().toString());
                    intent.putExtra("UNION_ID", "");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Runs on the main thread and acts only when AppMain's current activity is this screen, which
     * onResume sets; otherwise the event is dropped. The cast expects the response to be a
     * SendAuth.Resp. The access code and union id are cleared, the login type is set to "3" and
     * the auth code is stored before login() reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {//响应返回的内容listener
        if (AppMain.getActivity() == null) {
            return;
        }
        if (AppMain.getActivity().equals(this)) {
            ACCESSCODE = "";
            UNIONID = "";
            LOGIN_TYPE = "3";
            WECHATCODE = ((SendAuth.Resp) resp).code;
            login();
        }
    }


    /**
     * Records a screen view only when AppMain.onOff is "1". It then issues the login request and
     * the message-version request without waiting between them, and each result returns through
     * its own handler.
     */
    private void login() {
        if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/denglu/denglu")).title("denglu").
                    dimension(2, "denglu").with(getTracker());
        }
        loginRegular();
        getMsgVerInfo();
    }

    //常规登录
    private void loginRegular() {
        // Shows the login loading dialog, which the handler in loginOwner closes on any result.
        mvDialogHelpLogin.showLoadDialog(this);
        loginOwner("ghVehicleInfo");
    }

    //车主登陆
    private void loginOwner(String action) {
        // Because the handler is on the main looper, handleLoginResponse and all the UI work it
        // does run on the UI thread. Only TASK_OK is processed; -1 or any other code only closes
        // the dialog.
        Handler uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mvDialogHelpLogin.dismissLoadDialog();
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        handleLoginResponse((String) msg.obj);
                        break;
                    case -1:
                    default:
                        break;
                }
            }
        };
        // The task named "serviceLoginRegular" takes its arguments in a fixed order: three leading
        // values, then LOGIN_TYPE, ACCESSCODE, WECHATCODE, UNIONID and the action.
        AsyncTaskManager asyncClient = new AsyncTaskManager(this, "serviceLoginRegular", uiHandler, false);
        asyncClient.execute("", "", "true", LOGIN_TYPE, ACCESSCODE, WECHATCODE, UNIONID, action);
    }

    /**
     * Parses the raw response into a new GBookUser and stores it in AppMain whatever the code.
     * "001000" takes the success path. Any other code is matched against the list in the else
     * branch; an unmatched non-empty code shows its message text, and an empty code shows the
     * login_error string.
     */
    private void handleLoginResponse(String res) {
        GBookUser gBookUser = new GBookUser();
        String retCode = AuthConnector.getInstance().receiveLogin(res, gBookUser);
        AppMain.setGBookUser(gBookUser);

        if (retCode.equals("001000")) {
            LoginBC.handleLoginSuccess();
            // 登录成功
            Gson gson = new Gson();
            // The same raw XML is converted to JSON and read into LoginJson. A wechat sign of "0"
            // opens NdmsLoginPhoneNumWithNoWXActivity with the union id and returns before any
            // SDK, service or preference setup.
            LoginJson loginJson = gson.fromJson(XmlToJson.xml2JSON(res), LoginJson.class);
            if (loginJson.getSpml().getWechat() != null && loginJson.getSpml().getWechat().getSign() != null &&
                    loginJson.getSpml().getWechat().getSign().equals("0")) {
                Intent intent = new Intent(LoginPhoneWithWXDialog.this, NdmsLoginPhoneNumWithNoWXActivity.class);
                intent.putExtra("UNION_ID", loginJson.getSpml().getWechat().getUnionid());
                startActivity(intent);
                return;
            }


            AppMain.getInstance().initOthersSdk();

            // 停止/开始 SSO服务
            ActivityFactory.getInstance().stopSSOService(this);
            ActivityFactory.getInstance().startSSOService(this);
            VehicleSpHelp.setAccessToken(this, "TestToken");

            ActivityFactory.getInstance().startUploadService(this);
            // The phone number is kept Base64 encoded under "lastLoginId" in "tellnum";
            // Base64.DEFAULT output ends with a line break. A null or empty number writes "" so
            // that no earlier number remains.
            SharedPreferences preferences = getSharedPreferences("tellnum", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (gBookUser.getPHONE_NUMBER() != null && !gBookUser.getPHONE_NUMBER().isEmpty()) {
                phoneNum = gBookUser.getPHONE_NUMBER();
                editor.putString("lastLoginId", Base64.encodeToString(gBookUser.getPHONE_NUMBER().getBytes(), Base64.DEFAULT));
            } else {
                editor.putString("lastLoginId", "");
                phoneNum = "";
            }
            editor.apply();

            // The push token is sent to both back ends only when a device id is present.
            if (AppMain.getInstance().pushDeviceId != null && !AppMain.getInstance().pushDeviceId.isEmpty()) {
                SetPushToken.SetPushTokenToBda(this, AppMain.getInstance().pushDeviceId);
                SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
            }
            AppMain.getInstance().isLogin = true;

            // DkHelp logout runs on every successful login; a new token is fetched only when the
            // account's activated flag is "1".
            DkHelp.DkLoginOut();

            if ("1".equals(gBookUser.getActivated())) {
                DkHelp.getDkToken(getApplicationContext());
            }

            // True here when initView has turned auto-login on, so the status becomes authorized
            // and the auto-login time is saved.
            if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                loginStatus.setAuthorized(true);
                // 保存最后一次自动登录时间
                AuthConnector.getInstance().saveLastAutoLogin(this);
            }
            AuthConnector.getInstance().saveGBookUser(this, gBookUser);

            // 设置是否有G-Book信息
            SharedPreferences pref = this.getSharedPreferences("PrefAuth", MODE_PRIVATE);
            SharedPreferences.Editor sharedEditor = pref.edit();
            sharedEditor.putBoolean("isHasGbookData", true);
            sharedEditor.apply();

            // The status is marked authorized again regardless of auto-login, published to AppMain
            // and persisted.
            if (loginStatus != null) {
                loginStatus.setAuthorized(true);
            }
            AppMain.setLoginStatus(loginStatus);
            // 保存登录状态
            if (loginStatus != null) {
                AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
            }
            SharedPreferences settings = this.getSharedPreferences("PrefSettings", MODE_PRIVATE);
            // 蓝牙功能的初始化设置
            int settingsBluetoothTarget = settings.getInt("settingsBluetoothTarget", -1);
            if (AppMain.isBluetoothTargetDevice()) {
                if (settingsBluetoothTarget != 1) {
                    Log4z.trace("### LoginActivity.handleLoginResponse: Enabled bluetooth");
                    SharedPreferences.Editor prefEditor = settings.edit();
                    prefEditor.putInt("settingsBluetooth", 1);
                    prefEditor.putInt("settingsBluetoothTarget", 1);
                    prefEditor.apply();
                }
            } else {
                if (settingsBluetoothTarget == 1) {
                    Log4z.trace("### LoginActivity.handleLoginResponse: Disabled bluetooth");
                    SharedPreferences.Editor prefEditor = settings.edit();
                    prefEditor.putInt("settingsBluetooth", -1);
                    prefEditor.putInt("settingsBluetoothTarget", -1);
                    prefEditor.apply();
                }
            }
            // Runs once getZenryokuUserInfo has saved its record, and picks the next screens from
            // the user identity and ActivityFactory's start-up action.
            Handler mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    String mode = ActivityFactory.getInstance()
                            .getStartUpAction();
                    //车主身份登录
                    String userIdentity = gBookUser.getUserIdentity();
                    // Identity "5" opens owners-car and closes this screen, skipping the start-up
                    // action checks.
                    if (userIdentity != null && userIdentity.equals("5")) {
                        gotoNextForm(new FormItem("owners-car"));
                        finish();
                        return;
                    }
                    if ("0".equals(AppMain.getGBookUser().getActivated())) {
                    }
                    // With no start-up action, every branch opens owners-car and finishes this
                    // screen.
                    if (mode.isEmpty()) {
                        // 启动模式为空时，进入主界面
                        if (!"3".equals(userIdentity) && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                            if ("1".equals(gBookUser.getNaviStatus()) && "0".equals(gBookUser.getAuthNaviPlan())) {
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
                    } else if (mode.equals("owners-car")) {
                        gotoNextForm(new FormItem("owners-car"));
                        AppMain.setStartUpMode("");
                    } else {
                        // Any other action is handled by case. If the identity is not "3", the DCM
                        // type is "1" or "2" and compareResult accepts the model year, there are
                        // two outcomes: with navi status "1" and plan "0", owners-car and then the
                        // action open and this screen finishes; otherwise only owners-car opens.
                        // If that first condition fails, owners-car and then the action open and
                        // the screen stays. The start-up mode is cleared in every case.
                        if (!"3".equals(userIdentity) && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                            if ("1".equals(gBookUser.getNaviStatus()) && "0".equals(
                                    gBookUser.getAuthNaviPlan())) {
                                gotoNextForm(new FormItem("owners-car"));
                                gotoNextForm(new FormItem(mode));
                                finish();
                            } else {
                                gotoNextForm(new FormItem("owners-car"));
                            }
                        } else {
                            gotoNextForm(new FormItem("owners-car"));
                            gotoNextForm(new FormItem(mode));
                        }
                        AppMain.setStartUpMode("");
                    }
                }
            };
            // 取得全在籍信息
            getZenryokuUserInfo(this, true, mHandler);
        } else {
            // Integer.toString(30) yields "30", so the check matches the text return code.
            if (retCode.equals(Integer.toString(30))) {
                handleError(retCode);
            } else if (retCode.equals("101001")) {
                handleError(retCode);
            } else if (retCode.equals("101002")) {
                handleError(retCode);
            } else if (retCode.equals("101005")) {
                // For 101005, an auto-login status is marked authorized; the status is then
                // published, persisted and followed by entry for owners-car.
                if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                    loginStatus.setAuthorized(true);
                }
                AppMain.setLoginStatus(loginStatus);
                // 保存登录状态
                if (loginStatus != null) {
                    AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
                }
                entry("owners-car");
            } else if (retCode.equals("101008")) {
                // 首先取得新登录的手机号
                String glinkTelNo = AppMain.getTelephoneNumber();
                // 如果没有新登录手机号则不判断登录手机号
                if (glinkTelNo.isEmpty()) {
                    entry("owners-car");
                }
                // 如果此账号从来未绑定手机号，则不比较登录手机号
                else if (gBookUser.isTelNoUnregistered()) {
                    entry("owners-car");
                }
                // 如果账号本次登录手机号未禁用且与最后一次绑定的手机号一致，则直接进入
                else if (!gBookUser.isTelNoDisabled() && glinkTelNo.equals(gBookUser.getGlinkTelNo())) {
                    entry("owners-car");
                } else {
                    handleWarning(retCode);
                }
            } else if (retCode.equals("101009")) {
                // 首先取得新登录的手机号
                String glinkTelNo = AppMain.getTelephoneNumber();
                // 如果没有新登录手机号则不判断登录手机号
                if (glinkTelNo.isEmpty()) {
                    entry("owners-car");
                } else {
                    // For 101009, any non-empty new phone number leads to a warning, with no
                    // comparison against the account's numbers.
                    handleWarning(retCode);
                }
            } else if (retCode.equals("101010")) {
                // 首先取得新登录的手机号
                String glinkTelNo = AppMain.getTelephoneNumber();
                // 如果没有新登录手机号则不判断登录手机号
                if (glinkTelNo.isEmpty()) {
                    entry("owners-car");
                }
                // 如果此账号从来未绑定手机号，则不比较登录手机号
                else if (gBookUser.isTelNoUnregistered()) {
                    entry("owners-car");
                }
                // 如果账号本次登录手机号未禁用且与最后一次绑定的手机号一致，则直接进入
                else if (!gBookUser.isTelNoDisabled() && glinkTelNo.equals(gBookUser.getGlinkTelNo())) {
                    entry("owners-car");
                } else {
                    handleWarning(retCode);
                }
            } else if (retCode.equals("101015")) {
                // 101015 goes to entry for owners-car without any phone check.
                entry("owners-car");
            } else if (retCode.equals("101016")) {
                handleError(retCode);
            } else if (retCode.equals("201001")) {
                handleError(retCode);
            } else if (retCode.equals("201110") || retCode.equals("201122") ||
                    retCode.equals("201201") || retCode.equals("201202") ||
                    retCode.equals("211501")) {
                handleError(retCode);
            } else if (retCode.equals("101006")) {
                // 101006 and 101017 show their text through handleInfomation.
                handleInfomation(retCode);
            } else if (retCode.equals("101017")) {
                handleInfomation(retCode);
            } else if (retCode.equals("101806")) {
                // 101806 asks the server for the account's phone number through GetPhone.
                GetPhone();
            } else {
                // Codes not listed above still get their message text; only an empty code gets the
                // generic login_error string.
                if (!retCode.isEmpty()) {
                    handleError(retCode);
                } else {
                    ToastHelp.showToast(this,
                            getResources().getString(R.string.login_error));
                }
            }
        }
    }

    /**
     * Looks up the message text for retCode. When it contains "§", only the part before the first
     * "§" is shown, so "A§B" shows "A". A null or empty lookup shows the login_error string.
     */
    private void handleError(String retCode) {
        String errorInfo = MessageHelp.getMsgContent(retCode);
        if (errorInfo == null || errorInfo.isEmpty()) {
            ToastHelp.showToast(this,
                    getResources().getString(R.string.login_error));
        } else {
            if (errorInfo.contains("§")) {
                String[] errTempStr = errorInfo.split("§");
                ToastHelp.showToast(this,
                        errTempStr[0]);
            } else {
                ToastHelp.showToast(this, errorInfo);
            }
        }
    }

    /**
     * Same lookup and toast as handleError; reached for 101008, 101009 and 101010 when the phone
     * check does not pass.
     */
    private void handleWarning(String retCode) {
        String errorInfo = MessageHelp.getMsgContent(retCode);
        if (errorInfo == null || errorInfo.isEmpty()) {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        } else {
            if (errorInfo.contains("§")) {
                String[] errTempStr = errorInfo.split("§");
                ToastHelp.showToast(this, errTempStr[0]);
            } else {
                ToastHelp.showToast(this,errorInfo);
            }
        }
    }

    /**
     * Same lookup and toast as handleError; used for 101006 and 101017.
     */
    private void handleInfomation(String retCode) {
        String errorInfo = MessageHelp.getMsgContent(retCode);
        if (errorInfo == null || errorInfo.isEmpty()) {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        } else {
            if (errorInfo.contains("§")) {
                String[] errTempStr = errorInfo.split("§");
                ToastHelp.showToast(this,errTempStr[0]);
            } else {
                ToastHelp.showToast(this,errorInfo);
            }
        }
    }

    /**
     * 取得最新消息号码
     */
    private void getMsgVerInfo() {
        // On "057000" the server version is parsed as a float and compared with the stored
        // "msgVer", where "0.00" or empty counts as 0. For example, server 1.05 against a stored
        // 1.02 calls getMsgInfo. An equal or lower version, or any other code, loads the saved
        // MessageList.xml, or the bundled asset if that load returns false. Exceptions are
        // swallowed, so messages may stay unloaded. A failed task finishes this activity.
        Handler onlineMessage = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MsgVerBean msgVerBean = new MsgVerBean();
                        String retCode = InsurancePointConnector.getInstance().receiveMsgVerInfo((String) msg.obj, msgVerBean);
                        if (retCode.equals("057000")) {
                            newVer = Float.parseFloat(MvUtils.nullSafe(msgVerBean.getMsgVer()));
                            SharedPreferences sp = getSharedPreferences("msgVer", MODE_PRIVATE);
                            String msgVer = sp.getString("msgVer", "0.00");
                            float oldVer = "0.00".equals(msgVer) || msgVer.isEmpty() ? 0 : Float.parseFloat(MvUtils.nullSafe(msgVer));
                            if (newVer > oldVer) {
                                getMsgInfo();
                            } else {
                                try {
                                    if (!MessageHelp.loadXML(getFileStreamPath("MessageList.xml"))) {
                                        MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            try {
                                if (!MessageHelp.loadXML(getFileStreamPath("MessageList.xml"))) {
                                    MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }
        };
        AsyncTaskManager asyncClient = new AsyncTaskManager(this, "57001", onlineMessage, true);
        asyncClient.execute();
    }

    /**
     * 取得最新的消息信息
     */
    private void getMsgInfo() {
        // When the returned XML loads, it is saved through saveMessageXML; otherwise the bundled
        // asset is loaded instead. Exceptions are swallowed, and a failed task finishes this
        // activity.
        Handler onlineMessage = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        try {
                            if (MessageHelp.loadXML((String) msg.obj)) {
                                MessageHelp.saveMessageXML(LoginPhoneWithWXDialog.this, (String) msg.obj);
                            } else {
                                MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                            }
                        } catch (Exception ignored) {
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }
        };
        AsyncTaskManager asyncClient = new AsyncTaskManager(this,
                "57002", onlineMessage, true);
        asyncClient.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current screen, as the activity base classes set it: WeChat's answer (onMessageEvent) is taken here.
        AppMain.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initView so that later events do not reach
        // a destroyed screen.
        super.onDestroy();
        loginStatus = null;
        EventBus.getDefault().unregister(this);

    }

    /**
     * 全在籍信息取得
     */
    protected void getZenryokuUserInfo(final Activity activity,
                                       boolean updateToDate, final Handler handler) {
        // Builds a ZenryokuUser with an empty id and status "1", stores it in AppMain and through
        // AuthConnector, and then sends the handler an empty message whose what is 0. No network
        // request is made.
        ZenryokuUser zenryokuUser;
        zenryokuUser = new ZenryokuUser();
        zenryokuUser.setGBookId("");
        zenryokuUser.setStatus("1");

        // 将全在籍信息进行本地保存
        AppMain.setZenryokuUser(zenryokuUser);
        AuthConnector.getInstance().saveZenryokuUser(activity, zenryokuUser);
        handler.sendMessage(Message.obtain());
    }

    /**
     * 取得手机号登录
     */
    private void GetPhone() {
        // On "098000" the add-phone dialog shows the returned phone number, or "" when there is
        // none. Another non-empty code shows a prompt for that code, and an empty code shows
        // "E99999". A null result shows nothing, and a failed task finishes this activity.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        FindIdPasswordBean name = new FindIdPasswordBean();
                        if (msg.obj != null) {
                            String retCode = MyCarInfoConnector.getInstance()
                                    .receiveLoginGetPhone((String) msg.obj, name);
                            if (retCode.equals("098000")) {
                                String Phone = name.getPHONE();
                                if (null != Phone && !Phone.isEmpty()) {
                                    DialogHint.showDialogBlueBtnAddPhone(LoginPhoneWithWXDialog.this, null, retCode, Phone);
                                } else {
                                    DialogHint.showDialogBlueBtnAddPhone(LoginPhoneWithWXDialog.this, null, retCode, "");
                                }
                            } else {
                                if (!retCode.isEmpty()) {
                                    DialogHint.showPromptDialogBlueBtn(LoginPhoneWithWXDialog.this, null, retCode);
                                } else {
                                    DialogHint.showPromptDialog(LoginPhoneWithWXDialog.this, null, "E99999");
                                }
                            }
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }
        };
        // The task "98001" receives phoneNum as its only argument.
        AsyncTaskManager asyncClient = new AsyncTaskManager(this, "98001", handler, true);
        asyncClient.execute(phoneNum);
    }

    // 签约/登录完了后直接调用Entry接口
    private void entry(final String action) {
        // Handles the "01002" result. On "001000" the updated user is stored and saved, settings
        // are written, and navigation follows the record save. Every other code goes to
        // handleError. Failed tasks do nothing, and no loading dialog is involved.
        Handler uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                GBookUser gBookUser = AppMain.getGBookUser();
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        String retCode = AuthConnector.getInstance().receiveEntry(
                                (String) msg.obj, gBookUser);
                        if (retCode.equals("001000")) {
                            AppMain.setGBookUser(gBookUser);
                            AuthConnector.getInstance().saveGBookUser(LoginPhoneWithWXDialog.this, gBookUser);

                            SharedPreferences settings = getSharedPreferences("PrefSettings", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            // Stores the resource id R.id.ZFACE_FILL as the value of
                            // "settingsReceiveMail". Unlike the login path, both Bluetooth keys
                            // are written every time.
                            editor.putInt(
                                    "settingsReceiveMail",
                                    R.id.ZFACE_FILL);
                            if (AppMain.isBluetoothTargetDevice()) {
                                editor.putInt("settingsBluetooth", 1);
                                editor.putInt("settingsBluetoothTarget", 1);
                            } else {
                                editor.putInt("settingsBluetooth", -1);
                                editor.putInt("settingsBluetoothTarget", -1);
                            }
                            editor.apply();
                            Handler mHandler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    // Action "owners-car" opens home once, while any other action
                                    // opens owners-car and then that action. Unlike the login
                                    // path, entry never finishes this screen.
                                    if (!action.equals("owners-car")) {
                                        gotoNextForm(new FormItem("owners-car"));
                                    }
                                    gotoNextForm(new FormItem(action));
                                }
                            };
                            getZenryokuUserInfo(LoginPhoneWithWXDialog.this, true, mHandler);
                        } else if (retCode.equals(Integer.toString(30))) {
                            handleError(retCode);
                        } else {
                            handleError(retCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        AsyncTaskManager asyncClient = new AsyncTaskManager(this, "01002", uiHandler, true, false);
        asyncClient.execute(null, null, null);
    }


    /**
     * 跳转到下一个界面
     */
    protected void gotoNextForm(FormItem formItem) {
        // An owners-car item first goes to HomePageRedirector with this activity. ActivityFactory
        // then builds the bundle from the same item and starts the next screen.
        if (formItem.getAction().equals("owners-car")) {
            // Home画面判断
            HomePageRedirector.redirect(formItem, this);
        }
        // 画面转移准备
        Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(formItem);
        // 画面转移处理
        ActivityFactory.getInstance().gotoNextForm(this, bundle);
    }

    /**
     * Watches the phone field; the button state depends only on the text length after each change.
     */
    class EditListener implements TextWatcher {
        String etStr;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            etStr = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With 10 characters both buttons stay disabled and the password text stays grey; the
            // 11th character enables them and darkens the text. The length counts any characters,
            // not only digits.
            if (s.length() >= 11) {
                btn_phone_getcode.setEnabled(true);
                btn_pwd_login.setEnabled(true);
                btn_pwd_login.setTextColor(getResources().getColor(R.color.color_ndms_262626));
            } else {
                btn_phone_getcode.setEnabled(false);
                btn_pwd_login.setEnabled(false);
                btn_pwd_login.setTextColor(getResources().getColor(R.color.color_ndms_BFBFBF));
            }
        }
    }


    /**
     * Clickable span over the user-agreement range. With a network connection it opens
     * LoginSplashAgreementsActivity with type "web_protocol"; without one it shows the no-network
     * dialog.
     */
    private class UserAgreementCheckTextView extends ClickableSpan {

        public UserAgreementCheckTextView() {
        }

        @Override
        public void onClick(View widget) {
            if (MvUtils.checkNetState(LoginPhoneWithWXDialog.this)) {
                Intent intent = new Intent(LoginPhoneWithWXDialog.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_protocol");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(LoginPhoneWithWXDialog.this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in a fixed blue with no underline.
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false);
        }

    }

    /**
     * Clickable span over the privacy-policy range. It does the same as the user-agreement span
     * but opens the agreement screen with type "web_policy".
     */
    private class SecretAgreementCheckTextView extends ClickableSpan {

        public SecretAgreementCheckTextView() {
        }

        @Override
        public void onClick(View widget) {
            if (MvUtils.checkNetState(LoginPhoneWithWXDialog.this)) {
                Intent intent = new Intent(LoginPhoneWithWXDialog.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_policy");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(LoginPhoneWithWXDialog.this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false);
        }

    }

}

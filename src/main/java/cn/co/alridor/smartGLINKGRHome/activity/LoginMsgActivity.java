/*
 * Runs the SMS-code login screen: six display boxes mirror one input field, and entering the sixth
 * character starts the login. loginIn records the entered identifier, then starts two independent
 * requests. One is the message-list version check (getMsgVerInfo, which may lead to getMsgInfo).
 * The other is the code login (loginRegular). A successful code login stores tokens and hands the
 * Base64-encoded login data to loginOwner, whose reply handleLoginResponse turns into a next
 * screen, an entry call or a toast. The views, the watcher and the countdown exist only after
 * resetControls has bound them, which needs a non-null login status; codeStr, phoneNum and unionId
 * carry the inputs across these asynchronous steps.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.GRSdkManager;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CountdownCodeHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.InsurancePointConnector;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.LoginBC;
import cn.co.alridor.smartGLINKGRHome.util.MsgVerBean;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.piwik.sdk.extra.TrackHelper;

/**
 * 功能：短信验证登录界面
 *
 */
public class LoginMsgActivity extends BaseFormActivity {

    private CountdownCodeHelp countDownTimer;//验证码倒计时辅助类
    /**
     * Set only from the server's message version inside the version handler, then compared with
     * the "msgVer" value stored in preferences.
     */
    private float newVer;
    private String phoneNum;
    private String unionId;
    /**
     * Mirrors the code input field; the text watcher rewrites it on every edit, and both login
     * requests send it as the verification code.
     */
    private String codeStr = "";
    /**
     * The six code boxes show one character each; the two phone texts are the number label and the
     * resend link that the countdown drives.
     */
    private TextView tvCode1,tvCode2,tvCode3,tvCode4,tvCode5,tvCode6,tv_phone_text2,tv_phone_text3;
    private EditText etCodeInput ;
    /**
     * Set by loginIn to whether phoneNum is all digits; it also decides which preference key the
     * identifier is stored under.
     */
    private boolean isPhone;
    /** 自动登录标记*/
    private boolean isAutoLoginSelectClick = false;

    /**
     * Taken from AppMain in resetControls and cleared in onDestroy; every use checks it for null
     * because resetControls may leave it null.
     */
    private LoginStatus loginStatus = null;

    /**
     * Window features must be requested before any content view is added, so the no-title request
     * comes before super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 防截屏处理
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // On recreation from saved state, the intent extras are not read again and the countdown
        // is not started.
        if (savedInstanceState != null) {
            return;
        }
            phoneNum = this.getIntent().getStringExtra("PHONE_NUM");
            if (tv_phone_text2 != null){
                tv_phone_text2.append(phoneNum);
            }
            // A missing UNION_ID becomes an empty string, so loginOwner never forwards null in
            // that position.
            unionId = this.getIntent().getStringExtra("UNION_ID");
            if (unionId == null){
                unionId = "";
            }
        // The resend link starts disabled while the countdown runs; sendPhoneIdentityCode restarts
        // this same timer after a successful resend.
        // onStop and onRestart check countDownTimer for null because it is left unset when the
        // views are not bound.
        if (tv_phone_text3 != null) {
            countDownTimer = new CountdownCodeHelp(this);
            countDownTimer.setTextView(tv_phone_text3);
            countDownTimer.startTimer();
            tv_phone_text3.setEnabled(false);
        }

        // These global AppMain flags are reset on every fresh creation of this screen, before any
        // login request runs.
        AppMain.getInstance().isShowConnectPrivary = false;
        AppMain.initAuthorizationChecked();
        AppMain.getInstance().isShowRealNameAuthDialog = true;
    }

    /**
     * 检查网络状态
     *
     * @return true - 可用 / false - 不可用
     */
    public boolean checkNetState() {
        //用于判断应用程序的网络连接情况
        boolean netstate = false;
        //获得网络连接服务
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            netstate = info.isConnected();
            //判断当前网络是否已经连接
        }
        return netstate;
    }

    /**
     * 点击输入框外部时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断触摸点是否在输入框之外
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A null token means nothing is focused, so there is no window to hide the keyboard from.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * When some view has focus, the touch is consumed here: the result is the input manager's hide
     * request, and the superclass handler is not called. Otherwise the superclass decides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * These three overrides pin base-class hooks to fixed answers: authorized info is always
     * reported present, the update dialog is never shown, and the common update dialog does
     * nothing.
     */
    @Override
    protected boolean hasAuthorizedInfo() {
        return true;
    }

    @Override
    protected boolean showUpdateDialog() {
        return false;
    }

    @Override
    protected void showComUpdateDialog() {

    }

    /**
     * Called to rebind the screen. With no login status in AppMain, it returns before any view is
     * looked up, so the code boxes, the input watcher and the resend link stay unbound.
     */
    @Override
    protected void resetControls() {
        // 从根页面重登录时，改变loginStatus使用规则
        loginStatus = AppMain.getLoginStatus();
        if (loginStatus == null) {
            return;
        }
        initEditTexts();
    }

    private void initEditTexts() {
        findViewById(R.id.img_code_close).setOnClickListener(this);
        tv_phone_text3 = findViewById(R.id.tv_phone_text3);
        tv_phone_text3.setOnClickListener(this);
        tv_phone_text2 = findViewById(R.id.tv_phone_text2);
        tvCode1 = findViewById(R.id.tv_code_1);
        tvCode2 = findViewById(R.id.tv_code_2);
        tvCode3 = findViewById(R.id.tv_code_3);
        tvCode4 = findViewById(R.id.tv_code_4);
        tvCode5 = findViewById(R.id.tv_code_5);
        tvCode6 = findViewById(R.id.tv_code_6);
        // The array fixes the box order, so index i of the typed text always lands in box i+1.
        TextView[] tvs = new TextView[]{tvCode1,tvCode2,tvCode3,tvCode4,tvCode5,tvCode6};
        etCodeInput = findViewById(R.id.et_code_input);
        etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Redraws all six boxes on every edit. For example, typing "123" fills boxes 1–3 and
            // puts the placeholder string in boxes 4–6. Clearing the field, as handleLoginResponse
            // does after a failed login, blanks every box and empties codeStr.
            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < 6; i++) {
                    if (i < s.length()) {
                        tvs[i].setText(String.valueOf(s.charAt(i)));
                    } else {
                        tvs[i].setText(getString(R.string.change_phone_thin));
                    }
                }
                codeStr = s.toString();
                // Each edit that leaves six or more characters starts loginIn with the current
                // codeStr.
                if (s.length() >= 6){
                    loginIn();
                }
            }
        });

    }

    /**
     * Sets the auto-login flag every time the screen resumes, so by the time a login can be typed,
     * loginOwner always sends the enabled value.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginStatus != null) {
            loginStatus.setAutoLoginEnabled(true);
        }
        isAutoLoginSelectClick = true;

    }

    /**
     * Drops the reference so later callbacks that check loginStatus see null after the screen is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loginStatus = null;
    }

    /**
     * Without a network it shows a dialog and stops, so neither request is sent. Otherwise it
     * saves the identifier, then starts the code login and the message-version check one after the
     * other; both are asynchronous, and either may finish first.
     */
    private void loginIn(){
        if (!MvUtils.checkNetState(this)) {
            DialogHint.showTipsDialogConfirmBtn(this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
            return;
        }
        // Piwik tracking runs only while the global switch holds "1"; onStop may refresh that
        // switch from the service value.
        if (AppMain.onOff.equals("1")) {
            // piwik
            TrackHelper.track()
                    .screen(AppMain.getPiwikPath("/duanxindenglu/denglu"))
                    .title("denglu")
                    .dimension(2, "denglu")
                    .with(getTracker());
        }
        SharedPreferences.Editor settings = getSharedPreferences(
                "tellnum", MODE_PRIVATE).edit();
        // "[0-9]*" must match the whole string. So "12345" is stored under lastLoginId, while
        // "ab12" is stored under lastLoginNum. An empty string also matches and counts as a phone
        // number. Base64.DEFAULT wraps the output and ends it with a newline.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(phoneNum);
        if (m.matches()) {
            isPhone = true;
            settings.putString("lastLoginId", Base64.encodeToString(
                    phoneNum.getBytes(), Base64.DEFAULT));
        } else {
            isPhone = false;
            settings.putString("lastLoginNum", Base64.encodeToString(
                    phoneNum.getBytes(), Base64.DEFAULT));
        }
        // commit writes synchronously, so the stored identifier is on disk before either request
        // is started.
        settings.commit();

        loginRegular();
        getMsgVerInfo();
    }
    /**
     * 登录业务细分：账户交互获取消息版本更新情况
     */
    private void getMsgVerInfo() {
        // The handler for receive message version information.
        Handler LoginMsgVerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MsgVerBean msgVer = new MsgVerBean();
                        String result = InsurancePointConnector.getInstance()
                                .receiveMsgVerInfo((String) msg.obj, msgVer);
                        // Only the code 057000 leads to a version comparison. Any other code loads
                        // the saved list, or the bundled asset when the saved file does not load.
                        if (result.equals("057000")) {
                            newVer = Float.parseFloat(MvUtils.nullSafe(msgVer.getMsgVer()));
                            SharedPreferences msgVerinfo = getSharedPreferences(
                                    "msgVer", MODE_PRIVATE);
                            String oldversion = msgVerinfo.getString("msgVer", "0.00");
                            float oldVer = 0;
                            // A stored value of "0.00", an empty value or no value leaves oldVer
                            // at 0. For example, a stored "1.02" with a server "1.10" downloads a
                            // new list, while a stored "1.10" with a server "1.10" loads the local
                            // copy.
                            if (!"0.00".equals(oldversion) && (!oldversion.isEmpty())) {
                                oldVer = Float.parseFloat(MvUtils.nullSafe(oldversion));
                            }
                            if (newVer > oldVer) {
                                getMsgInfo();
                                return;
                            } else {
                                try {
                                    // The file saved under the app's files directory is tried
                                    // first. The copy bundled in assets is read only when that
                                    // load returns false. Load errors are swallowed, so the login
                                    // flow continues either way.
                                    if (!MessageHelp.loadXML(getFileStreamPath("MessageList.xml"))) {
                                        MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                                    }
                                } catch (Exception e) {}
                            }
                        } else {
                            try {
                                if (!MessageHelp.loadXML(getFileStreamPath("MessageList.xml"))){
                                    MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                                }
                            } catch (Exception e) {}
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }
        };
        new AsyncTaskManager(this, "57001", LoginMsgVerHandler, true).execute();
    }

    /**
     * 登录业务细分：账户获取xml消息情况
     */
    private void getMsgInfo() {
        // The handler for receive message information.
        Handler msgHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case AsyncTaskManager.TASK_OK:
                            if (MessageHelp.loadXML((String) msg.obj)) {
                                MessageHelp.saveMessageXML(LoginMsgActivity.this,
                                        (String) msg.obj);
                            } else {
                                MessageHelp.loadXML(getAssets().open("MessageList.xml"));
                            }
                            break;
                        default:
                            finish();
                            break;

                    }
                } catch (Exception e) {}
            }
        };
        new AsyncTaskManager(this, "57002", msgHandler, true).execute();
    }


    /**
     * The keyboard is hidden and the network is checked before the click is dispatched. While
     * offline, even the close button only shows the no-network dialog instead of finishing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        AppMain.hideKeyboard(v.getWindowToken());
        if (!MvUtils.checkNetState(this)) {
            DialogHint.showTipsDialogConfirmBtn(this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
            return;
        }
        switch (v.getId()) {
            case R.id.img_code_close:
                finish();
                break;
            // The resend link only reacts once it is enabled again; it is disabled while the
            // countdown runs.
            case R.id.tv_phone_text3:
                sendPhoneIdentityCode();
                break;

        }
    }

    /**
     * Pauses the countdown, which onRestart resumes. It then refreshes the analytics switch from
     * the C2001 service value. Analytics is re-initialised only when the switch is "1" and both a
     * service id and a URL are present. For example, id "12" with a non-empty URL sets both
     * AppMain fields; a missing id leaves sId at -1 and skips the re-initialisation.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
        }
        if (null != GbmoInterface.getServiceVal("C2001")
                && !GbmoInterface.getServiceVal("C2001").isEmpty()) {
            String serVal = GbmoInterface.getServiceVal("C2001");
            AppMain.onOff = serVal;
        }
        int sId = -1;
        String url = "";
        if (AppMain.onOff.equals("1")) {
            if (null != GbmoInterface.getServiceSId("C2001")
                    && !GbmoInterface.getServiceSId("C2001").isEmpty()) {
                String sIdStr = GbmoInterface.getServiceSId("C2001");
                sId = Integer.parseInt(sIdStr);
            }
            if (null != GbmoInterface.getServiceUrl("C2001")
                    && !GbmoInterface.getServiceUrl("C2001").isEmpty()) {
                url = GbmoInterface.getServiceUrl("C2001");
            }
            if (!url.isEmpty() && !(sId == -1)) {
                AppMain.analysisId = sId;
                AppMain.analysisUrl = url;
                AppMain.getInstance().initAnalysis();
            }
        }

    }

    /**
     * A MENU key-up returns false without reaching the superclass handler.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * BACK finishes the screen, and the key is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 常规登录
     */
    private void loginRegular() {
        String flag = GlobalUtils.INSTANCE.getDeviceFlag(this);
        RetrofitManagerGr.INSTANCE.getGrApi().login(
                new LoginReq(phoneNum, "02", "",codeStr, TextUtils.isEmpty(flag)?"":flag))
                .enqueue(new CallbackGr<LoginResp>() {
                    @Override
                    public void success(LoginResp resp) {
                        final LoginData loginData = resp.getData();
                        if (loginData!=null){
                            // Both tokens are saved before they are shared with the SDK, which
                            // receives the refresh token first and the access token second.
                            AppMain.saveAToken(loginData.getAccessToken());
                            AppMain.saveRToken(loginData.getRefreshToken());
                            GRSdkManager.INSTANCE.shareTokensToSdk(AppMain.R_TOKEN, AppMain.A_TOKEN);

                            // Serialising loginData and reading it back as UserInfoData copies the
                            // fields whose JSON names match into the stored user info.
                            String json = new Gson().toJson(loginData);
                            // the member's guid and mobile, as the auto-login's getuserinfo keeps them
                            AppMain.saveGRUerInfo(new Gson().fromJson(json, UserInfoData.class));
                            final String ownerInfo = Base64.encodeToString(json.getBytes(),Base64.DEFAULT);
                            loginOwner(ownerInfo);

                        }else {
                            ToastHelp.showToast(LoginMsgActivity.this,"登录失败");
                        }
                    }

                    @Override
                    public void failure(ErrorGr gr) {
                        // Only the listed 500x codes show the server's own error text. For
                        // example, 5007 or any other code shows the fixed failure text instead.
                        if (gr.getCode() == 5001 || gr.getCode() == 5002 ||
                                gr.getCode()==5003 || gr.getCode() == 5004 ||
                                gr.getCode() == 5005 || gr.getCode() == 5006 ||
                                gr.getCode() == 5008 || gr.getCode() == 5009 ){
                            DialogHint.showPromptStringDialogBlueBtn(LoginMsgActivity.this, null, gr.getErrShowText()); // 显示出错
                        }else {
                            DialogHint.showPromptStringDialogBlueBtn(LoginMsgActivity.this, null, "登录失败"); // 显示出错
                        }
                    }
                });
    }

    /**
     * 车主登录信息
     * @param ownerInfo
     */
    private void loginOwner(final String ownerInfo){
        // The handler for receive login information.
        Handler loginHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        handleLoginResponse((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };

        // 获取当前登录状态
        String autoLoginFlag = "false";
        if (isAutoLoginSelectClick) {
            autoLoginFlag="ture";
        }

        new AsyncTaskManager(LoginMsgActivity.this, "serviceLoginRegular", loginHandler, true).execute(Utility.trim(LoginMsgActivity.this, phoneNum),
                "sms"+codeStr, autoLoginFlag, "2", "", "",unionId,ownerInfo);
    }

    /**
     * Resumes the countdown paused in onStop, then closes the screen when the device is offline on
     * return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (countDownTimer != null) {
            countDownTimer.restartTimer();
        }
        if (!checkNetState()) {
            finish();
        }
    }

    /**
     * 处理登录返回值
     *
     * @param response 登录返回结果
     */
    private void handleLoginResponse(String response) {
        final GBookUser gbookUser = new GBookUser();
        String result = AuthConnector.getInstance().receiveLogin(response,gbookUser);

        // 获取账户信息合并
        AppMain.setGBookUser(gbookUser);

        // Clearing the field on any non-success code goes through the text watcher, which blanks
        // the six boxes and empties codeStr for a fresh entry.
        if (!result.equals("001000")) {
            etCodeInput.getText().clear();
        }

        if (result.equals("001000")) { // OK
            LoginBC.handleLoginSuccess();
            AppMain.getInstance().isFromAliAuthPage = false;
            // 初始化其他sdk
            AppMain.getInstance().initOthersSdk();
            // 后台服务
            ActivityFactory.getInstance().stopSSOService(this);
            ActivityFactory.getInstance().startSSOService(this);
            VehicleSpHelp.setAccessToken(this,"TestToken");
            ActivityFactory.getInstance().startUploadService(this);
            // The push token is registered with both backends only when a non-empty device id is
            // already known.
            if (AppMain.getInstance().pushDeviceId != null && !AppMain.getInstance().pushDeviceId.isEmpty()) {
                SetPushToken.SetPushTokenToBda(LoginMsgActivity.this, AppMain.getInstance().pushDeviceId);
                SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
            }
            AppMain.getInstance().isLogin = true;

            DkHelp.DkLoginOut();
            DkHelp.getDkToken(getApplicationContext());
            if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                loginStatus.setAuthorized(true);
                AuthConnector.getInstance().saveLastAutoLogin(this);
            }

            AuthConnector.getInstance().saveGBookUser(this, gbookUser);
            getSharedPreferences("PrefAuth", MODE_PRIVATE).edit().putBoolean("isHasGbookData", true).apply();
            if (loginStatus != null) {
                loginStatus.setAuthorized(true);
            }
            AppMain.setLoginStatus(loginStatus);
            if (loginStatus != null) {
                AuthConnector.getInstance().updateLoginStatus(this,
                        loginStatus.getStatus());
            }

            SharedPreferences sharedPreferences = getSharedPreferences("PrefSettings", MODE_PRIVATE);
            int oldBluetoothTarget = sharedPreferences.getInt("settingsBluetoothTarget", -1);
            // Bluetooth settings are rewritten only when the target state changes. For example, a
            // target device with a stored -1 gets 1/1 written, while a stored 1 is left alone. A
            // non-target device with a stored 1 is reset to -1/-1.
            if (AppMain.isBluetoothTargetDevice()) {
                if (oldBluetoothTarget != 1) {
                    Log4z.trace("### LoginActivity.handleLoginResponse: Enabled bluetooth");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("settingsBluetooth", 1);
                    editor.putInt("settingsBluetoothTarget", 1);
                    editor.apply();
                }
            } else {
                if (oldBluetoothTarget == 1) {
                    Log4z.trace("### LoginActivity.handleLoginResponse: Disabled bluetooth");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("settingsBluetooth", -1);
                    editor.putInt("settingsBluetoothTarget", -1);
                    editor.apply();
                }
            }

            // Next-screen routing waits for the user-info request. Users with identity "5" go
            // straight to owners-car and the screen closes.
            getZenryokuUserInfo(this, true, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Owner
                    String startUpMode = ActivityFactory.getInstance().getStartUpAction();
                    String userIdentity = gbookUser.getUserIdentity();
                    if (userIdentity!=null && userIdentity.equals("5")){
                        gotoNextForm(new FormItem("owners-car"));
                        finish();
                        return;
                    }
                    // 是否激活（0：未激活，1：激活）
                    AppMain.getGBookUser().getActivated().equals("0");
                    // With no pending start-up action, every branch opens owners-car; only the
                    // branch with navi status "1" and navi plan "0" also finishes this screen.
                    if (startUpMode.isEmpty()) { // 判断app启动类型
                        if ("3".equals(userIdentity) ||
                                (!"1".equals(gbookUser.getDcmType()) &&
                                        !"2".equals(gbookUser.getDcmType())) ||
                                !ConversionTools.compareResult(gbookUser.getDcmModelYear())) {
                            gotoNextForm(new FormItem("owners-car"));
                        } else if ("1".equals(gbookUser.getNaviStatus()) && "0".equals(gbookUser.getAuthNaviPlan())) {
                            gotoNextForm(new FormItem("owners-car"));
                            finish();
                        } else {
                            gotoNextForm(new FormItem("owners-car"));
                        }
                        return;
                    }
                    // A pending start-up action is cleared once it has been routed. "owners-car"
                    // opens once. In the first two branches another action opens after owners-car.
                    // The last branch opens only owners-car.
                    String curStartUpMode = startUpMode;
                    if (curStartUpMode.equals("owners-car")) {
                        gotoNextForm(new FormItem("owners-car"));
                        AppMain.setStartUpMode("");
                        return;
                    }

                    if ("3".equals(userIdentity) ||
                            (!"1".equals(gbookUser.getDcmType()) &&
                                    !"2".equals(gbookUser.getDcmType())) ||
                            !ConversionTools.compareResult(gbookUser.getDcmModelYear())) {
                        gotoNextForm(new FormItem("owners-car"));
                        gotoNextForm(new FormItem(curStartUpMode));
                    } else if ("1".equals(gbookUser.getNaviStatus()) && "0".equals(gbookUser.getAuthNaviPlan())) {
                        gotoNextForm(new FormItem("owners-car"));
                        gotoNextForm(new FormItem(curStartUpMode));
                        finish();
                    } else {
                        gotoNextForm(new FormItem("owners-car"));
                    }
                    AppMain.setStartUpMode("");
                    return;
                }
            });
        } else if (result.equals(Integer.toString(30))) {
            handleError(result);
        } else if (result.equals("101001")) {
            handleError(result);
        } else if (result.equals("101002")) {
            handleError(result);
        } else if (result.equals("101005")) {
            // Code 101005 saves the login status like the success path, then continues through
            // entry without the success-only steps such as starting services.
            if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                loginStatus.setAuthorized(true);
            }
            AppMain.setLoginStatus(loginStatus);
            if (loginStatus != null) {
                AuthConnector.getInstance().updateLoginStatus(this,
                        loginStatus.getStatus());
            }
            entry("owners-car");
        } else if (result.equals("101008")) {
            String tel = AppMain.getTelephoneNumber();
            if (tel.isEmpty()) {
                entry("owners-car");
                return;
            }
            if (gbookUser.isTelNoUnregistered()) {
                entry("owners-car");
                return;
            }
            if (!gbookUser.isTelNoDisabled() && tel.equals(gbookUser.getGlinkTelNo())) {
                entry("owners-car");
                return;
            }
            handleWarning(result);
        } else if (result.equals("101009")) {
            // With 101009, only an empty telephone number leads to entry; any known number shows
            // the warning.
            if (AppMain.getTelephoneNumber().isEmpty()) {
                entry("owners-car");
                return;
            }
            handleWarning(result);
        } else if (result.equals("101010")) {
            String tel = AppMain.getTelephoneNumber();
            if (tel.isEmpty()) {
                entry("owners-car");
                return;
            }
            if (gbookUser.isTelNoUnregistered()) {
                entry("owners-car");
                return;
            }
            if (!gbookUser.isTelNoDisabled() && tel.equals(gbookUser.getGlinkTelNo())) {
                entry("owners-car");
                return;
            }
            handleWarning(result);
        } else if (result.equals("101015")) {
            entry("owners-car");
        } else if (result.equals("101016")) {
            // 终止处理
            handleError(result);
        } else if (result.equals("201001")) {
            // 终止处理
            handleError(result);
        } else if (result.equals("201110") || result.equals("201122") || result.equals("201201")
                || result.equals("201202") || result.equals("211501")) {
            // 中止进行处理
            handleError(result);
        } else if (result.equals("101006")) {
            handleInfomation(result);
        } else if (result.equals("101017")) {
            handleInfomation(result);
        } else {
            // An unlisted non-empty code shows its message text. An empty result shows the generic
            // login error.
            if (!result.isEmpty()) {
                handleError(result);
            } else {
                ToastHelp.showToast(LoginMsgActivity.this, getResources().getString(R.string.login_error));
            }
        }
    }

    /**
     * 注册账户信息后跳转到指定页面
     *
     * @param action 跳转页面的名称
     */
    private void entry(final String action) {
        // The handler for receive entry information.
        Handler entryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final GBookUser gbookUser = AppMain.getGBookUser();
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        // The Service returns succeeds.
                        String result = AuthConnector.getInstance().receiveEntry((String) msg.obj, gbookUser);
                        if (result.equals("001000")) { // OK
                            AppMain.setGBookUser(gbookUser);
                            AuthConnector.getInstance().saveGBookUser(LoginMsgActivity.this, gbookUser);
                            SharedPreferences sharedPreferences = getSharedPreferences(
                                    "PrefSettings", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("settingsReceiveMail",
                                    R.id.ZFACE_FILL);
                            if (AppMain.isBluetoothTargetDevice()) {
                                editor.putInt("settingsBluetooth", 1); // Bluetooth:ON
                                editor.putInt("settingsBluetoothTarget", 1); // BluetoothTarget:TRUE
                            } else {
                                editor.putInt("settingsBluetooth", -1); // Bluetooth:OFF
                                editor.putInt("settingsBluetoothTarget", -1); // BluetoothTarget:UNACQUIRED
                            }
                            editor.apply();
                            Handler zenryoku = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    // owners-car is opened first unless it is the target itself.
                                    // For example, "owners-car" opens once, while any other action
                                    // opens after owners-car.
                                    if(!action.equals("owners-car")){
                                        gotoNextForm(new FormItem("owners-car"));
                                    }

                                    gotoNextForm(new FormItem(action));
                                }
                            };
                            getZenryokuUserInfo(LoginMsgActivity.this, true, zenryoku);
                        } else if (result.equals(Integer
                                .toString(30))) {
                            handleError(result);
                        } else {
                            handleError(result);
                        }

                        break;
                    default:
                        break;
                }
            }
        };

        new AsyncTaskManager(LoginMsgActivity.this, "01002", entryHandler, true, false).execute(new String[] { null, null,
                null });
    }

    /**
     * 处理error
     *
     * @param code
     */
    private void handleError(String code) {
        String msg = MessageHelp.getMsgContent(code);
        if (msg != null && !msg.isEmpty()) {
            if (msg.contains("§")) {
                msg = msg.split("§")[0];
            }
            ToastHelp.showToast(this, msg);
        } else {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        }
    }

    /**
     * 处理警告
     *
     * @param code
     */
    private void handleWarning(String code) {
        String msg = MessageHelp.getMsgContent(code);
        if (msg != null && !msg.isEmpty()) {
            if (msg.contains("§")) {
                msg = msg.split("§")[0];
            }
            ToastHelp.showToast(this, msg);
        } else {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        }
    }

    /**
     * 显示提醒
     *
     * @param code
     */
    private void handleInfomation(String code) {
        String msg = MessageHelp.getMsgContent(code);
        if (msg != null && !msg.isEmpty()) {
            if (msg.contains("§")) {
                msg = msg.split("§")[0];
            }
            ToastHelp.showToast(this, msg);
        } else {
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        }
    }

    @Override
    protected void doWithZenryokuStatus(String code, String message) {

    }

    /**
     * 重新获取识别码
     */
    public void sendPhoneIdentityCode() {
        RetrofitManagerGr.INSTANCE.getGrApi().sendVerifyCode(new VerifyCodeReq(phoneNum,"02"))
                .enqueue(new CallbackGr<VerifyCodeResp>() {
                    @Override
                    public void success(VerifyCodeResp resp) {
                        if (resp != null){
                            if (resp.getCode() == 200){
                                countDownTimer.startTimer();
                                tv_phone_text2.setVisibility(View.VISIBLE);
                                tv_phone_text3.setEnabled(false);
                            }else {
                                String msg = MvUtils.nullSafe(MessageHelp.getMsgContent(String.valueOf(resp.getCode()))).split("§")[0] ;
                                if (!TextUtils.isEmpty(msg)){
                                    ToastHelp.showToast(LoginMsgActivity.this, msg);

                                }else {
                                    ToastHelp.showToast(LoginMsgActivity.this, "发送失败");
                                }

                            }
                        }else {
                            ToastHelp.showToast(LoginMsgActivity.this,"发送失败");
                            tv_phone_text2.setVisibility(View.GONE);
                            tv_phone_text3.setEnabled(true);
                        }
                    }

                    @Override
                    public void failure(ErrorGr gr) {
                        ToastHelp.showToast(LoginMsgActivity.this,"发送失败");
                        tv_phone_text2.setVisibility(View.GONE);
                        tv_phone_text3.setEnabled(true);
                    }
                });
    }

    /**
     * For owners-car, the home-page redirector runs first. The item is still passed to the
     * superclass afterwards, so both run.
     */
    @Override
    protected void gotoNextForm(FormItem item) {
        if (item.getAction().equals("owners-car")){
            HomePageRedirector.redirect(item,this);
        }
        super.gotoNextForm(item);

    }
}

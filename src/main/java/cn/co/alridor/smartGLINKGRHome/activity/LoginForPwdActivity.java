/*
 * Runs a two-stage password login and then routes the user to the next screen. The user's password
 * (with a phone number and union id from the launching intent) is first sent to the Gr Retrofit
 * API. The returned login data is saved as tokens and user info, then serialised and
 * Base64-encoded. That encoded text is passed to a second login run through AsyncTaskManager.
 * AuthConnector parses that response into a GBookUser and returns a result code. Code "001000"
 * triggers post-login setup and navigation to the "owners-car" form; other codes lead to entry(),
 * toasts or dialogs. The shared state is the phoneNumber, password, unionId and loginStatus
 * fields.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.viewmodel.LoginForPwdModel;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginForPwdBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.GRSdkManager;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.LoginBC;
import cn.co.alridor.smartGLINKGRHome.util.MyPasswordTransformationMethod;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.util.Utils;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.google.gson.Gson;

public class LoginForPwdActivity extends MvBaseActivity<LoginForPwdModel, ActivityLoginForPwdBinding> {
    private ImageView iv_pwd_start;
    private EditText etCodeInput;
    private Button btn_login_for_pwd;
    private String phoneNumber;
    /**
     * Mirrors the text of etCodeInput through its TextWatcher; it starts empty and is reset to
     * empty whenever the field is cleared.
     */
    private String password = "";
    /**
     * Set to "" in afterCreate when the intent carries no "UNION_ID", so the second login never
     * receives null for it.
     */
    private String unionId;
    /**
     * Taken from AppMain in afterCreate and nulled in onDestroy; every later use except the 101005
     * branch checks it for null first.
     */
    private LoginStatus loginStatus = null;


    @Override
    protected void afterCreate() {
        // FLAG_SECURE keeps the window, and so the typed password, out of screenshots and
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        loginStatus = AppMain.getLoginStatus();
        // Without a login status the screen stops here, so initEditTexts never runs and no
        // listeners, including the close button, are attached.
        if (loginStatus == null) {
            return;
        }
        unionId = getIntent().getStringExtra("UNION_ID");
        // Normalise a missing extra to "" so the value passed to task.execute in loginOwner is
        // never null.
        if (unionId == null) {
            unionId = "";
        }
        // Applies any pending data-binding work right away, before the views are looked up and
        // wired in initEditTexts.
        viewDataBind.executePendingBindings();
        initEditTexts();
    }

    /**
     * 恢复时触发
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Turns auto-login back on each time the screen comes to the foreground;
        // handleLoginResponse reads this flag to decide whether to mark the status authorized and
        // save the last auto login.
        if (loginStatus != null) {
            loginStatus.setAutoLoginEnabled(true);
        }
    }

    /**
     * 输入框监听的初始化
     */
    private void initEditTexts() {
        // May be null if the launcher did not pass "phone"; it is sent as-is in LoginReq and
        // trimmed through Utility.trim for the second login.
        phoneNumber = getIntent().getStringExtra("phone");
        btn_login_for_pwd = findViewById(R.id.btn_login_for_pwd);
        iv_pwd_start = findViewById(R.id.iv_pwd_start);
        etCodeInput = findViewById(R.id.et_code_input);
        etCodeInput.addTextChangedListener(new TextWatcher() {
            //EditText输入前该干什么
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //在EditText中输入内容时的回调方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //在EditText中操作完成之后该干什么
            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only while the field is non-empty. For example,
                // typing "a" enables it and deleting back to "" disables it. Clearing the field
                // after a failed login runs through here too, which resets password and disables
                // the button.
                password = s.toString();
                if (!password.isEmpty()) {
                    btn_login_for_pwd.setEnabled(true);
                } else {
                    btn_login_for_pwd.setEnabled(false);
                }
            }

        });
        iv_pwd_start.setOnClickListener(v -> {
            // While the field uses a PasswordTransformationMethod, the text is shown in plain form
            // and the icon changes to the show image. Otherwise masking is applied again with a
            // new MyPasswordTransformationMethod and the icon changes to the hide image.
            if (etCodeInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
                etCodeInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_pwd_start.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_show_pwd_login));
            } else {
                etCodeInput.setTransformationMethod(new MyPasswordTransformationMethod());
                iv_pwd_start.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_hide_pwd_login));
            }
        });
        // The close icon just finishes the activity; no login state is changed.
        viewDataBind.imgCodeClose.setOnClickListener(v -> finish());
        btn_login_for_pwd.setOnClickListener(v -> {
            // loginRegular runs only when Utils.isClickAllowed1000Ms() returns true; otherwise the tap
            // is dropped.
            if (Utils.isClickAllowed1000Ms()) {
                loginRegular();
            }
        });

    }

    /**
     * First login stage. It sends the phone number, the literal "01", the password, an empty
     * string and the device flag. On success it hands the encoded login data to loginOwner; on
     * failure it shows a dialog.
     */
    private void loginRegular() {
        String deviceId = GlobalUtils.INSTANCE.getDeviceFlag(this);
        RetrofitManagerGr
                .INSTANCE
                .getGrApi()
                .login(new LoginReq(phoneNumber, "01", password, "",TextUtils.isEmpty(deviceId) ? "" : deviceId))
                .enqueue(new CallbackGr<LoginResp>() {
                    @Override
                    public void success(LoginResp loginRespDomain) {
                        LoginData loginData = loginRespDomain.getData();
                        // A response without data counts as failure and only shows a toast; tokens
                        // and user info are left untouched.
                        if (loginData != null) {
                            AppMain.saveAToken(loginData.getAccessToken());
                            AppMain.saveRToken(loginData.getRefreshToken());
                            // Passes AppMain's R_TOKEN and A_TOKEN fields to the SDK, refresh
                            // token first, after the two save calls above.
                            GRSdkManager.INSTANCE.shareTokensToSdk(AppMain.R_TOKEN, AppMain.A_TOKEN);
                            // The JSON is built once and used twice. Reading it back as
                            // UserInfoData copies the fields whose names match. Its bytes (default
                            // charset) are Base64-encoded with DEFAULT flags, which wrap lines, to
                            // make the argument for the second login.
                            String logData = new Gson().toJson(loginData);
                            // the member's guid and mobile, as the auto-login's getuserinfo keeps them
                            AppMain.saveGRUerInfo(new Gson().fromJson(logData, UserInfoData.class));
                            String msgCodeID = Base64.encodeToString(logData.getBytes(), Base64.DEFAULT);
                            loginOwner(msgCodeID);// 登录车主链接
                        } else {
                            ToastHelp.showToast(LoginForPwdActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void failure(ErrorGr errorGr) {
                        // For the eight listed codes, the server-provided text from getErrShowText
                        // is shown. Any other failure code shows the fixed "登录失败" text in the same
                        // dialog style.
                        if (errorGr.getCode() == 5001 || errorGr.getCode() == 50020 || errorGr.getCode() == 5003 || errorGr.getCode() == 5004 ||
                                errorGr.getCode() == 5005 || errorGr.getCode() == 5006 || errorGr.getCode() == 5008 || errorGr.getCode() == 5009) {
                            DialogHint.showPromptStringDialogBlueBtn(LoginForPwdActivity.this, null,errorGr.getErrShowText());
                        }else{
                            DialogHint.showPromptStringDialogBlueBtn(LoginForPwdActivity.this, null,"登录失败");
                        }
                    }
                });
    }

    /**
     * Second login stage. The handler runs on the main thread and reacts only to
     * AsyncTaskManager.TASK_OK; any other message.what is ignored, so nothing is shown to the
     * user.
     */
    private void loginOwner(String msgCodeID) {
        // 接收消息
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String response = "";
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        response = (String) msg.obj;
                        handleLoginResponse(response);
                        break;
                }
            }
        };
        AsyncTaskManager task = new AsyncTaskManager(this, "serviceLoginRegular", handler, true);
        String account = Utility.trim(this,
                phoneNumber);
        // Eight positional arguments for the "serviceLoginRegular" task: trimmed account,
        // password, "false", "5", two empty strings, unionId and the encoded login data.
        task.execute(account, password, "false", "5", "", "", unionId, msgCodeID);
    }

    private void handleLoginResponse(String response) {
        GBookUser gBookUser = new GBookUser();
        // receiveLogin fills the new GBookUser while parsing the response. The user is stored in
        // AppMain whatever the result, so entry() later works on this same object.
        String result = AuthConnector.getInstance().receiveLogin(response, gBookUser);
        AppMain.setGBookUser(gBookUser);
        // On any non-success code the password field is cleared; its watcher then empties password
        // and disables the login button.
        if (!result.equals("001000")) etCodeInput.getText().clear();
        if (result.equals("001000")) {
            // 登陆成功
            // 发送登陆广播
            LoginBC.handleLoginSuccess();
            // 初始化SDK
            AppMain.getInstance().isFromAliAuthPage = false;
            // Success path: broadcast the login, initialise other SDKs, restart the SSO service
            // (stop then start), start the upload service and register the push token.
            AppMain.getInstance().initOthersSdk();
            // 舒适服务
            ActivityFactory.getInstance().stopSSOService(this);
            ActivityFactory.getInstance().startSSOService(this);
            VehicleSpHelp.setAccessToken(this, "TestToken");
            ActivityFactory.getInstance().startUploadService(this);
            //推送
            if (AppMain.getInstance().pushDeviceId != null && !AppMain.getInstance().pushDeviceId.isEmpty()) {
                SetPushToken.SetPushTokenToBda(this, AppMain.getInstance().pushDeviceId);
                SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
            }
            // 登录成功
            AppMain.getInstance().isLogin = true;
            // 电子钥匙注销
            DkHelp.DkLoginOut();
            // Runs DkLoginOut before getDkToken, so any earlier electronic-key session is ended
            // before a token is requested with the application context.
            DkHelp.getDkToken(getApplicationContext());

            // Authorizing and saving the last auto login happen only while auto-login is enabled,
            // which onResume sets. The block at 242 then marks any non-null status authorized
            // regardless.
            if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                loginStatus.setAuthorized(true);
                AuthConnector.getInstance().saveLastAutoLogin(this);
            }

            // 认证情报保存
            AuthConnector.getInstance().saveGBookUser(this, gBookUser);
            SharedPreferences defaultSharedPreferences = getSharedPreferences("PrefAuth", Context.MODE_PRIVATE);
            // Records that GBook data has been stored, in the same "PrefAuth" file used by this
            // screen's auth preferences.
            defaultSharedPreferences.edit().putBoolean("isHasGbookData", true).apply();

            if (loginStatus != null) {
                loginStatus.setAuthorized(true);
                AppMain.setLoginStatus(loginStatus);
                AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
            }

            // 更新蓝牙开关
            SharedPreferences pref = getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);
            // -1 is the default when the key was never written. A target device whose value is not
            // 1 gets both bluetooth keys set to 1; a non-target device whose value is 1 gets both
            // set to -1. For example, a non-target device with no stored key writes nothing.
            final int beforeBluetooth = pref.getInt("settingsBluetoothTarget", -1);
            if (AppMain.isBluetoothTargetDevice()) {
                if (beforeBluetooth != 1) {
                    Log4z.trace("### LoginActivity.handleLoginResponse: Enabled bluetooth");
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("settingsBluetooth", 1);
                    edit.putInt("settingsBluetoothTarget", 1);
                    edit.apply();
                }
            } else {
                if (beforeBluetooth == 1) {
                    Log4z.trace("### LoginActivity.handleLoginResponse: Disabled bluetooth");
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("settingsBluetooth", -1);
                    edit.putInt("settingsBluetoothTarget", -1);
                    edit.apply();
                }
            }

            // Zenryokuユーザ情報取得
            getZenryokuUserInfo(this, true, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    String action = ActivityFactory.getInstance().getStartUpAction();
                    String identity = gBookUser.getUserIdentity();
                    // Identity "5" opens the owners-car form and finishes at once. The early
                    // return skips the setStartUpMode("") reset at the end.
                    if (identity != null && identity.equals("5")) {
                        // 主管理人
                        FormItem item = new FormItem("owners-car");
                        gotoNextForm(item);
                        finish();
                        return;
                    }
                    // With no start-up action, every branch below opens owners-car and finishes
                    // the activity.
                    if (action.isEmpty()) {
                        if (!"3".equals(identity) && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                            if ("1".equals(gBookUser.getNaviStatus()) && "0".equals(gBookUser.getAuthNaviPlan())) {
                                FormItem item = new FormItem("owners-car");
                                gotoNextForm(item);
                                finish();
                            } else {
                                FormItem item = new FormItem("owners-car");
                                gotoNextForm(item);
                                finish();
                            }
                        } else {
                            FormItem item = new FormItem("owners-car");
                            gotoNextForm(item);
                            finish();
                        }
                    } else if (action.equals("owners-car")) {
                        FormItem item = new FormItem("owners-car");
                        gotoNextForm(item);
                        AppMain.setStartUpMode("");
                    } else {
                        // For any other action, owners-car is opened first, then either a second
                        // owners-car or the action's own form, then the activity finishes. For
                        // example, identity "3" with action "x" opens owners-car and then "x".
                        if (!"3".equals(identity) && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                            if ("1".equals(gBookUser.getNaviStatus()) && "0".equals(gBookUser.getAuthNaviPlan())) {
                                FormItem item = new FormItem("owners-car");
                                gotoNextForm(item);
                                FormItem formItem = new FormItem("owners-car");
                                gotoNextForm(formItem);
                                finish();
                            } else {
                                FormItem item = new FormItem("owners-car");
                                gotoNextForm(item);
                                finish();
                            }
                        } else {
                            FormItem item = new FormItem("owners-car");
                            gotoNextForm(item);
                            FormItem formItem = new FormItem(action);
                            gotoNextForm(formItem);
                            finish();
                        }
                    }
                    AppMain.setStartUpMode("");
                }
            });

        } else {
            // The bare code "30" is matched through Integer.toString(30) and shown through
            // handleError.
            if (result.equals(Integer.toString(30))) {
                handleError(result);
            } else if (result.equals("101001")) {
                handleError(result);
            } else if (result.equals("101002")) {
                handleError(result);
            } else if (result.equals("101005")) {
                // Unlike the success path, AppMain's login status is set here even when
                // loginStatus is null; only the update call is guarded.
                if (loginStatus != null && loginStatus.isAutoLoginEnabled()) {
                    loginStatus.setAuthorized(true);
                }
                AppMain.setLoginStatus(loginStatus);
                if (loginStatus != null) {
                    AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
                }
                entry("owners-car");
            } else if (result.equals("101008")) {
                // Decision order: an empty main phone number leads to entry; then an unregistered
                // registered number leads to entry; then a disabled number leads to a warning.
                // Otherwise, a match with getGlinkTelNo leads to entry and a mismatch to a
                // warning.
                String phone = AppMain.getTelephoneNumber();
                if (phone.isEmpty()) {
                    // メイン電話番号が入力されていない場合
                    // O/Cトップ画面に遷移して下さい。
                    entry("owners-car");
                } else if (gBookUser.isTelNoUnregistered()) {
                    // 登録済電話番号が未登録の場合
                    // O/Cトップ画面に遷移して下さい。
                    entry("owners-car");
                } else if (gBookUser.isTelNoDisabled()) {
                    // 登録済電話番号が無効の場合
                    handleWarning(result);
                } else {
                    if (phone.equals(gBookUser.getGlinkTelNo())) {
                        // 登録済電話番号とメイン電話番号が同一の場合
                        // O/Cトップ画面に遷移して下さい。
                        entry("owners-car");
                    } else {
                        // 登録済電話番号とメイン電話番号が異なる場合
                        handleWarning(result);
                    }
                }
            } else if (result.equals("101009")) {
                // 101009 checks only whether the main phone number is empty: entry if it is, a
                // warning if not.
                String phone = AppMain.getTelephoneNumber();
                if (phone.isEmpty()) {
                    // メイン電話番号が入力されていない場合
                    // O/Cトップ画面に遷移して下さい。
                    entry("owners-car");
                } else {
                    handleWarning(result);
                }
            } else if (result.equals("101010")) {
                // 101010 follows exactly the same decision order as 101008.
                String phone = AppMain.getTelephoneNumber();
                if (phone.isEmpty()) {
                    // メイン電話番号が入力されていない場合
                    // O/Cトップ画面に遷移して下さい。
                    entry("owners-car");
                } else if (gBookUser.isTelNoUnregistered()) {
                    // 登録済電話番号が未登録の場合
                    // O/Cトップ画面に遷移して下さい。
                    entry("owners-car");
                } else if (gBookUser.isTelNoDisabled()) {
                    // 登録済電話番号が無効の場合
                    handleWarning(result);
                } else {
                    if (phone.equals(gBookUser.getGlinkTelNo())) {
                        // 登録済電話番号とメイン電話番号が同一の場合
                        // O/Cトップ画面に遷移して下さい。
                        entry("owners-car");
                    } else {
                        // 登録済電話番号とメイン電話番号が異なる場合
                        handleWarning(result);
                    }
                }
            } else if (result.equals("101015")) {
                entry("owners-car");
            } else if (result.equals("101016")) {
                handleError(result);
            } else if (result.equals("201001")) {
                handleError(result);
            } else if (result.equals("201110")
                    || result.equals("201122") || result.equals("201201")
                    || result.equals("201202") || result.equals("211501")) {
                handleError(result);
            } else if (result.equals("101006")) {
                handleInfomation(result);
            } else if (result.equals("101017")) {
                handleInfomation(result);
            } else if (!result.isEmpty()) {
                handleError(result);
            } else {
                ToastHelp.showToast(this, getResources().getString(R.string.login_error));
            }
        }
    }

    /**
     * Runs the "01002" task with null arguments. On TASK_OK it parses the reply into the GBookUser
     * that handleLoginResponse stored in AppMain; other message types are ignored.
     */
    private void entry(final String action) {

        // メッセージを受けるの準備
        final Handler handlerEntry = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                GBookUser gBookUser = AppMain.getGBookUser();
                String response = "";
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        // 正常に終了した場合

                        // サーバから受信した情報をパースして内部オブジェクトに格納
                        response = (String) msg.obj;
                        String result = AuthConnector.getInstance().receiveEntry(response, gBookUser);

                        // On success it saves the user again and resets notification settings.
                        // Unlike handleLoginResponse, it writes both bluetooth keys
                        // unconditionally, based only on whether the device is a bluetooth target.
                        if (result.equals("001000")) {
                            AppMain.setGBookUser(gBookUser);
                            AuthConnector.getInstance().saveGBookUser(LoginForPwdActivity.this, gBookUser);
                            // 通知設定の初期化
                            SharedPreferences pref = getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putInt("settingsReceiveMail", R.id.ZFACE_FILL);
                            if (AppMain.isBluetoothTargetDevice()) {
                                edit.putInt("settingsBluetooth", 1);
                                edit.putInt("settingsBluetoothTarget", 1);
                            } else {
                                edit.putInt("settingsBluetooth", -1);
                                edit.putInt("settingsBluetoothTarget", -1);
                            }
                            edit.apply();

                            // When action is not "owners-car", owners-car is opened before the
                            // action's form. Every call in this class passes "owners-car", so one
                            // form opens, and the activity is not finished here.
                            Handler handler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (!action.equals("owners-car")) {
                                        FormItem item = new FormItem("owners-car");
                                        gotoNextForm(item);
                                    }
                                    FormItem item = new FormItem(action);
                                    gotoNextForm(item);

                                }
                            };
                            getZenryokuUserInfo(LoginForPwdActivity.this, true, handler);
                        }
                        else if (result.equals(Integer.toString(30))) {
                            handleError(result);
                        } else {
                            handleError(result);
                        }
                        break;
                }
            }
        };
        // Same task class as loginOwner, but with an extra false constructor argument and no login
        // arguments.
        AsyncTaskManager task = new AsyncTaskManager(this, "01002", handlerEntry, true, false);
        task.execute(null, null, null);
    }

    /**
     * Looks up text for the code. Null or empty text falls back to login_error. Text containing
     * "§" keeps only the part before the first "§"; for example, "A§B§C" shows "A".
     */
    private void handleError(String resultCode) {
        String msg = MessageHelp.getMsgContent(resultCode);
        if (msg == null || msg.isEmpty()) {
            // 正しくないメッセージが発見された場合、一般の文言にして表示すること。
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        } else {
            // メッセージを分割されるので
            if (msg.contains("§")) {
                msg = msg.split("§")[0];
            }
            ToastHelp.showToast(this, msg);
        }
    }

    /**
     * Follows the same steps as handleError: look up the text, fall back to login_error, and cut
     * at the first "§".
     */
    private void handleWarning(String resultCode) {
        String msg = MessageHelp.getMsgContent(resultCode);
        if (msg == null || msg.isEmpty()) {
            // 正しくないメッセージが発見された場合、一般の文言にして表示すること。
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        } else {
            // メッセージを分割されるので
            if (msg.contains("§")) {
                msg = msg.split("§")[0];
            }
            ToastHelp.showToast(this, msg);
        }
    }

    /**
     * Also identical in steps to handleError; only the caller's choice of code differs.
     */
    private void handleInfomation(String resultCode) {
        String msg = MessageHelp.getMsgContent(resultCode);
        if (msg == null || msg.isEmpty()) {
            // 正しくないメッセージが発見された場合、一般の文言にして表示すること。
            ToastHelp.showToast(this, getResources().getString(R.string.login_error));
        } else {
            // メッセージを分割されるので
            if (msg.contains("§")) {
                msg = msg.split("§")[0];
            }
            ToastHelp.showToast(this, msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks that arrive after destruction find null and skip the loginStatus updates that
        // check for it.
        loginStatus = null;
    }

    /**
     * No request is made here. It stores and persists a ZenryokuUser with an empty GBook id and
     * status "1", then posts an empty message; handlers use only its arrival as the signal to
     * continue.
     */
    protected void getZenryokuUserInfo(Activity activity, boolean isUrlUsable, final Handler handler) {
        ZenryokuUser zenryokuUser = new ZenryokuUser();
        // GBookユーザーが存在しない。
        zenryokuUser.setGBookId("");
        zenryokuUser.setStatus("1");

        // 保料格納
        AppMain.setZenryokuUser(zenryokuUser);
        AuthConnector.getInstance().saveZenryokuUser(activity, zenryokuUser);

        // Message.obtain() gives what 0 and no payload, so receivers must not branch on message
        // content.
        handler.sendMessage(Message.obtain());
    }

    protected void gotoNextForm(FormItem formItem) {
        // For "owners-car", HomePageRedirector runs first, and the ActivityFactory navigation
        // below then runs as well for the same item.
        if (formItem.getAction().equals("owners-car")) {
            HomePageRedirector.redirect(formItem, this);
        }
        final Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(formItem);
        ActivityFactory.getInstance().gotoNextForm(this, bundle);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity, which holds the viewDataBind used above.
        return R.layout.activity_login_for_pwd;
    }

}

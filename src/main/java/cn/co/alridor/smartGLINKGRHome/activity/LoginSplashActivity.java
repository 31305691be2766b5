package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.reqtask.LoginReqTask;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.InformationNoticationNewActivity;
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
import cn.co.alridor.smartGLINKGRHome.net.ServiceKey;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.MsgVerBean;
import cn.co.alridor.smartGLINKGRHome.util.Util;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.util.VerCodeBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetExplainInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.PrivacyAgreementBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.XmlToJson;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.remotelog.RemoteOperationResultLogActivity;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;
import cn.co.alridor.smartGLINKGRHome.view.PrivacyProtectionPopup;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlinx.coroutines.Job;

import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSplashActivity extends BaseFormActivity {
    /**
     * Loading dialog that exists only while requestAgreements runs; both Retrofit callbacks
     * dismiss it and set it back to null, so the null check limits dismissal to once per request.
     */
    private MvDialogHelp dialogHelp;
    /**
     * Login status read from AuthConnector by checkLoginStatus, noNetworkHandle and
     * gotoNextFormWithStartUpMode; handleLoginResponse and the error handlers update it and stop
     * early while it is still null. onDestroy clears it.
     */
    private LoginStatus loginStatus = null;
    private boolean startUpModeApplied = false;
    /**
     * When true, a navigation already scheduled by gotoNextFormDelayed is dropped at the moment it
     * fires. gotoNextFormForFailure and the login error paths set it; only checkLoginStatus clears
     * it.
     */
    private boolean goingToMenuNotAllowed = false;
    /**
     * Marks that a background login was still required, so navigation decided earlier must wait.
     * autoLogin reads it to choose between replaying a parked target (when isNotice is set) and
     * clearing goToAction, then resets it; onCreate resets it as well.
     */
    private boolean goingToMenuAvoided = false;

    /**
     * Delay in milliseconds for gotoNextFormDelayed, also used by gotoNextForm while a login task
     * is still running.
     */
    private static final int DELAY_TIME = 1000;
    /**
     * Message-list version reported by the server in getMsgVerInfo, compared with the one stored
     * under "msgVer".
     */
    private float newVer;
    private boolean isLoading = false;          //是否正在登录中
    private boolean backLogin = false;          //验证授权时是否要返回登录页
    private boolean isAnimFinish = false;       //开场动画是否结束
    private String goToAction = "";             //返回的到下一个目标页
    /**
     * A gotoTyep of -1 means nothing is parked; gotoNextPage does nothing for -1 or for an empty
     * goToAction.
     */
    private int gotoTyep = -1;                  //到下一页的方式 0:goToNextForm  1:goToNextFormDelayed 4:owners-car 5：nonetwork
    /**
     * onResume sets it back to true each time, and getVerCode clears it only when no update is
     * pending or when the update dialog is confirmed, so every navigation guarded by "isAnimFinish
     * && !isUpdate" stays parked until the version check is done.
     */
    private boolean isUpdate = true;            //是否检测更新，更新检测结束
    /**
     * Static, so every instance of this activity shares it; while it is true, onResume does not
     * start toResume and getMsgVerInfo again.
     */
    public static boolean isShowUpdateDialog;   //是否在展示更新弹窗
    /**
     * onResume sets it to false when "AgreementState" is missing or "0"; agreeing sets it to true.
     * The offline branch of onResume also requires it.
     */
    private boolean isHaveShowAgreement = true;            //已同意第一次展示隐私协议
    private boolean isShowUpdateAgreementDialog = false;   //检测重新更新协议时是否展示协议安全弹窗

    /**
     * Agreement type passed to LoginSplashAgreementsActivity as "AgreementType"; skipPage sets it
     * before calling requestAgreements.
     */
    private String skipType;

    /**
     * Set by gotoNextFormWithStartUpMode when a notification launch still needs a background
     * login; autoLogin uses it once and calls gotoNextPage to replay the parked target.
     */
    private boolean isNotice = false;

    /**
     * Coroutine Job returned by LoginReqTask.run; both result callbacks cancel it and drop the
     * reference after handling the result.
     */
    private Job loginTask = null;

    /**
     * Public entry point that runs toResume again, so the startup mode and the version check are
     * re-evaluated.
     */
    public void onNotificationClick() {
        toResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // "tellnum" holds the last login id, which is normalised before anything else. A plain
        // 11-digit number starting with 1, such as "12345678901", is rewritten in Base64. Any
        // other stored value is Base64-decoded and deleted unless the decoded text is such a
        // number.
        SharedPreferences tellnum = getSharedPreferences("tellnum",
                MODE_PRIVATE);
        String lastLoginId = tellnum.getString("lastLoginId", "");
        // String.matches needs the whole string to match, so "[0-9]*" means digits only here; the
        // length check rejects an empty decoded value.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!lastLoginId.isEmpty()) {
            // 平文の電話番号なら Base64 で保存し直し、そうでなければ復号して検証する
            boolean isPlainNumber = lastLoginId.matches(pattern.toString()) && lastLoginId.startsWith("1") && lastLoginId.length() == 11;

            if (isPlainNumber) {
                String base64Id = Base64.encodeToString(lastLoginId.getBytes(), Base64.DEFAULT);
                tellnum.edit().putString("lastLoginId", base64Id).apply();
            } else {
                String realLoginId = new String(Base64.decode(lastLoginId, Base64.DEFAULT));
                if (!realLoginId.matches(pattern.toString()) || !realLoginId.startsWith("1") || realLoginId.length() != 11) {
                    tellnum.edit().remove("lastLoginId").apply();
                }
            }
        }
        // Per-launch flags on the app singleton are reset before AppMain.initialize, so each start
        // begins as not logged in, with the real-name dialog enabled.
        AppMain.getInstance().isShowConnectPrivary = false;
        AppMain.getInstance().isLogin = false;
        AppMain.getInstance().isShowRealNameAuthDialog = true;

        AppMain.initialize();
        goingToMenuAvoided = false;
        // The form parameters go into the intent extras before super.onCreate, so they are already
        // there when BaseFormActivity.onCreate runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBundle("formParams", prepareFormParams());
        getIntent().putExtras(bundle);

        super.onCreate(savedInstanceState);

        // When the installed version differs from the stored update version, the saved service key
        // file is deleted and installServiceKey receives versionChanged = true.
        String updateVersion = AppMain.getUpdateVersion();
        String version = AppMain.getVersion();
        boolean versionChanged = !version.equals(updateVersion);
        if (!version.equals(updateVersion)) {
            ServiceKey.getInstance().deleteFile(this);
        }
        AuthConnector.getInstance().installServiceKey(this, versionChanged);
        AppMain.initAuthorizationChecked();
        AppMain.getInstance().addActivity(LoginSplashActivity.this);

        // Seeding "0.00" makes getMsgVerInfo treat the stored message version as 0, so any
        // positive server version triggers a download on first run.
        SharedPreferences msgVer = getSharedPreferences("msgVer", MODE_PRIVATE);
        if (!msgVer.contains("msgVer")) {
            msgVer.edit().putString("msgVer", "0.00").apply();
        }

        // Screen tracking goes to the analytics tracker only when AppMain.onOff is "1"; onStop
        // refreshes that switch from service "C2001".
        if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/qidongye"))
                    .title("qidongye").dimension(1, "qidongye").with(this.getTracker());
        }
        AppMain.getInstance().clickNumMenuListPage = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * isAnimFinish becomes true at the first onStart and is never reset, so it holds navigation
     * back only until the activity has started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isAnimFinish = true;
    }

    /**
     * Tells the base class that this form is "login-splash" and which splash layout it uses.
     */
    @Override
    protected Bundle prepareFormParams() {
        Bundle bundle = new Bundle();
        bundle.putString("formId", "login-splash");
        bundle.putInt("resId", R.layout.form_login_splash_layout);
        return bundle;
    }

    /**
     * Re-runs the startup steps. The "mode" extra becomes the startup mode, and failures there are
     * ignored. Unless termination has been requested, with network the notification start mode is
     * applied and the version check begins. Without network nothing happens here; onResume and the
     * agreement callbacks call noNetworkHandle instead.
     */
    private void toResume() {
        Log.e("thirdPush", "app start up");

        //アプリ起動種別保持
        try {
            AppMain.setStartUpMode(getIntent().getStringExtra("mode"));
        } catch (Exception e) {
            //nop
        }

        // A termination flag, such as the one handleConnectionError sets, ends the app here
        // instead of starting it again.
        if (!AppMain.isTerminateEnabled()) {
            AppMain.setMenuMode("");
            boolean isCanNetwork = MvUtils.checkNetState(this);

            if (isCanNetwork) {
                startUpModeApplied = gotoNextFormWithStartUpMode();
                getVerCode();
            }
        } else {
            AppMain.terminate();
            finish();
        }
    }

    /**
     * Shows the privacy agreement popup only once. The isShowUpdateAgreementDialog guard returns
     * early while a popup is already up, and the flag is set right after showing. With empty text,
     * the bundled "LoginSplashDefaut.xml" asset is shown instead.
     */
    private void initAgreementLayout(final SharedPreferences msgVer, String agreementText) {
        if (isShowUpdateAgreementDialog) return;
        String agreementStr = TextUtils.isEmpty(agreementText) ? Util.readAssetText(this, "LoginSplashDefaut.xml").trim() : agreementText;
        PrivacyProtectionPopup popup = new PrivacyProtectionPopup().setBottomSelectPopup(this, R.layout.form_login_splash_layout, agreementStr);

        popup.showBottomSelectPopup(this, new PrivacyProtectionPopup.BottomSelectPopupListener() {
            @Override
            public void agree() {
                // Accepting stores "AgreementState" = "1", clears the refusal flag and records
                // agreement versions "1.9" and "1.1". These equal the defaults that
                // isShowAgreementDialog compares against, so no update reminder follows unless the
                // server reports a higher version.
                AppMain.getInstance().isFirstLoginPrivacyAgree = true;
                isShowUpdateAgreementDialog = false;
                isHaveShowAgreement = true;
                msgVer.edit().putString("AgreementState", "1").apply();
                msgVer.edit().putBoolean("isRefuseAgreement", false).apply();
                msgVer.edit().putString("PrivacyAgreementVer", "1.9").apply();
                msgVer.edit().putString("UsageAgreementVer", "1.1").apply();

                // Online, the start sequence continues as if onResume had found the agreement;
                // offline, cached login data decides the next page.
                if (MvUtils.checkNetState(LoginSplashActivity.this)) {
                    toResume();
                    getMsgVerInfo();
                } else {
                    noNetworkHandle();
                }
            }

            @Override
            public void disagree() {
                // Declining does not end the flow; showConfirmDialog gives the user a second
                // choice.
                showConfirmDialog(msgVer);
            }

            // Opens the agreement text from the popup's link. A loading dialog covers the request;
            // offline the user only sees the no-network message.
            @Override
            public void skipPage() {
                if (MvUtils.checkNetState(LoginSplashActivity.this)) {
                    skipType = "local_policy";
                    dialogHelp = new MvDialogHelp();
                    dialogHelp.showLoadDialog(LoginSplashActivity.this);
                    LoginSplashActivity.this.requestAgreements(LoginSplashActivity.this, "PrivacyDescriptionAddLink");
                } else {
                    DialogHint.showMsgDialogOneBtn(LoginSplashActivity.this, null, LoginSplashActivity.this.getResources().getString(R.string.text_nonetwork));
                }
            }
        });

        isShowUpdateAgreementDialog = true;
    }

    /**
     * Fetches an agreement description of the given type and opens it in
     * LoginSplashAgreementsActivity. Retrofit delivers these callbacks on the Android main thread,
     * so dialogs are shown directly. A failed call, a non-success response, an empty body or an
     * empty description all end in the same one-button error dialog.
     */
    public void requestAgreements(final Context context, String type) {
        Call<GetExplainInfoBean> call = RetrofitManager.getApiService().getFirstLoginAgreements(
                HttpRequest.getFirstLoginAgreementsInfo(type),
                HttpRequest.requestFirstLoginAgreementsHeader("E6010"));
        call.enqueue(new Callback<GetExplainInfoBean>() {
            @Override
            public void onResponse(Call<GetExplainInfoBean> call, Response<GetExplainInfoBean> response) {
                if (dialogHelp != null) {
                    dialogHelp.dismissLoadDialog();
                    dialogHelp = null;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getDescription() == null || "".equals(response.body().getDescription())) {
                        DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_1));
                    } else {
                        // Utility.decode turns the server description into the HTML passed as
                        // "HtmlStr".
                        String htmlStr = Utility.decode(response.body().getDescription());
                        Intent intent = new Intent(context, LoginSplashAgreementsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("AgreementType", LoginSplashActivity.this.skipType);
                        bundle.putString("HtmlStr", htmlStr);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_1));
                }
            }

            @Override
            public void onFailure(Call<GetExplainInfoBean> call, Throwable t) {
                if (dialogHelp != null) {
                    dialogHelp.dismissLoadDialog();
                    dialogHelp = null;
                }
                DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_1));
            }
        });
    }

    /**
     * Second-chance dialog after declining. Its first button repeats the agree path. The second
     * sends the user to the tourist menu and stores "isRefuseAgreement" = true, so later resumes
     * go straight to the tourist menu until "AgreementState" becomes "1".
     */
    public void showConfirmDialog(final SharedPreferences msgVer) {
        DialogHint dialogHint = new DialogHint();
        dialogHint.showAgreementRemindAgainDialog(this, new DialogHint.OnClickOKListener() {
            @Override
            public void onClickOK() {
                AppMain.getInstance().isFirstLoginPrivacyAgree = true;
                isShowUpdateAgreementDialog = false;
                isHaveShowAgreement = true;
                msgVer.edit().putString("AgreementState", "1").apply();
                msgVer.edit().putBoolean("isRefuseAgreement", false).apply();
                msgVer.edit().putString("PrivacyAgreementVer", "1.9").apply();
                msgVer.edit().putString("UsageAgreementVer", "1.1").apply();

                if (MvUtils.checkNetState(LoginSplashActivity.this)) {
                    toResume();
                    getMsgVerInfo();
                } else {
                    noNetworkHandle();
                }
            }

        }, new DialogHint.OnClickOKListener() {
            @Override
            public void onClickOK() {
                isShowUpdateAgreementDialog = false;
                AppMain.getInstance().isFirstLoginPrivacyAgree = false;
                // Login status is loaded into AppMain before the tourist form opens;
                // checkLoginStatus may also schedule or park a login navigation.
                checkLoginStatus();
                FormItem formitem = new FormItem("menulist_tourist");
                gotoNextForm(formitem);
                msgVer.edit().putBoolean("isRefuseAgreement", true).apply();
            }
        });
    }

    /**
     * Reads the agreement state from the "msgVer" prefs. Missing or "0" means not yet agreed: a
     * stored refusal sends the user to the tourist menu after DELAY_TIME, otherwise the agreement
     * text is fetched after one second; "1" means agreed. Online, the start sequence then runs
     * only when the user has agreed and neither the agreement popup nor an update dialog is
     * showing, so resuming behind a dialog does not start it twice. Offline, an agreed user gets
     * noNetworkHandle.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every resume parks navigation again until getVerCode finishes the version check.
        isUpdate = true;
        SharedPreferences msgVer = getSharedPreferences("msgVer", MODE_PRIVATE);
        if (!msgVer.contains("AgreementState")) {
            isHaveShowAgreement = false;
            if (msgVer.contains("isRefuseAgreement") && msgVer.getBoolean("isRefuseAgreement", false)) {
                AppMain.getInstance().isFirstLoginPrivacyAgree = false;
                checkLoginStatus();
                gotoNextFormDelayed("menulist_tourist", DELAY_TIME);
            } else {
                // Handler() binds to the calling thread's looper, here the main thread, so
                // getPrivacyAgreement starts one second later on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPrivacyAgreement(msgVer);
                    }
                }, 1000);
            }
        } else {
            // Any value other than "0" or "1" leaves isHaveShowAgreement as it was.
            if ("0".equals(msgVer.getString("AgreementState", "0"))) {
                isHaveShowAgreement = false;
                if (msgVer.contains("isRefuseAgreement") && msgVer.getBoolean("isRefuseAgreement", false)) {
                    AppMain.getInstance().isFirstLoginPrivacyAgree = false;
                    checkLoginStatus();
                    gotoNextFormDelayed("menulist_tourist", DELAY_TIME);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPrivacyAgreement(msgVer);
                        }
                    }, 1000);
                }
            } else if ("1".equals(msgVer.getString("AgreementState", "0"))) {
                isHaveShowAgreement = true;
            }
        }

        if (MvUtils.checkNetState(this)) {
            if (isHaveShowAgreement && !isShowUpdateAgreementDialog && !isShowUpdateDialog) {
                toResume();
                getMsgVerInfo();
            }
        } else {
            if (isHaveShowAgreement) {
                noNetworkHandle();
            }
        }
    }

    /**
     * Offline start. It marks the app as not logged in and loads the stored login status. If a
     * successful login was saved earlier ("isHasGbookData", written by handleLoginResponse) and
     * the saved user can be restored, it restores both users, initialises Realm, loads the message
     * list and opens the car home page through HomePageRedirector. Every other case goes to the
     * login form.
     */
    private void noNetworkHandle() {
        AppMain.getInstance().isLogin = false;
        SharedPreferences prefAuth = getSharedPreferences("PrefAuth", MODE_PRIVATE);
        boolean isHasGbookData = prefAuth.getBoolean("isHasGbookData", false);

        loginStatus = AuthConnector.getInstance().checkLoginStatus(this);
        AppMain.setLoginStatus(loginStatus);
        if (isHasGbookData) {
            GBookUser gBookUser = AuthConnector.getInstance().restoreGBookUser(this);
            ZenryokuUser zenryokuUser = AuthConnector.getInstance().restoreZenryokuUser(LoginSplashActivity.this);
            if (gBookUser != null) {
                AppMain.setGBookUser(gBookUser);
                AppMain.setZenryokuUser(zenryokuUser);

                //ライブラリ初期化処理　init
                Realm.init(this);
                try {
                    // The saved copy in internal files is tried first; if loadXML returns false,
                    // the copy bundled in assets is read. Exceptions from either are only printed.
                    if (!MessageHelp.loadXML(this.getFileStreamPath("MessageList.xml"))) {
                        MessageHelp.loadXML(this.getAssets().open("MessageList.xml"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final String userIdentity = gBookUser.getUserIdentity();
                if (userIdentity != null && userIdentity.equals("5")) {
                    FormItem formItem = new FormItem("owners-car");
                    HomePageRedirector.redirect(formItem, this);
                    gotoNextForm(formItem);
                } else {
                    FormItem formItem = new FormItem("owners-car");
                    HomePageRedirector.redirect(formItem, this);
                    gotoNextForm(formItem);
                }
            } else {
                gotoNextForm(new FormItem("login"));
            }
        } else {
            gotoNextForm(new FormItem("login"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the status dropped, any later handler that checks loginStatus returns without
        // acting.
        loginStatus = null;
    }

    @Override
    protected boolean hasAuthorizedInfo() {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false for the menu key release means it is neither handled here nor passed to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * getVerCode calls the showComUpdateDialog(Context) and showUpdateDialog(listener) overloads,
     * which these empty overrides do not change.
     */
    @Override
    protected void showComUpdateDialog() {
        // アップデートダイアログ表示抑制
        // onNotificationClick()にてアップデートダイアログ表示
    }

    @Override
    protected boolean showUpdateDialog() {
        // アップデートダイアログ表示抑制
        // onNotificationClick()にてアップデートダイアログ表示
        return false;
    }

    /**
     * The status passed to this hook is ignored on the splash screen.
     */
    @Override
    protected void doWithZenryokuStatus(String resultCode, String zenryokuStatus) {
    }

    /**
     * Applies a launch that came from a notification or carries a startup action. The action comes
     * from ActivityFactory or, when that is empty and the push-channel flag is set, from the push
     * "category": "C02", "C03", "C04" or "C06" give "my_information_notification_top", "C05" gives
     * "action_rol", and anything else gives "message_center". The action is routed only for a
     * saved user whose status is authorised with auto-login. The method returns true only when no
     * background login is needed, which tells getVerCode to skip checkLoginStatus once.
     */
    private boolean gotoNextFormWithStartUpMode() {
        String action;
        AppMain.setBackMode(false);
        action = ActivityFactory.getInstance().getStartUpAction();
        //通知センターから起動されたとき
        if ("".equals(action) && AppMain.getInstance().isFromMiChannel) {
            if (AppMain.getInstance().thirdPushExtras != null) {
                String categoryId = AppMain.getInstance().thirdPushExtras.get("category");
                // The category is copied into this intent because gotoNextForm reads it back from
                // getIntent later.
                getIntent().putExtra("category", categoryId);
                if ("C02".equals(categoryId) ||
                        "C03".equals(categoryId) ||
                        "C04".equals(categoryId) ||
                        "C06".equals(categoryId)) {
                    action = "my_information_notification_top";
                } else if ("C05".equals(categoryId)) {
                    action = "action_rol";
                } else {
                    action = "message_center";
                }
            } else {
                action = "message_center";
            }
            // Cleared so the push extras are used for one start only.
            AppMain.getInstance().isFromMiChannel = false;
        }

        if (action.equals("") == false) {
            Log4z.trace("### gotoNextFormWithStartUpMode action: " + action);
            Log4z.trace("### gotoNextFormWithStartUpMode Temp IDs were not found");
            GBookUser gBookUser = AuthConnector.getInstance().restoreGBookUser(this);
            ZenryokuUser zenryokuUser = AuthConnector.getInstance().restoreZenryokuUser(this);
            if (gBookUser != null) {
                Log4z.trace("### gotoNextFormWithStartUpMode GBookUser info was found");
                loginStatus = AuthConnector.getInstance().checkLoginStatus(this);
                Log4z.trace("### with startup mode. loginStatus authorized: " + loginStatus.isAuthorized() + " autologin enabled: " + loginStatus.isAutoLoginEnabled());
                if (loginStatus != null && loginStatus.isAuthorized() && loginStatus.isAutoLoginEnabled()) {
                    Log4z.trace("### gotoNextFormWithStartUpMode Auto login is enabled");
                    boolean enable = false;
                    // A background login is still required, so navigation is held
                    // (goingToMenuAvoided) and isNotice asks autoLogin to replay the parked
                    // target; enable stays false, so getVerCode still runs checkLoginStatus.
                    if (AuthConnector.getInstance().isNeedAutoLogin(this)) {
                        goingToMenuAvoided = true;
                        isNotice = true;
                    } else {
                        enable = true;
                    }
                    AppMain.setLoginStatus(loginStatus);
                    AppMain.setGBookUser(gBookUser);
                    AppMain.setZenryokuUser(zenryokuUser);

                    // Each recognised action sets back mode, routes its page through
                    // putCarServicePushData and clears the startup mode so it is not applied
                    // twice; "my_info" and "owners-car" both route to "message_center". Example:
                    // category "C05" gives action "action_rol", which is routed as "action_rol".
                    if (action.equals("my_info")) {
                        AppMain.setBackMode(true);
                        String startUpMode = "message_center";
                        putCarServicePushData(startUpMode);
                        AppMain.setStartUpMode("");
                    }

                    if (action.equals("owners-car")) {
                        AppMain.setBackMode(true);
                        String startUpMode = "message_center";
                        putCarServicePushData(startUpMode);
                        AppMain.setStartUpMode("");
                    }

                    if (action.equals("my_information_notification_top")) {
                        // Same category split as in gotoNextForm: the car-notice categories keep
                        // this action and set isFromNotice, and anything else falls back to
                        // "message_center".
                        String categoryId = getIntent().getStringExtra("category");
                        if ("C02".equals(categoryId) ||
                                "C03".equals(categoryId) ||
                                "C04".equals(categoryId) ||
                                "C06".equals(categoryId)) {
                            AppMain.getInstance().isFromNotice = true;
                            AppMain.setBackMode(true);
                            String startUpMode = action;
                            putCarServicePushData(startUpMode);
                            AppMain.setStartUpMode("");
                        } else {
                            AppMain.setBackMode(true);
                            String startUpMode = "message_center";
                            putCarServicePushData(startUpMode);
                            AppMain.setStartUpMode("");
                        }
                    }

                    if (action.equals("message_center")) {
                        AppMain.getInstance().isFromNotice = true;
                        AppMain.setBackMode(true);
                        String startUpMode = action;
                        putCarServicePushData(startUpMode);
                        AppMain.setStartUpMode("");
                    }

                    if (action.equals("action_rol")) {
                        AppMain.getInstance().isFromNotice = true;
                        AppMain.setBackMode(true);
                        String startUpMode = action;
                        putCarServicePushData(startUpMode);
                        AppMain.setStartUpMode("");
                    }
                    return enable;
                }
            }
        }

        return false;
    }

    /**
     * Replacing the intent lets later getIntent reads of "mode" and "category" see the newest
     * launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Opens the page now if the splash may navigate; otherwise parks it as gotoTyep 0 for
     * gotoNextPage.
     */
    private void putCarServicePushData(String action) {
        if (isAnimFinish && !isUpdate) {
            gotoNextForm(new FormItem(action));
        } else {
            goToAction = action;
            gotoTyep = 0;
        }
    }

    //getVersion
    private void getMsgVerInfo() {
        // Checks whether the server has a newer message list. Task "57001" answers on the main
        // looper. On result "057000" the server version is compared with the stored "msgVer";
        // getMsgInfo downloads the list only when the server version is higher, otherwise the
        // cached list is loaded. Example: stored "0.00" gives readVer 0 and server "1.05" gives
        // 1.05 > 0, so getMsgInfo runs. A task result other than TASK_OK closes the activity.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == AsyncTaskManager.TASK_OK) {
                    String msgVerXml = (String) message.obj;

                    MsgVerBean msgVerBean = new MsgVerBean();
                    InsurancePointConnector insurancePointConnector = InsurancePointConnector.getInstance();
                    String resultCode = insurancePointConnector.receiveMsgVerInfo(msgVerXml, msgVerBean);
                    if (resultCode.equals("057000")) {

                        newVer = Float.parseFloat(MvUtils.nullSafe(msgVerBean.getMsgVer()));
                        SharedPreferences msgVersion = getSharedPreferences("msgVer", MODE_PRIVATE);
                        String geVerString = msgVersion.getString("msgVer", "0.00");

                        float readVer = 0.0f;
                        // Both "0.00" and "" leave readVer at 0 without parsing.
                        if (!"0.00".equals(geVerString) && !"".equals(geVerString)) {
                            readVer = Float.parseFloat(MvUtils.nullSafe(geVerString));
                        }
                        //NEWバージョン場合か判断
                        if (newVer > readVer) {
                            getMsgInfo();
                        } else {
                            try {
                                if (!MessageHelp.loadXML(LoginSplashActivity.this.getFileStreamPath("MessageList.xml"))) {
                                    //内部ストレージ「MessageList.xml」読み込み失敗したら、assetsフォルダ内「MessageList.xml」読み込む
                                    MessageHelp.loadXML(LoginSplashActivity.this.getAssets().open("MessageList.xml"));
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            // スプラッシュ画面で正常にメッセージの情報を読み込めなかったら、起動の時、内部ストレージファイルを読み込むに直す
                            if (!MessageHelp.loadXML(LoginSplashActivity.this.getFileStreamPath("MessageList.xml"))) {
                                //内部ストレージ「MessageList.xml」読み込み失敗したら、assetsフォルダ内「MessageList.xml」読み込む
                                MessageHelp.loadXML(LoginSplashActivity.this.getAssets().open("MessageList.xml"));
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    finish();
                }
            }
        };

        // タスク発行
        AsyncTaskManager task = new AsyncTaskManager(this, "57001", handler, true);
        task.execute();
    }

    //getMessageInfo
    private void getMsgInfo() {

        // Downloads the message list with task "57002". The new XML is saved to internal storage
        // only if loadXML accepts it; otherwise the bundled asset copy is loaded. Exceptions are
        // swallowed, and a failed task closes the activity.
        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message message) {

                if (message.what == AsyncTaskManager.TASK_OK) {
                    try {
                        String msgXml = (String) message.obj;
                        if (MessageHelp.loadXML(msgXml)) {
                            MessageHelp.saveMessageXML(LoginSplashActivity.this, msgXml);
                        } else {
                            //取得した「MessageList.xml」読み込み失敗したら、assetsフォルダ内「MessageList.xml」読み込む
                            MessageHelp.loadXML(LoginSplashActivity.this.getAssets().open("MessageList.xml"));
                        }
                    } catch (Exception e) {

                    }

                } else {

                    finish();
                }
            }
        };

        // タスク発行
        AsyncTaskManager task = new AsyncTaskManager(this, "57002", handler, true);
        task.execute();
    }

    /**
     * Refreshes the analytics switch from service "C2001" on every stop; a null or empty value
     * keeps the previous AppMain.onOff. When the switch is on, analytics is initialised only if
     * both a numeric id and a URL are present; -1 marks a missing id.
     */
    @Override
    protected void onStop() {
        super.onStop();

        String onOff = GbmoInterface.getServiceVal("C2001");
        if (onOff != null && !onOff.isEmpty()) {
            AppMain.onOff = onOff;
        }

        if (AppMain.onOff.equals("1")) {
            String analysisId = GbmoInterface.getServiceSId("C2001");
            int analysisidInt = -1;
            if (analysisId != null && !analysisId.isEmpty()) {
                analysisidInt = Integer.parseInt(analysisId);
            }
            String analysisUrl = GbmoInterface.getServiceUrl("C2001");
            if (analysisUrl != null && !analysisUrl.isEmpty() && analysisidInt != -1) {
                AppMain.analysisId = analysisidInt;
                AppMain.analysisUrl = analysisUrl;
                AppMain.getInstance().initAnalysis();
            }
        }
    }

    /**
     * Picks the next page from stored login data. With no saved user it goes to login; an
     * authorised status with auto-login enabled runs autoLogin; every other case also goes to
     * login. Login opens after DELAY_TIME when navigation is allowed; otherwise it is parked as
     * gotoTyep 1.
     */
    private void checkLoginStatus() {
        // Cleared first, so an error flag from an earlier attempt does not cancel the delayed
        // login this call may schedule.
        goingToMenuNotAllowed = false;
        loginStatus = AuthConnector.getInstance().checkLoginStatus(this);
        Log4z.trace("### loginStatus authorized: " + loginStatus.isAuthorized() + " autologin enabled: " + loginStatus.isAutoLoginEnabled());
        AppMain.setLoginStatus(loginStatus);
        GBookUser gBookUser = AuthConnector.getInstance().restoreGBookUser(this);
        if (gBookUser == null) {
            Log4z.trace("### checkLoginStatus GBookUser info was not found");
            if (isAnimFinish && !isUpdate) {
                gotoNextFormDelayed("login", DELAY_TIME);
            } else {
                goToAction = "login";
                gotoTyep = 1;
            }
        } else {
            if (loginStatus != null && loginStatus.isAuthorized()) {
                if (loginStatus.isAutoLoginEnabled()) {
                    autoLogin(gBookUser);

                    String userservice = AppMain.getGBookUser().getAuthOpsUse();
                    String expDtm = AppMain.getGBookUser().getAuthOpsExpDate();
                    if (expDtm != null && expDtm.length() > 0) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        Date curDate = new Date(System.currentTimeMillis());
                        int current = Integer.parseInt(formatter.format(curDate));
                        int expDate = Integer.parseInt(expDtm);
                    }
                    if ("0".equals(userservice)) {

                    }
                } else {
                    String startUpMode = ActivityFactory.getInstance().getStartUpAction();

                    if (isAnimFinish && !isUpdate) {
                        gotoNextFormDelayed("login", DELAY_TIME);
                    } else {
                        goToAction = "login";
                        gotoTyep = 1;
                    }
                }
            } else {
                String startUpMode = ActivityFactory.getInstance().getStartUpAction();

                if (isAnimFinish && !isUpdate) {
                    gotoNextFormDelayed("login", DELAY_TIME);
                } else {
                    goToAction = "login";
                    gotoTyep = 1;
                }
            }
        }
    }

    /**
     * The message is sent on the main looper and goingToMenuNotAllowed is checked only when it
     * fires, so an error raised during the delay still cancels this navigation.
     */
    private void gotoNextFormDelayed(final String action, int delay) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (goingToMenuNotAllowed) {
                    return;
                } else if (action.equals("login")) {
                    gotoNextForm(new FormItem(action));
                } else {
                    gotoNextForm(new FormItem(action));
                }
            }
        };
        handler.sendMessageDelayed(Message.obtain(), delay);
    }

    /**
     * Called after a successful entry with a non-empty action; sets goingToMenuNotAllowed so any
     * delayed navigation is dropped. For an action other than "owners-car", when a current user
     * exists, the car home page is opened or parked first, then the action itself is opened or
     * parked.
     */
    private void gotoNextFormForFailure(String action) {
        goingToMenuNotAllowed = true;
        if (!action.equals("owners-car")) {
            GBookUser mGBookUser = AppMain.getGBookUser();
            if (mGBookUser != null) {
                final String userIdentity = mGBookUser.getUserIdentity();
                if (isAnimFinish && !isUpdate) {
                    if (userIdentity != null && userIdentity.equals("5")) {
                        gotoNextForm(new FormItem("owners-car"));
                    } else {
                        gotoNextForm(new FormItem("owners-car"));
                    }
                } else {
                    if (userIdentity != null && userIdentity.equals("5")) {
                        goToAction = "owners-car";
                        gotoTyep = 0;
                    } else {
                        goToAction = "owners-car";
                        gotoTyep = 0;
                    }
                }

            }
        }


        if (isAnimFinish && !isUpdate) {
            gotoNextForm(new FormItem(action));
        } else {
            goToAction = action;
            gotoTyep = 0;
        }
    }

    /**
     * For the login form, the FormItem itself is added to the next form's extras as "formItem".
     */
    @Override
    protected Bundle prepareNextFormParams(FormItem formItem) {
        Bundle extras = super.prepareNextFormParams(formItem);

        String action = formItem.getAction();
        if (action.equals("login")) {
            extras.putSerializable("formItem", formItem);
        }
        return extras;
    }

    /**
     * Publishes the restored users to AppMain. When AuthConnector says a login is needed and no
     * dialog is showing, it logs in again in the background. Otherwise the session is still valid:
     * it marks the app logged in, restarts the SSO service, starts the upload service and sends
     * the push token. Afterwards a held navigation is replayed once when isNotice is set, or
     * goToAction is cleared when nothing was held.
     */
    private void autoLogin(GBookUser gBookUser) {
        ZenryokuUser zenryokuUser = AuthConnector.getInstance().restoreZenryokuUser(this);

        AppMain.setGBookUser(gBookUser);
        AppMain.setZenryokuUser(zenryokuUser);

        if (AuthConnector.getInstance().isNeedAutoLogin(this)) {
            Log4z.trace("### LoginSplashActivity.autoLogin: login at background");
            AppMain.setNowUnderAutoLogin(true);
            // While another dialog is showing, the background login is not started and navigation
            // stays held.
            if (!AppMain.getInstance().isShowDialog) {
                loginRegular();
            } else {
                goingToMenuAvoided = true;
            }
        } else {
            AppMain.getInstance().isLogin = true;
            ActivityFactory.getInstance().stopSSOService(this);
            ActivityFactory.getInstance().startSSOService(this);

            //低频上传定时器
            VehicleSpHelp.setAccessToken(this, "TestToken");
            ActivityFactory.getInstance().startUploadService(this);

            //发送token到服务器
            if (AppMain.getInstance().pushDeviceId != null && !AppMain.getInstance().pushDeviceId.isEmpty()) {
                // Reached only with a non-null, non-empty push device id; otherwise neither token
                // call is made.
                SetPushToken.SetPushTokenToBda(this, AppMain.getInstance().pushDeviceId);
                SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
            }
        }

        if (goingToMenuAvoided) {
            if (isNotice) {
                isNotice = false;
                gotoNextPage();
            }
        } else {
            if (!TextUtils.isEmpty(goToAction)) {
                goToAction = "";
            }
        }

        goingToMenuAvoided = false;
    }

    /**
     * Runs the background login as a coroutine behind a loading dialog. On success the LoginData
     * is turned into JSON, Base64-encoded and handed to loginOwner. On failure an empty XML string
     * goes through handleLoginResponse like a normal answer, and a toast is shown.
     */
    private void loginRegular() {
        MvDialogHelp dialogHelp = new MvDialogHelp();
        dialogHelp.showLoadDialog(this);
        loginTask = LoginReqTask.run(new LoginReqTask.TaskResult() {
            @Override
            public void success(LoginData data) {
                dialogHelp.dismissLoadDialog();
                String encode = Base64.encodeToString(new Gson().toJson(data).getBytes(), Base64.DEFAULT);
                loginOwner(encode);

                // Cancelling after the result is handled ends the Job, and clearing the field
                // avoids a second cancel.
                if (loginTask != null) {
                    loginTask.cancel(new CancellationException("task complete"));
                    loginTask = null;
                }
            }

            @Override
            public void failure() {
                dialogHelp.dismissLoadDialog();
                LogUtils.dTag("threadDetect", "after callback", Thread.currentThread().getName());
                handleLoginResponse("", !AppMain.getInstance().skipJumpAfterLogin);
                ToastHelp.showToast(LoginSplashActivity.this, "登录失败");

                if (loginTask != null) {
                    loginTask.cancel(new CancellationException("task failed"));
                    loginTask = null;
                }
            }
        });
    }

    /**
     * Sends the encoded login payload with task "serviceLoginRegular". isLoading stays true until
     * the handler runs; gotoNextForm checks it before opening the car home page in its first
     * branch. TASK_OK passes the XML to handleLoginResponse, and TASK_OUT_OF_SERVICE shows the
     * connection error that ends the app; any other result only clears isLoading.
     */
    private void loginOwner(String loginPineStr) {
        isLoading = true;
        // 成功時・失敗時の挙動を設定
        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message message) {

                // タスク完了
                isLoading = false;
                String xml = "";

                switch (message.what) {

                    case AsyncTaskManager.TASK_OK:
                        xml = (String) message.obj;
                        handleLoginResponse(xml, !AppMain.getInstance().skipJumpAfterLogin);
                        break;

                    case AsyncTaskManager.TASK_OUT_OF_SERVICE:
                        handleConnectionError(R.string.dlg_msg_error_connection_failed);
                        break;
                }
            }
        };
        // タスク発行
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this,
                "serviceLoginRegular", handler, false, false);
        asyncTaskManager.execute(null, null, "true", "4", "", "", "", loginPineStr);
    }

    /**
     * Acts on the login result code. "001000" completes the login and navigates once the user
     * details are fetched; "30" or "31" take the offline route; "101005", "101015" and some
     * telephone cases register through entry(""). Lock, wrong-id and listed server codes show an
     * error that leads to login; "101011" sets backLogin; "101805" and "101806" go to login. Any
     * other non-empty code shows a dialog that closes the activity, and an empty code marks the
     * user unauthorised and goes to login.
     */
    private void handleLoginResponse(String xml, boolean needStartActivity) {
        if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/qidongye/zidongdenglu"))
                    .title("zidongdenglu").dimension(2, "zidongdenglu").with(this.getTracker());
        }
        // A new user object is filled from the XML and stored in AppMain whatever the result code
        // is.
        GBookUser gBookUser = new GBookUser();

        AuthConnector authConnector = AuthConnector.getInstance();

        String resultCode = authConnector.receiveLogin(xml, gBookUser);

        AppMain.setGBookUser(gBookUser);

        if (resultCode.equals("001000")) {
            // On success the SDKs, the token, the SSO and upload services and the push token are
            // set up before anything is saved.
            AppMain.getInstance().initOthersSdk();
            AppMain.getInstance().isLogin = true;

            DkHelp.getDkToken(getApplicationContext());
            ActivityFactory.getInstance().stopSSOService(this);
            ActivityFactory.getInstance().startSSOService(this);

            //低频上传定时器
            VehicleSpHelp.setAccessToken(this, "TestToken");
            ActivityFactory.getInstance().startUploadService(this);

            //发送token到服务器
            if (AppMain.getInstance().pushDeviceId != null && !"".equals(AppMain.getInstance().pushDeviceId)) {
                SetPushToken.SetPushTokenToBda(this, AppMain.getInstance().pushDeviceId);
                SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
            }

            // The login time and the user are saved and "isHasGbookData" is set, which lets
            // noNetworkHandle restore this user when the app later starts offline.
            authConnector.saveLastAutoLogin(this);

            //ログイン成功情報保存
            authConnector.saveGBookUser(this, gBookUser);
            getSharedPreferences("PrefAuth", MODE_PRIVATE).edit().putBoolean("isHasGbookData", true).apply();
            // Without a status object, everything after this point is skipped, including the
            // Bluetooth sync, the navigation and the final SSO restart.
            if (loginStatus == null) return;
            loginStatus.setAuthorized(true);
            AppMain.setLoginStatus(loginStatus);
            authConnector.updateLoginStatus(this, loginStatus.getStatus());
            // 蓝牙数据处理
            SharedPreferences prefSettings = getSharedPreferences("PrefSettings", MODE_PRIVATE);
            // The stored Bluetooth target is brought in line with AppMain.isBluetoothTargetDevice.
            // An eligible device whose value is not 1 gets both keys set to 1, an ineligible
            // device whose value is 1 gets both set to -1, and matching values are left alone.
            // Example: an eligible device with -1 stored ends with 1.
            int osSettingStatus = prefSettings.getInt("settingsBluetoothTarget", -1);
            if (AppMain.isBluetoothTargetDevice()) {
                if (osSettingStatus != 1) {

                    // 本clsではonResumeのタイミングでBluetoothを類別用対象を判断して
                    // 設定の「Bluetooth」連動機能に制限はしない。「Bluetooth」連動機能を強制的にONにする。
                    Log4z.trace("### LoginSplashActivity.handleLoginResponse: Enabled bluetooth");
                    SharedPreferences.Editor editorPrefSettings = prefSettings
                            .edit();
                    editorPrefSettings.putInt("settingsBluetooth", 1);
                    editorPrefSettings.putInt("settingsBluetoothTarget", 1);
                    editorPrefSettings.apply();
                }
            } else {
                if (osSettingStatus == 1) {

                    // 強制的にログアウトする必要はない。本画面で「Bluetooth」連動機能を無効にする。
                    Log4z.trace("### LoginSplashActivity.handleLoginResponse: Disabled bluetooth");
                    SharedPreferences.Editor editorPrefSettings = prefSettings
                            .edit();
                    editorPrefSettings.putInt("settingsBluetooth", -1);
                    editorPrefSettings.putInt("settingsBluetoothTarget", -1);
                    editorPrefSettings.apply();
                }
            }

            // Handed to getZenryokuUserInfo. When it runs, it ends auto-login mode. If
            // needStartActivity is set, it clears "PrefTempLoginInfo" and picks the next page: the
            // car home page when there is no startup action, otherwise the car home page followed
            // by the startup action, or the same targets parked as gotoTyep 0 or 4. If
            // needStartActivity is false and another BaseFormActivity is in front, that form shows
            // the COM update dialog if needed, else the ordinary one.
            Handler handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message message) {
                    AppMain.setNowUnderAutoLogin(false);

                    if (needStartActivity) {
                        SharedPreferences tempLoginInfo = getSharedPreferences("PrefTempLoginInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editorTempLoginInfo = tempLoginInfo.edit();
                        editorTempLoginInfo.clear();
                        editorTempLoginInfo.apply();

                        String action = ActivityFactory.getInstance().getStartUpAction();
                        if (action.isEmpty()) {
                            final String userIdentity = gBookUser.getUserIdentity();
                            if (isAnimFinish && !isUpdate) {
                                if (userIdentity != null && userIdentity.equals("5")) {
                                    gotoNextForm(new FormItem("owners-car"));
                                } else {
                                    gotoNextForm(new FormItem("owners-car"));
                                }
                            } else {
                                if (userIdentity != null && userIdentity.equals("5")) {
                                    goToAction = "owners-car";
                                    gotoTyep = 0;
                                } else {
                                    goToAction = "owners-car";
                                    gotoTyep = 0;
                                }
                            }
                        } else {
                            GBookUser mGBookUser = AppMain.getGBookUser();
                            if (mGBookUser != null) {
                                final String userIdentity = mGBookUser.getUserIdentity();
                                if (isAnimFinish && !isUpdate) {
                                    if (userIdentity != null && userIdentity.equals("5")) {
                                        gotoNextForm(new FormItem("owners-car"));
                                    } else {
                                        gotoNextForm(new FormItem("owners-car"));
                                        gotoNextForm(new FormItem(action));
                                    }
                                } else {
                                    if (userIdentity != null && userIdentity.equals("5")) {
                                        goToAction = "owners-car";
                                        // With gotoTyep 4, gotoNextPage checks the identity again
                                        // and opens both pages when it is not "5".
                                        gotoTyep = 4;
                                    } else {
                                        goToAction = action;
                                        gotoTyep = 4;
                                    }
                                }
                            }
                            // The startup action is cleared so later starts do not repeat it.
                            AppMain.setStartUpMode("");
                        }
                    } else {
                        if (AppMain.getActivity() != LoginSplashActivity.this) {
                            if (AppMain.getActivity() instanceof BaseFormActivity) {
                                if (AppMain.needsToShowComUpdateDialog()) {
                                    ((BaseFormActivity) AppMain.getActivity()).showComUpdateDialog();
                                    AppMain.setComUpdateDialogShowed(true);
                                } else if (AppMain.needsToShowUpdateDialog()) {
                                    ((BaseFormActivity) AppMain.getActivity()).showUpdateDialog();
                                    AppMain.updateDialogShowed();
                                }
                            }
                        }
                    }
                }
            };

            getZenryokuUserInfo(this, false, handler);

        } else if (resultCode.equals(Integer.toString(30))
                || resultCode.equals(Integer.toString(31))) {
            // Codes 30 and 31 are compared as their decimal strings; the offline route runs now or
            // is parked as gotoTyep 5 with action "noNetwork".
            if (isAnimFinish && !isUpdate) {
                noNetworkHandle();
            } else {
                goToAction = "noNetwork";
                gotoTyep = 5;
            }
        } else if (resultCode.equals("101001")) {
            handleError(R.string.dlg_msg_error_account_locked_l);
        } else if (resultCode.equals("101002")) {
            handleError(R.string.dlg_msg_error_wrong_id);
        } else if (resultCode.equals("101005")) {
            // entry("") with an empty action only shows the update dialogs after success, without
            // navigating.
            if (loginStatus == null) return;
            AppMain.setLoginStatus(loginStatus);
            authConnector.updateLoginStatus(this, loginStatus.getStatus());
            entry("");

        } else if (resultCode.equals("101008")) {
            // The telephone number held by AppMain decides whether entry can proceed. An empty
            // number skips the update; for "101008" and "101010", so does an unregistered number
            // or an enabled number equal to getGlinkTelNo. Otherwise a warning is shown and no
            // page follows. Example: an AppMain number of "" always leads to entry("").
            final String phoneNo = AppMain.getTelephoneNumber();

            if (phoneNo.isEmpty()) {
                // ユーザー電話番号の更新は不要
                entry("");
            } else {
                if (gBookUser.isTelNoUnregistered()) {
                    // ユーザー電話番号の更新は不要
                    entry("");
                } else if (gBookUser.isTelNoDisabled() == false
                        && phoneNo.equals(gBookUser.getGlinkTelNo()) == true) {
                    // ユーザー電話番号は最新なので更新不要
                    entry("");
                } else {
                    handleWarning(R.string.dlg_msg_error_not_updated);
                }
            }

        } else if (resultCode.equals("101009")) {
            // For "101009", only an empty telephone number lets entry proceed.
            final String phoneNo = AppMain.getTelephoneNumber();

            if (phoneNo.isEmpty()) {
                // ユーザー電話番号の更新は不要
                entry("");
            } else {
                handleWarning(R.string.dlg_msg_error_not_updated);
            }
        } else if (resultCode.equals("101010")) {
            final String phoneNo = AppMain.getTelephoneNumber();

            if (phoneNo.isEmpty()) {
                // ユーザー電話番号の更新は不要
                entry("");
            } else {
                if (gBookUser.isTelNoUnregistered()) {
                    // ユーザー電話番号の更新は不要
                    entry("");
                } else if (gBookUser.isTelNoDisabled() == false
                        && phoneNo.equals(gBookUser.getGlinkTelNo()) == true) {
                    // ユーザー電話番号は最新なので更新不要
                    entry("");
                } else {
                    handleWarning(R.string.dlg_msg_error_not_updated);
                }
            }
        } else if (resultCode.equals("101015")) {
            entry("");
        } else if (resultCode.equals("101016")) {
            handleError(R.string.dlg_msg_before_delivery_cars);
        } else if (resultCode.equals("201001")) {
            handleError(R.string.dlg_msg_error_wrong_id);
        } else if (resultCode.equals("201110")
                || resultCode.equals("201122")
                || resultCode.equals("201201")
                || resultCode.equals("201202")
                || resultCode.equals("211501")) {
            // These codes take their message text from DialogFactory.getErrMeg instead of a fixed
            // string resource.
            handleError(DialogFactory.getErrMeg(resultCode));
        } else if (resultCode.equals("101017")) {
            // Shows an information dialog only; login status and navigation are left untouched.
            handleInfomation(R.string.dlg_msg_info_no_audience);
        } else if (resultCode.equals("101011")) {
            // Only sets the flag; gotoNextForm later sees backLogin when opening the car home
            // page, logs the user out and opens login instead.
            backLogin = true;
        } else if (resultCode.equals("101806")) {
            // Navigation already scheduled is blocked; then login opens directly through the base
            // class or is parked as gotoTyep 0.
            goingToMenuNotAllowed = true;
            if (isAnimFinish && !isUpdate) {
                super.gotoNextForm(new FormItem("login"));
            } else {
                goToAction = "login";
                gotoTyep = 0;
            }
        } else if (resultCode.equals("101805")) {
            goingToMenuNotAllowed = true;
            if (isAnimFinish && !isUpdate) {
                super.gotoNextForm(new FormItem("login"));
            } else {
                goToAction = "login";
                gotoTyep = 0;
            }
        } else if (!resultCode.isEmpty()) {
            // The unknown code itself is the dialog text, and confirming closes the splash.
            DialogHint.showPromptDialogBlueBtn(LoginSplashActivity.this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    finish();
                }
            }, resultCode);
        } else {
            // With no result code, the user is treated as not authorised and the stored status is
            // updated before login opens.
            goingToMenuNotAllowed = true;

            AppMain.setNowUnderAutoLogin(false);

            if (loginStatus == null) return;
            loginStatus.setAuthorized(false);
            AppMain.setLoginStatus(loginStatus);
            authConnector.updateLoginStatus(this, loginStatus.getStatus());

            if (isAnimFinish && !isUpdate) {
                gotoNextForm(new FormItem("login"));
            } else {
                goToAction = "login";
                gotoTyep = 0;
            }
        }

        // Reached by every branch that does not return early, including the success branch, which
        // has already restarted the service once.
        ActivityFactory.getInstance().stopSSOService(this);
        ActivityFactory.getInstance().startSSOService(this);
    }

    /**
     * Runs entry task "01002", and AuthConnector.receiveEntry updates the current AppMain user
     * from the answer. On "001000" the user is saved, and both Bluetooth keys are set to 1 or -1
     * from device eligibility without checking the old value. getZenryokuUserInfo then gets a
     * handler that shows update dialogs for an empty action or calls gotoNextFormForFailure
     * otherwise. Code "30" ends the app through handleConnectionError, any other code shows the
     * default error that leads to login, and results other than TASK_OK are ignored.
     */
    private void entry(final String action) {
        final Handler handlerEntry = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message message_entry) {

                String xml = "";
                final GBookUser gBookUser = AppMain.getGBookUser();

                switch (message_entry.what) {

                    case AsyncTaskManager.TASK_OK:
                        xml = (String) message_entry.obj;
                        String resultCode = AuthConnector.getInstance().receiveEntry(xml,
                                gBookUser);

                        if (resultCode.equals("001000")) {

                            AppMain.setGBookUser(gBookUser);

                            AuthConnector authConnector = AuthConnector.getInstance();
                            authConnector.saveGBookUser(LoginSplashActivity.this, gBookUser);

                            SharedPreferences prefSettings = getSharedPreferences(
                                    "PrefSettings", MODE_PRIVATE);
                            SharedPreferences.Editor editorPrefSettings = prefSettings
                                    .edit();

                            if (AppMain.isBluetoothTargetDevice()) {
                                editorPrefSettings.putInt("settingsBluetooth", 1);
                                editorPrefSettings
                                        .putInt("settingsBluetoothTarget", 1);
                            } else {
                                editorPrefSettings.putInt("settingsBluetooth", -1);
                                editorPrefSettings.putInt("settingsBluetoothTarget", -1);
                            }

                            editorPrefSettings.apply();

                            Handler handler = new Handler(Looper.getMainLooper()) {

                                @Override
                                public void handleMessage(Message message) {
                                    AppMain.setNowUnderAutoLogin(false);
                                    if (action.isEmpty()) {
                                        if (AppMain.getActivity() != LoginSplashActivity.this) {
                                            if (AppMain.getActivity() instanceof BaseFormActivity) {
                                                if (AppMain.needsToShowComUpdateDialog()) {
                                                    ((BaseFormActivity) AppMain.getActivity()).showComUpdateDialog();
                                                    AppMain.setComUpdateDialogShowed(true);
                                                } else if (AppMain.needsToShowUpdateDialog()) {
                                                    ((BaseFormActivity) AppMain.getActivity()).showUpdateDialog();
                                                    AppMain.updateDialogShowed();
                                                }
                                            }
                                        }
                                    } else {
                                        gotoNextFormForFailure(action);
                                    }
                                }
                            };

                            getZenryokuUserInfo(LoginSplashActivity.this, false, handler);

                        } else if (resultCode.equals(Integer.toString(30))) {
                            handleConnectionError(R.string.dlg_msg_error_connection_failed);
                        } else {
                            handleError(R.string.dlg_msg_error_default);
                        }
                        break;
                }
            }
        };

        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this,
                "01002", handlerEntry, false, false);
        asyncTaskManager.execute(null, null, null);
    }

    /**
     * Blocks pending navigation and shows an error dialog on the foreground activity. Its handler
     * ends auto-login mode, enables termination (which toResume acts on at the next start) and
     * finishes that activity.
     */
    private void handleConnectionError(int messageId) {
        goingToMenuNotAllowed = true;

        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message message) {
                AppMain.setNowUnderAutoLogin(false);
                AppMain.setTerminateEnabled(true);
                AppMain.getActivity().finish();
            }
        };
        DialogFactory.show(AppMain.getActivity(), DialogFactory.DialogType.ERROR, messageId,
                handler);
    }

    /**
     * Blocks pending navigation and shows an error dialog. Afterwards the status is marked not
     * authorised and saved, and login opens now or is parked. Without a status object, only
     * auto-login mode is ended.
     */
    private void handleError(int messageId) {
        goingToMenuNotAllowed = true;

        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message message) {

                AppMain.setNowUnderAutoLogin(false);
                if (loginStatus == null) return;
                loginStatus.setAuthorized(false);
                AppMain.setLoginStatus(loginStatus);

                AuthConnector authConnector = AuthConnector.getInstance();
                authConnector.updateLoginStatus(LoginSplashActivity.this,
                        loginStatus.getStatus());
                if (isAnimFinish && !isUpdate) {
                    gotoNextForm(new FormItem("login"));
                } else {
                    goToAction = "login";
                    gotoTyep = 0;
                }
            }
        };
        DialogFactory.show(AppMain.getActivity(), DialogFactory.DialogType.ERROR, messageId,
                handler);
    }

    /**
     * Blocks pending navigation and shows an information dialog. Afterwards the unchanged status
     * is saved and auto-login mode ends, but this handler opens no page.
     */
    private void handleWarning(int messageId) {
        goingToMenuNotAllowed = true;

        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message message) {
                if (loginStatus == null) return;
                AppMain.setLoginStatus(loginStatus);
                AuthConnector authConnector = AuthConnector.getInstance();
                authConnector.updateLoginStatus(LoginSplashActivity.this,
                        loginStatus.getStatus());

                AppMain.setNowUnderAutoLogin(false);
            }
        };
        DialogFactory.show(AppMain.getActivity(), DialogFactory.DialogType.INFORMATION,
                messageId, handler);
    }

    private void handleInfomation(int messageId) {
        DialogFactory.show(this, DialogFactory.DialogType.INFORMATION, messageId);
    }

    /**
     * Adds routing for three actions before the base navigation. For "owners-car", a user with
     * identity "3", a getDcmType value other than "1" or "2", or a model year that
     * ConversionTools.compareResult rejects is handled specially: the page waits DELAY_TIME while
     * a login is running, and the user is logged out and sent to login when backLogin is set.
     * Other users take the offline route when there is no network. Notice actions for matching
     * push categories open the notice list or the remote operation log directly.
     */
    @Override
    protected void gotoNextForm(FormItem formItem) {
        String action = formItem.getAction();
        if (action.equals("owners-car")) {
            HomePageRedirector.redirect(formItem, this);
            GBookUser mGBookUser = AppMain.getGBookUser();
            // Example: identity "2", getDcmType "1" and an accepted model year skip this branch,
            // so with network and isLogin the base navigation runs.
            if ("3".equals(mGBookUser.getUserIdentity()) || (!("1".equals(mGBookUser.getDcmType()) || "2".equals(mGBookUser.getDcmType()))) || !ConversionTools.compareResult(mGBookUser.getDcmModelYear())) {
                if (isLoading) {
                    gotoNextFormDelayed(formItem.getAction(), DELAY_TIME);
                } else {
                    if (backLogin) {//登录验证授权失败   目的跳转到登录界面
                        ActivityFactory.getInstance().clearLogin(this);
                        DkHelp.DkLoginOut();
                        AppMain.getInstance().isShowEmDialog = false;
                        gotoNextForm(new FormItem("login"));
                    } else {//验证成功跳车首页
                        super.gotoNextForm(formItem);
                    }
                }
            } else if (MvUtils.checkNetState(this) && AppMain.getInstance().isLogin) {
                super.gotoNextForm(formItem);
            } else if (!MvUtils.checkNetState(this)) {
                noNetworkHandle();
            } else {
                super.gotoNextForm(formItem);
            }
        } else if (formItem.getAction().equals("my_information_notification_top")) {
            String categoryId = getIntent().getStringExtra("category");
            if ("C02".equals(categoryId) ||
                    "C03".equals(categoryId) ||
                    "C04".equals(categoryId) ||
                    "C06".equals(categoryId)) {
                // The car-notice categories open the notice list with fixed type filters; "mode"
                // is then set to "owners-car", so the next toResume uses the car home page as the
                // startup mode.
                Intent intent = new Intent(this, InformationNoticationNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("typeIdA", "C02,C03,C04,C06");
                bundle.putString("typeIdB", "10,11,12,13,14,15,18,21,26,27,31,32,33,34,35,36,37,38");
                bundle.putString("typeTitle", "爱车通知");
                bundle.putString("noticeId", "MC01");
                intent.putExtras(bundle);
                startActivity(intent);
                setIntent(this.getIntent().putExtra("mode", "owners-car"));
            } else {
                super.gotoNextForm(formItem);
            }
        } else if (formItem.getAction().equals("action_rol")) {
            String categoryId = getIntent().getStringExtra("category");
            if ("C05".equals(categoryId)) {
                // Category "C05" opens the remote operation log directly, with the same "mode"
                // reset afterwards.
                Intent intent = new Intent(this, RemoteOperationResultLogActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                setIntent(this.getIntent().putExtra("mode", "owners-car"));
            } else {
                super.gotoNextForm(formItem);
            }
        } else {
            super.gotoNextForm(formItem);
        }
    }

    /**
     * Sets the two flags that decide whether the agreement reminder appears. An install that has
     * agreed but has no stored agreement versions is first given "1.3" and "1.0", so it counts as
     * an older acceptance. The stored values (defaults "1.9" and "1.1") are then compared with the
     * server's. Example: stored privacy "1.3" against server "1.9" gives 1.9 > 1.3, so the
     * reminder shows; equal versions do not show it.
     */
    private void isShowAgreementDialog(String privacy, String usage) {
        SharedPreferences msgVer = getSharedPreferences("msgVer", MODE_PRIVATE);
        if ("1".equals(msgVer.getString("AgreementState", "0"))
                && !msgVer.contains("PrivacyAgreementVer")
                && !msgVer.contains("UsageAgreementVer")) {
            msgVer.edit().putString("PrivacyAgreementVer", "1.3").apply();
            msgVer.edit().putString("UsageAgreementVer", "1.0").apply();
        }

        String geVerStringPrivacy = msgVer.getString("PrivacyAgreementVer", "1.9");
        String geVerStringUsage = msgVer.getString("UsageAgreementVer", "1.1");
        float readVerPrivacy = 1.9f;
        float readVerUsage = 1.1f;
        // Values equal to the defaults, or empty, keep the preset floats and are not parsed.
        if (!"1.9".equals(geVerStringPrivacy) && !geVerStringPrivacy.isEmpty()) {
            readVerPrivacy = Float.parseFloat(MvUtils.nullSafe(geVerStringPrivacy));
        }
        if (!"1.1".equals(geVerStringUsage) && !geVerStringUsage.isEmpty()) {
            readVerUsage = Float.parseFloat(MvUtils.nullSafe(geVerStringUsage));
        }
        float newVerPrivacy = Float.parseFloat(MvUtils.nullSafeFloat(privacy));
        float newVerUsage = Float.parseFloat(MvUtils.nullSafeFloat(usage));

        if (newVerPrivacy > readVerPrivacy) {
            isShowPrivacyAgreement = true;
        } else {
            isShowPrivacyAgreement = false;
        }
        if (newVerUsage > readVerUsage) {
            isShowUsageAgreement = true;
        } else {
            isShowUsageAgreement = false;
        }
    }

    /**
     * Written by isShowAgreementDialog and read by the version-check dialogs in getVerCode.
     */
    private boolean isShowPrivacyAgreement = false;
    private boolean isShowUsageAgreement = false;

    /**
     * Replays the parked navigation, but only once isAnimFinish is set and both goToAction and
     * gotoTyep hold values. Type 0 opens the form, type 1 opens it after DELAY_TIME, type 4 opens
     * the car home page and, unless the identity is "5", the parked action too, and type 5 runs
     * the offline route.
     */
    private void gotoNextPage() {
        if (!goToAction.isEmpty() && gotoTyep != -1 && isAnimFinish) {
            switch (gotoTyep) {
                case 0:
                    gotoNextForm(new FormItem(goToAction));
                    break;
                case 1:
                    gotoNextFormDelayed(goToAction, DELAY_TIME);
                    break;
                case 4:
                    GBookUser mGBookUser = AppMain.getGBookUser();
                    if (mGBookUser != null) {
                        final String userIdentity = mGBookUser.getUserIdentity();
                        if (userIdentity != null && userIdentity.equals("5")) {
                            gotoNextForm(new FormItem("owners-car"));
                        } else {
                            gotoNextForm(new FormItem("owners-car"));
                            gotoNextForm(new FormItem(goToAction));
                        }
                    }
                    break;
                case 5:
                    noNetworkHandle();
                    break;
                default:
                    break;
            }
        }
    }

    //getVersion
    public void getVerCode() {
        // Runs the version check as task "E1006". On "0E1000" it sets the agreement flags, stores
        // the service URLs in AppMain and then handles, in this order, a newer COM_APP_VER, a
        // newer APP_VER and a pending agreement reminder. "30" or "31" replay the offline route,
        // and any other code shows an "E99999" prompt whose button retries. A task failure closes
        // the activity.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == AsyncTaskManager.TASK_OK) {
                    String verCodeXml = (String) message.obj;

                    VerCodeBean verCodeBean = new VerCodeBean();
                    InsurancePointConnector insurancePointConnector = InsurancePointConnector.getInstance();
                    String resultCode = insurancePointConnector.receiveVerCode(verCodeXml, verCodeBean);
                    if (resultCode.equals("0E1000")) {
                        String COM_APP_VER = verCodeBean.getCOM_APP_VER();
                        String APP_VER = verCodeBean.getAPP_VER();
                        String privacyAgreementVer = verCodeBean.getPrivacyAgreementVer();
                        String usageAgreementVer = verCodeBean.getUsageAgreementVer();

                        isShowAgreementDialog(privacyAgreementVer, usageAgreementVer);

                        AppMain.LEXUS_CLUB_URL = verCodeBean.getLEXUS_CLUB_URL();
                        AppMain.SHOUJI360_URL = verCodeBean.getSHOUJI360_URL();
                        AppMain.TENCENT_URL = verCodeBean.getTENCENT_URL();
                        AppMain.BAIDU_URL = verCodeBean.getBAIDU_URL();
                        AppMain.MI_URL = verCodeBean.getMI_URL();

                        // A newer COM_APP_VER leaves isUpdate true, so navigation stays parked
                        // while its dialog is handled.
                        if (COM_APP_VER != null && !COM_APP_VER.isEmpty() && Utility.compareTo(verCodeBean.getCOM_APP_VER(), AppMain.getVersion()) > 0) {
                            isUpdate = true;
                            isShowUpdateDialog = true;
                            showComUpdateDialog(LoginSplashActivity.this);
                            AppMain.setComUpdateDialogShowed(true);
                            AppMain.setComUpdateVersion(verCodeBean.getCOM_APP_VER());
                        } else if (APP_VER != null && !APP_VER.isEmpty() && Utility.compareTo(verCodeBean.getAPP_VER(), AppMain.getVersion()) > 0) {
                            // A newer APP_VER shows the update dialog; only its OK button clears
                            // isUpdate and then either shows the agreement reminder or replays the
                            // parked page.
                            isUpdate = true;
                            isShowUpdateDialog = true;
                            showUpdateDialog(new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    isShowUpdateDialog = false;
                                    isUpdate = false;
                                    if (isShowPrivacyAgreement || isShowUsageAgreement) {
                                        // Agreeing stores the server agreement versions, so the
                                        // next comparison finds them equal; declining logs out a
                                        // logged-in user and opens login.
                                        new DialogHint().showAgreementRemindDialog(LoginSplashActivity.this, new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                SharedPreferences msgVer = getSharedPreferences("msgVer", MODE_PRIVATE);
                                                msgVer.edit().putString("UsageAgreementVer", usageAgreementVer).apply();
                                                msgVer.edit().putString("PrivacyAgreementVer", privacyAgreementVer).apply();
                                                isShowUpdateAgreementDialog = false;
                                                gotoNextPage();
                                            }
                                        }, new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                isShowUpdateAgreementDialog = false;
                                                if (AppMain.getInstance().isLogin) {
                                                    ActivityFactory.getInstance().clearLogin(LoginSplashActivity.this);
                                                    DkHelp.DkLoginOut();
                                                    AppMain.getInstance().isShowEmDialog = false;
                                                    AppMain.getInstance().isLogin = false;
                                                }
                                                gotoNextForm(new FormItem("login"));
                                            }
                                        }, isShowPrivacyAgreement, isShowUsageAgreement, true);
                                        isShowUpdateAgreementDialog = true;
                                    } else {
                                        gotoNextPage();
                                    }
                                }
                            });
                            AppMain.setUpdateVersion(verCodeBean.getAPP_VER());
                            AppMain.updateDialogShowed();
                        } else {
                            // No update is needed here. A pending agreement reminder keeps
                            // isUpdate true; otherwise isUpdate is cleared and only a parked
                            // offline route is replayed at this point.
                            if (isShowPrivacyAgreement || isShowUsageAgreement) {
                                isShowUpdateDialog = false;
                                new DialogHint().showAgreementRemindDialog(LoginSplashActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        SharedPreferences msgVer = getSharedPreferences("msgVer", MODE_PRIVATE);
                                        msgVer.edit().putString("UsageAgreementVer", usageAgreementVer).apply();
                                        msgVer.edit().putString("PrivacyAgreementVer", privacyAgreementVer).apply();
                                        isShowUpdateAgreementDialog = false;
                                        gotoNextPage();
                                    }
                                }, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        isShowUpdateAgreementDialog = false;
                                        if (AppMain.getInstance().isLogin) {
                                            ActivityFactory.getInstance().clearLogin(LoginSplashActivity.this);
                                            DkHelp.DkLoginOut();
                                            AppMain.getInstance().isShowEmDialog = false;
                                            AppMain.getInstance().isLogin = false;
                                        }
                                        gotoNextForm(new FormItem("login"));
                                    }
                                }, isShowPrivacyAgreement, isShowUsageAgreement, true);
                                isShowUpdateAgreementDialog = true;
                            } else {
                                isShowUpdateDialog = false;
                                isUpdate = false;
                                if (gotoTyep == 5 && "noNetwork".equals(goToAction)) {
                                    gotoNextPage();
                                }
                            }
                        }
                        // checkLoginStatus runs after isUpdate is settled, so when no dialog is
                        // pending it navigates directly instead of parking. After a startup mode
                        // that needed no login, it is skipped once.
                        if (!startUpModeApplied) {
                            checkLoginStatus();
                        } else {
                            startUpModeApplied = false;
                        }
                    } else if (String.valueOf(31).equals(resultCode) || String.valueOf(30).equals(resultCode)) {
                        goToAction = "noNetwork";
                        gotoTyep = 5;
                        gotoNextPage();
                    } else {
                        DialogHint.showPromptDialogBlueBtn(LoginSplashActivity.this, new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                getVerCode();
                            }
                        }, "E99999");
                    }

                } else {
                    finish();
                }
            }
        };

        AsyncTaskManager task = new AsyncTaskManager(this, "E1006", handler, true);
        task.execute();
    }

    /**
     * Fetches the first-run privacy text as XML, converts it to JSON for Gson, decodes the
     * description and shows it in the agreement popup. A failed call, an unsuccessful response or
     * a missing description shows the popup with empty text, so the bundled default is used.
     */
    private void getPrivacyAgreement(final SharedPreferences msgVer) {
        HashMap<String, String> header = HttpRequest.requestPrivacyHeader("E6010");
        Call<String> call = RetrofitManager.getApiService().getPrivacyAgreement(
                HttpRequest.getPrivacyAgreement("FirstPrivacyPolicyDescription"), header);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PrivacyAgreementBean bean = new Gson().fromJson(XmlToJson.xml2JSON(response.body()), PrivacyAgreementBean.class);
                    if (bean != null && bean.getSpml().getDescription() != null) {
                        String descriptionInfo = bean.getSpml().getDescription();
                        String htmlStr = Utility.decode(descriptionInfo);
                        initAgreementLayout(msgVer, htmlStr);
                    } else {
                        initAgreementLayout(msgVer, "");
                    }
                }else{
                    initAgreementLayout(msgVer, "");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                initAgreementLayout(msgVer, "");
            }
        });
    }
}

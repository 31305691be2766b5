/*
 * Holds process-wide state for the app in static fields and runs its start-up work: login tokens,
 * user objects, login and menu flags, and update-dialog bookkeeping. onCreate installs the crash
 * handler and common library, mutes Logger output, resets static state through initialize,
 * restores tokens and the cached GR user info from SPUtils, and registers lifecycle callbacks that
 * move the floating online-service view onto each resumed activity. initOthersSdk, which onCreate
 * does not call, separately sets up the map SDK, Realm, two notification channels and cloud push,
 * whose success callback uploads the push device id once a user is logged in. Static setters build
 * fresh user objects from their inputs, and initialize and terminate reset that shared state.
 */
package cn.co.alridor.smartGLINKGRHome;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import androidx.multidex.MultiDex;

import cn.co.alridor.smartGLINK.common.main.AppHostForCommon;
import cn.co.alridor.smartGLINK.common.main.util.crashcatcher.AppCrashHandler;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.grSpecial.GRSdkManager;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceFloatViewManager;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.PushMsgIntentService;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.taobao.accs.ACCSClient;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.piwik.sdk.TrackerConfig;
import org.piwik.sdk.extra.DownloadTracker;
import org.piwik.sdk.extra.PiwikApplication;
import org.piwik.sdk.extra.TrackHelper;

import timber.log.Timber;

/**
 *
 * アプリケーションクラス
 *
 */
public class AppMain extends PiwikApplication {

    /**
     * Set in onCreate before super.onCreate runs; getInstance returns null until then.
     */
    public static AppMain mDemoApp;

    /**
     * Created in onCreate, so DisplayOnlineServiceWin and NoDisplayOnlineServiceWin may only run
     * after onCreate.
     */
    public OnlineServiceFloatViewManager floatingView;//由于不同的activity都能弹出自己的在线客服菜单。管理器将自己管理层级关系

    private Activity onlineOpenActivity;    //在线客服开户成功后，需要直接再在此页面进行一次刷新


    public static AppMain getInstance() {
        return mDemoApp;
    }

    //在Activity的onResume里调用，显示在线客服悬浮窗
    public void DisplayOnlineServiceWin(Activity activity) {
        // Reached from the onActivityResumed callback registered in onCreate, so every resumed
        // activity gets the floating view.
        floatingView.activityAttach(activity);
    }
    //在Activity的onPause里调用，移除在线客服悬浮窗
    public void NoDisplayOnlineServiceWin(Activity activity) {
       floatingView.activityDetach(activity);
    }


    /**
     * Writes the SPUtils key that onCreate reads back, so the token is in memory at once and again
     * after a restart; saveRToken and saveAToken follow the same pattern.
     */
    public static void saveSToken(String token){
        SPUtils.getInstance().put("S_TOKEN",token);
        S_TOKEN = token;
    }

    public static void saveRToken(String token){
        SPUtils.getInstance().put("R_TOKEN",token);
        R_TOKEN = token;
    }

    public static void saveAToken(String token){
        SPUtils.getInstance().put("A_TOKEN",token);
        A_TOKEN = token;
    }

    public static UserInfoData getGRUerInfo(){
        return GRUerInfo;
    }

    /**
     * The user is stored as Gson JSON under "GRUserInfo", the same key onCreate parses back into
     * UserInfoData.
     */
    public static void saveGRUerInfo(UserInfoData userInfoData){
        SPUtils.getInstance().put("GRUserInfo",new Gson().toJson(userInfoData));
        GRUerInfo = userInfoData;
    }

    /**
     * Clears the GR user info and the R and A tokens from both SPUtils and memory; S_TOKEN is left
     * as it is.
     */
    public static void logout(){
        SPUtils.getInstance().remove("GRUserInfo");
        GRUerInfo = null;

        SPUtils.getInstance().remove("R_TOKEN");
        R_TOKEN = "";
        SPUtils.getInstance().remove("A_TOKEN");
        A_TOKEN = "";

    }

    /**
     * The privacy agreement is set on SDKInitializer and LocationClient before
     * SDKInitializer.initialize; an initialize failure is only logged, and the coordinate type is
     * still set to BD09LL afterwards.
     */
    public void initOthersSdk(){

        SDKInitializer.setAgreePrivacy(this,true);
        LocationClient.setAgreePrivacy(true);

        try {
            SDKInitializer.initialize(this);
        } catch (BaiduMapSDKException e) {
            Log.e("SDKInitializer", "error");
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //初始化realm,可以多次调用
        Realm.init(this);


        // Two channels are made from one helper, differing only in name and id; both share the
        // same description, importance, light and vibration settings.
        createNoticeChannel(getString(R.string.channel_name),CHANNEL_ID);
        //创建公众号通知渠道
        createNoticeChannel(getString(R.string.channel_name_p),CHANNEL_ID_P);

        initCloudChannel();
    }

    /**
     * Builds a high-importance channel with green light and a fixed vibration pattern;
     * NotificationChannel exists only from Android 8.0 (API 26).
     */
    private void createNoticeChannel(String name,String channelId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String description = getString(R.string.channel_description);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        // 设置通知出现时的闪光灯
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);

        //设置通知出现时的震动模式
        channel.enableVibration(true);

        // Android reads the array as alternating off and on durations in milliseconds: wait 100,
        // vibrate 200, wait 300, vibrate 400, and so on.
        long[] vibrationPattern = {100, 200, 300,400,500,400,300,200,400};
        channel.setVibrationPattern(vibrationPattern);
        notificationManager.createNotificationChannel(channel);
    }


    @Override
    public void onCreate() {
        // The crash handler is installed before any other start-up step in onCreate.
        AppCrashHandler.getInstance().init(this, "jz");
        //初始化lib_common库
        AppHostForCommon.init(this);
        Log.e("onCreate","savedInstanceState:");
        // mDemoApp is assigned before super.onCreate, so getInstance already works while the
        // PiwikApplication base class starts.
        mDemoApp = this;

        super.onCreate();
        Log4z.trace("##### AppMain.onCreate");

        // The field defaults to true but is forced to false on every process start.
        setmIsEngineInitSuccess(false);
        app = this;
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("LOGGER")         // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        // isLoggable returns false for every priority and tag, so nothing sent through Logger is
        // printed.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {

            @Override
            public boolean isLoggable(int priority, String tag) {
                //直接关闭日志打印
                return false;
            }

        });

        GRSdkManager.initGR(this);

        // Resets the static user, login and map state before the saved tokens are loaded.
        initialize();

        // Restores the tokens written by saveSToken, saveRToken and saveAToken.
        S_TOKEN = SPUtils.getInstance().getString("S_TOKEN");
        R_TOKEN = SPUtils.getInstance().getString("R_TOKEN");
        A_TOKEN = SPUtils.getInstance().getString("A_TOKEN");
        // The online-service button floats over the screens of its list: put on each resumed
        // screen, taken off when it pauses.
        floatingView = new OnlineServiceFloatViewManager();
        floatingView.init(this, null);
        floatingView.setListener(null);
        // Only resume and pause do work: resume records the activity's class name in
        // onlineServiceNowActivity and attaches the floating view, and pause detaches it again.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                onlineServiceNowActivity = activity.getClass().getName();
                DisplayOnlineServiceWin(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                NoDisplayOnlineServiceWin(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Gson returns null for an empty string, so with nothing saved GRUerInfo stays null;
        // malformed JSON throws, is logged, and also leaves it unchanged.
        try {
            String userJson = SPUtils.getInstance().getString("GRUserInfo");
            Gson gson = new Gson();
             GRUerInfo = gson.fromJson(userJson, UserInfoData.class);
        }catch (Exception e){
            LogUtils.eTag("FormatError","缓存的GR user info转换为实体对象失败");
            e.printStackTrace();
        }
    }


    /**
     * Inits the push factory, sets log level, icons and the intent service, then registers
     * asynchronously; vendor-channel registrations follow without waiting for the callback.
     */
    private void initCloudChannel() {

        PushServiceFactory.init(this);
        // 获取CloudPushService对象
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // 关闭推送日志
        pushService.setLogLevel(-1);
        pushService.setNotificationLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.lx_app_icon));
        pushService.setNotificationSmallIcon(R.drawable.lx_app_icon_small);
        pushService.setPushIntentService(PushMsgIntentService.class);

        /*
         * 注册推送，成功后将设备id上报
         */
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only after registration succeeds; until then pushDeviceId
                // keeps its initial empty string.
                pushDeviceId = pushService.getDeviceId();

                GBookUser user = getGBookUser();
                LogUtils.dTag("pushDebug","pushDeviceId:"+pushDeviceId, "vin: "+(user == null ? null : user.getVIN()), "guid: "+(user == null ? null : user.getUserGuid()), "ownersId: "+(user == null ? null : user.getUserId()));
                // Uploads the token to both back ends and starts the upload service only when the
                // id is non-empty and the user is logged in at that moment.
                if (pushDeviceId != null && !"".equals(pushDeviceId) && getInstance().isLogin) {
                    SetPushToken.SetPushTokenToBda(getApplicationContext(), pushDeviceId);
                    SetPushToken.setPushTokenToGR(pushDeviceId);
                    ActivityFactory.getInstance().startUploadService(getApplicationContext());
                }
            }

            // Failures are ignored, so pushDeviceId stays empty and nothing is uploaded.
            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });

        // 注册方法会自动判断是否支持小米系统推送，如不支持会跳过注册。
        MiPushRegister.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register(this);
        // 注册方法会自动判断是否支持vivo系统推送，如不支持会跳过注册。
        VivoRegister.register(this);
        // 注册方法会自动判断是否支持oppo系统推送，如不支持会跳过注册。
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        ACCSClient.enableChannelProcess(this,false);
    }


    @Override
    public void onTerminate() {
        // Android runs onTerminate only in emulated processes, never on production devices, so
        // this cleanup cannot be relied on.
        ActivityFactory.getInstance().stopSSOService1(this);
        super.onTerminate();
        Log4z.trace("##### AppMain.onTerminate");
        // Clears the static user and map state after the base class has finished its own
        // termination.
        terminate();
        app = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log4z.trace("##### AppMain.onLowMemory");
    }

    /**
     * Unlike terminate, this keeps mapAuthChecked allocated (cleared) and sets startUpMode to an
     * empty string, and it also resets scaledDensity and the auto-login and location flags.
     */
    public static void initialize() {
        // データを初期化
        gBookUser = null;
        zenryokuUser = null;
        loginStatus = null;
        terminateEnabled = false;
        if (mapAuthChecked != null)
            mapAuthChecked.clear();
        else
            mapAuthChecked = new HashMap<String, Boolean>();
        startUpMode = "";
        scaledDensity = 0;
        nowUnderAutoLogin = false;
        myLocationInitialized = false;
        activity = null;
    }

    /**
     * Leaves mapAuthChecked and startUpMode null, so initialize or initAuthorizationChecked must
     * run before isAuthorizationChecked is used again.
     */
    public static void terminate() {
        // データをクリア
        gBookUser = null;
        zenryokuUser = null;
        loginStatus = null;
        if (mapAuthChecked != null) {
            mapAuthChecked.clear();
            mapAuthChecked = null;
        }
        startUpMode = null;
        activity = null;
    }

    public static void hideKeyboard(IBinder windowToken) {
        // Uses the static app set in onCreate; HIDE_NOT_ALWAYS hides the keyboard only if the user
        // did not open it explicitly.
        InputMethodManager imm = (InputMethodManager) app
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static Application getApp() {
        return app;
    }

    public static void setActivity(Activity act) {
        activity = act;
        // Float.compare returns -1 or 0 when scaledDensity is at most 0, so density is measured
        // only while unset: 0 after initialize measures it, while 2.0 gives 1 and skips it.
        if (Float.compare(scaledDensity, 0) < 1) {
            setScaledDensity();
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * A null input stores an empty GBookUser rather than null; otherwise a new instance is built
     * from every getter of the given user.
     */
    public static synchronized void setGBookUser(GBookUser user) {
        if (user == null) {
            gBookUser = new GBookUser();
        } else {
            gBookUser = new GBookUser(user.getNaviStatus(), user.getNaviPlan(),
                    user.getUserId(), user.getPassword(), user.getTelNo(),
                    user.getMailAddress(), user.getAgreementContent(),
                    user.getHelpNetStatus(), user.getHelpNetId(),
                    user.getOpsCenterTelNo(), user.getOpsNaviFlag(),
                    user.getGSecurityFlag(), user.getEspoUse(),
                    user.getPreFlag(), user.getCardId(), user.getGbmlVersion(),
                    user.getStartDate(), user.getCardKind(),
                    user.getLastNameKnj(), user.getFirstNameKnj(),
                    user.getLastNameKana(), user.getFirstNameKana(),
                    user.getBirthDay(), user.getPostNo(), user.getAddress(),
                    user.getSexCls(), user.getSexName(), user.getCelphonNo(),
                    user.getFaxNo(), user.getNickName(), user.getRtaCarNum(),
                    user.getDateUpdDate(), user.getCarName(), user.getRegNo(),
                    user.getSalType(), user.getMotExpDate(),
                    user.getGlinkTelNo(), user.getGlinkMailAddress(),
                    user.getPayMethod(), user.getGbkStartDate(),
                    user.getGbkExpDate(), user.getRemortUse(),
                    user.getAuthNaviPlan(), user.getAuthOpsUse(),
                    user.getAuthOpsExpDate(), user.getFrameDivision(),
                    user.getFrameNo(), user.getVIN(),
                    user.getSignedStatus(), user.getUserIdentity(),
                    user.getUserOrenterPrise(),user.getUserGuid(),user.getActivated()
                    ,user.getCAR_LOCATION(),user.getCAR_SETTING(),user.getCAR_INFORMATION(),
                    user.getCAR_REMOTECONTROL(),user.getPrivacySignedStatus(),
                    user.getServiceName(),user.getServiceFlg(),user.getServiceCenterName(),user.getServicesName(),
                    user.getServiceAccountName(),user.getServiceUserName(),user.getGcollectionName(),
                    user.getPHONE_NUMBER(),user.getDcmType(),user.getDcmModelYear(),user.getServiceNameDvs(),user.getRules(),user.getUserName(),
                    user.getUserPassword(),user.getTokenUserId(),
                    user.getA001(),user.getRealNameStatus(), user.getServiceStopped(), user.getWechat_sign(),user.getConnect());
        }
    }

    public static GBookUser getGBookUser() {
        return gBookUser;
    }

    /**
     * Same pattern as setGBookUser: null gives an empty ZenryokuUser, otherwise a new one built
     * from the id and original status.
     */
    public static synchronized void setZenryokuUser(ZenryokuUser user) {
        if (user == null) {
            zenryokuUser = new ZenryokuUser();
        } else {
            zenryokuUser = new ZenryokuUser(user.getGBookId(),
                    user.getStatusOriginal());
        }
    }

    public static ZenryokuUser getZenryokuUser() {
        return zenryokuUser;
    }

    public static synchronized void setLoginStatus(LoginStatus status) {
        if (status == null) {
            // A null status is stored as LoginStatus(0), so after this call getLoginStatus is
            // never null.
            loginStatus = new LoginStatus(0);
        } else {
            loginStatus = new LoginStatus(status.getStatus());
        }
    }

    public static LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public static void setTerminateEnabled(boolean value) {
        terminateEnabled = value;
    }

    public static boolean isTerminateEnabled() {
        return terminateEnabled;
    }

    public static void initAuthorizationChecked() {
        if (mapAuthChecked != null) {
            mapAuthChecked.clear();
        } else {
            mapAuthChecked = new HashMap<String, Boolean>();
        }
    }

    /**
     * Returns the stored value, or false when the key is absent or maps to null.
     */
    public static boolean isAuthorizationChecked(String authKey) {
        if (mapAuthChecked.get(authKey) != null) {
            return mapAuthChecked.get(authKey);
        }
        return false;
    }

    public static void setStartUpMode(String mode) {
        // Null is normalised to an empty string, so getStartUpMode returns null only after
        // terminate.
        if (mode == null) {
            startUpMode = "";
        } else {
            startUpMode = mode;
        }
    }

    public static String getStartUpMode() {
        return startUpMode;
    }

    public static synchronized void setNowUnderAutoLogin(boolean flag) {
        nowUnderAutoLogin = flag;
    }

    public static boolean isNowUnderAutoLogin() {
        return nowUnderAutoLogin;
    }

    public static String getVersion() {
        return GlobalUtils.getVersionName(app);
    }

    public static String getTelephoneNumber() {
        TelephonyManager tm = (TelephonyManager) app
                .getSystemService(Context.TELEPHONY_SERVICE);
        return "00000000000";
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public String getELCDeviceId() {
      // The ANDROID_ID setting is read only while isFirstLoginPrivacyAgree is true, otherwise a
      // fixed string is used; either way the result goes through MvUtils.nullSafe.
      return MvUtils.nullSafe(getInstance().isFirstLoginPrivacyAgree? Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID):"fixedvalue");

    }


    /**
     * Matches on a prefix, so "com.example" also matches "com.example.app", and returns on the
     * first hit.
     */
    public static boolean isAppInstalled(String pakageNamePrefix) {
        List<ApplicationInfo> appInfoList = app.getPackageManager()
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo appInfo : appInfoList) {
            if (appInfo.packageName.startsWith(pakageNamePrefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a non-null activity; it is called from setActivity after the activity has been stored.
     */
    public static void setScaledDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        scaledDensity = metrics.scaledDensity;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static boolean hasGLinkContract() {
        if (gBookUser == null) {
            return false;
        }
        // A contract exists only when navi status is "1" or "2"; no user counts as no contract.
        return "1".equals(gBookUser.getNaviStatus())
                || "2".equals(gBookUser.getNaviStatus());
    }

    /**
     * Owners with a contract get "1", owners without one get "2", and non-owners or no user get
     * "3".
     */
    public static String getContractForm() {
        if (isOwners()) {
            if (hasGLinkContract()) {
                return HAS_G_LINK_CONTRACT_TRUE1;
            } else {
                return HAS_G_LINK_CONTRACT_TRUE2;
            }
        }
        // 新手车主
        return "3";
    }

    public static boolean isOwners() {
        if (gBookUser == null) {
            return false;
        }
        // Card kinds "0", "1" and "2" count as owners; any other value, including null, does not.
        return OLDOWNERS_CARD.equals(gBookUser.getCardKind())
                || OWNERS_CARD.equals(gBookUser.getCardKind())
                || CPO_OWNERS_CARD.equals(gBookUser.getCardKind());
    }

    public static int getCenterMenuIndex() {
        return centerMenuIndex;
    }

    public static void setSelectedMenu(int menu) {
        // The choice is saved in "PrefSettings" under the user's id, so each user keeps their own
        // menu; getActivity must be non-null here.
        if (gBookUser != null) {
            SharedPreferences pref = getActivity().getSharedPreferences(
                    "PrefSettings", MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putInt(gBookUser.getUserId(), menu);
            editor.commit();
        }
        selectedMenu = menu;
    }

    private static final String UPDATE_VERSION_KEY = "updateVersion";
    private static final String COM_UPDATE_VERSION_KEY = "comUpdateVersion";
    private static final String SHOWED_VERSION_KEY = "showedVersion";

    private static String updateVersion = null;
    private static String comUpdateVersion = null;
    private static boolean comUpdateDialogShowed = false;

    public static void setUpdateVersion(String version) {
        // Needs a current activity to reach SharedPreferences, unlike the getters, which use the
        // application context.
        SharedPreferences pref = getActivity().getSharedPreferences(
                "PrefSettings", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString(UPDATE_VERSION_KEY, version);
        editor.commit();
        updateVersion = version;
    }

    public static void setComUpdateVersion(String version) {
        comUpdateVersion = version;
    }

    public static String getUpdateVersion() {
        // Loaded from preferences once, with "0.0" when nothing was saved, then served from
        // memory.
        if (updateVersion == null) {
            SharedPreferences pref = app.getApplicationContext()
                    .getSharedPreferences("PrefSettings", MODE_PRIVATE);
            updateVersion = pref.getString(UPDATE_VERSION_KEY, "0.0");
        }
        return updateVersion;
    }

    private static String getComUpdateVersion() {
        if (comUpdateVersion == null) {
            SharedPreferences pref = app.getApplicationContext()
                    .getSharedPreferences("PrefSettings", MODE_PRIVATE);
            comUpdateVersion = pref.getString(COM_UPDATE_VERSION_KEY, "0.0");
        }
        return comUpdateVersion;
    }

    /**
     * Shown at most once per process, after setComUpdateDialogShowed(true), and only while
     * Utility.compareTo of the stored and installed versions is positive.
     */
    public static boolean needsToShowComUpdateDialog() {
        if (comUpdateDialogShowed) {
            return false;
        }
        int result = Utility.compareTo(getComUpdateVersion(), getVersion());
        if (result > 0) {
            return true;
        }
        return false;
    }

    /**
     * Needs both a positive comparison of the stored update version with the installed one and no
     * record that this update version was already shown.
     */
    public static boolean needsToShowUpdateDialog() {
        int result = Utility.compareTo(getUpdateVersion(), getVersion());
        if (result > 0) {
            boolean showedState = getUpdateDialogShowed();
            if (!showedState) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static void setComUpdateDialogShowed(boolean showed) {
        comUpdateDialogShowed = showed;
    }

    /**
     * Saves the current update version as shown, which makes getUpdateDialogShowed true until a
     * higher version is set.
     */
    public static void updateDialogShowed() {
        SharedPreferences pref = app.getApplicationContext()
                .getSharedPreferences("PrefSettings", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString(SHOWED_VERSION_KEY, getUpdateVersion());
        editor.commit();
    }

    private static boolean getUpdateDialogShowed() {
        SharedPreferences pref = app.getApplicationContext()
                .getSharedPreferences("PrefSettings", MODE_PRIVATE);
        String version = pref.getString(SHOWED_VERSION_KEY, "0.0");
        // The dialog counts as shown when the update version compares not greater than the saved
        // shown version, which defaults to "0.0".
        int result = Utility.compareTo(getUpdateVersion(), version);
        if (result <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getMenuMode() {
        return menuMode;
    }

    public static void setMenuMode(String mode) {
        menuMode = mode;
    }

    public static boolean isBackMode() {
        return backMode;
    }

    public static void setBackMode(boolean back) {
        backMode = back;
    }

    private static Application app;

    private static GBookUser gBookUser;

    private static ZenryokuUser zenryokuUser;

    private static LoginStatus loginStatus;

    private static boolean terminateEnabled;

    /**
     * Cleared by initialize and initAuthorizationChecked, set to null by terminate.
     */
    private static HashMap<String, Boolean> mapAuthChecked = new HashMap<String, Boolean>();

    private static String startUpMode = "";

    private static Activity activity;

    /**
     * Zero means unmeasured; setActivity fills it from the first activity it is given after a
     * reset.
     */
    private static float scaledDensity = 0;

    private static boolean nowUnderAutoLogin = false;

    private static boolean myLocationInitialized = false;

    public static final String CPO_OWNERS_CARD = "2";

    public static final String OWNERS_CARD = "1";

    public static final String OLDOWNERS_CARD = "0";

    public static final String HAS_G_LINK_CONTRACT_TRUE1 = "1";

    public static final String HAS_G_LINK_CONTRACT_TRUE2 = "2";

    private static int centerMenuIndex = 3;

    public static String analysisUrl = "";
    public static int analysisId = -1;
    public static String onOff = "0";
    public static String MI_URL;
    public static String BAIDU_URL;
    public static String TENCENT_URL;
    public static String LEXUS_CLUB_URL;

    public static String SHOUJI360_URL;

    public static final String APP_HOME_PAGE_NO_NETWORK = "my_info";
    public static final String APP_HOME_PAGE_NO_CAR = "my_info";
    public static final String APP_HOME_PAGE = "action_vehicle_home";
    public static final String APP_HOME_PAGE_TOURIST = "menulist_tourist";
    private static int selectedMenu = 2;

    public static boolean ismIsEngineInitSuccess() {
        return mIsEngineInitSuccess;
    }
    public static void setmIsEngineInitSuccess(boolean mIsEngineInitSuccess) {
        AppMain.mIsEngineInitSuccess = mIsEngineInitSuccess;
    }

    public static String payTitle;
    public static String applyTitle;
    private static boolean mIsEngineInitSuccess = true;

    public static boolean toGetWebData = false;//是否尝试拉取远程的数据



    public String pushDeviceId = "";
    public static String S_TOKEN = "";
    public static String R_TOKEN = "";
    public static String A_TOKEN = "";
    public static String CHANNEL_ID = "channel_tmcigr";
    public static String CHANNEL_ID_P = "channel_tmcigr_public";
    private static UserInfoData GRUerInfo;

    public Map<String, String> thirdPushExtras;

    private static String menuMode= "";
    private static boolean backMode = false;

    /**
     * Activities are appended by addActivity in call order; duplicates are kept.
     */
    private ArrayList<Activity> mActivityList = new ArrayList<>(1); // 保存Activity

    @Override
    public TrackerConfig onCreateTrackerConfig() {

        // Tracker site id and URL both come from service entry "C2001"; a null or empty id gives
        // -1.
        String idStr = GbmoInterface.getServiceSId("C2001");
        int idNum = -1;
        // Integer.valueOf throws NumberFormatException if the id is not a decimal integer.
        if(idStr != null && !idStr.equals("")){ idNum = Integer.valueOf(idStr); }
        return TrackerConfig.createDefault(GbmoInterface.getServiceUrl("C2001"), idNum);
    }


    public boolean isLogin = false;

    public boolean isShowDialog = false;
    public boolean isShowEmDialog = false;
    public String skbFrom = "";
    public int noticeId = 1; //用于同一条推送消息用作id递增
    public boolean isFromNotice = false;//从推送消息点进来，一般跳转url都是纯内容页面，如果成功登录了，就去首都
    public boolean isFromMiChannel = false;
    public boolean skipJumpAfterLogin = false;//正常登陆需要跳转，但这是在主页发生在demo登录，则不要进行跳转操作
    public boolean singleSignLive = true;    //app是否属于单点登录模式
    public String dkToken = "";//DeviceKit给钥匙图用的token

    public boolean isShowConnectPrivary = false;//缓存是否已经点击了连接隐私的展示

    /**
     * Plants a Timber debug tree and sends a download event identified by the APK checksum through
     * the Piwik tracker.
     */
    public void initAnalysis() {
        onCreateTrackerConfig();
        // If your application does not show Activities, then use the Timber.DebugTree.
        Timber.plant(new Timber.DebugTree());

        TrackHelper.track()
                .download()
                .identifier(new DownloadTracker.Extra.ApkChecksum(this))
                .with(getTracker());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any font scale other than 1 makes getResources reset the configuration before the base
        // class handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Replaces the configuration with Configuration defaults, which sets fontScale to 1, so
        // the system font-size setting does not scale the app's text.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }


    public String headMac = "-1";
    public String headUuid = "-1";
    public String androidId = "-1";

    /***
     * 获取当前的所有activity
     *
     * @return
     */
    public List<Activity> getActivities() {
        return mActivityList;
    }

    /***
     * 保存activity
     */
    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public boolean isFirstLoginPrivacyAgree = true;//初始默认true，防止通过普通登录进入将无法取设备id的__android_id问题

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can
        // already be loaded when onCreate starts.
        MultiDex.install(this);
    }

    /**
     * With path "home" and user guid "abc" this gives "home/abc"; with no user or an empty guid it
     * returns "home".
     */
    public static String getPiwikPath(String path) {
        String piwikPath = null;
        if(getGBookUser() != null) {
            if (getGBookUser().getUserGuid() != null && !getGBookUser().getUserGuid().equals(""))
                piwikPath = path + "/" + getGBookUser().getUserGuid();
            else
                piwikPath = path;
        }else{
            piwikPath = path;
        }
        return piwikPath;
    }

    public static boolean isBluetoothTargetDevice() {
        return true;
    }


    //onlineService
    //现在的activity，一旦用户选择了新车主开户或者又跳转新的页面，真正onStart时，就走的是之前的了，所以不做简单的复制。
    // 且 onCarCertification在redirectToUserAuthentication成功时主动触发，也是真正开户前触发，所以仅仅缓存现在的activity,开辟两条链子
    public String onlineServiceNowActivity = "";//用来缓存现在活跃的activity名
    public String onlineServiceOpenActivity = "";//用来缓存通过onlineServicehome开户成功时，那个activity也要重启一下

    public boolean openActivityIsStart = false;  //开户成功后，在openActivity是否需要执行一次onResume做一次重要刷新数据操作。
    public boolean openActivityIsReStart = false; //是否在openActivity这个类里需要reExecuteAdapter，刷新首都页等。。。



    public boolean isFromServiceOrderNone = false;//是从‘您购买的车未激活’而来的
    public boolean isClickOnlineService = false;//是否点击了在线客服菜单

    public boolean isRequestNoticePermission = true;//是否已经请求过通知权限（因为第一次打开应用一申请权限就会进行一次请求，click还想触发就不给，防止二次请求黑屏）


     public boolean isShowRealNameAuthDialog=true;//是否弹出实名认证弹窗
     public boolean isFromAliAuthPage=false;

    public int clickNumMenuListPage = 1;//点击menuList页车辅助模块的数量，为2才进行显示指引

}

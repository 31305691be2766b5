/*
 * Runs SDK initialization in stages and reports one result code to the listener given to init.
 * init checks its input, loads account and config data and, unless the SDK is already initialized,
 * starts an environment check. Its listener calls installDigitalKey, and the install callback then
 * starts an online signature check that SignCheckListener handles. onInitSuccess and onInitFail
 * clear the initializing flag held in AppCache, notify the listener and send an analytics event.
 * init also returns a code at once, where 0 means the SDK was already initialized or the
 * asynchronous stages have started.
 */
package com.quariria.key.business;

import android.app.Application;
import android.content.Context;
import android.text.AndroidCharacter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.callback.QuaririaInitListener;
import com.quariria.key.compat.stone.business.detection.env.EnvironmentCheckBuilder;
import com.quariria.key.components.dependence.dharma.Dharma;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.http.request.InitRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.config.ConfigJsonManager;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.callback.CheckCallback;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.helper.security.SecurityClassLoader;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.tools.BleTool;
import com.quariria.key.util.ApplicationUtils;
import com.quariria.key.util.AssetReader;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class InitBusiness {

    private static final InitBusiness instance = new InitBusiness();
    private QuaririaInitListener initListener;
    /**
     * Runs after the digital key install. When the stored account marker is 1, initialization is
     * reported as successful at once, and in every case the online signature check still runs, so
     * a later invalid-signature failure can clear the initialized flag again.
     */
    private final CheckCallback installCallback = new CheckCallback() {

        @Override
        public void onSuccess() {
            int isAccountCheckPass = AccountCache.getInstance()
                    .load(AppCache.getInstance().getContext()).getSdkTokenTime();
            LogUtils.d("InitBusiness", "installTA  onSuccess" + isAccountCheckPass + " context:"
                    + AppCache.getInstance().getContext());
            if (isAccountCheckPass == 1) {
                InitBusiness.this.onInitSuccess();
            }
            String packageName = AppSignatureUtils
                    .getAppSignatureHash(AppCache.getInstance().getContext());
            InitRequest request = new InitRequest(packageName);
            RequestCenter
                    .initSecure(request, new SignCheckListener(InitBusiness.this));

        }

        @Override
        public void onFailure(int code) {
            LogUtils.d("InitBusiness", "installTA fail and errorCode:" + code);
            // Install failure code 1900 is reported as 3 and every other code as 1000.
            if (code != 1900) {
                InitBusiness.this
                        .onInitFail(new QuaririaException(1000));
            } else {
                InitBusiness.this.onInitFail(
                        new QuaririaException(3));
            }
        }
    };

    private InitBusiness() {
        Log.v("InitBusiness", "DK SDK Version ：3.0.6,sdkVersionCode:27");
    }

    public static InitBusiness getInstance() {
        return instance;
    }

    /**
     * Returns 1 for a null listener or an app id that does not match the config, 3000 for a
     * missing application, an empty app id or a failed environment pre-check, 3001 while another
     * init is running, 6001 without BLE support, and 0 when already initialized or once the
     * asynchronous check has started.
     */
    public int init(final String appId, final QuaririaInitListener callBack) {

        LogUtils.d("InitBusiness", "init start add guid: " + QuaririaDeviceUtils.getGUID());
        if (callBack == null) {
            LogUtils.e("InitBusiness", "init fail because callBack is null");
            return 1;
        }
        Application mApplication = ApplicationUtils.getCurApplication();
        if (mApplication == null) {
            LogUtils.e("InitBusiness", "init context is null");
            return 3000;
        }
        // The context is stored first because the later callbacks read it from AppCache.
        AppCache.getInstance().setContext(mApplication);

        if (!TextUtils.isNotEmpty(appId)) {
            LogUtils.e("InitBusiness", "init appId is null");
            return 3000;
        }
        if (AppCache.getInstance().isIniting()) {
            LogUtils.e("InitBusiness", "initing");
            return 3001;
        }
        // The listener is saved only after the earlier checks, so those early returns never call
        // it.
        initListener = callBack;
        if (!BleTool.isBleSDKSupport()) {
            LogUtils.d("InitBusiness", "init fail because OS Version not support");
            return 6001;
        }
        LogUtils.d("InitBusiness", "init: " + SDKInfo.getSDKVersion().toString());
        Dharma.getInstance().init(mApplication, appId);
        // The app id is saved into the account cache before the already-initialized check, so it
        // is updated even by a repeated init.
        AccountCache.getInstance()
                .load(mApplication)
                .setAppId(appId)
                .onSave(mApplication);

        Dharma.getInstance().getStrategyFromSever(mApplication, appId);
        // 判断是否已经初始化成功了
        if (AppCache.getInstance().isInited()) {
            LogUtils.e("InitBusiness", "inited  return success");
            onInitSuccess();
            return 0;
        }
        // 检测是否有可以阻止SDK工作的环境因素
        QuaririaException checkResult = new EnvironmentCheckBuilder().build().check(mApplication);
        // A failed pre-check both notifies the listener through onInitFail and returns 3000.
        if (checkResult != null) {
            onInitFail(checkResult);
            LogUtils.e("InitBusiness", "inited  checkResult: false");
            return 3000;

        }
        // 加载配置文件
        String json = AssetReader.read(mApplication, "sdkConfig.json");
        ConfigJsonManager.loadConfigJson(json);
        ConfigJsonManager.updateConfig("");
        // The app id must match the loaded config json; otherwise the listener gets 3000 and init
        // returns 1.
        boolean isConfigOk = ConfigJsonManager.checkConfigAppId(appId);
        LogUtils.d("InitBusiness", "load configJson result: " + isConfigOk);
        if (!isConfigOk) {
            onInitFail(
                    new QuaririaException(3000, "AppId is not match in config json"));
            return 1;
        }

        // The initializing flag is set only here, so a second init returns 3001 until
        // onInitSuccess or onInitFail clears it.
        AppCache.getInstance().setIniting(true);
        AppCache.getInstance().setInited(false);
        // 通过反射创建环境检测对象并开始检测，结果回调到EnvCheckListener
        Object envChecker;
        try {
            // The constructor is resolved through SecurityClassLoader once and then cached in
            // memberCache under a fixed integer key, so later init calls skip the lookup.
            Object constructor = SecurityClassLoader.memberCache.get(2119765337);
            if (constructor == null) {
                constructor = ((Class) SecurityClassLoader.resolveClass(33
                        - ExpandableListView.getPackedPositionType(0L),
                        (char) (38815 - KeyEvent.keyCodeFromString("")), View.MeasureSpec.makeMeasureSpec(0, 0)))
                        .getDeclaredConstructor(null);
                SecurityClassLoader.memberCache.put(2119765337, constructor);
            }
            // Any failure while creating the checker is rethrown through rethrowCause, which
            // prefers the cause wrapped inside a reflection exception.
            envChecker = ((Constructor) constructor).newInstance(null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        EnvCheckListener envCheckListener = new EnvCheckListener(this);
        try {
            // The check method takes the application first and the EnvCheckListener second; its
            // result comes back later through the listener, not through this call.
            Object[] args = new Object[2];
            args[1] = envCheckListener;
            args[0] = mApplication;
            Object method = SecurityClassLoader.memberCache.get(-806338044);
            if (method == null) {
                int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 33;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                method = ((Class) SecurityClassLoader.resolveClass(classId,
                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                        + 38814), AndroidCharacter.getMirror('0') - 48))
                        .getMethod("O000000o", Context.class, SecurityCheckCallbacks.ResultListener.class);
                SecurityClassLoader.memberCache.put(-806338044, method);
            }
            ((Method) method).invoke(envChecker, args);
            return 0;
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    /**
     * Called only after the environment check has passed; the install result comes back through
     * installCallback.
     */
    final void installDigitalKey() {
        // 初始化数字钥匙
        DigitalKeyHelper.getInstance();
        DigitalKeyHelper.init(AppCache.getInstance().getContext(), installCallback);
    }

    /**
     * sdk初始化是否成功了.
     */
    public static boolean isInited() {
        return AppCache.getInstance().isInited();
    }

    /**
     * 重置sdk初始化状态
     */
    public static void resetInit() {
        // Clears only the initialized flag; the initializing flag and the saved listener stay as
        // they were.
        AppCache.getInstance().setInited(false);
    }

    /**
     * Ends an attempt with an error: clears the initializing flag so init can run again, passes
     * the error code to the listener, and records an analytics event with result 0 and that code.
     */
    final void onInitFail(QuaririaException e) {
        AppCache.getInstance().setIniting(false);
        if (initListener != null) {
            initListener.onInit(e.getErrorCode());
        }
        String resultCode = "" + e.getErrorCode();
        AnalyticsTracker.getInstance().reportExecuteEvent("001012001", "", "0", resultCode);
    }

    /**
     * Marks the SDK initialized, reports 0 to the listener and records the success event with
     * result 1.
     */
    final void onInitSuccess() {
        AppCache.getInstance().setIniting(false);
        AppCache.getInstance().setInited(true);
        if (initListener != null) {
            initListener.onInit(0);
        }
        AnalyticsTracker.getInstance().reportExecuteEvent("001012001", "", "1", "0");
    }

    /**
     * 获得sdk初始化状态.
     */
    public static int getInitStatus() {
        // Returns 0 when initialized, 1 when the digital key device is ready but initialization
        // has not finished, and 3 otherwise.
        if (isInited()) {
            return 0;
        }
        DigitalKeyHelper.getInstance();
        if (DigitalKeyHelper.isDeviceReady(AppCache.getInstance().getContext())) {
            return 1;
        } else {
            return 3;
        }
    }

    // 反射调用失败时优先抛出其原因
    private static RuntimeException rethrowCause(Throwable e) {
        // Throws the cause if there is one, otherwise the exception itself, without wrapping
        // either; the RuntimeException return type lets callers write throw rethrowCause(e) so the
        // catch branch visibly ends.
        Throwable cause = e.getCause();
        if (cause != null) {
            throw InitBusiness.<RuntimeException>sneakyThrow(cause);
        }
        throw InitBusiness.<RuntimeException>sneakyThrow(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

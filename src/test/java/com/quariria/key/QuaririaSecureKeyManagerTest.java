/*
 * Drives the SDK's singleton wrapper while it is not initialised. setUp gives AppCache the
 * application and calls resetInit, so each test starts uninitialised. Download results are posted
 * to the main looper, so the callback's values are checked both before and after idling. The last
 * test reaches InitBusiness's private listener and failure method by reflection: it stages a first
 * init as running, calls init a second time, then delivers the first init's failure.
 */
package com.quariria.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppCache;
import com.quariria.key.callback.QuaririaInitListener;
import com.quariria.key.config.log.QuaririaLogLevel;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.QuaririaSecureKeyListener;
import com.quariria.key.util.QuaririaDeviceUtils;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's public calls as the wrapper makes them, before a secure init: the key download and the
 * vehicle's connection status answer 1010 (not initialised), the download on the main thread; the
 * common listener hears the SDK's log; after a logout the SDK counts as not initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaririaSecureKeyManagerTest {

    /**
     * One shared singleton across tests; setUp resets its init state.
     */
    private final QuaririaSecureKeyManager manager = QuaririaSecureKeyManager.getInstance();

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
        AppCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        InitBusiness.resetInit();
    }

    @Test
    public void keyCallsBeforeInitAnswerNotInitialisedOnTheMainThread() {
        // -1 marks that the callback has not run, since no status code is expected to be -1.
        int[] code = {-1};
        boolean[] onMain = new boolean[1];
        manager.downloadSecureKey("a.b.c", (keys, statusCode) -> {
            code[0] = statusCode;
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
        });
        // Still -1 right after the call, which shows the callback was not run inline.
        assertEquals("posted to the main thread, not called in place", -1, code[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1010, code[0]);
        assertTrue(onMain[0]);
        assertEquals(1010, manager.getVehicleConnectionStatus("LGRH1234567890001"));
    }

    @Test
    public void commonListenerHearsTheSdkLogAndLogoutLeavesTheSdkUninitialised() {
        List<String> logs = new ArrayList<>();
        manager.setCommonListener(new QuaririaSecureKeyListener() {
            @Override
            public void onReceiveLog(String log, QuaririaLogLevel level) {
                logs.add(log);
            }
        });
        // The download before init is what emits the log line checked below.
        manager.downloadSecureKey("a.b.c", (keys, code) -> { });
        assertTrue(logs.toString(), logs.stream().anyMatch(l -> l.contains("未安全初始化")));

        // After logout, the connection status answers 1010 again.
        manager.logout();
        assertEquals(1010, manager.getVehicleConnectionStatus("LGRH1234567890001"));
    }

    @Test
    public void aSecondInitWhileTheFirstIsRunningAnswersBusyAndTheFirstCallerStillHearsItsResult()
            throws Exception {
        // The first init is past its checks and waits for the (hidden) environment check, which
        // the host cannot run; its result comes back through onInitFail.
        InitBusiness init = InitBusiness.getInstance();
        int[] first = {-1};
        int[] second = {-1};
        // The private initListener is set to act as the first caller's listener.
        Field listener = InitBusiness.class.getDeclaredField("initListener");
        listener.setAccessible(true);
        listener.set(init, (QuaririaInitListener) code -> first[0] = code);
        Method onInitFail = InitBusiness.class.getDeclaredMethod("onInitFail", QuaririaException.class);
        onInitFail.setAccessible(true);
        // The device id and the initing flag let the second call pass its earlier checks and meet
        // a running init. Both are reset in finally, so later tests start clean.
        QuaririaDeviceUtils.DEVICE_UUID = "guid";
        AppCache.getInstance().setIniting(true);
        try {
            // The second init answers 3001 at once and does not call its own listener, so second
            // stays -1.
            assertEquals(3001, init.init("app", code -> second[0] = code));
            // Failure 1000 from the running init reaches only the first caller's listener.
            onInitFail.invoke(init, new QuaririaException(1000));
        } finally {
            AppCache.getInstance().setIniting(false);
            QuaririaDeviceUtils.DEVICE_UUID = null;
        }
        assertEquals(1000, first[0]);
        assertEquals(-1, second[0]);
    }
}

package com.quariria.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppCache;
import com.quariria.key.config.log.QuaririaLogLevel;
import com.quariria.key.listener.QuaririaSecureKeyListener;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's public calls as the wrapper makes them, before a secure init: the key download and the
 * vehicle's connection status answer 1010 (not initialised), the download on the main thread; the
 * common listener hears the SDK's log; after a logout the SDK counts as not initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaririaSecureKeyManagerTest {

    private final QuaririaSecureKeyManager manager = QuaririaSecureKeyManager.getInstance();

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
        AppCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        InitBusiness.resetInit();
    }

    @Test
    public void keyCallsBeforeInitAnswerNotInitialisedOnTheMainThread() {
        int[] code = {-1};
        boolean[] onMain = new boolean[1];
        manager.downloadSecureKey("a.b.c", (keys, statusCode) -> {
            code[0] = statusCode;
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
        });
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
        manager.downloadSecureKey("a.b.c", (keys, code) -> { });
        assertTrue(logs.toString(), logs.stream().anyMatch(l -> l.contains("未安全初始化")));

        manager.logout();
        assertEquals(1010, manager.getVehicleConnectionStatus("LGRH1234567890001"));
    }
}

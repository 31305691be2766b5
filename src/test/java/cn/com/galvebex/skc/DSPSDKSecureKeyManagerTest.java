/*
 * Exercises DSPSDKSecureKeyManager's singleton before any secure init. setUp gives AppCache the
 * application context and resets InitBusiness, so each test starts uninitialised. One test expects
 * a key download to answer 1010 with an empty, non-null list, the connection status to give the
 * same 1010, and no local key. The other expects a registered common listener to receive the SDK's
 * not-initialised log with non-null wrapper levels, and logout to leave the status non-zero.
 */
package cn.com.galvebex.skc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.com.galvebex.skc.entity.DSPSDKSecureKey;
import cn.com.galvebex.skc.listener.DSPSDKSecureKeyListener;
import cn.com.galvebex.skc.util.DSPSDKLogLevel;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wrapper's calls as the dk screens make them (DkBaseViewModel, HomeUtils), before a secure
 * init: the SDK's answers come through converted to the wrapper's types.
 */
@RunWith(RobolectricTestRunner.class)
public class DSPSDKSecureKeyManagerTest {

    /**
     * The ECU id used by the status and local-key queries; no key is expected for it.
     */
    private static final String ECU = "LGRH1234567890001";

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
        AppCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        // Reset in every test, so an init left over from another test cannot change the 1010
        // answers.
        InitBusiness.resetInit();
    }

    @Test
    public void downloadBeforeInitGivesAnEmptyKeyListAndNotInitialised() {
        List<List<DSPSDKSecureKey>> got = new ArrayList<>();
        // An array so the lambda can write to it; -1 means the callback never ran.
        int[] code = {-1};
        DSPSDKSecureKeyManager.getInstance().downloadSecureKey("a.b.c", (list, c) -> {
            got.add(list);
            code[0] = c;
        });
        // Idling the main looper runs any callback posted there before got and code are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1010, code[0]);
        assertNotNull("the wrapper hands on a list, never null", got.get(0));
        assertTrue(got.get(0).isEmpty());
        assertEquals(1010, DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(ECU));
        assertNull(DSPSDKSecureKeyManager.getInstance().queryLocalKey(ECU));
    }

    @Test
    public void commonListenerGetsTheSdkLogWithTheWrapperLevelAndLogoutLeavesItUninitialised() {
        List<String> logs = new ArrayList<>();
        List<DSPSDKLogLevel> levels = new ArrayList<>();
        DSPSDKSecureKeyManager.getInstance().setCommonListener(new DSPSDKSecureKeyListener() {
            @Override
            public void onReceiveLog(String s, DSPSDKLogLevel level) {
                logs.add(s);
                levels.add(level);
            }

            @Override
            public void shouldUpdateSecureKey(String ecuId) {
            }
        });
        DSPSDKSecureKeyManager.getInstance().downloadSecureKey("a.b.c", (list, c) -> { });
        // No idle before this check: the log must already have arrived when downloadSecureKey
        // returns. The failure message prints every log received.
        assertTrue(logs.toString(), logs.stream().anyMatch(l -> l.contains("未安全初始化")));
        assertTrue(levels.stream().allMatch(l -> l != null));

        DSPSDKSecureKeyManager.getInstance().logout();
        // Only a non-zero status is required, not a particular code.
        assertTrue(DSPSDKSecureKeyManager.getInstance().getInitializationStatus() != 0);
    }
}

package com.vellavio.grsdk;

import static com.vellavio.grsdk.GrTestSupport.OWNER_PHONE;
import static com.vellavio.grsdk.GrTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hjq.http.EasyConfig;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.vellavio.grsdk.network.GRRequest;
import com.vellavio.grsdk.network.UserInfoResponse;

import java.util.concurrent.atomic.AtomicReference;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The token rules every SDK call rests on, with the SDK as AppMain attached it (its start and the
 * app's side of a renewal: GRSdkManagerTest). The app's listener does nothing with the re-login
 * callback, so a recording listener takes its place here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class GrTokenRulesTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() throws Exception {
        server = GrTestSupport.startForApp();
        GRInstance.INSTANCE.setGRSDKListener(listener);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UserInfoResponse userInfo() {
        AtomicReference<UserInfoResponse> result = new AtomicReference<>();
        boolean[] done = {false};
        GRRequest.Companion.getInstance().getUserInfo(ApplicationLifecycle.getInstance(), info -> {
            result.set(info);
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        await("user info", () -> done[0]);
        return result.get();
    }

    @Test
    public void aRevokedSystemTokenIsReplacedAndTheCallRepeated() {
        GrTestSupport.signIn(server, OWNER_PHONE);
        assertNotNull(userInfo());
        String first = EasyConfig.getInstance().getHeaders().get("S-Token");
        server.state().revokeToken(first);

        assertEquals(OWNER_PHONE, userInfo().getCustomerTel());
        String second = EasyConfig.getInstance().getHeaders().get("S-Token");
        assertNotEquals(first, second);
        assertTrue(server.state().tokenValid("S", second));
    }

    @Test
    public void withoutARefreshTokenTheAppIsAskedToSignInAgain() {
        GRInstance.INSTANCE.openVehicleListActivity(); // clears the SDK's exit flag, as each launch does
        GRInstance.INSTANCE.syncToken(null, "A-expired");

        assertNull(userInfo());
        await("re-login callback", () -> listener.calls.contains("relogin"));
        assertNull(EasyConfig.getInstance().getHeaders().get("A-Token"));
        assertNull(EasyConfig.getInstance().getHeaders().get("R-Token"));
    }

    @Test
    public void aDeadRefreshTokenAsksTheAppToSignInAgain() {
        GRInstance.INSTANCE.openVehicleListActivity(); // clears the SDK's exit flag, as each launch does
        GRInstance.INSTANCE.syncToken("R-revoked", "A-expired");

        assertNull(userInfo());
        await("re-login callback", () -> listener.calls.contains("relogin"));
        assertNull(EasyConfig.getInstance().getHeaders().get("R-Token"));
        // the renewal's refusal passes quietly; the call's own refusal shows the server's reason
        assertEquals("访问令牌无效", GrTestSupport.toastText());
    }
}

package com.vellavio.grsdk;

import static com.vellavio.grsdk.GrTestSupport.OWNER_PHONE;
import static com.vellavio.grsdk.GrTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.vellavio.grsdk.network.BehaviorCommon;
import com.vellavio.grsdk.network.GRRequest;
import com.vellavio.grsdk.network.UserInfoResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

/** Start-up (init, IP location) and the token rules every SDK call rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class GrStartUpAndTokenTest {
    private StubServer server;
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() throws Exception {
        server = GrTestSupport.startServer();
        BehaviorCommon.INSTANCE.setCity(null);
        GRInstance.INSTANCE.attach((Application) RuntimeEnvironment.getApplication(), false);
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
    public void startUpFetchesASystemTokenAndLocatesTheDevice() {
        await("IP location", () -> BehaviorCommon.INSTANCE.getCity() != null);
        assertEquals("本机局域网", BehaviorCommon.INSTANCE.getCity());
        assertEquals("127.0.0.1", BehaviorCommon.INSTANCE.getVisitIp());
        assertTrue(server.state().tokenValid("S", EasyConfig.getInstance().getHeaders().get("S-Token")));
        assertNotNull(BehaviorCommon.INSTANCE.getDeviceModel());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedWithTheRefreshTokenAndTheCallRepeated() {
        State.Account a = server.state().account(OWNER_PHONE);
        GRInstance.INSTANCE.syncToken(server.state().issueToken("R", a), "A-expired");

        assertEquals(OWNER_PHONE, userInfo().getCustomerTel());
        assertEquals("token", listener.calls.get(0));
        assertTrue(server.state().tokenValid("A", listener.aToken));
        assertEquals(listener.aToken, EasyConfig.getInstance().getHeaders().get("A-Token"));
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
}

package cn.co.alridor.smartGLINKGRHome.grSpecial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.http.EasyConfig;
import com.vellavio.grsdk.network.BehaviorCommon;
import com.vellavio.grsdk.network.GRRequest;
import com.vellavio.grsdk.network.UserInfoResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.State;
import stubserver.StubServer;

/**
 * The GR SDK as the app starts it: AppMain's GRSdkManager.initGR attaches it with the app's
 * listener, the login screens hand it the member's tokens (GRSdkManager.shareTokensToSdk), and a
 * renewed access token comes back to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
@LazyApplication(LazyApplication.LazyLoad.ON) // AppMain is made once the server is up, as the service is before the app starts
public class GRSdkManagerTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void startTheServerThenTheApp() throws Exception {
        server = StartHost.startServer();
        BehaviorCommon.INSTANCE.setCity(null);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppMain);
        StartHost.dropCrashLoopTakeover();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theStartLocatesTheDeviceAndTheLoginsAccessTokenIsRenewedForTheApp() {
        StartHost.runUntil("the IP location", () -> BehaviorCommon.INSTANCE.getCity() != null);
        assertEquals("本机局域网", BehaviorCommon.INSTANCE.getCity());
        assertTrue(server.state().tokenValid("S", EasyConfig.getInstance().getHeaders().get("S-Token")));

        // a member signs in: the login screens save its tokens and hand them to the SDK
        State.Account member = server.state().account(PHONE);
        AppMain.saveAToken(server.state().issueToken("A", member));
        AppMain.saveRToken(server.state().issueToken("R", member));
        GRSdkManager.INSTANCE.shareTokensToSdk(AppMain.R_TOKEN, AppMain.A_TOKEN);
        String loginToken = AppMain.A_TOKEN;

        // the access token expires; the SDK's next call renews it with the refresh token
        server.state().revokeToken(loginToken);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<UserInfoResponse> info = new AtomicReference<>();
        GRRequest.Companion.getInstance().getUserInfo(screen, answer -> {
            info.set(answer);
            return kotlin.Unit.INSTANCE;
        });
        StartHost.runUntil("the member info", () -> info.get() != null);
        assertEquals(PHONE, info.get().getCustomerTel());
        // the SDK's new access token reached the app through its listener, and is kept
        assertNotEquals(loginToken, AppMain.A_TOKEN);
        assertTrue(server.state().tokenValid("A", AppMain.A_TOKEN));
        assertEquals(AppMain.A_TOKEN, SPUtils.getInstance().getString("A_TOKEN"));
        assertEquals(AppMain.A_TOKEN, EasyConfig.getInstance().getHeaders().get("A-Token"));
    }
}

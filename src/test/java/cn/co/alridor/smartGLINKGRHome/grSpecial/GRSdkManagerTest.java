package cn.co.alridor.smartGLINKGRHome.grSpecial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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

import androidx.appcompat.app.AppCompatActivity;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.State;
import stubserver.StubServer;

/**
 * The GR SDK as the app starts it: AppMain's GRSdkManager.initGR attaches it with the app's
 * listener, and the tokens the login screens hand over are renewed for the app.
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
    public void theStartLocatesTheDeviceAndARenewedAccessTokenIsSavedByTheApp() {
        StartHost.runUntil("the IP location", () -> BehaviorCommon.INSTANCE.getCity() != null);
        assertEquals("本机局域网", BehaviorCommon.INSTANCE.getCity());
        assertTrue(server.state().tokenValid("S", EasyConfig.getInstance().getHeaders().get("S-Token")));

        // the login screens hand over the member's tokens; the access token has expired meanwhile
        State.Account a = server.state().account("13800000001");
        AppMain.saveRToken(server.state().issueToken("R", a));
        AppMain.saveAToken("A-expired");
        GRSdkManager.INSTANCE.shareTokensToSdk(AppMain.R_TOKEN, AppMain.A_TOKEN);

        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<UserInfoResponse> info = new AtomicReference<>();
        GRRequest.Companion.getInstance().getUserInfo(screen, answer -> {
            info.set(answer);
            return kotlin.Unit.INSTANCE;
        });
        StartHost.runUntil("the member info", () -> info.get() != null);
        assertEquals("13800000001", info.get().getCustomerTel());
        // the SDK's new access token reached the app through its listener, and is kept
        assertNotEquals("A-expired", AppMain.A_TOKEN);
        assertTrue(server.state().tokenValid("A", AppMain.A_TOKEN));
        assertEquals(AppMain.A_TOKEN, SPUtils.getInstance().getString("A_TOKEN"));
        assertEquals(AppMain.A_TOKEN, EasyConfig.getInstance().getHeaders().get("A-Token"));
    }
}

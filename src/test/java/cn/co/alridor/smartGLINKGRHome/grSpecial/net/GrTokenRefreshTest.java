/*
 * Runs the GR member API's Retrofit client against a local stub server to check how the app's
 * saved tokens are renewed, retried and dropped. Before each test a fresh server starts, the
 * online service screen opens and a GR login stores an access and a refresh token in AppMain. Each
 * test then revokes tokens in the server's state and checks AppMain's static tokens and the
 * callback results. StartHost.runUntil is used wherever an answer arrives through a callback
 * rather than being returned directly.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.reqtask.LoginReqTask;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import stubserver.State;
import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The GR member API's tokens: renewed at start from the saved refresh token, and when a call finds
 * one expired; dropped when the member signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class GrTokenRefreshTest {
    static {
        StartHost.androidCallbacks();
    }

    /**
     * Paired with the class's static block, this runs once after all tests.
     */
    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private State state;
    private Activity screen;

    @Before
    public void signIn() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        state = server.state();
        screen = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.serviceList(screen);
        // the password login screen's GR login, with no system token yet: the first answer asks for one
        LoginData data = VehiclesHost.answer(RetrofitManagerGr.INSTANCE.getGrApi()
                .login(new LoginReq("13800000001", "01", "Passw0rd1", "", ""))).getData();
        // The tokens are saved through AppMain so every test starts from a signed-in member.
        // userInfo and the assertions read AppMain.A_TOKEN and AppMain.R_TOKEN afterwards.
        AppMain.saveAToken(data.getAccessToken());
        AppMain.saveRToken(data.getRefreshToken());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sends the member info call with whatever access token AppMain holds at that moment, so after
     * a renewal it sends the new one. The answer comes back through VehiclesHost.answer.
     */
    private static UserInfoResp userInfo() {
        return VehiclesHost.answer(RetrofitManagerGr.INSTANCE.getGrApi().getUserInfo(AppMain.A_TOKEN));
    }

    @Test
    public void theStartRenewsBothTokensFromTheSavedRefreshTokenAndLoadsTheMemberAndVehicles() {
        // Keeps the tokens from the setup login so the test can show that the start task replaced
        // both and did not reuse them.
        String oldSystem = AppMain.S_TOKEN, oldAccess = AppMain.A_TOKEN;
        LoginData[] loaded = new LoginData[1];
        boolean[] failed = new boolean[1];
        // The task reports through one of two callbacks. The one-element arrays let the anonymous
        // class hand results to the test. The wait ends on either outcome, so a failure ends the
        // wait and is then caught by assertFalse.
        LoginReqTask.run(new LoginReqTask.TaskResult() {
            @Override
            public void success(LoginData loginData) {
                loaded[0] = loginData;
            }

            @Override
            public void failure() {
                failed[0] = true;
            }
        });
        StartHost.runUntil("the login task", () -> loaded[0] != null || failed[0]);

        assertFalse(failed[0]);
        assertEquals("13800000001", loaded[0].getMobile());
        // The stub server's account for this number is expected to hold exactly one vehicle.
        assertEquals(1, loaded[0].getVehicleInfo().size());
        assertEquals("13800000001", AppMain.getGRUerInfo().getMobile());
        assertNotEquals(oldSystem, AppMain.S_TOKEN);
        assertNotEquals(oldAccess, AppMain.A_TOKEN);
        assertTrue(state.tokenValid("S", AppMain.S_TOKEN));
        assertTrue(state.tokenValid("A", AppMain.A_TOKEN));
    }

    @Test
    public void aCallMeetingAnExpiredTokenRenewsItAndIsRetriedOnce() {
        String system = AppMain.S_TOKEN;
        // With the system token revoked first, the login call meets an expired S token. A 200 code
        // together with a changed AppMain.S_TOKEN shows the client renewed the token and sent the
        // login again.
        state.revokeToken(system);
        LoginResp login = VehiclesHost.answer(RetrofitManagerGr.INSTANCE.getGrApi()
                .login(new LoginReq("13800000001", "01", "Passw0rd1", "", "")));
        assertEquals(Integer.valueOf(200), login.getCode());
        assertNotEquals(system, AppMain.S_TOKEN);

        String access = AppMain.A_TOKEN;
        // The same check for the access token. The member info call is refused, the token is
        // renewed with the refresh token and the call is retried, giving a 200 answer and a new
        // AppMain.A_TOKEN.
        state.revokeToken(access);
        UserInfoResp answer = userInfo();
        assertEquals(Integer.valueOf(200), answer.getCode());
        assertEquals("13800000001", answer.getData().getMobile());
        assertNotEquals(access, AppMain.A_TOKEN);

        // with the refresh token gone too, the renewal fails and the one retry is refused again
        access = AppMain.A_TOKEN;
        // With both the access and the refresh token revoked, the renewal itself fails. The call
        // is enqueued with a CallbackGr so the failure path is reached. AppMain.A_TOKEN staying
        // equal to the revoked token shows nothing replaced it.
        state.revokeToken(access);
        state.revokeToken(AppMain.R_TOKEN);
        ErrorGr[] refused = new ErrorGr[1];
        RetrofitManagerGr.INSTANCE.getGrApi().getUserInfo(access).enqueue(new CallbackGr<UserInfoResp>() {
            @Override
            public void success(UserInfoResp resp) {
            }

            @Override
            public void failure(ErrorGr e) {
                refused[0] = e;
            }
        });
        StartHost.runUntil("the refusal", () -> refused[0] != null);
        assertEquals(access, AppMain.A_TOKEN);
    }

    @Test
    public void signingOutEndsTheMembersSessionAndForgetsItsTokens() {
        String access = AppMain.A_TOKEN;
        Boolean[] result = new Boolean[1];
        // The callback receives whether the sign-out succeeded. On success the server no longer
        // accepts the old access token, and AppMain's access and refresh tokens become empty
        // strings.
        GlobalUtils.INSTANCE.logout(screen, true, success -> result[0] = success);
        StartHost.runUntil("the sign-out", () -> result[0] != null);
        assertTrue(result[0]);
        assertFalse(state.tokenValid("A", access));
        assertEquals("", AppMain.A_TOKEN);
        assertEquals("", AppMain.R_TOKEN);
    }

    @Test
    public void aRefusedSignOutKeepsTheSessionAndSaysWhy() {
        String access = AppMain.A_TOKEN;
        // With both tokens revoked, the sign-out call cannot succeed. The callback then gets
        // false, AppMain keeps the old access token and a dialog is left showing. The wait checks
        // both the result and the dialog, because one can arrive before the other.
        state.revokeToken(access);
        state.revokeToken(AppMain.R_TOKEN);
        Boolean[] result = new Boolean[1];
        GlobalUtils.INSTANCE.logout(screen, false, success -> result[0] = success);
        StartHost.runUntil("the refusal and its prompt", () -> result[0] != null && ShadowDialog.getLatestDialog() != null);
        assertFalse(result[0]);
        assertEquals(access, AppMain.A_TOKEN);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

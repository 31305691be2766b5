/*
 * Checks that the my-info tab signs an auto-login member in again after the network drops and
 * comes back. The test signs in against a stub server, marks the login status as auto-login and
 * authorized, opens MyInfoActivity through ActivityFactory and waits for the member's name to
 * appear. It then broadcasts a connectivity change with no active network, clears the app's login
 * flag and the stored isHasGbookData flag, restores the network and broadcasts again. Finally it
 * waits for both flags to return. forgetNetworkListeners resets utilcode's static receiver before
 * and after the test.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/**
 * LoginSteps as the my-info tab runs it: when the network comes back, a member who chose auto-login
 * is signed in again (GR tokens renewed, member and vehicle data, the owner login).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class LoginStepsReconnectTest {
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

    /**
     * The tab's listener goes into utilcode's network receiver, a static that outlives the test's
     * application: tabs of other tests are dropped from it before, and this test's tab after.
     */
    @Before
    @After
    public void forgetNetworkListeners() throws ReflectiveOperationException {
        // getInstance and both fields are private to utilcode's receiver, so reflection is used to
        // reach the singleton and its state.
        Method instance = NetworkUtils.NetworkChangedReceiver.class.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Object receiver = instance.invoke(null);
        Field listeners = NetworkUtils.NetworkChangedReceiver.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(receiver)).clear();
        // mType is reset to null along with the listener set, so the receiver keeps no network
        // type it stored earlier.
        Field type = NetworkUtils.NetworkChangedReceiver.class.getDeclaredField("mType");
        type.setAccessible(true);
        type.set(receiver, null);
        // Utils.init gets the current test's application, so utilcode works with it rather than
        // with an application from an earlier test.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theNetworkComingBackSignsTheAutoLoginMemberInAgain() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            // the member chose auto-login at the password login
            LoginStatus status = AuthConnector.getInstance().checkLoginStatus(from);
            // Both flags are set on the status read back from AuthConnector and written back with
            // updateLoginStatus, so later reads see the member as auto-login and authorized.
            status.setAutoLoginEnabled(true);
            status.setAuthorized(true);
            AuthConnector.getInstance().updateLoginStatus(from, status.getStatus());

            ActivityFactory factory = ActivityFactory.getInstance();
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MYINFO)));
            // The tab is built from the intent the factory started, so it gets the same extras it
            // would get in the app.
            MyInfoActivity tab = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            TextView name = tab.findViewById(R.id.tv_user_name);
            // A non-empty user name shows the tab has loaded the member before the network is
            // taken away.
            StartHost.runUntil("the member's data", () -> name.getText().length() > 0);

            Context app = RuntimeEnvironment.getApplication();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network is kept so it can be restored for the second broadcast.
            NetworkInfo network = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // the receiver looks at the network a second after the broadcast
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // After the offline check, the login flag and the isHasGbookData preference are
            // cleared. The wait below can then only end if the reconnect runs the login again.
            AppMain.getInstance().isLogin = false;
            app.getSharedPreferences("PrefAuth", Context.MODE_PRIVATE).edit().remove("isHasGbookData").commit();
            // The access token from before the reconnect, compared afterwards to show that the GR
            // tokens were renewed.
            String access = AppMain.A_TOKEN;

            shadowOf(cm).setActiveNetworkInfo(network);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The wait needs both the in-memory login flag and the stored preference to be set
            // again.
            StartHost.runUntil("the login again", () -> AppMain.getInstance().isLogin
                    && app.getSharedPreferences("PrefAuth", Context.MODE_PRIVATE).getBoolean("isHasGbookData", false));
            assertNotEquals(access, AppMain.A_TOKEN);
            assertTrue(AppMain.getLoginStatus().isAuthorized());
            assertFalse(AppMain.isNowUnderAutoLogin());
        } finally {
            server.stop();
        }
    }
}

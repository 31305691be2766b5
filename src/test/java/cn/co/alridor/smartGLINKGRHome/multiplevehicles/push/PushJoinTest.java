/*
 * Tests how the app joins push: device registration after a login, the screen a tapped
 * notification opens, and the list a tapped vehicle notice leads to. Each test starts a StubServer
 * and keeps the AppMain instance. After each test the server is stopped and the push factory's
 * static service is cleared. The server's stub/push endpoint reports what the app has sent: first
 * the device token, then a registration naming the push id and the member's vehicles. openedScreen
 * plays a notification tap through PushMsgIntentService and returns the LoginSplashActivity intent
 * it starts.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.InformationNoticationNewActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push as the app joins it: the device registered after a login, a tapped notification, a tapped vehicle notice's list. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class PushJoinTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private AppMain app;

    @Before
    public void startServer() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        app = (AppMain) RuntimeEnvironment.getApplication();
    }

    /** The push stand-in keeps its service in a static, bound to this test's application. */
    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        // Clearing the static makes the next test's init bind a new service to that test's
        // application, instead of reusing one tied to an application Robolectric has since
        // replaced.
        java.lang.reflect.Field service = PushServiceFactory.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
    }

    /** What the push service holds of the account: its device token and its registration. */
    private JsonObject pushConsole(String guid) throws Exception {
        // The response is read whole as UTF-8 and parsed as one JSON object. The tests poll it for
        // the token and registration keys as the app sends them.
        try (InputStream in = new URL(server.baseUrl() + "stub/push?guid=" + guid).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void afterALoginTheDeviceIsRegisteredWithItsTokenAndTheMembersVehicles() throws Exception {
        Activity screen = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        GBookUser user = VehiclesHost.signIn(screen, "13800000001", "Passw0rd1");
        // The push SDK is started only after the sign-in.
        app.initOthersSdk();
        // pushConsole throws checked exceptions, which the condition lambda cannot throw, so they
        // are rethrown as an AssertionError that fails the test.
        StartHost.runUntil("the device token", () -> {
            try {
                return pushConsole(user.getUserGuid()).has("token");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(app.pushDeviceId, pushConsole(user.getUserGuid()).get("token").getAsString());

        // Robolectric records started services without running them. The upload service must
        // therefore be the next one started, and it is then built and its start command run by
        // hand.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(PushUploadInfoService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(PushUploadInfoService.class, upload).create().startCommand(0, 1);
        StartHost.runUntil("the device registration", () -> {
            try {
                return pushConsole(user.getUserGuid()).has("registration");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject registration = pushConsole(user.getUserGuid()).getAsJsonObject("registration");
        assertEquals(app.pushDeviceId, registration.get("pushId").getAsString());
        // The registration's first vehicleInfo entry must carry the VIN of the seeded account's
        // first vehicle.
        assertEquals(server.state().firstVehicle(server.state().account("13800000001")).vin,
                registration.getAsJsonArray("vehicleInfo").get(0).getAsJsonObject().get("vin").getAsString());
    }

    /**
     * The notification's service is run by hand, like the upload service. The activity it starts
     * must be the splash, flagged as coming from a push message.
     */
    private Intent openedScreen(String extras) {
        PushServiceFactory.getCloudPushService().onNotificationOpened("title", "summary", extras);
        Intent event = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PushMsgIntentService.class, event).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        StartHost.runUntil("the tapped notification's screen", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginSplashActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("FromPushMessage", false));
        return started[0];
    }

    @Test
    public void aTappedVehicleNoticeListsTheVehicleNoticesOfTheClassesTheSplashAsks() throws Exception {
        Activity screen = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(screen, "13800000001", "Passw0rd1");
        StartHost.idleMain();
        // Draining the queue lets openedScreen's getNextStartedService return the notification's
        // service and none of these.
        while (shadowOf(app).getNextStartedService() != null) {
            // the sign-in's own services
        }
        LoginSplashActivity splash = Robolectric.buildActivity(LoginSplashActivity.class, openedScreen("{\"category\":\"C02\"}")).create().get();
        // the splash's route for the start-up action of a vehicle notice
        java.lang.reflect.Method route = LoginSplashActivity.class.getDeclaredMethod("gotoNextForm", FormItem.class);
        route.setAccessible(true);
        // The private route is called with the vehicle notice's top action, the form item the
        // splash would route after start-up.
        route.invoke(splash, new FormItem(ActivityFactory.ACTION_INFORMATION_NOTIFICATION_TOP));
        Intent opened;
        // Other activities the route starts are skipped. The notices screen must be among them.
        do {
            opened = shadowOf(splash).getNextStartedActivity();
        } while (!InformationNoticationNewActivity.class.getName().equals(opened.getComponent().getClassName()));

        InformationNoticationNewActivity notices = Robolectric.buildActivity(InformationNoticationNewActivity.class, opened).setup().get();
        ListView rows = notices.findViewById(R.id.list_infornotice);
        // Two rows are expected from the seeded vehicle notices, and the wait ends once both are
        // shown.
        StartHost.runUntil("the vehicle notices", () -> rows.getChildCount() == 2);
        String shown = StartHost.visibleText(rows);
        // Each row's visible text puts its time and its title on separate lines.
        assertTrue(shown, shown.contains("2026-12-15 10:00:00\n车辆保养提醒") && shown.contains("2026-12-10 08:00:00\n系统维护通知已结束"));
    }

    @Test
    public void aTappedNotificationEntersThroughTheSplashToTheScreenOfItsCategory() {
        // An empty GBookUser is set so that initOthersSdk has a user without a sign-in against the
        // server.
        AppMain.setGBookUser(new GBookUser());
        app.initOthersSdk();
        StartHost.idleMain();
        // Category C05 routes to the remote-operation log. Extras without a category route to the
        // notice top screen. Both reach the splash as its mode extra.
        assertEquals("RemoteOperationResultLogActivity", openedScreen("{\"category\":\"C05\"}").getStringExtra("mode"));
        assertEquals("MvNoticeTopActivity", openedScreen("{}").getStringExtra("mode"));
    }
}

/*
 * Checks two parts of the start under Robolectric: the manifest's launcher intent opens
 * LoginSplashActivity, which stays open while no consent is stored, and AppMain.initOthersSdk
 * brings up the map SDK, Realm, two notification channels and push registration. With a signed-in
 * user, registration starts the upload service, and an opened notification is routed to the
 * message service. Each test drops AppCrashHandler's queued message before the main looper runs.
 * The push factory's static service is cleared after each test so the next application gets its
 * own.
 */
package cn.co.alridor.smartGLINKGRHome.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.SDKInitializer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app starts as the phone starts it: AppMain from the manifest, then the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The push stand-in keeps its service in a static, bound to this test's application. */
    @After
    public void forgetThePushService() throws ReflectiveOperationException {
        // The field is static, so set(null, null) takes a null receiver; without this, a later
        // test would reuse a service bound to an earlier application.
        java.lang.reflect.Field service = PushServiceFactory.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
    }

    @Test
    public void theLauncherIntentOpensTheSplashOnTheManifestsApplication() {
        // Robolectric builds the application class named in the manifest, and getInstance must
        // return that same object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppMain);
        assertTrue(AppMain.getInstance() == RuntimeEnvironment.getApplication());
        // This must come before setup() idles the main looper; otherwise the nested Looper.loop()
        // that the message starts waits forever.
        StartHost.dropCrashLoopTakeover();

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent is resolved from the manifest's launcher entry, so this checks the
        // manifest, not the test's choice.
        assertEquals(LoginSplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<LoginSplashActivity> controller =
                Robolectric.buildActivity(LoginSplashActivity.class, launcher).setup();

        // No consent is stored yet: the splash stays, waiting to ask for it.
        assertFalse(controller.get().isFinishing());
        // An absent key, rather than a stored value, is what leaves the splash waiting.
        assertFalse(controller.get().getSharedPreferences("msgVer", 0).contains("AgreementState"));
    }

    @Test
    public void initOthersSdkStartsMapRealmChannelsAndPushThroughTheStandIns() {
        AppMain app = (AppMain) RuntimeEnvironment.getApplication();
        StartHost.dropCrashLoopTakeover();
        // The login screens call it once a user is signed in.
        AppMain.setGBookUser(new GBookUser());
        // With isLogin true, registration takes the signed-in path that the upload-service
        // assertion below relies on.
        app.isLogin = true;
        app.initOthersSdk();
        // Runs the work that initOthersSdk posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(SDKInitializer.getContext());
        // Getting and closing a default Realm succeeds only once Realm has been initialized.
        Realm.getInstance(new RealmConfiguration.Builder().build()).close();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(AppMain.CHANNEL_ID));
        assertNotNull(notifications.getNotificationChannel(AppMain.CHANNEL_ID_P));
        // A non-empty id shows that the registration callback delivered a device id.
        assertFalse(app.pushDeviceId.isEmpty());

        // Registered while signed in: the device id goes up and the upload service starts.
        assertEquals("cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.PushUploadInfoService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The payload is the notification's custom JSON; its category decides which service
        // handles the opened notification.
        PushServiceFactory.getCloudPushService().onNotificationOpened("t", "s", "{\"category\":\"C05\"}");
        // getNextStartedService takes entries off the list, and the upload service was already
        // taken above, so this one comes from the opened notification.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.PushMsgIntentService",
                started.getComponent().getClassName());
    }
}

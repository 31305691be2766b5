/*
 * Tests how push messages show on the vehicle home. Before each test a StubServer is started and a
 * member signs in from OnlineServiceOpenActivity; that screen is then the starting point for every
 * home opened. sealed encrypts a JSON payload the way the sender does. deliver hands a payload to
 * the push service and runs PushMsgIntentService by hand, and arrive does the same for a type-03
 * text. The tests then read the window manager's views: a delivered text pops up once, a later
 * home shows only its own pop-up, and an undecryptable payload shows nothing and leaves the home
 * open.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A push message (the sender's AES text, type 03) arriving while the vehicle home is shown pops up its text there;
 * one arriving on a later home closes the earlier home's pop-up and shows its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class PushOnHomeTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private Activity from;

    @Before
    public void signIn() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        from = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As the push sender seals a payload: AES/CBC under the service list's DDS key and IV, Base64. */
    private static String sealed(String json) throws Exception {
        // The key and IV are the raw UTF-8 bytes of the two service values. The key must therefore
        // be 16, 24 or 32 bytes and the IV exactly 16 bytes, or init throws. PKCS5 padding fills
        // whole 16-byte blocks, so a 40-byte JSON becomes 48 bytes before Base64.
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(GbmoInterface.getServiceVal("DDSAESKEY").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(GbmoInterface.getServiceVal("DDSAESIV").getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aMessageArrivingOnTheHomePopsUpItsText() throws Exception {
        VehicleHomeActivity home = VehiclesHost.openHome(from);
        Application app = RuntimeEnvironment.getApplication();

        PushServiceFactory.getCloudPushService().onMessageArrived(new CPushMessage("m1", "",
                sealed("{\"type\":\"03\",\"data\":\"车辆已上锁\",\"time\":\"2026-12-17 08:30:00\"}")));
        Intent event = shadowOf(app).getNextStartedService();
        // onMessageArrived may start other services as well, so the loop skips ahead to the
        // PushMsgIntentService intent.
        while (event != null && !PushMsgIntentService.class.getName().equals(event.getComponent().getClassName())) {
            event = shadowOf(app).getNextStartedService();
        }
        // handleIntent runs the service's work at once on the test thread.
        Robolectric.buildIntentService(PushMsgIntentService.class, event).create().handleIntent();
        // Posted main-looper work runs before the windows are read.
        StartHost.idleMain();

        // Pop-ups are looked for among the window manager's views, not in the activity's own
        // content.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE));
        boolean popped = false;
        for (View window : windows.getViews()) {
            // A window counts only when its whole visible text is the message line.
            popped |= StartHost.visibleText(window).equals("车辆已上锁\n");
        }
        assertTrue(popped);
    }

    /** A type-03 message with {@code text} arriving and handed to the push service. */
    private static void arrive(String id, String text) throws Exception {
        // The text is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        deliver(id, sealed("{\"type\":\"03\",\"data\":\"" + text + "\",\"time\":\"2026-12-17 08:30:00\"}"));
    }

    /** A message whose payload is {@code payload} as sent, handed to the push service. */
    private static void deliver(String id, String payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushServiceFactory.getCloudPushService().onMessageArrived(new CPushMessage(id, "", payload));
        Intent event = shadowOf(app).getNextStartedService();
        while (event != null && !PushMsgIntentService.class.getName().equals(event.getComponent().getClassName())) {
            event = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(PushMsgIntentService.class, event).create().handleIntent();
        StartHost.idleMain();
    }

    @Test
    public void aMessageArrivingOnALaterHomeClosesTheEarlierHomesPopUpAndShowsItsOwn() throws Exception {
        VehicleHomeActivity first = VehiclesHost.openHome(from);
        arrive("m1", "车辆已上锁");
        // A second home is opened while the first home's pop-up is still showing.
        VehicleHomeActivity later = VehiclesHost.openHome(from);
        arrive("m2", "车门已解锁");

        ShadowWindowManagerImpl windows = Shadow.extract(later.getSystemService(Context.WINDOW_SERVICE));
        List<String> shown = new ArrayList<>();
        for (View window : windows.getViews()) {
            String text = StartHost.visibleText(window);
            if (text.equals("车辆已上锁\n") || text.equals("车门已解锁\n")) {
                shown.add(text);
            }
        }
        // Exactly one matching window must remain, and it must hold the later message's text.
        assertEquals(Collections.singletonList("车门已解锁\n"), shown);
    }

    /** A payload that is not the sender's AES text (here the plain JSON) is dropped: the home stays up, nothing pops up. */
    @Test
    public void aMessageThatCannotBeDecryptedIsDroppedOnTheHome() throws Exception {
        VehicleHomeActivity home = VehiclesHost.openHome(from);
        // The plain JSON is handed over as the payload, so Base64 decoding or AES decryption fails
        // on it.
        deliver("m2", "{\"type\":\"03\",\"data\":\"车辆已上锁\",\"time\":\"2026-12-17 08:30:00\"}");

        ShadowWindowManagerImpl windows = Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            assertFalse(StartHost.visibleText(window).contains("车辆已上锁"));
        }
        // The failed message must not finish the home.
        assertFalse(home.isFinishing());
    }
}

package com.quariria.dk.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quariria.vck.alive.receiver.BootBroadcastReceiver;
import com.quariria.vck.alive.service.DigitalKeyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/**
 * The keep-alive wake path as the app joins it: after a connection the keep-alive service's
 * heartbeat broadcasts ACTION_VEHICLE_BUSINESS in the package; the manifest's receiver is the key
 * module's AppAliveBroadcastReceiver, which, while the key SDK can't reconnect by itself (not
 * initialised), takes the vehicle over: it keeps it as the last vehicle and starts the SDK's init
 * to connect it, which stops on this host at the init's hidden digest name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAliveWakeTest {

    private static final String VIN = "LGRH1234567890001";

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
    }

    @Test
    public void heartbeatWakeReachesTheKeyModuleWhichTakesTheVehicleOver() {
        Application app = RuntimeEnvironment.getApplication();
        CarCache.getInstance().setLastVehicle(null);
        Intent connected = new Intent("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS");
        connected.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", VIN);
        new BootBroadcastReceiver().onReceive(app, connected);
        Robolectric.buildService(DigitalKeyService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);

        // On this host the SDK's init stops at once: it names its digest (SHA-256, for the GUID)
        // by a hidden string, which the obfuscation runtime's stand-in doesn't decode.
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)));

        // The receiver took the vehicle of the first wake over (the service wakes the app for
        // each vehicle it keeps, in its order).
        Intent firstWake = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS".equals(i.getAction()))
                .findFirst().get();
        assertEquals(firstWake.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN"),
                CarCache.getInstance().getLastVehicle());
        assertEquals("getSHA256", stop.getStackTrace()[1].getMethodName());
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(AppAliveBroadcastReceiver.class.getName())
                        && frame.getMethodName().equals("onVehicleFind")));
    }
}

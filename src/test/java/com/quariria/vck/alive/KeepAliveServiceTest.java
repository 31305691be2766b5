/*
 * Drives the keep-alive service through its two entry points, a boot broadcast and a
 * connect-success broadcast, each handed to the boot receiver. Robolectric only records the
 * service start the receiver asks for. So each test builds the recorded intent into a live service
 * and runs one start command, then checks its foreground notification and whether it stopped
 * itself. The receiver, the service and the test share the preference store of connected VINs. The
 * connect test also advances the main looper's clock so that the service's delayed wake broadcast
 * goes out.
 */
package com.quariria.vck.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quariria.vck.alive.receiver.BootBroadcastReceiver;
import com.quariria.vck.alive.service.DigitalKeyService;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import keepalive.KeepAlivePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/** The keep-alive service as the boot receiver and the SDK's connect broadcast start it. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartHost.dropCrashLoopTakeover();
    }

    @Test
    public void bootStartsTheServiceWhichKeepsTheVinOfTheLastConnection() {
        // Seeds the stored VIN set before the boot, as an earlier connection would have left it.
        KeepAlivePrefs.getInstance(app).setVehicleVinSet(Collections.singleton("VIN-BOOT-1"));

        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // getNextStartedService takes the recorded start off the queue; the service has not run at
        // this point, and the action name tells it why it was started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DigitalKeyService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.quariria.vck.alive.service.RESTART_BY_SYSTEM",
                started.getStringExtra("key_action_name"));

        // create and then startCommand with flags 0 and start id 1, the order the system follows
        // for a first start.
        DigitalKeyService service = Robolectric.buildService(DigitalKeyService.class, started)
                .create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("数字钥匙", shadowOf(shown).getContentTitle().toString());
        assertEquals("正在运行...", shadowOf(shown).getContentText().toString());
        // A start with the restart action keeps the service running in the foreground.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aStartWithAVinButNoActionNameStopsTheServiceWithoutACrash() {
        Intent start = new Intent(app, DigitalKeyService.class);
        start.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", "VIN-NOACT-3");

        // The intent carries only the VIN extra. With no key_action_name, the start command ends
        // in stopSelf, and any exception thrown here would fail the test before the assertion.
        DigitalKeyService service = Robolectric.buildService(DigitalKeyService.class, start)
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void connectSuccessStartsTheHeartbeatThatWakesTheAppForTheVin() {
        Intent connected = new Intent("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS");
        connected.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", "VIN-HB-2");
        // The connect-success broadcast goes through the same receiver as boot and becomes a
        // service start that carries the VIN extra.
        new BootBroadcastReceiver().onReceive(app, connected);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("VIN-HB-2",
                started.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN"));
        DigitalKeyService service = Robolectric.buildService(DigitalKeyService.class, started)
                .create().startCommand(0, 1).get();
        assertEquals("车辆已连接",
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText().toString());
        // The service, not the receiver, adds the connected VIN to the stored set.
        assertTrue(KeepAlivePrefs.getInstance(app).getVehicleVinSet().contains("VIN-HB-2"));

        // The wake goes on to the manifest's receiver, the key module's AppAliveBroadcastReceiver,
        // whose SDK init stops on this host at a hidden digest name (see AppAliveWakeTest).
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)));

        // Robolectric records every broadcast that is sent, even though delivery of the wake
        // threw, so the list still holds it. The loop keeps the last wake that matches both the
        // action and the VIN.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent wake = null;
        for (Intent i : sent) {
            if ("com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS".equals(i.getAction())
                    && "VIN-HB-2".equals(i.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN"))) {
                wake = i;
            }
        }
        // The wake carries actionType 1 and is limited to this app's package, so only the app's
        // own receivers get it.
        assertNotNull("heartbeat wake broadcast", wake);
        assertEquals(1, wake.getIntExtra("actionType", -1));
        assertEquals(app.getPackageName(), wake.getPackage());
    }
}

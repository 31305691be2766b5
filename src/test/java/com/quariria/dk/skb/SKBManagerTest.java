/*
 * Runs the key box flow against a local StubServer. A free port is chosen once per class and
 * published through the stubserver.port system property. Each test starts and stops its own
 * server. The SDK's callback calls are bridged into CompletableFutures and awaited with a timeout.
 * The main test fetches a vehicle id, books an appointment, calls CallSKBHome, then polls the
 * box's link manager until it reports SCANNING. The other tests check a setting round-trip and the
 * answer for an unknown VIN.
 */
package com.quariria.dk.skb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.quariria.dk.activity.skb.SKBManageCenter;

import jp.co.melneren.skbsdk.SKBConnectionState;
import jp.co.melneren.skbsdk.SKBLinkManager;
import jp.co.melneren.skcsdk.SkbSetting;
import jp.co.melneren.skcsdk.SkcLinkManager;
import stubserver.StubServer;

/**
 * The key box of the dk vehicle select: the select hands a type "1" vehicle to SKBManageCenter, which
 * gets its licence from the key service, then links to the box.
 */
@RunWith(RobolectricTestRunner.class)
public class SKBManagerTest {
    /** The seed data's key-box vehicle (its key "SKB..."), which the vehicle select lists with type "1". */
    private static final String VIN = "LGRH1234567890002";
    /**
     * Value of the property before this class ran, restored in restorePort; null means it was
     * unset.
     */
    private static String savedPort;
    private StubServer server;

    /** The key service's URL takes its port from stubserver.port: a free one, so no other server answers. */
    @BeforeClass
    public static void choosePort() throws Exception {
        savedPort = System.getProperty("stubserver.port");
        // Binding port 0 lets the system pick a free port. The socket closes at the end of the
        // block, so the stub server can bind that port afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("stubserver.port", String.valueOf(s.getLocalPort()));
        }
    }

    @AfterClass
    public static void restorePort() {
        // When the property was absent before, it is cleared rather than set, so later classes do
        // not see this class's port.
        if (savedPort == null) {
            System.clearProperty("stubserver.port");
        } else {
            System.setProperty("stubserver.port", savedPort);
        }
    }

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, configured from the properties, including the port chosen
        // above.
        server = StubServer.fromConfiguration().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Bounds each SDK callback wait to 10 seconds; if the callback never runs, get throws
     * TimeoutException and fails the test instead of hanging it.
     */
    private static HashMap<String, String> await(CompletableFuture<HashMap<String, String>> f) throws Exception {
        return f.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void theSelectsKeyBoxBranchFetchesTheLicenceAndStartsTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location and scan permissions are granted before the link starts, so the box scan runs
        // with them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN);
        SKBManageCenter.CallSKBInit();
        SkcLinkManager m = SkcLinkManager.getInstance(app);
        CompletableFuture<HashMap<String, String>> vehicle = new CompletableFuture<>();
        // The SDK's callback completes the future with its result map, which await then unwraps.
        m.getBindVehicleId(VIN, vehicle::complete);
        String vehicleId = await(vehicle).get("vehicleId");
        CompletableFuture<HashMap<String, String>> made = new CompletableFuture<>();
        // The appointment uses the vehicle id from the previous answer; "011000" is the code this
        // test expects for a booked appointment.
        m.makeAppointment(vehicleId, "202601010900", "202601011800", made::complete);
        assertEquals("011000", await(made).get("code"));

        // as the vehicle select does for a key-box vehicle
        SKBManageCenter.CallSKBHome(VIN);
        SKBLinkManager box = SKBLinkManager.getInstance(app);
        // Polls every 50 ms up to 200 times, about 10 seconds, because the link state changes
        // asynchronously; the loop ends as soon as SCANNING is seen.
        for (int i = 0; i < 200 && box.getConnectionState() != SKBConnectionState.SCANNING; i++) {
            Thread.sleep(50);
        }
        assertEquals(SKBConnectionState.SCANNING, box.getConnectionState());
    }

    @Test
    public void settingsGivenToTheBoxAreReadBack() {
        SkcLinkManager m = SkcLinkManager.getInstance(RuntimeEnvironment.getApplication());
        SkbSetting setting = new SkbSetting();
        setting.batteryThreshold = 30;
        m.setSkbSettings(setting);
        // The threshold is read back through the same singleton it was set on.
        assertEquals(30, m.getSkbSettings().batteryThreshold);
    }

    @Test
    public void unknownVehicleGetsNoVehicleId() throws Exception {
        // This test initialises through SKBManager.init rather than through
        // SKBManageCenter.CallSKBInit.
        SKBManager.init();
        CompletableFuture<HashMap<String, String>> vehicle = new CompletableFuture<>();
        SkcLinkManager.getInstance(RuntimeEnvironment.getApplication()).getBindVehicleId("NOVIN", vehicle::complete);
        HashMap<String, String> r = await(vehicle);
        assertEquals("011404", r.get("code"));
        // An unknown VIN gets code "011404" and an empty string as vehicleId, not a missing entry.
        assertEquals("", r.get("vehicleId"));
    }
}

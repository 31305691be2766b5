package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;

import com.quariria.dk.activity.enable.QuaririaDkEnableActivity;
import com.quariria.dk.activity.vehicleselect.DkPluginVehicleSelectActivity;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.key.util.QuaririaDeviceUtils;

import stubserver.StubServer;

/** The key module's own screens as a signed-in member reaches them, up to where the key SDK stops on this host. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class DkKeyScreensTest {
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
        from = Robolectric.buildActivity(Activity.class).setup().get();
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
        DkHelp.getDkToken(from.getApplicationContext());
        StartHost.idleMain();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The vehicle select (com.dk.main) starts the module's analytics as it opens, which asks for the
     * device id, whose hash is named by a hidden string: it stops there, before the key agreement and
     * the vehicle list (and so before the key-box branch).
     */
    @Test
    public void theVehicleSelectStopsAtTheDeviceIdOfItsFirstRequest() {
        Intent main = new Intent("com.dk.main").setPackage(from.getPackageName());
        assertEquals(DkPluginVehicleSelectActivity.class.getName(),
                from.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(DkPluginVehicleSelectActivity.class, main).setup());
        String trace = Arrays.toString(stop.getStackTrace());
        assertTrue(trace, trace.contains(QuaririaDeviceUtils.class.getName() + ".getDeviceId"));
        assertTrue(trace, trace.contains(DkPluginVehicleSelectActivity.class.getName() + ".initData"));
    }

    /** Activation checks the network first, then Bluetooth; without a vehicle it fails at once and offers a retry. */
    @Test
    public void activationChecksTheNetworkAndFailsWithoutAVehicle() throws InterruptedException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        VehicleLiveData.getInstance().setValue(null);
        QuaririaDkEnableActivity enable = Robolectric.buildActivity(QuaririaDkEnableActivity.class).setup().get();
        StartHost.idleMain();
        TextView start = enable.findViewById(R.id.enableBtn);
        // The screen drops a tap within 500 ms of the last one (its time is kept across tests):
        // wait that out first.
        while (QuaririaPluginDeviceUtils.isFastClick()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(600);

        VehiclesHost.tap(enable.getWindow().getDecorView(), start);
        assertTrue(StartHost.visibleText(enable.getWindow().getDecorView()), StartHost.visibleText(enable.getWindow().getDecorView())
                .contains(enable.getString(R.string.fail_net)));

        // as the system tells a receiver of the connectivity action when it registers
        enable.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(600);
        VehiclesHost.tap(enable.getWindow().getDecorView(), start);
        StartHost.idleMain();
        assertEquals(StartHost.visibleText(enable.getWindow().getDecorView()), enable.getString(R.string.enable_again), start.getText().toString());
    }
}

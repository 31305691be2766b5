package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.module.communication.ipc.consts.DKPlugin;
import com.quariria.dk.activity.home.HomeViewModel;
import com.quariria.dk.activity.key.QuaririaDkConnectManager;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.receiver.DkLoginReceiver;
import com.quariria.dk.util.QuaririaPluginSPUtils;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.entity.DSPSDKCalibrateLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/**
 * The key SDK's public calls from their callers in the key screens, on this host: the ones that
 * answer before a secure init run (local key, connection status, logout and the calls only the
 * wrapper makes); the secure init, the connect and a command's report stop where an id is made
 * with the SHA-256 digest, whose name is a hidden string here.
 */
@RunWith(RobolectricTestRunner.class)
public class DkKeySdkCallsTest {

    private static final String ECU = "LGRH1234567890001";
    private Application app;

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void callsBeforeTheSecureInitAnswerFromTheSdk() {
        HomeViewModel home = new HomeViewModel(app);
        assertFalse(home.haveLocalKey(ECU));
        assertEquals(1010, DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(ECU));

        // The app's logout hand-off: the SDK logs out and the module's token is cleared.
        QuaririaPluginSPUtils.getIns(app).setValue("quariria_elc_access_token", "K-old");
        VehicleBean vehicle = new VehicleBean();
        vehicle.setEcuId(ECU);
        VehicleLiveData.getInstance().setValue(vehicle);
        new DkLoginReceiver().onReceive(app, new Intent(DKPlugin.ACTION_DK).putExtra(DKPlugin.KEY, DKPlugin.KEY_LOGOUT));
        assertEquals("", QuaririaPluginSPUtils.getIns(app).getValue("quariria_elc_access_token"));
        assertNull(VehicleLiveData.getInstance().getValue());
        assertTrue(DSPSDKSecureKeyManager.getInstance().getInitializationStatus() != 0);
    }

    @Test
    public void callsOnlyTheWrapperMakesCallBack() {
        List<Integer> codes = new ArrayList<>();
        DSPSDKSecureKeyManager sdk = DSPSDKSecureKeyManager.getInstance();
        sdk.setProfile(ECU, Collections.singletonMap(1, true), (vehicleId, code) -> codes.add(code));
        sdk.queryProfile(ECU, (vehicleId, profile, code) -> codes.add(code));
        sdk.getVersionInfo(ECU, (info, code) -> codes.add(code));
        sdk.calibrate("1", DSPSDKCalibrateLocation.ON_CENTER_CONSOLE, (result, location) -> codes.add(result));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1010, 1010, 1010, 1010), codes);
    }

    @Test
    public void secureInitConnectAndCommandStopAtTheDigestOfAnId() {
        HomeViewModel home = new HomeViewModel(app);
        ArrayIndexOutOfBoundsException initStop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> home.initSecurity(app));
        assertTrue(Arrays.stream(initStop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("getSHA256")));

        ArrayIndexOutOfBoundsException connectStop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> QuaririaDkConnectManager.getInstance().connectVehicle());
        assertTrue(Arrays.stream(connectStop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("getDeviceId")));

        // A command is answered by the SDK (not initialised), but its analytics report makes the
        // vehicle's BLE connector, whose id is a digest too, before the screen hears the answer.
        ArrayIndexOutOfBoundsException commandStop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> home.onClickSendCommand(1, ECU));
        assertTrue(Arrays.stream(commandStop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("reportCommand")));
        assertTrue(Arrays.stream(commandStop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("getSHA256")));
    }
}

package com.quariria.dk.activity.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/**
 * The key module's firmware update as the key screens open it (the home screen's action
 * com.dk.ota.update, then the screens each one opens), through DkBaseViewModel.checkOtaVersion and
 * QuaririaOtaManager. On this host the phone holds no key (the TA key store doesn't run under
 * Robolectric), so the SDK answers the version check with 3000 without a request; the install and
 * the condition checks stop on hidden strings of the key SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaScreensTest {

    private static final String ECU = "LGRH1234567890001";
    private Application app;

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
        app = RuntimeEnvironment.getApplication();
        VehicleBean owner = new VehicleBean();
        owner.setEcuId(ECU);
        owner.setVinNo(ECU);
        owner.setRoleType(RoleType.OWNER.getType());
        VehicleLiveData.getInstance().setValue(owner);
        OtaVersionLiveData.getInstance().setValue(null);
    }

    @After
    public void tearDown() {
        VehicleLiveData.getInstance().setValue(null);
        OtaVersionLiveData.getInstance().setValue(null);
    }

    @Test
    public void versionCheckWithoutAKeyOnThePhoneShowsTheRetryState() {
        Intent open = new Intent("com.dk.ota.update").setPackage(app.getPackageName());
        assertEquals(OtaNewActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        OtaCheckActivity check = Robolectric.buildActivity(OtaCheckActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, check.dataBinding.getShowEmpty());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVersionLeadsThroughDetailToTheChecksAndTheInstall() {
        QuaririaOtaVersionInfo info = new QuaririaOtaVersionInfo();
        info.setCurrentVersionNo("1.0.0");
        info.setLatestVersionNo("1.1.0");
        info.setLatestVersionDesc("提升蓝牙连接速度");
        info.setLatestDeployTime("2026-12-01 10:00:00");
        info.setUpdateFlag("1");
        OtaVersionLiveData.getInstance().setValue(info);

        OtaNewActivity entry = Robolectric.buildActivity(OtaNewActivity.class,
                new Intent("com.dk.ota.update")).setup().get();
        assertEquals("1.1.0", entry.dataBinding.newVersionTv.getText().toString());
        assertEquals("1.0.0", entry.dataBinding.currentVersionTv.getText().toString());
        entry.dataBinding.newVersionTv.performClick();
        Intent detailIntent = shadowOf(entry).getNextStartedActivity();

        OtaNewVersionDetailActivity detail = Robolectric.buildActivity(OtaNewVersionDetailActivity.class,
                detailIntent).setup().get();
        assertEquals("提升蓝牙连接速度", detail.dataBinding.updateLog.getText().toString());
        assertEquals(View.VISIBLE, detail.dataBinding.installBtn.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.dataBinding.installBtn.performClick();
        Intent checksIntent = shadowOf(detail).getNextStartedActivity();
        assertNotNull(checksIntent);
        assertEquals(OtaConditionCheckActivity.class.getName(), checksIntent.getComponent().getClassName());

        // The install screen starts the install at once with the version held: the OTA business
        // resets the vehicle's BLE connector, which is made with an id digest (ByteTools.getSHA256,
        // whose algorithm name is a hidden string here).
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BatteryManager battery = (BatteryManager) app.getSystemService(android.content.Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        ArrayIndexOutOfBoundsException installStop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(OtaInstallActivity.class).setup());
        assertTrue(mentions(installStop, "com.quariria.ota.business.OtaBusiness"));
        assertTrue(Arrays.stream(installStop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("getSHA256")));

        // The condition checks connect to the vehicle at once (not connected yet): on this host
        // that stops in the key SDK's DataConversionCenter, whose static set-up decodes hidden
        // strings.
        LinkageError stop = assertThrows(LinkageError.class, () -> Robolectric.buildActivity(
                OtaConditionCheckActivity.class, checksIntent).setup());
        assertTrue(mentions(stop, "com.quariria.key.tools.DataConversionCenter"));
    }

    private static boolean mentions(Throwable error, String className) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (String.valueOf(t.getMessage()).contains(className)
                    || Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().equals(className))) {
                return true;
            }
        }
        return false;
    }
}

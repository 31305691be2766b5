/*
 * Opens the more-services, vehicle-settings and vehicle-status screens under Robolectric and
 * checks what their taps start. ownerVehicle builds an owned, enabled vehicle with a valid key,
 * which DkKeyUpdateTest and DkShareRulesTest reuse. Here it is set in VehicleLiveData and also
 * passed as dk_vehicleBean. The intent recorded by the more-services shadow is used to build a
 * real settings activity, so the test checks both the target class and what that target shows.
 * DkScreenHost clears the shared vehicle and preferences after each test.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.quariria.dk.activity.outlet.QuaririaDkShareOutletActivity;
import com.quariria.dk.activity.set.QuaririaMoreActionActivity;
import com.quariria.dk.activity.set.QuaririaVehicleSettingActivity;
import com.quariria.dk.activity.share.QuaririaDkShareListActivity;
import com.quariria.dk.activity.status.QuaririaDkVehicleStatusActivity;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.VehicleBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The vehicle screens that open without the key service: more services and the vehicle settings
 * of the home's vehicle, and the vehicle status screen. (The vehicle list, last position, share
 * and friend lists load from the key service when they open, which stops on this host: README,
 * digital-key screens.)
 */
@RunWith(RobolectricTestRunner.class)
public class DkVehicleScreensTest {
    /**
     * A 17-character VIN shared by the key tests, so that lent keys and the owner vehicle refer to
     * the same car.
     */
    static final String VIN = "LGRH1234567890001";

    /**
     * Owner role, enabled vehicle and valid key: with this bean the settings screen below stays
     * open, and its switch is checked and enabled.
     */
    static VehicleBean ownerVehicle() {
        VehicleBean bean = new VehicleBean();
        bean.setVinNo(VIN);
        bean.setPlateNo("京A·12345");
        bean.setRoleType(RoleType.OWNER.getType());
        bean.setVehicleStatus(DkVehicleStatus.ENABLED.getStatus());
        bean.setKeyStatus(KeyStatus.VALID.getStatus());
        bean.setVisible(true);
        return bean;
    }

    @Before
    public void setUp() {
        DkScreenHost.start();
    }

    @After
    public void tearDown() {
        DkScreenHost.stop();
    }

    @Test
    public void moreServicesOpenTheSettingsOfTheHomeVehicle() {
        VehicleBean vehicle = ownerVehicle();
        VehicleLiveData.getInstance().setValue(vehicle);
        QuaririaMoreActionActivity more = Robolectric.buildActivity(QuaririaMoreActionActivity.class,
                new Intent().putExtra("dk_vehicleBean", vehicle)).setup().get();
        assertEquals("更多服务", more.viewModel.title);

        more.findViewById(R.id.vehicleSetLayout).performClick();
        // getNextStartedActivity removes the recorded intent it returns, so each tap's intent is
        // read right after that tap.
        Intent settings = shadowOf(more).getNextStartedActivity();
        assertEquals(QuaririaVehicleSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is built from the recorded intent, so it sees exactly the extras
        // that more-services put in.
        QuaririaVehicleSettingActivity set = Robolectric.buildActivity(QuaririaVehicleSettingActivity.class, settings).setup().get();
        StartHost.idleMain();
        assertFalse(set.isFinishing());
        assertEquals(VIN, set.dataBinding.vehicleVinTv.getText().toString());
        assertEquals("京A·12345", set.dataBinding.licenseTv.getText().toString());
        assertTrue(set.dataBinding.switch1.isChecked());
        assertTrue(set.dataBinding.switch1.isEnabled());

        // the vehicle's QR authorisation for a dealer
        more.findViewById(R.id.shareCarBtn).performClick();
        Intent outlet = shadowOf(more).getNextStartedActivity();
        assertEquals(QuaririaDkShareOutletActivity.class.getName(), outlet.getComponent().getClassName());
        // The outlet screen receives the same vehicle under dk_vehicleBean.
        assertEquals(VIN, ((VehicleBean) outlet.getSerializableExtra("dk_vehicleBean")).getVinNo());

        more.findViewById(R.id.sharedLayout).performClick();
        assertEquals(QuaririaDkShareListActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        // The firmware install comes back through com.dkp.activity.setting, which is this screen.
        Intent back = new Intent("com.dkp.activity.setting").setPackage(more.getPackageName());
        // Resolved through the package manager within this package, as the com.dk.* actions are in
        // DkLoginHandOffTest.
        ResolveInfo info = more.getPackageManager().resolveActivity(back, 0);
        assertEquals(QuaririaVehicleSettingActivity.class.getName(), info.activityInfo.name);
    }

    @Test
    public void theStatusScreenShowsTheKeyOfAVehicleAndClosesWithoutOne() {
        // This screen takes the VIN as a plain vin extra, not a vehicle bean.
        QuaririaDkVehicleStatusActivity status = Robolectric.buildActivity(QuaririaDkVehicleStatusActivity.class,
                new Intent().putExtra("vin", VIN)).setup().get();
        assertFalse(status.isFinishing());
        assertEquals(VIN, status.viewModel.vin);
        assertEquals("钥匙信息", status.viewModel.title);

        // Without the vin extra, the screen is already finishing after setup and has shown the
        // no-vehicle toast.
        QuaririaDkVehicleStatusActivity none = Robolectric.buildActivity(QuaririaDkVehicleStatusActivity.class,
                new Intent()).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("没有车辆", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the checks made before anything is sent to the key service. tryWindow writes start and end
 * labels into the key-edit screen as the picker would, taps the change button and returns the
 * toast. Each window rule therefore shows up as its message, and only a passing window opens the
 * confirmation. The permission tests set the current vehicle in VehicleLiveData and open the
 * permission dialog, whose boxes depend on the vmiNo and a stored per-ECU flag. The settings test
 * steps the firmware row through key states and counts taps on the log switch, and the last test
 * writes a debug line and reads the log back.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.quariria.dk.activity.key.QuaririaDkKeyUpdateActivity;
import com.quariria.dk.activity.set.QuaririaVehicleSettingActivity;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.log.LogFileUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The rules the key and vehicle screens check before they reach the key service: a lent key's
 * window (at least 10 minutes, at most 30 days, start before end) and its permissions, the
 * permissions a vehicle model offers, and the settings' firmware page and log switch, whose log
 * reads back what was written.
 */
@RunWith(RobolectricTestRunner.class)
public class DkShareRulesTest {

    @Before
    public void setUp() {
        DkScreenHost.start();
    }

    @After
    public void tearDown() {
        DkScreenHost.stop();
    }

    /**
     * Local time minutesFromNow ahead, formatted to the minute in the same pattern as the screen's
     * labels.
     */
    private static String local(int minutesFromNow) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesFromNow);
        return QuaririaPluginTimeUtil.DateToString(at.getTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMM);
    }

    /** Sets the window as the time picker would and taps the change button; the toast, if any. */
    private static String tryWindow(QuaririaDkKeyUpdateActivity update, String start, String end) throws InterruptedException {
        // Resetting the toast record means a passing window returns null rather than an earlier
        // toast.
        ShadowToast.reset();
        ((TextView) update.findViewById(R.id.startTimeTv)).setText(start);
        ((TextView) update.findViewById(R.id.shareEndTimeTv)).setText(end);
        // Waits past the screen's half-second guard so that each tap is taken.
        Thread.sleep(600);
        update.findViewById(R.id.shareBtn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLentKeyRunsTenMinutesToThirtyDaysWithSomePermission() throws InterruptedException {
        QuaririaDkKeyUpdateActivity update = DkKeyUpdateTest.open(DkKeyUpdateTest.lentKey("235D", "DOOR_LOCK", "DOOR_UNLOCK"));
        String tenMinutes = update.getString(R.string.share_time_10_min_warning);
        int day = 24 * 60;

        // An end before the start, and a nine-minute window (60 to 69), both get the ten-minute
        // warning.
        assertEquals(tenMinutes, tryWindow(update, local(60), local(30)));
        assertEquals(tenMinutes, tryWindow(update, local(60), local(69)));
        // 30 days plus one minute gets the count warning. None of these refusals opened a dialog.
        assertEquals(update.getString(R.string.share_time_count_warning), tryWindow(update, local(60), local(60 + 30 * day + 1)));
        assertNull(ShadowDialog.getLatestDialog());

        // Exactly 30 days (43,200 minutes) passes with no toast and opens the confirmation, which
        // is dismissed before the next attempt.
        assertNull(tryWindow(update, local(60), local(60 + 30 * day)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With the permission list emptied, a valid 60-minute window is still refused, this time
        // with the missing-permission toast.
        update.viewModel.permissions.clear();
        assertEquals("请选择车辆控制权限", tryWindow(update, local(60), local(120)));
    }

    /**
     * Taps the permission row and returns the dialog that tap opened.
     */
    private static Dialog permissionsOf(QuaririaDkKeyUpdateActivity update) {
        update.findViewById(R.id.permissionLayout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePermissionsOfferedFollowTheVehicleModel() throws InterruptedException {
        // Vehicle 235D with ECU-1 becomes the current vehicle. The per-ECU flag set later is keyed
        // by that id.
        VehicleBean current = DkVehicleScreensTest.ownerVehicle();
        current.setEcuId("ECU-1");
        current.setVmiNo("235D");
        VehicleLiveData.getInstance().setValue(current);

        // a GR vehicle: tail gate instead of trunk, no PE; lock and tail gate as lent
        QuaririaDkKeyUpdateActivity gr = DkKeyUpdateTest.open(DkKeyUpdateTest.lentKey("235D", "DOOR_LOCK", "DOOR_UNLOCK", "BD", "TRUNK_UNLOCK"));
        Dialog dialog = permissionsOf(gr);
        CheckBox trunk = dialog.findViewById(R.id.trunkBox);
        assertEquals(gr.getString(R.string.e_back_door), trunk.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.peBox).getVisibility());
        // The key's BD and TRUNK_UNLOCK check the one trunk box, and DOOR_LOCK checks the lock
        // box. The PS box starts unchecked.
        assertTrue(trunk.isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.lockBox)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.psBox)).isChecked());
        ((CheckBox) dialog.findViewById(R.id.lockBox)).setChecked(false);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // With lock unchecked, confirming leaves exactly BD and TRUNK_UNLOCK, so the lock box
        // stood for both DOOR_LOCK and DOOR_UNLOCK.
        assertEquals(Arrays.asList("BD", "TRUNK_UNLOCK"), gr.viewModel.permissions);

        // nothing chosen: refused, the picker stays
        dialog = permissionsOf(gr);
        ((CheckBox) dialog.findViewById(R.id.trunkBox)).setChecked(false);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择车辆控制权限", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // the vehicle reported it has no powered tail gate: the option is not offered
        QuaririaPluginSPUtils.getIns(gr).setValue("quariria_elc_dk_pbdeq" + "ECU-1", false);
        dialog = permissionsOf(gr);
        assertEquals(View.GONE, dialog.findViewById(R.id.trunkBox).getVisibility());
        dialog.dismiss();

        // a saloon: the trunk
        QuaririaDkKeyUpdateActivity other = DkKeyUpdateTest.open(DkKeyUpdateTest.lentKey("975B", "DOOR_LOCK"));
        // A key for 975B gets the trunk label on the same box.
        dialog = permissionsOf(other);
        assertEquals(other.getString(R.string.cmd_permission_trunk), ((CheckBox) dialog.findViewById(R.id.trunkBox)).getText().toString());
    }

    @Test
    public void aD296KeyKeepsItsPowerDoorPermissionWhenConfirmed() throws InterruptedException {
        VehicleBean current = DkVehicleScreensTest.ownerVehicle();
        current.setVmiNo("296D");
        VehicleLiveData.getInstance().setValue(current);

        // With 296D as both the current vehicle and the key's model, the PE box is shown and is
        // checked by PE_DIM in the key.
        QuaririaDkKeyUpdateActivity update = DkKeyUpdateTest.open(DkKeyUpdateTest.lentKey("296D", "PE_DIM", "DOOR_LOCK", "DOOR_UNLOCK"));
        Dialog dialog = permissionsOf(update);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.peBox).getVisibility());
        assertTrue(((CheckBox) dialog.findViewById(R.id.peBox)).isChecked());
        // Confirming without changes keeps PE_DIM alongside the lock permissions.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(update.viewModel.permissions.contains("PE_DIM"));
        assertTrue(update.viewModel.permissions.contains("DOOR_LOCK"));
    }

    @Test
    public void theFirmwarePageWaitsForAValidKeyAndEveryTenthTapSwitchesTheLog() {
        VehicleBean vehicle = DkVehicleScreensTest.ownerVehicle();
        // The vehicle is also passed as dk_vehicleBean, and its status is changed on this same
        // bean without reopening the screen. ENABLE gives the activation toast, INVALID the
        // invalid-key toast, and VALID starts no activity on the tap.
        vehicle.setKeyStatus(KeyStatus.ENABLE.getStatus());
        VehicleLiveData.getInstance().setValue(vehicle);
        QuaririaVehicleSettingActivity set = Robolectric.buildActivity(QuaririaVehicleSettingActivity.class,
                new Intent().putExtra("dk_vehicleBean", vehicle)).setup().get();
        StartHost.idleMain();

        set.findViewById(R.id.versionTV).performClick();
        assertEquals("请先激活数字钥匙", ShadowToast.getTextOfLatestToast());
        vehicle.setKeyStatus(KeyStatus.INVALID.getStatus());
        set.findViewById(R.id.versionTV).performClick();
        assertEquals("钥匙失效", ShadowToast.getTextOfLatestToast());
        vehicle.setKeyStatus(KeyStatus.VALID.getStatus());
        set.findViewById(R.id.versionTV).performClick();
        assertNull(shadowOf(set).getNextStartedActivity());

        boolean logging = DkLogUtils.isLogPrintEnable;
        // Taps one to nine leave the flag as it was, and the tenth flips it. The original value is
        // then restored so later tests log as before.
        for (int tap = 1; tap < 10; tap++) set.findViewById(R.id.shareBtn).performClick();
        assertEquals(logging, DkLogUtils.isLogPrintEnable);
        set.findViewById(R.id.shareBtn).performClick();
        assertEquals(!logging, DkLogUtils.isLogPrintEnable);
        DkLogUtils.isLogPrintEnable = logging;
    }

    @Test
    public void aLineWrittenToTheLogIsReadBackFromIt() {
        boolean logging = DkLogUtils.isLogPrintEnable;
        // Logging is on only for this write, and the written message must be the end of the log
        // file's text.
        DkLogUtils.isLogPrintEnable = true;
        DkLogUtils.d(DkShareRulesTest.class, "key 235D lent");
        DkLogUtils.isLogPrintEnable = logging;

        assertTrue(LogFileUtils.readLogText().endsWith("key 235D lent"));
    }
}

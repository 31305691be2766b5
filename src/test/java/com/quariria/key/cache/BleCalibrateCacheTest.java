/*
 * Checks that the calibration cache stores each field under a per-vehicle preference key, the
 * field name plus an underscore plus the vehicle id. The test fills vehicle A through the cache
 * and seeds vehicle B's calibration straight into the preferences. It then saves only B's version
 * and asserts that B's other fields and A's fields are unchanged.
 */
package com.quariria.key.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quariria.key.tools.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The per-vehicle calibration cache kept in the SDK's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCalibrateCacheTest {

    @Test
    public void savingOneFieldForAnotherVehicleKeepsThatVehiclesOtherFields() {
        Context context = RuntimeEnvironment.getApplication();
        AppCache.getInstance().setContext(context);
        SPHelper sp = SPHelper.getIns(context);
        sp.setVehicleId("CAL_VIN_A");
        // A is filled and saved first, so the later save for B runs with another vehicle's fields
        // already set in the cache.
        BleCalibrateCache.getInstance().init(context)
                .setCalibrateData("CAL_VIN_A", "calA").setVehicleModel("CAL_VIN_A", "modelA").onSave(context);
        sp.setValue("BleCalibrate_CAL_VIN_B", "calB");

        BleCalibrateCache.getInstance().init(context).setBleVersion("CAL_VIN_B", "2.0").onSave(context);

        assertEquals("calB", sp.getValue("BleCalibrate_CAL_VIN_B"));
        // B never had a model of its own, so an empty value here shows that A's modelA was not
        // written under B's key.
        assertEquals("", sp.getValue("VehicleModel_CAL_VIN_B"));
        assertEquals("2.0", sp.getValue("BleVersion_CAL_VIN_B"));
        assertEquals("calA", sp.getValue("BleCalibrate_CAL_VIN_A"));
    }
}

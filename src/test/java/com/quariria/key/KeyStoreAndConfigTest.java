/*
 * Exercises SecureKeyDatabase on a real Robolectric SQLite file, and ConfigJsonManager with both
 * the shipped asset and inline JSON. The database test sets AppCache's context, saves twice for
 * one vehicle and once without a vehicle, reads the rows back, then opens the file directly to
 * compare the stored columns with the plain values. The config tests share ConfigJsonManager's
 * static state, so each one loads its own JSON first.
 */
package com.quariria.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.db.SecureKeyDatabase;
import com.quariria.key.components.implementation.db.bean.OfflineUsage;
import com.quariria.key.config.ConfigJsonManager;
import com.quariria.key.util.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The SDK's local database (records kept encrypted, one row per vehicle) and its configuration
 * (sdkConfig.json: the app ids it accepts, the bytes and timeouts of the vehicle commands).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyStoreAndConfigTest {

    @Test
    public void offlineUsageIsStoredEncryptedOnceAVehicleAndReadBackPlain() {
        Context context = RuntimeEnvironment.getApplication();
        // The context is set on AppCache before getInstance, and the file checked below sits under
        // that context's files dir.
        AppCache.getInstance().setContext(context);
        SecureKeyDatabase db = SecureKeyDatabase.getInstance();

        OfflineUsage usage = new OfflineUsage();
        usage.setVehicleId("VIN0001");
        usage.setOfflineUseNum("5");
        // The first save for a vehicle returns something other than -1.
        assertNotEquals(-1L, db.saveOfflineUsage(usage));
        OfflineUsage again = new OfflineUsage();
        again.setVehicleId("VIN0001");
        again.setOfflineUseNum("4");
        // A second save for the same vehicle returns 99, and the read below shows its value
        // replaced the first one.
        assertEquals(99L, db.saveOfflineUsage(again));

        OfflineUsage read = db.getOfflineUsage("VIN0001");
        assertEquals("VIN0001", read.getVehicleId());
        assertEquals("4", read.getOfflineUseNum());
        // A vehicle with no row reads as null.
        assertNull(db.getOfflineUsage("VIN0002"));
        OfflineUsage noVehicle = new OfflineUsage();
        noVehicle.setOfflineUseNum("1");
        // A record with no vehicle id is refused with -1.
        assertEquals(-1L, db.saveOfflineUsage(noVehicle));

        File file = new File(context.getFilesDir().getAbsolutePath() + "/quariria_key/db", "quariria_secure_key.db");
        try (SQLiteDatabase raw = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = raw.rawQuery("SELECT vehicleId, offlineUseNum FROM OfflineUsage", null)) {
            // One row after two saves for VIN0001 and one refused save, so the second save updated
            // the row rather than adding one.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            // The raw columns differ from the plain values, while getOfflineUsage returned the
            // plain ones, so the values are decrypted on read.
            assertNotEquals("VIN0001", rows.getString(0));
            assertNotEquals("4", rows.getString(1));
        }
    }

    @Test
    public void shippedConfigurationGivesTheCommandBytesAndAcceptsAnyAppId() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ConfigJsonManager.loadConfigJson(AssetReader.read(context, "sdkConfig.json")));
        // After the asset is loaded, updateConfig is given an empty string, and checkConfigAppId
        // then accepts an arbitrary id.
        ConfigJsonManager.updateConfig("");
        assertTrue(ConfigJsonManager.checkConfigAppId("any-app"));

        // In the shipped config, code 2 gives the single byte 0x02 and a 5000 timeout.
        QuaririaVehicleCommand unlock = new QuaririaVehicleCommand.Builder().initWithCode(2).setEcuId("VIN0001").create();
        assertArrayEquals(new byte[]{0x02}, unlock.getValue());
        assertEquals(5000, unlock.getTimeout());
        QuaririaVehicleCommand unknown = new QuaririaVehicleCommand.Builder().initWithCode(99).create();
        // A code the config does not list gives an empty byte array, not null.
        assertEquals(0, unknown.getValue().length);
    }

    @Test
    public void configurationNamingAnAppIdAcceptsOnlyThatApp() {
        // An inline config whose data lists only app-1, so only that id is accepted.
        assertTrue(ConfigJsonManager.loadConfigJson(
                "{\"appId\":\"cfg\",\"data\":[{\"appId\":\"app-1\",\"model\":\"M1\",\"commandList\":[]}]}"));
        assertTrue(ConfigJsonManager.checkConfigAppId("app-1"));
        assertFalse(ConfigJsonManager.checkConfigAppId("app-2"));
        // Text that is not JSON makes loadConfigJson return false.
        assertFalse(ConfigJsonManager.loadConfigJson("not json"));
    }
}

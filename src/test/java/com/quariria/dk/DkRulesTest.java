/*
 * Checks, without opening a screen, the helpers the key screens rely on: DKDBManager's vehicle
 * table and its separate DK/SKB table, QuaririaPluginTimeUtil's conversions and day counts, VIN
 * masking, pinyin sorting, and QuaririaPluginSPUtils. Around each test the default time zone is
 * pinned to Asia/Shanghai, so UTC-to-local results are fixed, and then restored for later tests in
 * the same JVM. vehicle builds a full VehicleBean, with key window, permissions and location, so a
 * save followed by a read can compare nested fields.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.quariria.dk.activity.friend.contact.ContactBean;
import com.quariria.dk.activity.vehicles.QuaririaPluginVehicleLocation;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.http.response.LukBean;
import com.quariria.dk.http.response.vehicles.DkAndSkbVehicle;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.util.CharacterParser;
import com.quariria.dk.util.PinyinComparator;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * Rules the key screens rest on: the vehicle cache in SQLite, UTC times from the key service shown
 * in local time, the 30-day prompt interval, the masked VIN, and the stored flags.
 */
@RunWith(RobolectricTestRunner.class)
public class DkRulesTest {
    /**
     * The default zone found before each test. TimeZone.setDefault changes it for the whole JVM,
     * so tearDown puts it back.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // UTC+8 with no daylight saving, so 16:30Z always reads as 00:30 the next day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    /**
     * Builds a vehicle with a fixed UTC key window from 1 March to 1 April, two door permissions
     * and a location. Only VIN, ECU id and plate vary between calls.
     */
    private static VehicleBean vehicle(String vin, String ecuId, String plate) {
        VehicleBean bean = new VehicleBean();
        bean.setVinNo(vin);
        bean.setEcuId(ecuId);
        bean.setPlateNo(plate);
        LukBean luk = new LukBean();
        luk.setStartTime("2026-03-01T00:00:00.000Z");
        luk.setExpireTime("2026-04-01T00:00:00.000Z");
        luk.setPermissions(new ArrayList<>(Arrays.asList("DOOR_LOCK", "DOOR_UNLOCK")));
        bean.setLuk(luk);
        QuaririaPluginVehicleLocation location = new QuaririaPluginVehicleLocation();
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        bean.setLocation(location);
        return bean;
    }

    @Test
    public void vehicleCacheUpdatesByVinAndKeepsTheStoredEcuId() {
        Context context = RuntimeEnvironment.getApplication();
        DKDBManager db = DKDBManager.getInstance();
        // init binds the singleton to this test's application. The tables are then emptied, so
        // rows left from an earlier test on the same singleton are not counted.
        db.init(context);
        db.clearVehicleData();

        db.saveVehicleData(vehicle("VIN-A", "ECU-1", "沪A00001"));
        db.saveVehicleData(vehicle("VIN-B", "ECU-2", "沪A00002"));
        // A second save of VIN-A replaces that row rather than adding one. The plate changes to
        // 沪A99999, but the empty ecuId leaves the stored ECU-1, and the returned bean carries
        // ECU-1. The count stays at 2, not 3.
        VehicleBean again = db.saveVehicleData(vehicle("VIN-A", "", "沪A99999"));

        assertEquals("ECU-1", again.getEcuId());
        assertEquals(2, db.queryVehicles().size());
        assertEquals("沪A99999", db.queryVehicle("VIN-A").getPlateNo());
        assertEquals("VIN-B", db.queryVehicleByEcuId("ECU-2").getVinNo());
        // The location and the key's permission list come back from the cache too; the longitude
        // is compared with a tolerance because it is a double.
        assertEquals(121.47, db.queryVehicle("VIN-B").getLocation().getLongitude(), 1e-9);
        assertEquals(Arrays.asList("DOOR_LOCK", "DOOR_UNLOCK"), db.queryVehicle("VIN-B").getLuk().getPermissions());
        // An unknown ECU id gives null rather than an exception.
        assertNull(db.queryVehicleByEcuId("ECU-3"));

        DkAndSkbVehicle skb = new DkAndSkbVehicle();
        skb.setVinNo("VIN-A");
        skb.setVehicleType("2");
        db.saveDKAndSKBVehicle(skb);
        // Removing VIN-A deletes only the vehicle row. Its DK/SKB row is kept apart and is still
        // found by VIN.
        db.removeVehicleData("VIN-A");
        assertNull(db.queryVehicle("VIN-A"));
        assertEquals("2", db.queryDkAndSkbVehicle("VIN-A").getVehicleType());

        // clearVehicleData empties both tables.
        db.clearVehicleData();
        assertTrue(db.queryVehicles().isEmpty());
        assertTrue(db.queryDkAndSkbVehicles().isEmpty());
    }

    @Test
    public void serviceTimesAreUtcAndScreensShowLocalTime() {
        String utc = "2026-03-01T16:30:00.000Z";
        // 16:30Z plus eight hours is 00:30 on 2 March, and converting back gives the same UTC
        // string, milliseconds and Z included.
        String local = QuaririaPluginTimeUtil.UTCStr2Normal(utc, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        assertEquals("2026-03-02 00:30", local);
        assertEquals(utc, QuaririaPluginTimeUtil.getUTCDate(local, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000));
        // A string not in the UTC pattern, and null, both give an empty string instead of
        // throwing.
        assertEquals("", QuaririaPluginTimeUtil.UTCStr2Normal("2026-03-01 16:30", QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000));
        assertEquals("", QuaririaPluginTimeUtil.UTCStr2Normal(null, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000));
    }

    @Test
    public void authorisationPromptWaitsThirtyDays() {
        // With day as milliseconds, is30Day returns 1 at 29 days after shown and 0 at exactly 30
        // days.
        long day = 24L * 60 * 60 * 1000;
        long shown = 1_700_000_000_000L;
        assertEquals(1, QuaririaPluginTimeUtil.is30Day(shown, shown + 29 * day));
        assertEquals(0, QuaririaPluginTimeUtil.is30Day(shown, shown + 30 * day));
        // At least a day left is described in whole days: 3 days and 5 ms reads 3天. Under a day it
        // switches to hours, so 5 hours reads 5小时.
        assertEquals("3天", QuaririaPluginTimeUtil.getDaysLeft(shown, shown + 3 * day + 5).getTimeDaysDes());
        assertEquals("5小时", QuaririaPluginTimeUtil.getDaysLeft(shown, shown + 5 * 60 * 60 * 1000L).getTimeDaysDes());
    }

    @Test
    public void vinIsMaskedAndPickerFallsBackToIt() {
        // A 17-character VIN keeps its first 3 and last 4 characters and stars the 10 between. A
        // 7-character string comes back unchanged.
        assertEquals("LVH**********0001", QuaririaPluginTextUtils.encrypt("LVHABCDEFGHIJ0001"));
        assertEquals("ABC1234", QuaririaPluginTextUtils.encrypt("ABC1234"));
        DkAndSkbVehicle vehicle = new DkAndSkbVehicle();
        vehicle.setVinNo("LVHABCDEFGHIJ0001");
        vehicle.setPlateNo("  ");
        // A blank plate falls back to the VIN, masked differently from encrypt: the first six and
        // last four characters with five stars between, 15 characters in all.
        assertEquals("LVHABC*****0001", vehicle.pickDisplayName());
    }

    @Test
    public void contactsGroupByPinyinInitialWithOthersLast() {
        CharacterParser parser = CharacterParser.getInstance();
        // getSelling joins the lowercase pinyin of each character, and an empty input gives an
        // empty result.
        assertEquals("zhangsan", parser.getSelling("张三"));
        assertEquals("", parser.getSelling(""));
        List<ContactBean> contacts = new ArrayList<>();
        for (String letters : new String[]{"#", "Z", "L"}) {
            ContactBean bean = new ContactBean();
            bean.setSortLetters(letters);
            contacts.add(bean);
        }
        // Whatever the input order, letters sort alphabetically and # goes after them.
        Collections.sort(contacts, new PinyinComparator<>());
        assertEquals("L", contacts.get(0).getSortLetters());
        assertEquals("Z", contacts.get(1).getSortLetters());
        assertEquals("#", contacts.get(2).getSortLetters());
    }

    @Test
    public void flagsAreStoredAcrossInstances() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        // The singleton outlives the application of an earlier test on this host: start afresh.
        java.lang.reflect.Field instance = QuaririaPluginSPUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Setting the static field to null drops the old instance, so getIns below starts from
        // none and uses this test's context.
        instance.set(null, null);
        QuaririaPluginSPUtils sp = QuaririaPluginSPUtils.getIns(context);
        sp.setValue("quariria_elc_dk_agree_protocol", true);
        sp.setValue("quariria_elc_access_token", "tok");
        // Reading straight from the quariria_elc_dk preferences file shows that setValue writes
        // there.
        assertTrue(context.getSharedPreferences("quariria_elc_dk", Context.MODE_PRIVATE)
                .getBoolean("quariria_elc_dk_agree_protocol", false));
        assertEquals("tok", sp.getValue("quariria_elc_access_token"));
        // A missing string key reads as empty, and isTrue returns the given default when the key
        // is missing.
        assertEquals("", sp.getValue("missing"));
        assertTrue(sp.isTrue("missing", true));
    }
}

/*
 * Drives the key-edit screen under Robolectric. lentKey builds a share record whose start and end
 * are stored as UTC strings made by utc. open launches the activity with that record as the
 * dk_shareBean extra and lets the main looper settle. find and withText walk the view tree to
 * reach widgets the picker adds. The test checks that the end label is the local form of the
 * record's UTC expiry, moves the picker's hour wheel, confirms, and expects the change button to
 * raise a confirmation naming the borrower. DkShareRulesTest reuses lentKey and open.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.quariria.dk.activity.key.QuaririaDkKeyUpdateActivity;
import com.quariria.dk.http.response.ShareLuk;
import com.quariria.dk.http.response.share.ShareInfoBean;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Editing the time of a key lent to a friend (QuaririaDkKeyUpdateActivity, opened by the key info
 * screen with the key's share record) up to the confirmation; the change itself goes to the key
 * service, which stops on this host (README, digital-key screens).
 */
@RunWith(RobolectricTestRunner.class)
public class DkKeyUpdateTest {

    /**
     * Clears the current vehicle, the firmware version and the preferences singleton, so the next
     * test's application starts without them.
     */
    @After
    public void tearDown() {
        DkScreenHost.stop();
    }

    @Before
    public void setUp() {
        DkScreenHost.start();
    }

    /** A key lent to lina from an hour from now for a day, as the key service describes it. */
    static ShareInfoBean lentKey(String vmiNo, String... permissions) {
        // The window starts an hour after the current local time. The end is a clone moved one
        // calendar day on, so the second add leaves start untouched.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        ShareLuk luk = new ShareLuk();
        luk.setStartTime(utc(start));
        luk.setExpireTime(utc(end));
        // Arrays.asList gives a fixed-size view; the ArrayList copy accepts add and remove.
        luk.setPermission(new ArrayList<>(Arrays.asList(permissions)));
        ShareInfoBean bean = new ShareInfoBean();
        // Uses the VIN of DkVehicleScreensTest.ownerVehicle, so a lent key and the owner vehicle
        // name the same car.
        bean.setVinNo(DkVehicleScreensTest.VIN);
        bean.setPlateNo("京A·12345");
        bean.setVmiNo(vmiNo);
        bean.setNickName("lina");
        bean.setPhoneNo("13900000002");
        bean.setLimitedUserId("GR0000000002");
        bean.setLuk(luk);
        return bean;
    }

    /**
     * Formats the local time to the minute with YYYYMMDDHHMM, dropping seconds, then converts that
     * string to the UTC pattern. On Asia/Shanghai, as DkRulesTest shows, local 2026-03-02 00:30
     * becomes 2026-03-01T16:30:00.000Z.
     */
    static String utc(Calendar at) {
        return QuaririaPluginTimeUtil.getUTCDate(
                QuaririaPluginTimeUtil.DateToString(at.getTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMM),
                QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
    }

    static QuaririaDkKeyUpdateActivity open(ShareInfoBean key) throws InterruptedException {
        // setup() takes the activity through create, start and resume before returning it.
        QuaririaDkKeyUpdateActivity update = Robolectric.buildActivity(QuaririaDkKeyUpdateActivity.class,
                new Intent().putExtra("dk_shareBean", key)).setup().get();
        StartHost.idleMain();
        // the screen takes no second tap within half a second
        Thread.sleep(600);
        return update;
    }

    /**
     * Depth-first walk from root, root included. Every view that is an instance of type,
     * subclasses counted, is added to found, and the same list is returned. Only ViewGroups are
     * descended, so leaves end the recursion.
     */
    static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * Returns the first TextView in depth-first order whose text matches exactly; Buttons match
     * too, since Button extends TextView. contentEquals takes the CharSequence from getText as is.
     * If nothing matches, the test fails with an AssertionError.
     */
    static View withText(View root, String text) {
        for (TextView view : find(root, TextView.class, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) return view;
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void theEndOfALentKeyIsPickedAndTheOwnerAskedToConfirm() throws InterruptedException {
        ShareInfoBean key = lentKey("235D", "DOOR_LOCK", "DOOR_UNLOCK");
        // The expected label is the record's UTC expiry turned back into local time, that is, the
        // minute-precision end that lentKey started from.
        String end = QuaririaPluginTimeUtil.UTCStr2Normal(key.getLuk().getExpireTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        QuaririaDkKeyUpdateActivity update = open(key);
        TextView endTv = update.findViewById(R.id.shareEndTimeTv);
        assertEquals(end, endTv.getText().toString());

        // The picker's wheels are searched under rootView, so the picker opened by this tap must
        // be added inside that layout.
        endTv.performClick();
        ViewGroup root = update.findViewById(R.id.rootView);
        List<NumberPicker> wheels = find(root, NumberPicker.class, new ArrayList<>());
        // Three wheels are expected. Index 1, in the order find visits them, is taken as the hour.
        assertEquals(3, wheels.size());
        NumberPicker hour = wheels.get(1);
        // Moves the hour two on and wraps at 24: 14 becomes 16, and 23 becomes 1. Only HOUR_OF_DAY
        // is compared below, so a day change from the wrap does not affect the check.
        hour.setValue((hour.getValue() + 2) % 24);
        withText(root, "确定").performClick();
        Calendar picked = Calendar.getInstance();
        // The label is parsed back with the same pattern it is shown in, and its hour must equal
        // the wheel's value.
        picked.setTime(QuaririaPluginTimeUtil.strToDate(endTv.getText().toString(), QuaririaPluginTimeUtil.YYYYMMDDHHMM));
        assertEquals(hour.getValue(), picked.get(Calendar.HOUR_OF_DAY));

        // Waits past the half-second guard again before the next tap on the screen.
        Thread.sleep(600);
        update.findViewById(R.id.shareBtn).performClick();
        // getLatestDialog returns the newest dialog Robolectric recorded, here the one the change
        // button opened; its message embeds the nickname and phone number from lentKey.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定修改lina（13900000002）钥匙的有效时间吗？",
                ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
    }
}

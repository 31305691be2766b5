/*
 * Checks three outcomes of MyLocationBaidu against Robolectric's location manager. A device fix is
 * converted and posted once, no fix within the limit posts a timeout, and the locating dialog's
 * cancel button closes the dialog. The handler records the what of every message the locator
 * sends, so the assertions compare the whole posted list. Privacy consent for the Baidu client is
 * given before the locator is made.
 */
package cn.co.alridor.smartGLINKGRHome.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.co.alridor.smartGLINKGRHome.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class MyLocationBaiduTest {
    /**
     * Filled by the handler as messages are handled on the main looper, which each test idles
     * before asserting.
     */
    private final List<Integer> posted = new ArrayList<>();
    private Activity activity;
    private MyLocationBaidu myLocation;

    @Before
    public void setUp() {
        LocationClient.setAgreePrivacy(true); // as AppMain.initOthersSdk does
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> posted.add(msg.what));
        myLocation = new MyLocationBaidu(activity, handler, true);
    }

    @Test
    public void theDevicesFixIsReportedOnceInBaiduCoordinates() {
        myLocation.start(false, 30, false);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.90872); // WGS-84, central Beijing
        fix.setLongitude(116.39748);
        fix.setAccuracy(25f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // The same fix is sent twice. A posted list holding a single SUCCESS shows the second fix
        // was not reported again.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(MyLocationBaidu.SUCCESS), posted);
        LatLng point = myLocation.getMyLocation();
        // The converted point differs from the input by about 0.00774 in latitude and 0.01262 in
        // longitude. The 1e-4 degree tolerance allows for rounding in the conversion.
        assertEquals(39.91646, point.latitude, 1e-4); // BD-09
        assertEquals(116.41010, point.longitude, 1e-4);
        assertEquals(25f, myLocation.getAccuracy(), 0f);
        myLocation.stop(false);
    }

    @Test
    public void withoutAFixTheWatchdogPostsTimeout() throws InterruptedException {
        myLocation.start(false, 1, false);
        // A real sleep, not a looper idle, lets the watchdog run out. Idling the main looper
        // afterwards delivers its message to the handler.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(MyLocationBaidu.TIMEOUT), posted);
        // No fix arrived, so no location was stored.
        assertNull(myLocation.getMyLocation());
    }

    @Test
    public void theLocatingDialogsCancelButtonClosesIt() {
        // Unlike the other tests, this one passes true as the first argument. The dialog it shows
        // is the latest one ShadowDialog has recorded.
        myLocation.start(true, 1, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.progress_cancel).performClick();

        assertFalse(dialog.isShowing());
        myLocation.stop(false);
    }
}

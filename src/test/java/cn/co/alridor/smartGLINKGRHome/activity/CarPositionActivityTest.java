/*
 * Checks the car-position screen against a stub server that is started and signed into before each
 * test and stopped after it. open builds the car-position FormItem with a location and a detection
 * time, opens it through ActivityFactory, and builds the recorded activity. A real location gives
 * a map pin whose text carries the detection time and the decoded coordinates, and the pin opens
 * the detail screen. The my-location button switches between a simulated phone fix and that pin,
 * and a location of -1,-1 shows the server's explanation page instead.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.location.MyLocation;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/** The car's position from the vehicle home: on the map with its detection time, or the server's explanation when there is none. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class CarPositionActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    /**
     * Fresh for each test: set in the Before method and stopped in the After method, even when a
     * test fails.
     */
    private StubServer server;
    private Activity from;

    @Before
    public void signIn() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        from = ScreensHost.signIn(server, "13800000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aKnownPositionIsPinnedWithItsDetectionTimeAndItsDetailOpensFromThePin() {
        CarPositionActivity screen = open("+39.54.27.00,+116.23.17.00");
        // Waiting for the pin's detection-time label means the pin has been drawn.
        StartHost.runUntil("the pin", () -> StartHost.visibleText(screen.findViewById(R.id.MapViewDetect)).contains("检测时间"));
        String pin = StartHost.visibleText(screen.findViewById(R.id.MapViewDetect));
        assertTrue(pin, pin.contains("2024/05/01 08:30"));
        // With a known position, the failure explanation panel stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_carposition_failexplain).getVisibility());

        // The click listener sits on a TextView inside the pin, which tappable finds.
        tappable(screen.findViewById(R.id.MapViewDetect)).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarPositionDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail's FormItem travels serialized under formItem inside the formParams bundle.
        FormItem item = (FormItem) opened.getBundleExtra("formParams").getSerializable("formItem");
        // the location as the detail decodes it for the navigation: the pinned coordinates
        String[] location = ((String) item.map.get("location")).split(",");
        // Decoding the passed location with the same MyLocation calls, joined by a slash, must
        // give text that also appears in the pin.
        String decoded = MyLocation.getLatitudeStr(location[0], true, 2) + "/" + MyLocation.getLongitudeStr(location[1], true, 2);
        assertTrue(pin + " / " + decoded, pin.contains(decoded));
        CarPositionDetailActivity detail = Robolectric.buildActivity(CarPositionDetailActivity.class, opened).setup().get();
        // Makes the ListView create its rows so that their text can be read.
        shadowOf((ListView) detail.findViewById(R.id.formBody)).populateItems();
        String shown = StartHost.visibleText(detail.getWindow().getDecorView());
        // the stand-in geocoder knows no address: the pin shows the coordinates, the detail says so
        assertTrue(shown, shown.contains(detail.getString(R.string.form_msg_no_address)) && shown.contains("2024/05/01 08:30"));
    }

    @Test
    public void afterThePhonesPositionThePinStillShowsTheCarsCoordinates() {
        CarPositionActivity screen = open("+39.54.27.00,+116.23.17.00");
        View map = screen.findViewById(R.id.MapViewDetect);
        StartHost.runUntil("the pin", () -> StartHost.visibleText(map).contains("检测时间"));
        String pin = StartHost.visibleText(map);

        // the my-location button: the phone's position, in another city
        LocationClient.setAgreePrivacy(true); // as AppMain.initOthersSdk does after the consent
        screen.findViewById(R.id.ButtonMyLocation).performClick();
        // A network fix stamped with the current time, so the location client treats it as
        // current.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23040);
        fix.setLongitude(121.47370);
        fix.setAccuracy(25f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(manager).simulateLocation(fix);
        // latLng is the screen's latest own position, and a latitude under 35 matches the
        // simulated fix.
        StartHost.runUntil("the phone's position", () -> screen.latLng != null && screen.latLng.latitude < 35);

        // pressed again: back to the car's pin
        screen.findViewById(R.id.ButtonMyLocation).performClick();
        StartHost.runUntil("the pin again", () -> StartHost.visibleText(map).contains("检测时间"));
        // The pin text is the same as it was before the phone's position was shown.
        assertEquals(pin, StartHost.visibleText(map));
    }

    /** The pin's tappable text. */
    private static TextView tappable(View v) {
        // Depth-first in child order: returns v if it is a TextView with a click listener, else
        // the first such view below it, or null when there is none.
        if (v instanceof TextView && v.hasOnClickListeners()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = tappable(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void noPositionShowsTheServersExplanation() {
        // -1,-1 marks a missing position: the screen loads the server's explanation into its
        // WebView and shows the failure panel.
        CarPositionActivity screen = open("-1,-1");
        WebView explain = screen.findViewById(R.id.web_carposition);
        StartHost.runUntil("the explanation", () -> shadowOf(explain).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(explain).getLastLoadDataWithBaseURL().data.contains("未能取得车辆位置"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_carposition_failexplain).getVisibility());
    }

    /** As the vehicle home's car-position tile does: the action with the car's location and detection time. */
    private CarPositionActivity open(String location) {
        FormItem item = new FormItem(ActivityFactory.ACTION_CAR_POSITION);
        item.map.put("location", location);
        item.map.put("datetime", "20240501083000");
        ActivityFactory factory = ActivityFactory.getInstance();
        // prepareNextFormParams gives the bundle that gotoNextForm takes; the FormItem and both
        // users from AppMain are added to it under their own keys.
        Bundle params = factory.prepareNextFormParams(item);
        params.putSerializable("formItem", item);
        params.putSerializable("gBookUser", AppMain.getGBookUser());
        params.putSerializable("zenryokuUser", AppMain.getZenryokuUser());
        factory.gotoNextForm(from, params);
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(CarPositionActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CarPositionActivity.class, opened).setup().get();
    }
}

package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The vehicle home as a signed-in owner reaches it (routed there by HomePageRedirector): the
 * vehicle's name, plate, fuel and range and the car's address, a remote command from its buttons
 * polled until the vehicle reports it done, and the tab bar's way to the member's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class VehicleHomeScreenTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private Activity from;

    @Before
    public void signIn() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        from = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As a login screen routes an owner: "owners-car" through the redirector to the home. */
    private VehicleHomeActivity openHome() {
        FormItem item = new FormItem("owners-car");
        HomePageRedirector.redirect(item, from);
        Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(item);
        ActivityFactory.getInstance().gotoNextForm(from, bundle);
        Intent home = StartHost.next(from);
        assertEquals(VehicleHomeActivity.class.getName(), home.getComponent().getClassName());
        VehicleHomeActivity screen = Robolectric.buildActivity(VehicleHomeActivity.class, home).setup().get();
        StartHost.runUntil("the vehicle's data", () -> text(screen).contains("410"));
        return screen;
    }

    private static String text(Activity screen) {
        return StartHost.visibleText(screen.getWindow().getDecorView());
    }

    /** The phone's geocoder: names the point it is asked about, to a tenth of a degree. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, String.format(Locale.ROOT, "%.1f,%.1f", latitude, longitude));
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    public void theHomeShowsTheOwnersVehicleAndWhereItIsParked() {
        VehicleHomeActivity home = openHome();

        // parked at +39.54.27.00 / +116.23.17.00 (39.9075, 116.3881), through the map's own grid and back
        TextView address = home.findViewById(R.id.tv_vehicle_address);
        StartHost.runUntil("the car's address", () -> address.getText().length() > 0);
        assertEquals("39.9,116.4", address.getText().toString());
        String shown = text(home);
        assertTrue(shown, shown.contains("GR HOME\n(京A·12345)"));
        assertTrue(shown, shown.contains("62"));
        assertTrue(shown, shown.contains("7.8"));
        assertFalse(shown, shown.contains(home.getString(R.string.vehecle_home12)));
    }

    @Test
    public void aLockFromTheHomeTabIsPolledUntilTheVehicleReportsItDone() throws InterruptedException {
        VehicleHomeActivity home = openHome();
        RecyclerView buttons = home.findViewById(R.id.rv_shortcut);
        StartHost.runUntil("the control buttons", () -> buttons.getChildCount() > 0);
        View lock = buttons.getChildAt(0).findViewById(R.id.rel_item);

        lock.performClick();

        StartHost.runUntil("the lock under way", () -> !buttons.getChildAt(0).findViewById(R.id.rel_item).isEnabled()
                && buttons.getChildAt(0).findViewById(R.id.iv_control_anim).getVisibility() == View.VISIBLE);
        // polled every RequestJson.remoteOperatePeriod until the vehicle reports the lock done
        long end = System.currentTimeMillis() + 20_000;
        while (!buttons.getChildAt(0).findViewById(R.id.rel_item).isEnabled()) {
            assertTrue("the lock never reported done", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RequestJson.remoteOperatePeriod / 4));
            Thread.sleep(50);
        }
        assertEquals(View.GONE, buttons.getChildAt(0).findViewById(R.id.iv_control_anim).getVisibility());
    }

    @Test
    public void theTabBarOpensTheMembersPage() {
        VehicleHomeActivity home = openHome();
        home.findViewById(R.id.relative_tab_mine).performClick();

        assertEquals(MyInfoActivity.class.getName(), StartHost.next(home).getComponent().getClassName());
    }
}

/*
 * Checks which screen HomePageRedirector picks for an "owners-car" form item when nobody is signed
 * in, when the member has no vehicle, when there is no network, and when the car is not connected.
 * ownersCar passes the item to the redirect, lets ActivityFactory start the next form from that
 * same item, and returns the class name of the activity that was started. Tests that need a member
 * start a stub server and sign in with a seeded phone number, stopping the server in a finally
 * block.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.MenuListTouristActivity;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/**
 * Where a login screen's "owners-car" leads besides the vehicle home (VehiclesHost.openHome):
 * HomePageRedirector's other routes, followed as the login screens follow them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class HomePageRoutesTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    /**
     * The redirect gets the item first, and that same item is then given to ActivityFactory.
     * getNextStartedActivity returns the intent the factory started from the given activity, and
     * its component names the target screen.
     */
    private static String ownersCar(Activity from) {
        FormItem item = new FormItem("owners-car");
        HomePageRedirector.redirect(item, from);
        ActivityFactory.getInstance().gotoNextForm(from, ActivityFactory.getInstance().prepareNextFormParams(item));
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nobodySignedInGoesToTheTouristMenu() {
        StartHost.dropCrashLoopTakeover();
        // as the app starts: no member (AppMain.onCreate)
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(MenuListTouristActivity.class.getName(), ownersCar(from));
    }

    @Test
    public void aMemberWithoutVehicleGoesToTheMyInfoTab() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            // The test expects this account to have no vehicle on the stub server.
            Activity from = ScreensHost.signIn(server, "13900000002");
            assertEquals(MyInfoActivity.class.getName(), ownersCar(from));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anOwnerWithoutNetworkGoesToTheMyInfoTab() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            // Clearing the active network info makes the device look offline, after sign-in has
            // already loaded the member's data.
            shadowOf((ConnectivityManager) from.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            assertEquals(MyInfoActivity.class.getName(), ownersCar(from));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anOwnerWhoseCarIsNotConnectedGoesToTheMyInfoTab() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            // The seeded vehicle's connect value is set to 0 before sign-in, so the member data
            // loaded at login already shows the car as not connected.
            server.state().vehicle("LGRH1234567890001").connect = 0;
            Activity from = ScreensHost.signIn(server, "13800000001");
            assertEquals(MyInfoActivity.class.getName(), ownersCar(from));
        } finally {
            server.stop();
        }
    }
}

/*
 * Drives the floating online-service button found in a screen's content view. floatOn locates the
 * button, onlinePage opens its panel and taps the online item, and page drains started activities
 * until an ACTION_VIEW intent appears. Each test gets a fresh StubServer before it and stops it
 * after. The tests check three things: the online page is served for the issued token and refused
 * for a forged one, a member marked not signed in is signed in again with a new access token, and
 * the button on the vehicle home asks for the page on its first tap.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The floating online-service button, which AppMain puts on the screens of its list. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class OnlineServiceFloatTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Only the direct children of android.R.id.content are searched. A null result means the
     * button is absent, and the callers turn that into an assertion failure.
     */
    private static OnlineServiceFloatView floatOn(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof OnlineServiceFloatView) return (OnlineServiceFloatView) content.getChildAt(i);
        }
        return null;
    }

    /**
     * Every started activity up to and including the first ACTION_VIEW one is consumed, and those
     * with other actions are discarded. Null means the queue ran dry.
     */
    private static Intent nextPage(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) return started;
        }
        return null;
    }

    /** Opens the button's panel and taps its online item; the page the app opens, if any. */
    private Intent onlinePage(Activity screen) throws ReflectiveOperationException {
        // the last tap's time is a static of Utils, left from an earlier test's clock
        java.lang.reflect.Field lastTap = cn.co.alridor.smartGLINKGRHome.util.Utils.class.getDeclaredField("lastClickThree");
        lastTap.setAccessible(true);
        // The static is reset before any tap, so a value another test left in it plays no part in
        // these taps.
        lastTap.setLong(null, -300);
        StartHost.idleMain();
        OnlineServiceFloatView button = floatOn(screen);
        assertNotNull("the button floats over a listed screen", button);
        VehiclesHost.tap(button, button.findViewById(R.id.img_onlineservice_menu));
        // The menu tap only opens the panel. The online item is tapped only once the panel is
        // shown visible.
        assertEquals(View.VISIBLE, button.findViewById(R.id.lin_onlineservice).getVisibility());
        VehiclesHost.tap(button, button.findViewById(R.id.text_onlineservice_online));
        return page();
    }

    /** The page the app opens next. */
    private static Intent page() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda hand out the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] page = new Intent[1];
        // nextPage is polled because the view intent may only be started after more looper work
        // has run.
        StartHost.runUntil("the online-service page", () -> (page[0] = nextPage(app)) != null);
        return page[0];
    }

    @Test
    public void aSignedInMemberOpensTheOnlineServicePageFromTheButtonsPanel() throws Exception {
        Activity screen = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(screen, "13800000001", "Passw0rd1");
        String url = onlinePage(screen).getDataString();
        assertTrue(url, url.startsWith(server.baseUrl() + "online/?token=O"));
        String page = VehiclesHost.fetch(url);
        assertTrue(page, page.startsWith("200 ") && page.contains("张伟的在线服务"));
        // A token with the same O prefix that the server never issued must be refused with 403.
        page = VehiclesHost.fetch(server.baseUrl() + "online/?token=O" + "0".repeat(32));
        assertTrue(page, page.startsWith("403 "));
    }

    @Test
    public void aMemberNotSignedInThisRunIsSignedInAgainWithTheSavedGrTokensFirst() throws Exception {
        Activity screen = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(screen, "13800000001", "Passw0rd1");
        // as after a start without network: the stored member, not signed in
        AppMain.getInstance().isLogin = false;
        // The access token is saved before the tap so the test can prove that the renewed sign-in
        // replaced it.
        String access = AppMain.A_TOKEN;

        String url = onlinePage(screen).getDataString();
        assertTrue(url, url.startsWith(server.baseUrl() + "online/?token=O"));
        assertTrue(AppMain.getInstance().isLogin);
        assertNotEquals(access, AppMain.A_TOKEN);
    }

    @Test
    public void theButtonMovedOnToTheVehicleHomeOpensTheOnlinePageThereWithANewToken() throws Exception {
        Activity screen = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(screen, "13800000001", "Passw0rd1");
        String first = onlinePage(screen).getDataString();

        Activity home = VehiclesHost.openHome(screen);
        // Called before the first tap on the home, since the panel taps of onlinePage came just
        // before it.
        VehiclesHost.freshClickGuard();
        OnlineServiceFloatView button = floatOn(home);
        assertNotNull("the button floats over the vehicle home", button);
        // on the vehicle home the button's tap asks for the page at once
        VehiclesHost.tap(button, button.findViewById(R.id.img_onlineservice_menu));
        // page() is read directly here because no panel is opened on the home.
        String url = page().getDataString();
        assertTrue(url, url.startsWith(server.baseUrl() + "online/?token=O"));
        // The home's request must carry a different token from the one the first screen received.
        assertNotEquals(first, url);
    }
}

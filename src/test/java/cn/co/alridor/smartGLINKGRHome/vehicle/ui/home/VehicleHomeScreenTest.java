/*
 * Drives VehicleHomeActivity through its views against a stub server, with a fresh server and
 * signed-in owner for each test. Where needed, a test changes the server's account state first,
 * then opens the home through VehiclesHost and waits on its views with StartHost.runUntil. After a
 * click, it catches the next started activity's intent with StartHost.next and builds that
 * activity itself with Robolectric. Remote commands are tapped on the home's button row and
 * followed by untilDone, which advances the main looper's clock in quarter poll periods until the
 * button is enabled again. The remote-operation log is then read from the screen its shortcut
 * opens.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.webkit.WebView;
import android.location.Geocoder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CarMsgDetailActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.OtaUpdateActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.RealNameAuthenticationActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.WebPayActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.remotelog.RemoteOperationResultLogActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The vehicle home as a signed-in owner reaches it (routed there by HomePageRedirector): the
 * vehicle's name, plate, fuel and range and the car's address, remote commands from its buttons
 * (an unlock confirmed, a car find warned of first) polled until the vehicle reports them
 * done and then found in the remote-operation log by name, newest first, a window closed from its
 * button no longer among the home's warnings, and the tab
 * bar's way to the member's page; the vehicle detail opened from the home; the apply button's pages
 * for an owner whose name isn't verified (the signed real-name link) or whose service isn't open;
 * the OTA reservation page for this vehicle from the home's shortcut; the reminder of a contract
 * ending within a month; volume keys that leave the app open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class VehicleHomeScreenTest {
    static {
        // Runs when the class loads, before Robolectric sets up any test, and is paired with
        // hostCallbacks after the last test.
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
        // Each test starts its own server and signs in again, so account changes made in one test
        // never reach another; stopServer ends the server after every test.
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        from = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        // from is kept as the activity that later opens the home, and it signs in again when a
        // test changes the account.
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private VehicleHomeActivity openHome() {
        return VehiclesHost.openHome(from);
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

        /**
         * Ignores maxResults and returns one address whose first line is the point formatted with
         * Locale.ROOT, so the decimal mark is always a point: 39.9075, 116.3881 becomes
         * "39.9,116.4".
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, String.format(Locale.ROOT, "%.1f,%.1f", latitude, longitude));
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics: the plate's height, the fuel and range words' lines
    public void theHomeShowsTheOwnersVehicleAndWhereItIsParked() {
        VehicleHomeActivity home = openHome();

        // parked at +39.54.27.00 / +116.23.17.00 (39.9075, 116.3881), through the map's own grid and back
        TextView address = home.findViewById(R.id.tv_vehicle_address);
        StartHost.runUntil("the car's address", () -> address.getText().length() > 0);
        // The address view shows the geocoder's line as is, so it names the parked point rounded
        // to a tenth of a degree.
        assertEquals("39.9,116.4", address.getText().toString());
        String shown = text(home);
        assertTrue(shown, shown.contains("GR HOME\n(京A·12345)"));
        assertTrue(shown, shown.contains("62"));
        assertTrue(shown, shown.contains("7.8"));
        // The text of vehecle_home12 must be absent while the vehicle's data is shown.
        assertFalse(shown, shown.contains(home.getString(R.string.vehecle_home12)));
        // Idling lets pending layout passes run before heights and line counts are read. The
        // plate's view must be at least as tall as its text layout, and the fuel and range word
        // views must each fit on one line.
        shadowOf(Looper.getMainLooper()).idle();
        TextView plate = home.findViewById(R.id.tv_title1);
        assertTrue(plate.getHeight() >= plate.getLayout().getHeight());
        assertEquals(1, ((TextView) home.findViewById(R.id.text_vehicle_oilnodata)).getLineCount());
        assertEquals(1, ((TextView) home.findViewById(R.id.tv_vehicle_miles_words)).getLineCount());
    }

    @Test
    public void aContractEndingWithinAMonthIsRemindedOfOnTheHome() {
        // The end date is ten days from today in yyyyMMdd form and is set on the account before
        // the home opens. The expected reminder is built from its digits cut at 4 and 6 into year,
        // month and day.
        String end = java.time.LocalDate.now().plusDays(10).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        server.state().account("13800000001").expDate = end;
        VehicleHomeActivity home = openHome();

        View reminder = home.findViewById(R.id.rel_expiration_reminder);
        StartHost.runUntil("the contract reminder", () -> reminder.getVisibility() == View.VISIBLE);
        assertEquals("服务合同将于" + end.substring(0, 4) + "年" + end.substring(4, 6) + "月" + end.substring(6) + "日到期，",
                ((TextView) reminder.findViewById(R.id.tv_expiration_reminder)).getText().toString());
    }

    /** The remote button at {@code position} of the home's row (3,2,6,9,1: lock, unlock, find, hazard find, windows). */
    /** Whether the home tab has its contract flags (G1011), which the apply button reads. */
    private static boolean contractKnown(VehicleHomeActivity home) {
        // Only the first VehicleHomeFragment is checked, by reading its private contractBean
        // through reflection; the method returns false if the home holds no such fragment.
        // Reflection failures become IllegalStateException, which fails the test.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof VehicleHomeFragment)) continue;
            try {
                java.lang.reflect.Field contract = VehicleHomeFragment.class.getDeclaredField("contractBean");
                contract.setAccessible(true);
                return contract.get(f) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    private static View button(RecyclerView buttons, int position) {
        // Positions count the RecyclerView's attached children, so callers first wait until enough
        // buttons are laid out.
        return buttons.getChildAt(position);
    }

    /** A command under way on its button, polled every RequestJson.remoteOperatePeriod until the vehicle reports it done. */
    private static void untilDone(RecyclerView buttons, int position) throws InterruptedException {
        // First waits for the command to start, with the item disabled and its animation shown.
        // Without this, the loop below could find the item still enabled and return before
        // anything was sent.
        StartHost.runUntil("the command under way", () -> !button(buttons, position).findViewById(R.id.rel_item).isEnabled()
                && button(buttons, position).findViewById(R.id.iv_control_anim).getVisibility() == View.VISIBLE);
        long end = System.currentTimeMillis() + 20_000;
        while (!button(buttons, position).findViewById(R.id.rel_item).isEnabled()) {
            assertTrue("the command never reported done", System.currentTimeMillis() < end);
            // Each round advances the main looper's clock by a quarter of
            // RequestJson.remoteOperatePeriod and then sleeps 50 ms of real time for work off the
            // main thread. The assertion fails once 20 seconds of wall time have passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RequestJson.remoteOperatePeriod / 4));
            Thread.sleep(50);
        }
        // Done means enabled again, with the animation gone.
        assertEquals(View.GONE, button(buttons, position).findViewById(R.id.iv_control_anim).getVisibility());
    }

    private static RemoteOperationResultLogActivity openLog(VehicleHomeActivity home) {
        shortcut(home, "远程操作记录").performClick();
        // Robolectric records a started activity instead of starting it, so the log screen is
        // built here from the captured intent.
        Intent opened = StartHost.next(home);
        assertEquals(RemoteOperationResultLogActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(RemoteOperationResultLogActivity.class, opened).setup().get();
    }

    @Test
    public void aLockFromTheHomeTabIsPolledUntilTheVehicleReportsItDone() throws InterruptedException {
        VehicleHomeActivity home = openHome();
        // The first button is tapped only once the row has children.
        RecyclerView buttons = home.findViewById(R.id.rv_shortcut);
        StartHost.runUntil("the control buttons", () -> buttons.getChildCount() > 0);

        // The button at 0 is the lock, and its result appears in the log as "锁车已完成".
        button(buttons, 0).findViewById(R.id.rel_item).performClick();

        untilDone(buttons, 0);
        // the lock's result in the remote-operation log, opened from the home's shortcut
        RemoteOperationResultLogActivity results = openLog(home);
        StartHost.runUntil("the lock's result", () -> text(results).contains("GR HOME 锁车已完成"));
    }

    @Test
    public void anUnlockIsConfirmedAndACarFindWarnedOfBeforeTheyAreSent() throws InterruptedException {
        VehicleHomeActivity home = openHome();
        RecyclerView buttons = home.findViewById(R.id.rv_shortcut);
        StartHost.runUntil("the control buttons", () -> buttons.getChildCount() > 2);

        button(buttons, 1).findViewById(R.id.rel_item).performClick();
        // The unlock at 1 asks for confirmation in a dialog and the find at 2 warns first. Each
        // dialog's button must be clicked before the command goes out and untilDone can see it
        // start.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        untilDone(buttons, 1);

        button(buttons, 2).findViewById(R.id.rel_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_remoteoperate_ok).performClick();
        untilDone(buttons, 2);
        button(buttons, 0).findViewById(R.id.rel_item).performClick();
        untilDone(buttons, 0);

        RemoteOperationResultLogActivity results = openLog(home);
        StartHost.runUntil("the results", () -> text(results).contains("GR HOME 解锁已完成")
                && text(results).contains("GR HOME 寻车已完成") && text(results).contains("GR HOME 锁车已完成"));
        // newest first
        String shown = text(results);
        // The lock was sent last, so newest-first order puts it before the find, and the find
        // before the unlock.
        assertTrue(shown, shown.indexOf("锁车已完成") < shown.indexOf("寻车已完成") && shown.indexOf("寻车已完成") < shown.indexOf("解锁已完成"));
    }

    @Test
    public void aClosedWindowLeavesTheHomesWarningsOnceTheVehicleReportsItDone() throws InterruptedException {
        VehicleHomeActivity home = openHome();
        // The rear window's open warning must be on the home before the window button at 4 is
        // used.
        StartHost.runUntil("the open window's warning", () -> text(home).contains("右后窗未关"));
        RecyclerView buttons = home.findViewById(R.id.rv_shortcut);
        StartHost.runUntil("the control buttons", () -> buttons.getChildCount() > 4);

        button(buttons, 4).findViewById(R.id.rel_item).performClick();
        untilDone(buttons, 4);

        // the home pulled down again: the vehicle's warnings (G1013) no longer hold the open window
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        View warnings = home.findViewById(R.id.rolling_text_layout);
        // The rolling warnings leave view once the refreshed warnings hold none.
        StartHost.runUntil("no warning left", () -> warnings.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theOtaShortcutOpensTheReservationPageForThisVehicle() {
        VehicleHomeActivity home = openHome();
        shortcut(home, "OTA升级").performClick();

        Intent opened = StartHost.next(home);
        assertEquals(OtaUpdateActivity.class.getName(), opened.getComponent().getClassName());
        OtaUpdateActivity page = Robolectric.buildActivity(OtaUpdateActivity.class, opened).setup().get();
        // The loaded URL is split up: its scheme, authority and path must equal the server's
        // web/ota address, and its query must carry this vehicle's plate and VIN.
        Uri url = Uri.parse(shadowOf((WebView) page.findViewById(R.id.web_ota)).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "web/ota", url.getScheme() + "://" + url.getAuthority() + url.getPath());
        assertEquals("京A·12345", url.getQueryParameter("carNumber"));
        assertEquals("LGRH1234567890001", url.getQueryParameter("vin"));
    }

    /** The shortcut of the home's grid that reads {@code name}. */
    private static View shortcut(VehicleHomeActivity home, String name) {
        // Waits for the grid, then returns the clickable item of the first child whose visible
        // text contains name, or throws AssertionError if none does.
        RecyclerView shortcuts = home.findViewById(R.id.rv_vehicle_usecar);
        StartHost.runUntil("the shortcuts", () -> shortcuts.getChildCount() > 0);
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            if (StartHost.visibleText(shortcuts.getChildAt(i)).contains(name)) {
                return shortcuts.getChildAt(i).findViewById(R.id.lin_vehicle_item_usercar);
            }
        }
        throw new AssertionError("no shortcut " + name);
    }

    @Test
    public void theVehicleDetailShowsTheVehicleAndItsReport() {
        VehicleHomeActivity home = openHome();
        home.findViewById(R.id.img_vehicle_cardetails).performClick();
        Intent opened = StartHost.next(home);
        assertEquals(CarMsgDetailActivity.class.getName(), opened.getComponent().getClassName());
        CarMsgDetailActivity detail = Robolectric.buildActivity(CarMsgDetailActivity.class, opened).setup().get();

        // Waits until both the VIN and the range 410 are shown, then checks the name, plate and
        // fuel 62.
        StartHost.runUntil("the vehicle's details", () -> text(detail).contains("LGRH1234567890001") && text(detail).contains("410"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("GR HOME"));
        assertTrue(shown, shown.contains("京A·12345"));
        assertTrue(shown, shown.contains("62"));
        // The back button finishes the detail screen.
        detail.findViewById(R.id.img_carmsgdetail_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOwnerWithoutARealNameIsSentToTheSignedRealNamePage() throws Exception {
        // realNameStatus "0" is set before the home opens, so the apply button leads to real-name
        // authentication.
        server.state().account("13800000001").realNameStatus = "0";
        VehicleHomeActivity home = VehiclesHost.openHome(from, "GR HOME");
        TextView apply = home.findViewById(R.id.text_vehicle_apply);
        StartHost.runUntil("the apply button", () -> apply.getVisibility() == View.VISIBLE && apply.getText().length() > 0);

        apply.performClick();

        Intent opened = StartHost.next(home);
        assertEquals(RealNameAuthenticationActivity.class.getName(), opened.getComponent().getClassName());
        RealNameAuthenticationActivity page = Robolectric.buildActivity(RealNameAuthenticationActivity.class, opened).setup().get();
        Uri url = Uri.parse(shadowOf((WebView) page.findViewById(R.id.web_realname_auth)).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "web/realname", url.getScheme() + "://" + url.getAuthority() + url.getPath());
        assertEquals("LGRH1234567890001", url.getQueryParameter("VIN"));
        assertEquals("GR0000000001", url.getQueryParameter("OWNERSID"));
        // The expected SIGN is recomputed from the URL's own APPID and TIMESTAMP, with the VIN,
        // the owner id and the REALNAME_SECRETKEY service value, all joined by "&". It is written
        // as uppercase SHA-256 hex: 32 bytes give 64 characters.
        String signed = String.join("&", url.getQueryParameter("APPID"), "LGRH1234567890001", "GR0000000001",
                url.getQueryParameter("TIMESTAMP"), GbmoInterface.getServiceVal("REALNAME_SECRETKEY"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        assertEquals(hex.toString(), url.getQueryParameter("SIGN"));
    }

    @Test
    public void anOwnerWithoutTheConnectedServiceIsSentToItsApplication() {
        server.state().account("13800000001").activated = "0";
        server.state().account("13800000001").naviPlan = "1";
        // The @Before sign-in ran with the old flags, so the owner signs in again after activated
        // and naviPlan change.
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
        VehicleHomeActivity home = VehiclesHost.openHome(from, "GR HOME");
        TextView apply = home.findViewById(R.id.text_vehicle_apply);
        StartHost.runUntil("the apply button", () -> apply.getVisibility() == View.VISIBLE && apply.getText().length() > 0);
        // The apply button reads the contract flags, so the test waits for them as well as for the
        // button before clicking.
        StartHost.runUntil("the contract flags the button reads", () -> contractKnown(home));

        apply.performClick();

        Intent opened = StartHost.next(home);
        assertEquals(WebPayActivity.class.getName(), opened.getComponent().getClassName());
        WebPayActivity page = Robolectric.buildActivity(WebPayActivity.class, opened).setup().get();
        // The page's WebView loads its URL, so the test waits until the last loaded one is
        // web/apply on the stub server.
        StartHost.runUntil("the application page", () -> (server.baseUrl() + "web/apply").equals(
                shadowOf((WebView) page.findViewById(R.id.web_webpay)).getLastLoadedUrl()));
    }

    @Test
    public void theTabBarOpensTheMembersPage() {
        VehicleHomeActivity home = openHome();
        // The mine tab starts MyInfoActivity; only the captured intent's class is checked.
        home.findViewById(R.id.relative_tab_mine).performClick();

        assertEquals(MyInfoActivity.class.getName(), StartHost.next(home).getComponent().getClassName());
    }

    @Test
    public void volumeKeysOnTheHomeDoNotCloseTheApp() {
        VehicleHomeActivity home = openHome();
        // pressed twice in a row, as back twice would close the app
        home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertFalse(home.isFinishing());
    }
}

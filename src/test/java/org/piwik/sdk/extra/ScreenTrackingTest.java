package org.piwik.sdk.extra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.piwik.sdk.TrackMe;
import org.piwik.sdk.Tracker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Analytics from the app's start: the service list's C2001 turns the tracker on when the splash
 * stops, and AppMain's one tracker keeps the download event and the page views of the screens the
 * start passes, for the site the service list names.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a different instrumentation), so that Retrofit decides its platform here alone.
@Config(instrumentedPackages = "stubserver")
public class ScreenTrackingTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private static final String PHONE = "13800000001";

    @Test
    public void theStartTracksTheDownloadAndTheScreensPassedForTheConfiguredSite() throws Exception {
        StubServer server = StartHost.startServer();
        try {
            StartHost.dropCrashLoopTakeover();
            AppMain app = AppMain.getInstance();
            // the switch as a new process has it, whatever an earlier test of this sandbox left
            AppMain.onOff = "0";
            app.getSharedPreferences("msgVer", Context.MODE_PRIVATE).edit().putString("AgreementState", "1").commit();
            ActivityController<LoginSplashActivity> splash = Robolectric.buildActivity(LoginSplashActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            Intent loginScreen = StartHost.next(splash.get());
            // the login screen covers the splash
            splash.pause().stop();
            Activity login = StartHost.open(loginScreen);

            Activity phone = StartHost.open(StartHost.next(login));
            ((EditText) phone.findViewById(R.id.edit_phone_no)).setText(PHONE);
            ((CheckBox) phone.findViewById(R.id.check_phone_privacy)).setChecked(true);
            // taps closer than the app's double-tap guard are dropped
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            phone.findViewById(R.id.btn_phone_getcode).performClick();
            Activity code = StartHost.open(StartHost.next(phone));
            ((EditText) code.findViewById(R.id.et_code_input)).setText(server.state().lastSms(PHONE).code);
            StartHost.open(StartHost.next(code));
            StartHost.idleMain();

            Tracker tracker = app.getTracker();
            assertEquals(GbmoInterface.getServiceUrl("C2001"), tracker.getAPIUrl());
            String site = GbmoInterface.getServiceSId("C2001");
            String screens = "https://" + app.getPackageName();
            List<String> tracked = new ArrayList<>();
            for (TrackMe event : tracker.getEvents()) {
                assertEquals(site, event.get("idsite"));
                tracked.add(event.get("download") != null ? "download" : event.get("url").replace(screens, ""));
            }
            // the download, the code screen's login, the home (the signed-in member's path)
            assertEquals(Arrays.asList("download", "/duanxindenglu/denglu",
                    "/21mm/aicheshouye/" + AppMain.getGBookUser().getUserGuid()), tracked);
        } finally {
            server.stop();
        }
    }
}

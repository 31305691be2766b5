package com.vellavio.grsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.util.Utils;

import com.vellavio.grsdk.network.Environment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.StubServer;

/** The stand-in server for the GR SDK's tests, the my-info tab that opens its screens, and waiting on replies. */
final class GrTestSupport {
    static final String OWNER_PHONE = "13800000001";
    static final String OTHER_PHONE = "13900000002";

    private GrTestSupport() {
    }

    /**
     * The stand-in server on the configured port, where the app's settings point, for a test whose
     * application is the manifest's AppMain (it attached the SDK as it started).
     */
    static StubServer startForApp() throws IOException {
        StartHost.dropCrashLoopTakeover();
        // utilcodex keeps the application it first met, and its screens, in statics: a phone's
        // process has one application, each test here a new one
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        StubServer server = StartHost.startServer();
        Environment.dev.INSTANCE.setUrl(server.baseUrl());
        return server;
    }

    /**
     * The my-info tab as the tab bar opens it, for a member signed in as the login screens leave
     * the app (the GBMO login, and the GR tokens handed to the SDK by GRSdkManager.shareTokensToSdk).
     */
    static ActivityController<MyInfoActivity> openMyInfo(StubServer server, String phone) {
        Activity from = ScreensHost.signIn(server, phone);
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MYINFO)));
        return Robolectric.buildActivity(MyInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Taps a button of the my-info tab, back on the tab, and returns the screen the tap started.
     * The tab drops a tap within 500 ms of the last one (Utils.isClickAllowed500Ms, whose time is kept
     * across tests while the clock starts again): the test waits that out first.
     */
    static Intent tap(ActivityController<MyInfoActivity> tab, int id) {
        tab.pause().resume();
        while (!Utils.isClickAllowed500Ms()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        while (shadowOf(tab.get().getApplication()).getNextStartedActivity() != null) {
            // earlier screens' intents
        }
        tab.get().findViewById(id).performClick();
        return shadowOf(tab.get().getApplication()).getNextStartedActivity();
    }

    /** A member's tokens handed to the SDK alone (as GRSdkManager.shareTokensToSdk does), without the app's own login. */
    static void signIn(StubServer server, String phone) {
        State.Account a = server.state().account(phone);
        GRInstance.INSTANCE.syncToken(server.state().issueToken("R", a), server.state().issueToken("A", a));
    }

    /** The usage events the server received (GET /stub/behaviors), as JSON text. */
    static String behaviors(StubServer server) throws IOException {
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "stub/behaviors").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The text of the latest toast (the toast helper shows it in a view of its own). */
    static String toastText() {
        return text(org.robolectric.shadows.ShadowToast.getLatestToast().getView());
    }

    private static String text(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = text(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // a frame's worth, so layout passes and short delays run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.vellavio.grsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellavio.grsdk.network.Environment;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** The stand-in server for the GR SDK's tests, the login screens' token hand-over, and waiting on replies. */
final class GrTestSupport {
    static final String OWNER_PHONE = "13800000001";
    static final String OTHER_PHONE = "13900000002";

    private GrTestSupport() {
    }

    /** A fresh server on a free port (other runs may hold 18480), and the SDK's host setting pointed at it. */
    static StubServer startServer() throws IOException {
        int port;
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        StubServer server = new StubServer(port, State.load(Paths.get("stubs/server/seed.json"))).start();
        Environment.dev.INSTANCE.setUrl(server.baseUrl());
        return server;
    }

    /** What the login screens do once signed in (GRSdkManager.shareTokensToSdk). */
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

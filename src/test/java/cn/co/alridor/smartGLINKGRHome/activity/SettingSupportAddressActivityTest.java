/*
 * Registers a support phone number at a StubServer and checks that the screen shows it when opened
 * again. After sign-in the screen is opened through ActivityFactory and the test waits for its
 * loading dialog to close. It types the number, registers, and follows the recorded intent to the
 * completion screen. A second instance opened from the same activity must load the number back
 * from the server.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/** The support address: a number registered at the server is what the screen shows when opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class SettingSupportAddressActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void aRegisteredNumberIsShownWhenTheScreenOpensAgain() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            SettingSupportAddressActivity screen = open(from);
            // Typing starts only after the screen's first request has finished and its loading
            // dialog is closed.
            ScreensHost.awaitLoaded("the numbers");
            ((EditText) screen.findViewById(R.id.EditTextTel1)).setText("02161234567");
            screen.findViewById(R.id.ButtonSupportAddressRegister).performClick();
            AtomicReference<Intent> next = new AtomicReference<>();
            StartHost.runUntil("the registration", () -> {
                // getNextStartedActivity removes the intent it returns, so it is kept once found;
                // a later call would return null.
                if (next.get() == null) next.set(shadowOf(screen).getNextStartedActivity());
                return next.get() != null;
            });
            // A successful registration must lead to the completion screen.
            assertEquals(SettingSupportAddressCompletionActivity.class.getName(), next.get().getComponent().getClassName());
            SettingSupportAddressCompletionActivity done = Robolectric.buildActivity(SettingSupportAddressCompletionActivity.class, next.get()).setup().get();
            // The completion screen must show the setting-completion hint text.
            assertEquals(done.getString(R.string.form_msg_setting_completion_hint),
                    ((TextView) done.findViewById(R.id.TextViewCompleteMsg)).getText().toString());

            // A new instance can show the number only if the server stored it.
            SettingSupportAddressActivity again = open(from);
            EditText tel1 = again.findViewById(R.id.EditTextTel1);
            // The field fills asynchronously, so it is polled until non-empty before comparing.
            StartHost.runUntil("the numbers", () -> tel1.getText().length() > 0);
            assertEquals("02161234567", tel1.getText().toString());
        } finally {
            server.stop();
        }
    }

    private static SettingSupportAddressActivity open(Activity from) {
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_SETTING_SUPPORT_ADLRESS)));
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SettingSupportAddressActivity.class, opened).setup().get();
    }
}

/*
 * End-to-end flows for changing the bound phone, run against a stub server that each test starts
 * and stops in finally. Each test signs in and opens a form through ActivityFactory. It then takes
 * the started intent from the Robolectric shadow and builds that activity itself, because a
 * started activity is only recorded, not launched. SMS codes are read back from the server's
 * state, and every wait goes through StartHost.runUntil with a label and a condition. The first
 * test chains the current-phone check into the new-number screen; the second backs out of the code
 * step and checks that stale digits do not reach the next code.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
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
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommonResultActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import stubserver.State;
import stubserver.StubServer;

/**
 * Changing the bound phone: the SMS code sent to the current phone lets the member on to the new
 * number, whose own SMS code binds it to the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class BindingPhoneVerificationActivityTest {
    static {
        // Runs once when the class loads, before any test; hostCallbacks runs after the last one.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void theCodeSentToTheCurrentPhoneLetsTheMemberBindANewNumber() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            ActivityFactory factory = ActivityFactory.getInstance();
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_BIND_PHONE_NUMBER_VERIFICATION)));
            Intent opened = shadowOf(from).getNextStartedActivity();
            BindingPhoneVerificationActivity screen = Robolectric.buildActivity(BindingPhoneVerificationActivity.class, opened).setup().get();
            TextView phone = screen.findViewById(R.id.tv_checkphone_phone);
            // The member's phone appears only after the screen loads it, so its text is polled
            // rather than read once.
            StartHost.runUntil("the member's phone", () -> phone.getText().toString().contains("13800000001"));

            screen.findViewById(R.id.tv_checkphone_getcode).performClick();
            // The tap makes the server record an SMS for the current phone, and its code is then
            // read from server state.
            StartHost.runUntil("the SMS code", () -> server.state().lastSms("13800000001") != null);
            State.Sms sms = server.state().lastSms("13800000001");
            ((EditText) screen.findViewById(R.id.et_code_input)).setText(sms.code);
            // getNextStartedActivity removes the intent it returns, so the first non-null one is
            // kept here instead of being lost on the next poll; the AtomicReference lets the
            // lambda hold it.
            AtomicReference<Intent> next = new AtomicReference<>();
            StartHost.runUntil("the next step", () -> {
                if (next.get() == null) next.set(shadowOf(screen).getNextStartedActivity());
                return next.get() != null;
            });
            assertEquals(BindPhoneNumberBindingActivity.class.getName(), next.get().getComponent().getClassName());

            BindPhoneNumberBindingActivity binding = Robolectric.buildActivity(BindPhoneNumberBindingActivity.class, next.get()).setup().get();
            ((EditText) binding.findViewById(R.id.bind_phone_number_binding)).setText("13700000009");
            // Called before every get-code tap in these tests.
            VehiclesHost.freshClickGuard();
            binding.findViewById(R.id.bind_phone_number_code_get).performClick();
            // Both must hold: an SMS exists for the new number, and the code panel lin_check is
            // showing.
            StartHost.runUntil("the code step", () -> server.state().lastSms("13700000009") != null
                    && binding.findViewById(R.id.lin_check).getVisibility() == View.VISIBLE);
            ((EditText) binding.findViewById(R.id.et_code_input)).setText(server.state().lastSms("13700000009").code);
            // Again the code alone completes the step: the screen finishes, opens
            // CommonResultActivity, and the server account carries the new number.
            StartHost.runUntil("the new number", () -> binding.isFinishing());
            assertEquals(CommonResultActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
            assertEquals("13700000009", server.state().account("GR0000000001").phone);
        } finally {
            server.stop();
        }
    }

    @Test
    public void digitsTypedBeforeBackingOutOfTheCodeStepAreNotSentWithTheNextCode() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            ActivityFactory factory = ActivityFactory.getInstance();
            // Opens the binding screen directly by its action name, skipping the current-phone
            // check.
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem("bind_phone_number_binding")));
            BindPhoneNumberBindingActivity binding = Robolectric.buildActivity(BindPhoneNumberBindingActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            EditText number = binding.findViewById(R.id.bind_phone_number_binding);
            EditText code = binding.findViewById(R.id.et_code_input);
            number.setText("13700000009");
            VehiclesHost.freshClickGuard();
            binding.findViewById(R.id.bind_phone_number_code_get).performClick();
            StartHost.runUntil("the code step", () -> server.state().lastSms("13700000009") != null
                    && binding.findViewById(R.id.lin_check).getVisibility() == View.VISIBLE);
            // Two stray digits are left in the code field before backing out.
            code.append("12");
            // the phone's back key: back to the number step
            binding.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Back returned to the number panel instead of closing the screen.
            assertEquals(View.VISIBLE, binding.findViewById(R.id.lin_phone).getVisibility());

            number.setText("13700000009");
            // Kept so the new SMS can be told from the first by identity, since both go to the
            // same number.
            State.Sms first = server.state().lastSms("13700000009");
            VehiclesHost.freshClickGuard();
            binding.findViewById(R.id.bind_phone_number_code_get).performClick();
            StartHost.runUntil("the code step again", () -> server.state().lastSms("13700000009") != first
                    && binding.findViewById(R.id.lin_check).getVisibility() == View.VISIBLE);
            // The new code is typed one character at a time; had the two stray digits stayed in
            // the field, it would not hold the new code alone.
            for (char digit : server.state().lastSms("13700000009").code.toCharArray()) {
                code.append(String.valueOf(digit));
            }
            StartHost.runUntil("the new number", () -> binding.isFinishing());
            assertEquals("13700000009", server.state().account("GR0000000001").phone);
        } finally {
            server.stop();
        }
    }
}

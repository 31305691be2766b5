/*
 * Drives one failure case end to end against the stub server. A member signs in and the app's
 * messages are loaded, then the form factory opens the phone check, a code request makes the
 * server record an SMS, and a code unlike it is typed in. The test follows the intent the check
 * starts next, builds that page, reads its text and presses its button. The finally block puts the
 * static message list back and stops the server, so later tests see neither.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.BindingPhoneVerificationActivity;
import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.util.MsgBean;
import stubserver.State;
import stubserver.StubServer;

/**
 * The failure page of an answer whose message is of popup type 3 (NetWorkErrorNotice): a wrong SMS
 * code on the phone check replaces the screen with NewCommonResultActivity, which shows the
 * message and closes by its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class FailurePageTest {
    static {
        // Runs once when the class loads, before any test; hostCallbacks below runs after the last
        // one.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void aWrongCodeOpensTheFailurePageWithTheServersMessage() throws Exception {
        StartHost.dropCrashLoopTakeover();
        // A fresh server for this test; the finally block stops it even when an assertion fails.
        StubServer server = StartHost.startServer();
        // the app's message list is a static: the one of the test before is put back after
        ArrayList<MsgBean> before = MessageHelp.msgList;
        try {
            // The messages land in the static MessageHelp.msgList, which is why that list was
            // saved first.
            Activity from = ScreensHost.signIn(server, "13800000001");
            ScreensHost.loadMessages(from);

            ActivityFactory factory = ActivityFactory.getInstance();
            // The check is opened the way the app routes the bind-phone action, and its intent is
            // taken from the screen that started it.
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_BIND_PHONE_NUMBER_VERIFICATION)));
            BindingPhoneVerificationActivity check = Robolectric.buildActivity(BindingPhoneVerificationActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            TextView phone = check.findViewById(R.id.tv_checkphone_phone);
            // The phone number arrives asynchronously, so the test waits for it before asking for
            // a code.
            StartHost.runUntil("the member's phone", () -> phone.getText().toString().contains("13800000001"));
            check.findViewById(R.id.tv_checkphone_getcode).performClick();
            // Waits until the server has recorded an SMS for the number, so its code can be read.
            StartHost.runUntil("the SMS code", () -> server.state().lastSms("13800000001") != null);
            // The typed code always differs from the sent one: if the server sent 000000 the test
            // types 111111, otherwise 000000.
            State.Sms sms = server.state().lastSms("13800000001");
            ((EditText) check.findViewById(R.id.et_code_input)).setText("000000".equals(sms.code) ? "111111" : "000000");

            // The failure page must replace the check, so the check is expected to be finishing
            // too.
            Intent page = StartHost.next(check);
            assertEquals(NewCommonResultActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(check.isFinishing());
            NewCommonResultActivity result = Robolectric.buildActivity(NewCommonResultActivity.class, page).setup().get();
            assertEquals("验证码不正确", ((TextView) result.findViewById(R.id.tv_common_result)).getText().toString());
            result.findViewById(R.id.btn_common_result_return).performClick();
            assertTrue(result.isFinishing());
        } finally {
            // Restores the list even when an assertion failed above.
            MessageHelp.msgList = before;
            server.stop();
        }
    }
}

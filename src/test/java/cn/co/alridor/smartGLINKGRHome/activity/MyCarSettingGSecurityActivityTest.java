/*
 * Checks that a G-Security notice setting saved at the server is read back when the screen opens
 * again. The test signs in, loads the server's message list, and opens the screen through
 * ActivityFactory. It waits for the SMS notice to arrive checked, unchecks it, saves, and confirms
 * the result dialog. It then opens a second instance from the same activity and expects the SMS
 * box unchecked.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/** G-Security notices: the SMS alarm notice switched off and saved (the server's text of 011000 says so) is off when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class MyCarSettingGSecurityActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void aNoticeSwitchedOffAndSavedStaysOff() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            // The message list is read into the app before the screen opens, as the splash would
            // have done it.
            ScreensHost.loadMessages(from);
            MyCarSettingGSecurityActivity screen = open(from);
            CheckBox sms = screen.findViewById(R.id.check_alarmnoticeset_msg);
            // Waiting for the SMS box to be checked both marks that the notices have loaded and
            // proves it starts checked, so unchecking it is a real change.
            StartHost.runUntil("the notices", () -> sms.isChecked());
            // a notice row's switch reads as the screen's own alarm switch does
            shadowOf(Looper.getMainLooper()).idle();
            ToggleButton own = screen.findViewById(R.id.tb_alarmnoticeset_alarm);
            ToggleButton row = ((ListView) screen.findViewById(R.id.formBodyEngineOption)).getChildAt(0).findViewById(R.id.tb_alarmnoticeset_negligence);
            // The row's toggle text must be the screen toggle's on-text when the row is checked
            // and its off-text otherwise.
            assertEquals(row.isChecked() ? own.getTextOn() : own.getTextOff(), row.getText());
            sms.setChecked(false);
            screen.findViewById(R.id.ButtonGSecurityExecute).performClick();
            // Confirming this dialog performs the save. The dialog shown last afterwards is the
            // result dialog, whose text is checked next.
            ScreensHost.clickInDialogWhenShown("the saved notices", R.id.text_dialog_determine);
            assertEquals("设置已保存", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_content1)).getText().toString());

            // This is a new instance, so its state can come only from what the server stored, not
            // from the first screen.
            MyCarSettingGSecurityActivity again = open(from);
            ListView notices = again.findViewById(R.id.formBodyEngineOption);
            // Rows in the adapter mark the end of the load, so the checkbox is read only after the
            // server's answer.
            StartHost.runUntil("the notices again", () -> notices.getAdapter().getCount() > 0);
            assertFalse(((CheckBox) again.findViewById(R.id.check_alarmnoticeset_msg)).isChecked());
        } finally {
            server.stop();
        }
    }

    private static MyCarSettingGSecurityActivity open(Activity from) {
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MYCAR_SET_GSECURITY)));
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MyCarSettingGSecurityActivity.class, opened).setup().get();
    }
}

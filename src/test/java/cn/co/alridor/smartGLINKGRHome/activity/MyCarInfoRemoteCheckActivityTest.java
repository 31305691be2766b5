/*
 * Drives the remote-check screen against a StubServer. Each test starts the server, signs the
 * member in through ScreensHost, and opens the screen through ActivityFactory's form action. It
 * then waits until the list adapter holds the server's four check items before asserting. Any
 * server state a test sets before `open` shapes the first answer the screen shows. Every test
 * stops the server in a finally block.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/** The remote check opened as the app opens it: the vehicle's check items and check time from the server, a window closed from its row without a failure dialog, a check item the vehicle cannot detect. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class MyCarInfoRemoteCheckActivityTest {
    static {
        // The static initializer runs once when JUnit loads the class, so
        // StartHost.androidCallbacks has run before any test here.
        StartHost.androidCallbacks();
    }

    /**
     * JUnit runs this once after the last test of the class, pairing with the static initializer
     * above.
     */
    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void showsTheVehiclesCheckItemsAndTheirExplanation() throws Exception {
        StartHost.dropCrashLoopTakeover();
        // Each test starts its own server and signs in against it, so server state set in one test
        // does not reach the next test's server.
        StubServer server = StartHost.startServer();
        try {
            MyCarInfoRemoteCheckActivity screen = open(server);
            ListView list = screen.findViewById(R.id.list_remotecheck);
            // The items arrive asynchronously after setup, so the adapter is polled. The count of
            // 4 matches the four texts expected below.
            StartHost.runUntil("the check items", () -> list.getAdapter().getCount() == 4);
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each item's data text is followed by one space, so four items give "a b c d "
                // with a trailing space, as the expected string has.
                shown.append(((FormItem) list.getAdapter().getItem(i)).getMyCarInfoData()).append(' ');
            }
            assertEquals("已上锁 右后窗未关 已关闭 关闭 ", shown.toString());
            // Checks that the remote-check layout is visible once the items have loaded.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.LinearLayoutRemoteCheck).getVisibility());
            // the check time: the vehicle's last report (20261217083000)
            assertEquals(screen.getString(R.string.update_time) + "2026-12-17 08:30",
                    ((TextView) screen.findViewById(R.id.TextViewDatetime)).getText().toString());
            // ShadowDialog records every dialog shown during the test, so an error dialog that was
            // already dismissed would still make this list non-empty.
            assertTrue("no failure dialog", ShadowDialog.getShownDialogs().isEmpty());

            // Robolectric records the started intent instead of launching it. The explanation
            // screen is therefore built by hand from that intent.
            screen.findViewById(R.id.imageViewDescription).performClick();
            Intent explanation = shadowOf(screen).getNextStartedActivity();
            assertEquals(MyCarInfoRemoteCheckExplanationActivity.class.getName(), explanation.getComponent().getClassName());
            MyCarInfoRemoteCheckExplanationActivity explained = Robolectric.buildActivity(MyCarInfoRemoteCheckExplanationActivity.class, explanation).setup().get();
            ListView groups = explained.findViewById(R.id.lexus_user_info_list);
            // The adapter can be null until the explanation loads, so it is null-checked before
            // its count; 2 is the number of groups expected.
            StartHost.runUntil("the explanation", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
            // Makes the ListView create its rows without a layout pass, so visibleText has row
            // views to read.
            shadowOf(groups).populateItems();
            String text = StartHost.visibleText(groups);
            // Passing the text as the message shows what was actually visible if the check fails.
            assertTrue(text, text.contains("远程检查") && text.contains("检测时间"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWindowClosedFromItsRowIsShownClosedOnceTheVehicleReportsIt() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            MyCarInfoRemoteCheckActivity screen = open(server);
            ListView list = screen.findViewById(R.id.list_remotecheck);
            StartHost.runUntil("the check items", () -> list.getAdapter().getCount() == 4);

            // Calling the screen's listener directly with the operation code skips inflating the
            // row and clicking its button.
            screen.onRemoteOperateListener("PWDRD"); // the window row's button, as the adapter calls it

            // Row 1 is the window row, the second text in the first test's expected list.
            FormItem window = (FormItem) list.getAdapter().getItem(1);
            // The condition reads the same FormItem object each time. It passes only if the screen
            // updates that object in place; an item replaced by a new object would never be seen.
            StartHost.runUntil("the window closed", () -> "已关闭".equals(window.getMyCarInfoData()));
            // Once the window reports closed, the row's security must be "safe".
            assertEquals("safe", window.getMyCarInfoSecurity());
            // (whichever test opens the screen first in the run opens it without a stored answer)
            assertTrue("no failure dialog", ShadowDialog.getShownDialogs().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCheckItemTheVehicleCannotDetectIsShownAsNotDetectable() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            // The server's check is changed before the screen opens, so the screen's first request
            // already carries it. Check index 2 is the one expected at list row 2.
            server.state().vehicle("LGRH1234567890001").checks.get(2).security = "invalid"; // the bonnet
            MyCarInfoRemoteCheckActivity screen = open(server);
            ListView list = screen.findViewById(R.id.list_remotecheck);
            // (a stored answer of an earlier test may show first; the server's answer replaces it)
            StartHost.runUntil("the bonnet shown as not detectable", () -> list.getAdapter().getCount() == 4
                    && screen.getString(R.string.form_msg_not_able_to_detect).equals(((FormItem) list.getAdapter().getItem(2)).getMyCarInfoData()));
            // Row 0 still shows the same text as in the first test, so only the changed check
            // differs.
            assertEquals("已上锁", ((FormItem) list.getAdapter().getItem(0)).getMyCarInfoData());
        } finally {
            server.stop();
        }
    }

    /** The remote check opened for the member signed in on {@code server}, as the app opens it. */
    private static MyCarInfoRemoteCheckActivity open(StubServer server) throws Exception {
        // signIn returns a plain activity that serves as the starting point for the form action.
        Activity from = ScreensHost.signIn(server, "13800000001");
        AppMain.getInstance().initOthersSdk(); // as the login screens do after a login
        ActivityFactory factory = ActivityFactory.getInstance();
        // gotoNextForm starts the remote-check screen from `from`; Robolectric only records that
        // intent.
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MYCAR_REMOTE_CHECK)));
        // setup() takes the activity through create, start and resume, so the screen's loading
        // begins here.
        return Robolectric.buildActivity(MyCarInfoRemoteCheckActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}

/*
 * Drives one notice type of the message centre from start to end. It signs in, opens
 * InformationNoticationActivity through ActivityFactory with a type id, title and notice id, and
 * waits for the list adapter to appear. It then checks the order and the row layout, taps one row
 * and waits until the server state marks it read. Another notice is deleted through its two-click
 * menu until both the list and the server's notices lose it. The helpers read a view's window x,
 * find a shown row by notice id, and look up a notice in the server state under its lock.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.util.InformationNotificationBean;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.State;
import stubserver.StubServer;

/** A notice type of the message centre: its notices from the server, one read by a tap, one deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class InformationNoticationActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void theTypesNoticesAreListedReadAndDeleted() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            android.app.Activity centre = ScreensHost.signIn(server, "13800000001");
            // as the message centre opens one type
            Bundle params = ActivityFactory.getInstance().prepareNextFormParams(new FormItem(ActivityFactory.ACTION_INFORMATION_NOTIFICATION_TOP));
            // The extras are put after prepareNextFormParams has built the bundle, so gotoNextForm
            // carries them in the intent together with the action's own parameters.
            params.putString("typeId", "10");
            params.putString("typeTitle", "车辆通知");
            params.putString("noticeId", "MC01");
            ActivityFactory.getInstance().gotoNextForm(centre, params);
            Intent opened = shadowOf(centre).getNextStartedActivity();
            assertEquals(InformationNoticationActivity.class.getName(), opened.getComponent().getClassName());

            InformationNoticationActivity screen = Robolectric.buildActivity(InformationNoticationActivity.class, opened).setup().get();
            ListView list = screen.findViewById(R.id.listView_information_notication);
            // The notices load asynchronously, so the adapter stays null until the answer is
            // handled; the adapter being set is the sign that the list is filled.
            StartHost.runUntil("the notices", () -> list.getAdapter() != null);
            // Exactly two rows are expected: N0001 and N0003, the two used by the read and delete
            // steps below.
            assertEquals(2, list.getAdapter().getCount());
            // newest first, though the data file holds the older one first
            assertEquals("N0001", ((InformationNotificationBean) list.getAdapter().getItem(0)).getNOTICE_ID());
            // a row as the screen lays it out: its date within the list, its delete menu beyond it until slid
            shadowOf(Looper.getMainLooper()).idle();
            View date = list.getChildAt(0).findViewById(R.id.text_time);
            // Worked example: with the list at x=0 and width 480, a date at x=300 and width 120
            // ends at 420 and passes. The menu must start at 480 or beyond, that is, off the right
            // edge until the row is slid.
            assertTrue(date.isShown() && x(date) + date.getWidth() <= x(list) + list.getWidth());
            assertTrue(x(list.getChildAt(0).findViewById(R.id.linear_msg_menu)) >= x(list) + list.getWidth());
            assertEquals("保养提醒", ((TextView) row(list, "N0001").findViewById(R.id.text_title)).getText().toString());

            // The read state is checked on the server's notice, not on the row, so the tap must
            // have reached the server.
            row(list, "N0001").findViewById(R.id.slide_notice).performClick();
            StartHost.runUntil("the notice read", () -> notice(server, "N0001").read);

            View old = row(list, "N0003");
            // The row is captured before both clicks, delete and then confirm delete; only after
            // both is the list expected to shrink.
            old.findViewById(R.id.text_notice_delete).performClick();
            old.findViewById(R.id.text_notice_confirmdelete).performClick();
            // The count falling to 1 shows the list refreshed; the null lookup after it shows the
            // deletion also reached the server's notices.
            StartHost.runUntil("the notice deleted", () -> list.getAdapter().getCount() == 1);
            assertTrue(notice(server, "N0003") == null);
        } finally {
            server.stop();
        }
    }

    /** A view's left edge in its window. */
    private static int x(View v) {
        // getLocationInWindow fills the array as x, y; only x is returned, because the layout
        // checks compare horizontal extents only.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    /** The shown row of a notice. */
    private static View row(ListView list, String noticeId) {
        // populateItems makes the ListView create child views for the adapter's items, so child i
        // matches item i as long as the list has not been scrolled.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (noticeId.equals(((InformationNotificationBean) list.getAdapter().getItem(i)).getNOTICE_ID())) return list.getChildAt(i);
        }
        // Throwing instead of returning null makes a missing row fail where it is looked up, not
        // later at a null dereference.
        throw new AssertionError("no row of " + noticeId);
    }

    private static State.Notice notice(StubServer server, String id) {
        // The scan holds the state object's lock, so code that changes the notice list under the
        // same lock cannot run during it.
        synchronized (server.state()) {
            for (State.Notice n : server.state().notices) {
                if (n.noticeId.equals(id)) return n;
            }
        }
        // Null means no notice has that id, which is how the deletion is confirmed on the server.
        return null;
    }
}

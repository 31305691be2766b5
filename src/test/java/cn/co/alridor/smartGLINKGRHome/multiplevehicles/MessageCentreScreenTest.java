package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The message centre as the home's message button opens it: the vehicle messages' list, a message
 * read by a tap, one deleted from its row's menu, the rest deleted together by multi-select.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class MessageCentreScreenTest {
    static {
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
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        from = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server's vehicle messages (MC01) of the signed-in owner: id and read state. */
    private String vehicleMessages() {
        List<String> list = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Notice n : server.state().notices) {
                if ("MC01".equals(n.category)) list.add(n.noticeId + (n.read ? ":read" : ":unread"));
            }
        }
        return String.join(" ", list);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = StartHost.next(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The row of the list that shows {@code content}. */
    private static View row(ListView rows, String content) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartHost.visibleText(rows.getChildAt(i)).contains(content)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + content + " in\n" + StartHost.visibleText(rows));
    }

    /** A finger's tap: the app drops a second tap within 500 ms (Utils.isFastClick). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @Test
    public void vehicleMessagesAreReadDeletedAndMultiDeleted() {
        VehicleHomeActivity home = VehiclesHost.openHome(from);
        tap(home.findViewById(R.id.iv_message));
        MvNoticeTopActivity centre = open(home, MvNoticeTopActivity.class);
        RecyclerView types = centre.findViewById(R.id.recycler_mv_msgtype);
        StartHost.runUntil("the message types", () -> types.getChildCount() > 0);
        assertTrue(StartHost.visibleText(types.getChildAt(0)).contains("车辆消息"));

        tap(types.getChildAt(0));
        InformationNoticationNewActivity messages = open(centre, InformationNoticationNewActivity.class);
        ListView rows = messages.findViewById(R.id.list_infornotice);
        StartHost.runUntil("the messages", () -> rows.getChildCount() == 2);
        assertEquals("N0001:unread N0003:read", vehicleMessages());
        assertEquals("保养提醒", ((TextView) row(rows, "车辆保养提醒").findViewById(R.id.text_noticemsg_title)).getText().toString());

        row(rows, "车辆保养提醒").findViewById(R.id.slide_noticemsg).performClick();
        StartHost.runUntil("the message read", () -> vehicleMessages().startsWith("N0001:read"));

        View maintenance = row(rows, "车辆保养提醒");
        maintenance.findViewById(R.id.text_noticemsg_delete).performClick();
        maintenance.findViewById(R.id.text_noticemsg_confirmdelete).performClick();
        StartHost.runUntil("the message deleted", () -> vehicleMessages().equals("N0003:read") && rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.slide_noticemsg).performLongClick();
        StartHost.idleMain();
        View popup = null;
        ShadowWindowManagerImpl windows = Shadow.extract(messages.getSystemService(Context.WINDOW_SERVICE));
        for (View v : windows.getViews()) {
            if (v.findViewById(R.id.img_msg_muldelete) != null) popup = v.findViewById(R.id.img_msg_muldelete);
        }
        popup.performClick();
        messages.findViewById(R.id.text_infornotice_selectall).performClick();
        messages.findViewById(R.id.text_infornotice_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_determine).performClick();

        StartHost.runUntil("all deleted", () -> vehicleMessages().isEmpty());
        StartHost.runUntil("the empty list", () -> messages.findViewById(R.id.linear_infornotice_nodata).getVisibility() == View.VISIBLE);
    }
}

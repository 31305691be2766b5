package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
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
 * read by a tap, one deleted from its row's menu, the rest deleted together by multi-select; each
 * type's list holding its own notices, and the links of a connected-service, a questionnaire and an
 * OTA notice opening the server's pages of the vehicle and member they name.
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

    /** A finger's tap: the app drops a second tap within 500 ms (Utils.isClickAllowed500Ms). */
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
        assertEquals("N0003:read N0001:unread", vehicleMessages());
        assertEquals("保养提醒", ((TextView) row(rows, "车辆保养提醒").findViewById(R.id.text_noticemsg_title)).getText().toString());

        row(rows, "车辆保养提醒").findViewById(R.id.slide_noticemsg).performClick();
        StartHost.runUntil("the message read", () -> vehicleMessages().endsWith("N0001:read"));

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

    /**
     * The message centre restored from saved state (as after the phone turned or the process was
     * restored) hands over to the splash and finishes in onCreate, so on a phone its onResume, which
     * needs the view model, does not run. (Robolectric would run onResume all the same, so the test
     * stops after onCreate.)
     */
    @Test
    public void theMessageCentreRestoredFromSavedStateHandsOverToTheSplash() {
        VehicleHomeActivity home = VehiclesHost.openHome(from);
        tap(home.findViewById(R.id.iv_message));
        Intent next = StartHost.next(home);
        assertEquals(MvNoticeTopActivity.class.getName(), next.getComponent().getClassName());

        MvNoticeTopActivity centre = Robolectric.buildActivity(MvNoticeTopActivity.class, next).create(new Bundle()).get();

        assertTrue(centre.isFinishing());
        assertEquals(LoginSplashActivity.class.getName(), StartHost.next(centre).getComponent().getClassName());
    }

    /** The message centre's row of the type {@code title}. */
    private static View type(RecyclerView types, String title) {
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            types.scrollToPosition(i);
            StartHost.idleMain();
            View row = types.findViewHolderForAdapterPosition(i).itemView;
            if (java.util.Arrays.asList(StartHost.visibleText(row).split("\n")).contains(title)) return row;
        }
        throw new AssertionError("no type " + title);
    }

    /** The list of the type {@code title} as a tap on its row opens it, with the rows' text once loaded. */
    private static InformationNoticationNewActivity list(MvNoticeTopActivity centre, String title) {
        RecyclerView types = centre.findViewById(R.id.recycler_mv_msgtype);
        tap(type(types, title));
        InformationNoticationNewActivity list = open(centre, InformationNoticationNewActivity.class);
        StartHost.runUntil("the list of " + title, () -> ((ListView) list.findViewById(R.id.list_infornotice)).getChildCount() > 0);
        return list;
    }

    /** A tap on the link of the list's first notice, and the page the screen it opens loads, as the server serves it. */
    private static String linkedPage(InformationNoticationNewActivity list, Class<? extends Activity> screen, int webView) throws Exception {
        TextView content = ((ListView) list.findViewById(R.id.list_infornotice)).getChildAt(0).findViewById(R.id.text_noticemsg_content);
        ((android.text.Spanned) content.getText()).getSpans(0, content.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        Intent[] next = new Intent[1];
        StartHost.runUntil("the linked screen", () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, next[0]).setup().get();
        return VehiclesHost.fetch(shadowOf((android.webkit.WebView) page.findViewById(webView)).getLastLoadedUrl());
    }

    @Test
    public void eachTypeListsItsOwnNoticesWhoseLinksOpenTheServedPages() throws Exception {
        VehiclesHost.signIn(from, "13700000008", "Passw0rd8");
        VehicleHomeActivity home = VehiclesHost.openHome(from, "333");
        tap(home.findViewById(R.id.iv_message));
        MvNoticeTopActivity centre = open(home, MvNoticeTopActivity.class);
        StartHost.runUntil("the message types", () -> ((RecyclerView) centre.findViewById(R.id.recycler_mv_msgtype)).getChildCount() > 0);

        String[] notices = {"GR SPORT 的互联服务", "用车体验问卷调查", "GR HOME 有新的系统版本"};
        String[][] types = {{"服务消息", notices[0]}, {"问卷消息", notices[1]}, {"远程操作", null}, {"OTA消息", notices[2]}};
        for (String[] t : types) {
            String shown = StartHost.visibleText(list(centre, t[0]).findViewById(R.id.list_infornotice));
            for (String n : notices) assertEquals(t[0] + ": " + shown, n.equals(t[1]), shown.contains(n));
        }

        assertEquals("200 互联服务续费：GR SPORT 粤A·44444（LGRH1234567890004），车主王强", title(linkedPage(list(centre, "服务消息"),
                WebPayActivity.class, R.id.web_webpay)));
        assertEquals("200 王强的问卷 Q0802：诚邀您填写用车体验问卷调查。", title(linkedPage(list(centre, "问卷消息"),
                CommunityCommonActivity.class, R.id.web_community_common)));
        assertEquals("200 OTA升级预约：GR HOME 粤A·33333，预约RSV0801（类型1）", title(linkedPage(list(centre, "OTA消息"),
                OtaUpdateActivity.class, R.id.web_ota)));
    }

    /** A served page's status and the title it shows. */
    private static String title(String page) {
        return page.substring(0, 4) + page.replaceAll("(?s).*<h1>(.*)</h1>.*", "$1");
    }
}

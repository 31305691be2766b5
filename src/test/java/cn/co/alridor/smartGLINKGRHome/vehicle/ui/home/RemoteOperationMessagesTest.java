/*
 * Drives remote control through VehicleHomeViewModel against a stub server that is started and
 * signed into before each test. It then follows the messages those operations leave, through
 * MvNoticeModel and InformationNoticationModel. Every request goes through next, which observes a
 * LiveData, runs the request and pumps the main looper with StartHost.runUntil until a new value
 * arrives. command sends an operation and reports it, poll reads back the per-target states, and
 * unreadRemote reads the remote type's id, isRead and type code. The single test relies on its
 * order: two commands, two polls, then a read and a delete.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.InformationNoticationModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.MvNoticeModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.RemoteOperateResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.GetRemoteOperationResultBean;

import java.util.List;

import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Remote control as the home tab drives its view model (send, report, poll until done), and the
 * message the finished operation leaves, as the message centre's models count, read and delete it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class RemoteOperationMessagesTest {
    static {
        // Runs when the class loads, before Robolectric sets up any test, and is paired with
        // hostCallbacks after the last test.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // Runs for every test, so each test gets its own server and signed-in owner; stopServer
        // ends that server again.
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        VehiclesHost.signIn(Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get(), "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next value the live data takes after {@code request} runs. */
    private static <T> T next(LiveData<T> data, Runnable request) {
        // The one-element arrays let the lambdas write back. observeForever may hand a held value
        // to the observer at once, so seen is reset afterwards. The wait also requires an object
        // other than the one held before, so only a value produced by request ends it.
        Object[] value = {null};
        boolean[] seen = {false};
        androidx.lifecycle.Observer<T> observer = v -> {
            value[0] = v;
            seen[0] = true;
        };
        T before = data.getValue();
        data.observeForever(observer);
        seen[0] = false;
        request.run();
        StartHost.runUntil("an answer", () -> seen[0] && value[0] != before);
        data.removeObserver(observer);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }

    /** Sends a command and reports it as the home tab does once the command is accepted. */
    private static void command(VehicleHomeViewModel home, String control) {
        // The accepted command's date-time and request number are what the report call needs, and
        // the report must answer 3P07000.
        RemoteOperateResultBean sent = next(home.getRemoteControlResult(), () -> home.sendRemoteControl(control));
        assertEquals("0G1000", sent.getResult().getCode());
        assertEquals("3P07000", next(home.updateRemoteOperationResult(),
                () -> home.requestUpdateRemoteOperationResult(control, sent.getDateTime(), sent.getAppRequestNo())).getResultCode());
    }

    private static String poll(VehicleHomeViewModel home) {
        // The status list is flattened into space-separated "target/operation=status" pairs; for
        // example, two entries give "04/01=03 04/02=03".
        GetRemoteOperationResultBean answer = next(home.getRemoteOperationResult(), home::requestGetRemoteOperationResult);
        assertEquals("3P06000", answer.getResultCode());
        StringBuilder states = new StringBuilder();
        for (GetRemoteOperationResultBean.RemoteOperationStatus s : answer.getStatusList()) {
            states.append(s.getTarget()).append('/').append(s.getOperation()).append('=').append(s.getStatus()).append(' ');
        }
        return states.toString().trim();
    }

    private static List<NoticeTypeBean> types(MvNoticeModel notices) {
        return next(notices.getMergeNoticeTypeList(), () -> { }).getTypeBeans();
    }

    private static String unreadRemote(MvNoticeModel notices) {
        // Index 6 of the merged type list is the one read as remote control. Its notice id, isRead
        // and type code are joined with colons, so "MC07:2:C05" means isRead is 2.
        NoticeTypeBean remote = types(notices).get(6);
        return remote.getNoticeId() + ":" + remote.getIsRead() + ":" + remote.getAliTypeCode();
    }

    @Test
    public void commandsArePolledUntilDoneAndTheirMessagesAreCountedReadAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        VehicleHomeViewModel home = new VehicleHomeViewModel();
        command(home, "2");
        command(home, "3");
        // Two polls after two commands: the first finds both entries at 03 and the second at 04,
        // so the status moves on between polls.
        assertEquals("04/01=03 04/02=03", poll(home));
        assertEquals("04/01=04 04/02=04", poll(home));

        MvNoticeModel notices = new MvNoticeModel(app);
        assertEquals("MC07:2:C05", unreadRemote(notices));

        InformationNoticationModel messages = new InformationNoticationModel(app);
        List<NoticeMsgBean> list = next(messages.getPushDetailMessages(types(notices).get(6).getAliTypeCode()), () -> { }).getMsgBeans();
        assertEquals(2, list.size());
        assertEquals(java.util.Set.of("解锁", "锁车"), java.util.Set.of(list.get(0).getNoticeType(), list.get(1).getNoticeType())); // the rows' titles
        // Reading one of the two messages drops isRead from 2 to 1. Deleting both, passed as one
        // comma-separated id list, drops it to 0.
        assertEquals("0H3000", next(messages.updatePushReadedMesage(list.get(0).getNoticeId()), () -> { }));
        assertEquals("MC07:1:C05", unreadRemote(notices));

        String both = list.get(0).getNoticeId() + "," + list.get(1).getNoticeId();
        assertEquals("0H3000", next(messages.deletePushMessage(both), () -> { }));
        assertEquals("MC07:0:C05", unreadRemote(notices));
    }
}

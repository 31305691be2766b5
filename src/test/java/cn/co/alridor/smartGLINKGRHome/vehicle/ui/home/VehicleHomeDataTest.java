/*
 * Requests the vehicle home's data the way the home tab and the remote-check screen do, against a
 * stub server that is started and signed into before each test. Each answer is checked against the
 * signed-in owner's vehicle on that server. Some data comes through VehicleHomeViewModel's
 * LiveData and is waited for by next. The rest calls the Retrofit API services or the connectors
 * directly and blocks on the first answer. The notice test and the remote-check test change server
 * state and then read it back, so their steps must run in the order shown.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.MenuPointStatusBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.InformationNoticationModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.MvNoticeModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestXml;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelpXml;
import cn.co.alridor.smartGLINKGRHome.net.MyCarInfoConnector;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingConnector;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.DrivingMonitorInfoItem;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.WarningNotification;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;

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
 * The vehicle home's data (status report, picture, contract, car info, warnings, remote switches,
 * real-name state, number plate, the message centre's notices) and the remote check, each requested as the home
 * tab and the remote-check screen request it, from the signed-in owner's vehicle in the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class VehicleHomeDataTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private Activity activity;

    @Before
    public void signIn() throws Exception {
        // The activity is kept because the XML header and the connector requests below take it as
        // their context.
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        activity = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        VehiclesHost.signIn(activity, "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Observes data, runs request, then pumps the main looper through StartHost.runUntil until the
     * observer fires. seen is reset after observeForever, so a value the live data already held
     * when observing began does not end the wait.
     */
    private static <T> T next(LiveData<T> data, Runnable request) {
        Object[] value = {null};
        boolean[] seen = {false};
        androidx.lifecycle.Observer<T> observer = v -> {
            value[0] = v;
            seen[0] = true;
        };
        data.observeForever(observer);
        seen[0] = false;
        request.run();
        StartHost.runUntil("an answer", () -> seen[0]);
        data.removeObserver(observer);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }

    @Test
    public void homeTabShowsTheVehiclesReport() {
        VehicleHomeViewModel home = new VehicleHomeViewModel();
        StringBuilder report = new StringBuilder();
        // Each report item is appended as "type=data " with a trailing space, which is why the
        // expected string ends in a space.
        for (DrivingMonitorInfoItem item : next(home.getUpdateTimeData(), home::requestUpdateTime).getList().getItemList()) {
            report.append(item.getType()).append('=').append(item.getData()).append(' ');
        }
        assertEquals("FUGAGE=62 RAGE=410 TOFC=7.8 ", report.toString());
        // The picture URL is built on the running stub server's address, so it is compared against
        // server.baseUrl() rather than a fixed host.
        assertEquals(server.baseUrl() + "car/GRH.png",
                next(home.getVehicleImageData(), home::requestVehicleImage).getMyCarPicture().getImageUrl());
        assertEquals("1", next(home.getContractAndEvInfoData(), home::requestContractAndEvInfo).getContractFlg());
        assertEquals("GR HOME", next(home.getCarBaseInfo(), home::requestCarBaseInfo).getDetailBaseInfoBean().getCarName());

        StringBuilder cautions = new StringBuilder();
        // Warnings are read straight from the API with the common parameters and a G1013 service
        // header. Only items whose security is "caution" are kept, and their types are
        // concatenated without separators.
        for (WarningNotification w : RetrofitManager.getApiService().getWarningNotification(HttpRequest.getCommonParameter(),
                HttpRequest.requestHeader("G1013")).toBlocking().first().getList().getItemList()) {
            if ("caution".equals(w.getSecurity())) cautions.append(w.getType());
        }
        assertEquals("PWDRD", cautions.toString());
        assertEquals("1", RetrofitManager.getApiService().getControlCarSetMerage(HttpRequest.getCommonParameter(),
                HttpRequest.requestHeader("G1001")).toBlocking().first().getControlCarRmtCtrlItems().getDoorLock());
        assertEquals("1", RetrofitManager.getApiService().getMandatoryRealNameInfoMerge(HttpRequest.getCommonParameter(),
                HttpRequest.requestHeader("B5033")).toBlocking().first().getRealnameStatus());
        assertEquals("京A·12345", VehiclesHost.answer(RetrofitManager.getApiService().getVehicleNumber(
                HttpRequest.getCommonParameter(), HttpRequest.requestHeader("17004"))).getCarNumber());
    }

    private String unread() throws Exception {
        // Starts from RequestXml's header for this activity and sets the service key to H3006
        // before asking for the unread count.
        HashMap<String, String> header = RequestXml.getHeader(activity);
        header.put("X-Servicekey", "H3006");
        MenuPointStatusBean bean = new MenuPointStatusBean();
        String xml = RetrofitHelpXml.getRequestXmlApi().getNoticeRedCount(RequestXml.getUnreadCountBody(), header)
                .toBlocking().first().string();
        // receiveMenuRedPointStatus parses the XML into bean and returns a result code. Joined
        // with the bean's info count, this gives strings such as "0H3000:2".
        return AfterMvConnector.getInstance().receiveMenuRedPointStatus(xml, bean) + ":" + bean.getInfoNum();
    }

    @Test
    public void unreadNoticesAreCountedReadAndDeleted() throws Exception {
        // The count goes from 2 to 1 after N0001 is marked read, then to 0 after N0002 and N0003
        // are deleted in one call.
        assertEquals("0H3000:2", unread());
        MvNoticeModel centre = new MvNoticeModel(RuntimeEnvironment.getApplication());
        // The empty request waits only for the next value the merged type list takes once it is
        // observed. The bdaTypeCode of type 0 then selects its messages.
        NoticeTypeBean vehicleType = next(centre.getMergeNoticeTypeList(), () -> { }).getTypeBeans().get(0);
        assertEquals("MC01:1:车辆保养提醒：距下次保养还有500公里。",
                vehicleType.getNoticeId() + ":" + vehicleType.getIsRead() + ":" + vehicleType.getNoticeContent());
        InformationNoticationModel messages = new InformationNoticationModel(RuntimeEnvironment.getApplication());
        assertEquals(2, next(messages.getMergeNoticeMessages("MC01", vehicleType.getBdaTypeCode()), () -> { }).getMsgBeans().size());
        assertEquals("0H3000", next(messages.getChangeNoticeReadStatus("N0001"), () -> { }));
        assertEquals("0H3000:1", unread());
        assertEquals("0H3000", next(messages.getDeleteNoticeMessages("N0002,N0003"), () -> { }));
        assertEquals("0H3000:0", unread());
    }

    private String remoteCheck() {
        ArrayList<FormItem> items = new ArrayList<>();
        // The request's result is passed straight into receiveGetRemote, which fills items and
        // returns a code; each item is appended after the code as " type=data".
        String code = MyCarInfoConnector.getInstance().receiveGetRemote(
                MyCarInfoConnector.getInstance().requestGetMyCarRemoteCheck(activity), items, new HashMap<>());
        StringBuilder sb = new StringBuilder(code);
        for (FormItem item : items) sb.append(' ').append(item.getMyCarInfoType()).append('=').append(item.getMyCarInfoData());
        return sb.toString();
    }

    @Test
    public void remoteCheckShowsTheStateARemoteOperationLeaves() {
        // Before the operation, the door lock reads locked and the hazard item reads off.
        assertEquals("010000 LGCY=已上锁 PWDRD=右后窗未关 HDCY=已关闭 HAZB=关闭", remoteCheck());
        StringBuilder time = new StringBuilder();
        // After this operation, sent with "0", "0" and "1", the second check finds the lock undone
        // and the hazard item on, with the window and the other item unchanged.
        assertEquals("011000", MyCarSettingConnector.getInstance().receiveExecuteMyCarRemoteOperation(
                MyCarSettingConnector.getInstance().requestExecuteMyCarRemoteOperation(activity, "0", "0", "1"), time));
        // The connector writes the operation's time into the StringBuilder; only its length, 14,
        // is checked.
        assertEquals(14, time.length());
        assertEquals("010000 LGCY=未上锁 PWDRD=右后窗未关 HDCY=已关闭 HAZB=开启", remoteCheck());
    }
}

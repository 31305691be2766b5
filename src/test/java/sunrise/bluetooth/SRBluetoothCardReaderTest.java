package sunrise.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;

import standin.idreader.IdCardReaderStandIn;
import standin.mpos.MposTerminalStandIn;
import sunrise.api.CommonUtil;

/** The ID-card read that BleUtils offers the H5 page, against the reader stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class SRBluetoothCardReaderTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Message> posted = new ArrayList<>();

    /** The Bluetooth socket of a classic device named name at MAC (the one the app will open). */
    private ShadowBluetoothSocket socketOf(String name) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        return shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
    }

    /**
     * What BleUtils does: register the reader, set the keys of the service list (installed as the
     * splash installs it), read as JSON, unregister.
     */
    private void readAsBleUtils() {
        readAsBleUtils(true);
    }

    /** keysAfterRegister false: the keys set beforehand are the ones the read has. */
    private void readAsBleUtils(boolean keysAfterRegister) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppMain.setActivity(screen);
        AuthConnector.getInstance().installServiceKey(screen, true);
        SRBluetoothCardReader cardReader = new SRBluetoothCardReader(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(Message.obtain(msg));
            }
        }, app);
        assertTrue(cardReader.registerBlueCard(MAC));
        if (keysAfterRegister) {
            CommonUtil.getInstance().setAppKey(GbmoInterface.getServiceVal("SRID_APP_KEY"));
            CommonUtil.getInstance().setAppSecret(GbmoInterface.getServiceVal("SRID_APP_SECRET"));
            CommonUtil.getInstance().setPassword(GbmoInterface.getServiceVal("SRID_APP_PASSWORD"));
            CommonUtil.getInstance().setBusiSerial("serial-1");
        }
        cardReader.readIDCardByJson();
        shadowOf(Looper.getMainLooper()).idle();
        cardReader.unRegisterBlueCard();
    }

    @Test
    public void readOpensTheCardThenStopsWhenTheAuthServerRefuses() throws Exception {
        ShadowBluetoothSocket socket = socketOf("SR-BT-reader");
        IdCardReaderStandIn reader = new IdCardReaderStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder(), "SR-BT-reader");
        reader.putCard(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, new byte[300]);
        reader.start();

        readAsBleUtils();

        // open card, then, with no licence from the auth server, the stop command
        assertEquals(Arrays.asList((byte) -112, (byte) -111), reader.getCommands());
        assertEquals(1, posted.size());
        assertEquals(-10007, posted.get(0).what);
        assertEquals("认证服务器无应答", posted.get(0).obj);
    }

    @Test
    public void keysSetBeforeAnyReaderReachTheAuthServer() throws Exception {
        ShadowBluetoothSocket socket = socketOf("SR-BT-reader");
        IdCardReaderStandIn reader = new IdCardReaderStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder(), "SR-BT-reader");
        reader.putCard(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, new byte[300]);
        reader.start();
        ManagerInfo saved = ManagerInfoHolder.getInstance().getManagerInfo();
        ManagerInfoHolder.getInstance().init((ManagerInfo) null); // no reader made yet
        try {
            CommonUtil.getInstance().setAppKey("key-1");
            CommonUtil.getInstance().setAppSecret("secret-1");
            readAsBleUtils(false);
        } finally {
            ManagerInfoHolder.getInstance().init(saved);
        }

        // the keys are sent (no reply here), not missing (-10401)
        assertEquals(-10007, posted.get(0).what);
    }

    @Test
    public void integratedReadReportsAFailedSecondExchange() throws Exception {
        ShadowBluetoothSocket socket = socketOf("SR-BT-reader");
        IdCardReaderStandIn reader = new IdCardReaderStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder(), "SR-BT-reader");
        reader.putCard(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, new byte[1294]);
        reader.start();
        ManagerInfo saved = ManagerInfoHolder.getInstance().getManagerInfo();
        ManagerInfo info = new ManagerInfo();
        info.setReaderCode("000002150000"); // a reader that decodes the card itself
        ManagerInfoHolder.getInstance().init(info);
        try {
            readAsBleUtils();
        } finally {
            ManagerInfoHolder.getInstance().init(saved);
        }

        // the whole-card read, then the second exchange (-107), which the reader refuses
        assertEquals(Arrays.asList((byte) -109, (byte) -107), reader.getCommands().subList(0, 2));
        assertEquals(-10136, posted.get(0).what);
    }

    @Test
    public void mposReaderFindsAndOpensTheCardThenPostsTheRefusal() throws Exception {
        ShadowBluetoothSocket socket = socketOf("XGD-M2-01");
        MposTerminalStandIn terminal = new MposTerminalStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder(),
                new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        terminal.start();

        readAsBleUtils();

        // cipher request, card search, SAM power on, the card's serial, then power off and stop
        assertEquals(Arrays.asList("F1D4", "D1D1", "E103", "E105"), terminal.getCommands().subList(0, 4));
        assertEquals(1, posted.size());
        assertEquals(-10007, posted.get(0).what);
    }
}

// Stand-in for an mpos terminal (the device that com.renletro.mpos.MposDriver talks to over its
// Bluetooth serial link), written from that caller. The terminal is a device and is not rebuilt:
// this answers its frames (com.renletro.reader.xgdmpos.data.ApduFrame) over the socket's streams,
// with an ID card on it: card search (D1 D1) finds the card, power on/off (E1 03/04) succeed, a
// contactless command (E1 05) gets the card's serial for GET SERIAL and 90 00 otherwise, and the
// cipher call (F1 D4) hands the data back as it is (no security module here).
package standin.mpos;

import com.renletro.reader.xgdmpos.data.ApduFrame;
import com.renletro.reader.xgdmpos.data.ReaderSession;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MposTerminalStandIn extends Thread {
    private static final byte[] GET_SERIAL = {0x00, 0x36, 0x00, 0x00, 0x08};
    private final DataInputStream in;
    private final ReaderSession out;
    private final byte[] serial;
    private final List<String> commands = new CopyOnWriteArrayList<>();

    /** fromApp: what the app writes to the socket; toApp: what the app reads from it. */
    public MposTerminalStandIn(InputStream fromApp, OutputStream toApp, byte[] serial) {
        this.in = new DataInputStream(fromApp);
        this.out = ReaderSession.newSession(null, new DataOutputStream(toApp));
        this.serial = serial;
        setDaemon(true);
        setName("MposTerminalStandIn");
    }

    /** The prefix of each frame received, as hex ("D1D1", ...), in order. */
    public List<String> getCommands() {
        return commands;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                ApduFrame f = ReaderSession.readFrame(new ApduFrame(), in, null);
                String prefix = String.format("%02X%02X", f.toBytes()[10], f.toBytes()[11]);
                commands.add(prefix);
                out.send(new ApduFrame().setPrefix(f.toBytes()[10], f.toBytes()[11]).setData(answer(prefix, f.getData())));
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the socket
        }
    }

    private byte[] answer(String prefix, byte[] data) {
        switch (prefix) {
            case "D1D1":
                return new byte[]{data[0]};
            case "E105": {
                byte[] apdu = Arrays.copyOfRange(data, 3, data.length);
                byte[] reply = Arrays.equals(apdu, GET_SERIAL) ? concat(serial, new byte[]{(byte) 0x90, 0}) : new byte[]{(byte) 0x90, 0};
                return concat(new byte[]{0, (byte) (reply.length >> 8), (byte) reply.length}, reply);
            }
            case "F1D4":
                return concat(new byte[3], Arrays.copyOfRange(data, 22, data.length));
            default:
                return new byte[]{0};
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}

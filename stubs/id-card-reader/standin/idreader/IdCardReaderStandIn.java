// Stand-in for a Bluetooth ID-card reader (the device that SRBluetoothCardReader and
// com.renletro.reader.BluetoothReader talk to), written from those callers. The reader is a device
// and is not rebuilt: this answers the frames of a read over the Bluetooth socket's streams for the
// card put on it. Open card (-112) gives the card's serial, the decode server's relayed commands
// (-92, -91) and an integrated reader's whole-card read (-109) give the card's record (text, photo
// length, photo), stop (-111) and the name queries (0x2E, 40) are answered; every other command
// gets status -1.
package standin.idreader;

import com.renletro.net.Connection;
import com.renletro.protocol.ApduCommand;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdCardReaderStandIn extends Thread {
    private final Connection link;
    private final String name;
    private final List<Byte> commands = new CopyOnWriteArrayList<>();
    private volatile byte[] serial;
    private volatile byte[] record;

    /** fromApp: what the app writes to the socket; toApp: what the app reads from it. */
    public IdCardReaderStandIn(InputStream fromApp, OutputStream toApp, String name) {
        this.link = Connection.wrapStreams(new DataInputStream(fromApp), new DataOutputStream(toApp));
        this.name = name;
        setDaemon(true);
        setName("IdCardReaderStandIn");
    }

    /** Puts a card on the reader (null takes it off). */
    public void putCard(byte[] serial, byte[] record) {
        this.serial = serial;
        this.record = record;
    }

    /** The command bytes received, in order. */
    public List<Byte> getCommands() {
        return commands;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                ApduCommand in = link.receive(new ApduCommand());
                commands.add(in.getCommand());
                link.send(answer(in));
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the socket
        }
    }

    private ApduCommand answer(ApduCommand in) {
        ApduCommand out = new ApduCommand().setCommand(in.getCommand());
        switch (in.getCommand()) {
            case -112:
                return serial == null ? out.setStatus((byte) -128) : out.setData(serial);
            case -109:
            case -92:
            case -91:
                return record == null ? out.setStatus((byte) -128) : out.setData(record);
            case -111:
                return out;
            case 0x2E:
            case 40:
                return out.setData(name.getBytes());
            default:
                return out.setStatus((byte) -1);
        }
    }
}

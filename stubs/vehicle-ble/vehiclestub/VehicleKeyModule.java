/*
 * Stand-in for the vehicle's BLE key module (a device: it can't be had), written from the SDK's
 * own BLE code (BleDataSender, BleDataReceiver, BleWholeProtocol, SDKConfigManager's UUIDs).
 * It offers the GATT services the SDK looks for and answers the frames the SDK writes:
 * reassembles a request from its frames, and answers with one frame whose bytes 6-7 name the
 * request's serial, body = URI, tag 1 (result) and tag 2 (data). Tests join it to Robolectric's
 * Bluetooth shadows: services() for the shadow GATT, onWrite() for each written value, the
 * returned frames as characteristic notifications.
 */
package vehiclestub;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class VehicleKeyModule {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID PAIR_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID PAIR_STATUS = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Pair status read from PAIR_STATUS: 0x81 is "bonded with this phone". */
    private static final byte PAIRED = (byte) 0x81;

    private final SecureRandom random = new SecureRandom();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private short serial;
    private byte[] lastCommand;

    /** The GATT services of the key module, as the phone discovers them. */
    public List<BluetoothGattService> services() {
        BluetoothGattService key = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        key.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        key.addCharacteristic(notify);
        BluetoothGattService pair = new BluetoothGattService(PAIR_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic status = new BluetoothGattCharacteristic(PAIR_STATUS,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        status.setValue(new byte[]{PAIRED});
        pair.addCharacteristic(status);
        List<BluetoothGattService> all = new ArrayList<>();
        all.add(key);
        all.add(pair);
        return all;
    }

    /** The payload of the last vehicle command (URI 0x11) received. */
    public byte[] lastCommand() {
        return lastCommand;
    }

    /**
     * One frame written to WRITE. Returns the frames to notify on NOTIFY: none while a split
     * request is still incomplete, else the answer.
     */
    public List<byte[]> onWrite(byte[] frame) {
        if (frame == null || frame.length < 16) {
            return Collections.emptyList();
        }
        short requestSerial = (short) (((frame[4] & 0xff) << 8) | (frame[5] & 0xff));
        // bytes 12-15: bit 29 says more frames follow
        boolean more = ((frame[12] >> 5) & 1) == 1;
        pending.write(frame, 16, frame.length - 16);
        if (more) {
            return Collections.emptyList();
        }
        byte[] body = pending.toByteArray();
        pending.reset();
        if (body.length < 2) {
            return Collections.emptyList();
        }
        short uri = (short) (((body[0] & 0xff) << 8) | (body[1] & 0xff));
        return Collections.singletonList(frame(requestSerial, answer(uri, body)));
    }

    /** Tag 1 result 0 for every request; tag 2 carries what the URI asks for. */
    private byte[] answer(short uri, byte[] request) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(uri >> 8);
        out.write(uri);
        tlv(out, 1, new byte[]{0});
        switch (uri) {
            case 0x30: // auth code random: no auth code needed, and a random for the phone
                byte[] r = new byte[16];
                random.nextBytes(r);
                tlv(out, 2, r);
                break;
            case 0x11: // vehicle command: done
                lastCommand = java.util.Arrays.copyOfRange(request, 2, request.length);
                tlv(out, 2, new byte[]{0});
                break;
            default:
                break;
        }
        return out.toByteArray();
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    /** A whole (unsplit) frame: 16-byte header, then the body. */
    private byte[] frame(short requestSerial, byte[] body) {
        byte[] f = new byte[16 + body.length];
        f[0] = 1;
        f[2] = 2;
        serial++;
        f[4] = (byte) (serial >> 8);
        f[5] = (byte) serial;
        f[6] = (byte) (requestSerial >> 8);
        f[7] = (byte) requestSerial;
        f[8] = (byte) (body.length >> 24);
        f[9] = (byte) (body.length >> 16);
        f[10] = (byte) (body.length >> 8);
        f[11] = (byte) body.length;
        System.arraycopy(body, 0, f, 16, body.length);
        return f;
    }
}

/*
 * Talks to a USB ID-card reader. On demand it finds a permitted device interface with bulk IN and
 * OUT endpoints, and keeps the claimed connection until close or reset. Each exchange writes one
 * frame out, reads up to 4096 bytes back and parses them as one reply packet. Firmware updates go
 * through the UpdateTarget methods. verifyAppCode sends the CRC-32 computed by the last successful
 * writeAppCode, so it must follow it. reset closes the link, so the next call looks the device up
 * again.
 */
package com.renletro.reader;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.renletro.net.Connection;
import com.renletro.protocol.ApduCommand;
import com.renletro.reader.update.FirmwareUpdater;
import com.renletro.reader.update.IUpdateProgressListener;
import com.renletro.reader.update.UpdateTarget;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * A USB (OTG) ID-card reader: the first attached device with a bulk IN and a bulk OUT endpoint
 * that the app may use; frames go out and come back over them. Its firmware is updated through
 * the reader's boot mode (UpdateTarget): 0x60 mode query, 0x61 enter, 0x62 reset, 0x63 write a
 * block at an offset, 0x64 verify against a CRC-32, 0x65 leave.
 */
public class OtgReader extends FrameReader implements UpdateTarget {
    /**
     * Applies to each bulk transfer, in both directions.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * Each 0x63 payload is 4 offset bytes followed by at most this many file bytes.
     */
    private static final int BLOCK = 256;
    /**
     * Stays null until getStatus claims an interface; close and reset set it back to null.
     */
    private UsbDeviceConnection link;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private IUpdateProgressListener progressListener;
    /**
     * CRC-32 of the whole file, stored only when writeAppCode sends every block; 0 before that.
     */
    private long firmwareCrc;

    public OtgReader(Context context, CardInfoListener cards, StateListener states, RetryPolicy retry, ManagerInfo info) {
        super(context, cards, states, retry, info);
    }

    /** 0 when the reader is attached and may be used, else -10101. */
    public synchronized int getStatus() {
        // Once connected there is no rescan, so a detached device shows up only as a failed
        // transfer.
        if (link != null) {
            return 0;
        }
        UsbManager usb = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usb == null) {
            return -10101;
        }
        for (UsbDevice device : usb.getDeviceList().values()) {
            // Devices without permission are skipped; no permission is requested here.
            if (!usb.hasPermission(device)) {
                continue;
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface itf = device.getInterface(i);
                UsbEndpoint bulkIn = null;
                UsbEndpoint bulkOut = null;
                // If an interface has several bulk endpoints in one direction, the last one found
                // is used.
                for (int e = 0; e < itf.getEndpointCount(); e++) {
                    UsbEndpoint ep = itf.getEndpoint(e);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                            bulkIn = ep;
                        } else {
                            bulkOut = ep;
                        }
                    }
                }
                if (bulkIn != null && bulkOut != null) {
                    UsbDeviceConnection c = usb.openDevice(device);
                    // Passing true to claimInterface lets Android detach a kernel driver holding
                    // the interface.
                    if (c != null && c.claimInterface(itf, true)) {
                        link = c;
                        in = bulkIn;
                        out = bulkOut;
                        return 0;
                    }
                    // The failed connection is closed and the scan continues with the next
                    // interface and device.
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
        return -10101;
    }

    @Override
    protected synchronized ApduCommand exchange(ApduCommand command) throws IOException {
        if (getStatus() != 0) {
            throw new IOException("no USB reader");
        }
        byte[] frame = command.toBytes();
        // A short write counts as a failure.
        if (link.bulkTransfer(out, frame, frame.length, TIMEOUT_MS) != frame.length) {
            throw new IOException("USB write failed");
        }
        // The reply is read in a single transfer and parsed from only the n bytes received.
        byte[] buf = new byte[4096];
        int n = link.bulkTransfer(in, buf, buf.length, TIMEOUT_MS);
        if (n <= 0) {
            throw new IOException("no USB reply");
        }
        return Connection.readPacket(new ApduCommand(), new DataInputStream(new ByteArrayInputStream(buf, 0, n)), null);
    }

    public String getReaderSn() throws IOException {
        return getSn();
    }

    public String getHardwareVersion() throws IOException {
        ApduCommand r = exchange(new ApduCommand().setCommand((byte) 38));
        // A null reply gives "", otherwise the data is read as text in the platform charset and
        // trimmed.
        return r == null ? "" : new String(r.getData()).trim();
    }

    public synchronized void close() {
        if (link != null) {
            link.close();
            link = null;
        }
    }

    /** 0 when the firmware in filePath is in the reader, else FirmwareUpdater's code. */
    public int updateFirmware(String filePath, IUpdateProgressListener listener) {
        return new FirmwareUpdater(this, listener).upgradeFirmware(filePath);
    }

    /**
     * A null reply from sendApdu counts as failure, as does any nonzero status.
     */
    private boolean ok(int command, byte[] data) {
        ApduCommand r = sendApdu(new ApduCommand().setCommand((byte) command).setData(data));
        return r != null && r.getStatus() == 0;
    }

    @Override
    public boolean isBootMode() {
        ApduCommand r = sendApdu(new ApduCommand().setCommand((byte) 0x60));
        // Empty reply data means the reader is not in boot mode.
        return r != null && r.getStatus() == 0 && r.getData().length > 0 && r.getData()[0] == 1;
    }

    @Override
    public boolean enterBootMode() {
        return ok(0x61, null);
    }

    @Override
    public boolean reset() {
        // The link is closed whatever the answer, so the next exchange rescans through getStatus.
        boolean done = ok(0x62, null);
        close();
        return done;
    }

    @Override
    public boolean writeAppCode(File file) {
        CRC32 crc = new CRC32();
        long size = file.length();
        try (FileInputStream f = new FileInputStream(file)) {
            byte[] block = new byte[BLOCK];
            int offset = 0;
            // For a 600-byte file, blocks of 256, 256 and 88 bytes go out at offsets 0, 256 and
            // 512, each offset big-endian, so 256 is sent as 00 00 01 00. An empty file sends
            // nothing and stores the CRC of no data.
            for (int n; (n = f.read(block)) > 0; offset += n) {
                crc.update(block, 0, n);
                byte[] d = new byte[4 + n];
                d[0] = (byte) (offset >> 24);
                d[1] = (byte) (offset >> 16);
                d[2] = (byte) (offset >> 8);
                d[3] = (byte) offset;
                System.arraycopy(block, 0, d, 4, n);
                if (!ok(0x63, d)) {
                    return false;
                }
                if (progressListener != null) {
                    // For 600 bytes this reports 25600/600 = 42, then 85, then 100. The long
                    // arithmetic keeps 100 * offset from overflowing int on large files.
                    progressListener.onProgress((int) (100L * (offset + n) / size));
                }
            }
        } catch (IOException e) {
            // A read error returns false and leaves firmwareCrc as it was.
            return false;
        }
        firmwareCrc = crc.getValue();
        return true;
    }

    @Override
    public boolean verifyAppCode() {
        byte[] c = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Sends the CRC big-endian: 0x1A2B3C4D goes out as 1A 2B 3C 4D.
            c[i] = (byte) (firmwareCrc >> (24 - 8 * i));
        }
        return ok(0x64, c);
    }

    @Override
    public boolean exitBootMode() {
        return ok(0x65, null);
    }

    @Override
    public void setProgressListener(IUpdateProgressListener listener) {
        // writeAppCode reports block progress to this listener; with null, nothing is reported.
        this.progressListener = listener;
    }
}

/*
 * Checks the frame that ApduCommand builds and Connection.readPacket parses: a fixed head, a
 * little-endian length, command, status, data and an XOR checksum. It also checks that a length
 * too small to hold command and status is rejected.
 */
package com.renletro.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.renletro.protocol.ApduCommand;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** The reader and decode-server frame: layout, checksum and parsing. */
public class ConnectionTest {

    @Test
    public void frameRoundTripsThroughTheParser() throws IOException {
        // -112 is the signed value of the byte 0x90.
        ApduCommand sent = new ApduCommand().setCommand((byte) -112).setStatus((byte) 0).setData(new byte[]{0x10, 0x20, 0x30});
        // Length 5 counts command, status and three data bytes. The zero status and the zero high
        // length byte leave the XOR unchanged, so the checksum is 5 ^ 0x90 ^ 0x10 ^ 0x20 ^ 0x30 =
        // 0x95.
        byte[] frame = sent.toBytes();
        // head, length 5 (little-endian), command, status, data, XOR of length..data
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xAA, 5, 0, (byte) 0x90, 0, 0x10, 0x20, 0x30,
                (byte) (5 ^ 0x90 ^ 0x10 ^ 0x20 ^ 0x30)}, frame);

        ApduCommand got = Connection.readPacket(null, new DataInputStream(new ByteArrayInputStream(frame)), null);
        assertEquals(-112, got.getCommand());
        assertEquals(0, got.getStatus());
        assertArrayEquals(new byte[]{0x10, 0x20, 0x30}, got.getData());
        // getTail returns the checksum byte that was received.
        assertEquals(frame[frame.length - 1], got.getTail());
    }

    @Test
    public void lengthBelowCommandAndStatusIsRejected() {
        // Length 1 cannot hold both command and status, so readPacket throws an IOException whose
        // message carries that length.
        byte[] frame = {(byte) 0xAA, (byte) 0xAA, 1, 0, 0x28, 0, 0};
        try {
            Connection.readPacket(null, new DataInputStream(new ByteArrayInputStream(frame)), null);
            fail();
        } catch (IOException expected) {
            assertEquals("数据长度错误: 1", expected.getMessage());
        }
    }
}

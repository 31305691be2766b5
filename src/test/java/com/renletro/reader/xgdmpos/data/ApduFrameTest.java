/*
 * Checks the mpos reader's frame byte by byte, its CRC-16 checksum, and that a read from a silent
 * stream ends with the stream's timeout.
 */
package com.renletro.reader.xgdmpos.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;

/** The mpos reader's frame layout and its checksum. */
public class ApduFrameTest {

    @Test
    public void commandFrameCarriesLengthPrefixDataAndTrailer() {
        ApduFrame frame = new ApduFrame().setPrefix((byte) 0x11, (byte) 0x22).setInstruction((byte) 0x05)
                .setData((byte) 0xAA, (byte) 0xBB);
        // Layout: header 04 04 04, then 00 02 00, then a big-endian body length, mode,
        // instruction, prefix, data, trailer 03 and two zero bytes. The length 6 here counts mode,
        // instruction, two prefix bytes and two data bytes.
        assertArrayEquals(new byte[]{0x04, 0x04, 0x04, 0x00, 0x02, 0x00, 0x00, 0x06, 0x00, 0x05, 0x11, 0x22,
                (byte) 0xAA, (byte) 0xBB, 0x03, 0x00, 0x00}, frame.toBytes());

        // With no prefix and mode 01, the length drops to 3: mode, instruction and one data byte.
        ApduFrame reply = new ApduFrame().setMode((byte) 0x01).setInstruction((byte) 0x05).setData((byte) 0xAA);
        assertArrayEquals(new byte[]{0x04, 0x04, 0x04, 0x00, 0x02, 0x00, 0x00, 0x03, 0x01, 0x05, (byte) 0xAA,
                0x03, 0x00, 0x00}, reply.toBytes());
    }

    @Test
    public void checksumIsCrc16CcittOverFrameBody() {
        // 29 B1 is the usual check value of the CCITT variant that starts from 0xFFFF, so calcCrc
        // uses it and returns the high byte first.
        assertArrayEquals(new byte[]{0x29, (byte) 0xB1}, CrcUtil.calcCrc("123456789".getBytes(), 0, 9));
        ApduFrame frame = new ApduFrame().setPrefix((byte) 0x11, (byte) 0x22).setData((byte) 0xAA);
        // Offset 3 skips the header, and length minus 5 also drops the two trailing zeros, leaving
        // the flag byte through trailer 03.
        byte[] all = frame.toBytes();
        // from the flag byte to the trailer, leaving out the header and the two pad bytes
        assertArrayEquals(CrcUtil.calcCrc(all, 3, all.length - 5), frame.getCrc());
    }

    @Test
    public void idleReaderEndsTheReadWithItsTimeout() {
        DataInputStream idle = new DataInputStream(new InputStream() {
            @Override
            public int read() throws IOException {
                // Every read times out, as a socket with a read timeout does when the reader sends
                // nothing.
                throw new SocketTimeoutException("Read timed out");
            }
        });
        // readFrame passes the timeout on as it is, neither wrapping it nor retrying.
        assertThrows(SocketTimeoutException.class, () -> ReaderSession.readFrame(null, idle, null));
    }
}

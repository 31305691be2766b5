/*
 * Runs the SIM operator against an in-memory card that answers GSM APDUs from a map of file id to
 * hex content and remembers the last file selected. Each read or write selects a file first and
 * then reads or replaces that file's whole content. So the tests check the byte coding of the
 * ICCID, the IMSI and the SMS service centre, and that a missing file reads as "-1".
 */
package com.renletro.icardreader.tools;

import static org.junit.Assert.assertEquals;

import com.renletro.util.ByteUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** SIM reads and writes: file selection, swapped-BCD ICCID and the IMSI file's coding. */
public class SimCardOperatorTest {

    /** A GSM SIM: SELECT by file id, READ BINARY and UPDATE BINARY of the selected file. */
    private static class Sim implements ICCardReader {
        /**
         * Hex content per file id; selected holds the last id a SELECT accepted and stays set
         * across commands.
         */
        final Map<String, String> files = new HashMap<>();
        String selected;

        @Override
        public boolean cardPowerOn() {
            return true;
        }

        @Override
        public void cardPowerOff() {
        }

        @Override
        public byte[] transmitCard(byte[] apdu) {
            // The APDU as hex; the five-byte header takes ten characters, so substring(10) is the
            // command data.
            String a = ByteUtil.toHexString(apdu, 0, 0, apdu.length);
            if (a.startsWith("A0A4")) {
                String fid = a.substring(10);
                // Master and dedicated files (3F.., 7F..) always select, elementary files only
                // when present. 9F16 and 9404 are the GSM status words for success with response
                // data and for file not found.
                if (fid.startsWith("3F") || fid.startsWith("7F") || files.containsKey(fid)) {
                    selected = fid;
                    return ByteUtil.hexToBytes("9F16");
                }
                return ByteUtil.hexToBytes("9404");
            }
            // READ BINARY returns the whole file, whatever length was requested.
            if (a.startsWith("A0B0") && files.containsKey(selected)) {
                return ByteUtil.hexToBytes(files.get(selected) + "9000");
            }
            if (a.startsWith("A0D6") && files.containsKey(selected)) {
                // UPDATE BINARY replaces the whole content with the data sent.
                files.put(selected, a.substring(10));
                return ByteUtil.hexToBytes("9000");
            }
            // READ RECORD and UPDATE RECORD treat the whole file as one record.
            if (a.startsWith("A0B2") && files.containsKey(selected)) {
                return ByteUtil.hexToBytes(files.get(selected) + "9000");
            }
            if (a.startsWith("A0DC") && files.containsKey(selected)) {
                files.put(selected, a.substring(10));
                return ByteUtil.hexToBytes("9000");
            }
            // Anything else gets 6D00, including a read after a failed select.
            return ByteUtil.hexToBytes("6D00");
        }
    }

    @Test
    public void readsIccidAndImsiFromTheirFiles() {
        Sim sim = new Sim();
        sim.files.put("2FE2", "98680012345678901234");
        sim.files.put("6F07", "084906101234567890");
        SimCardOperator op = new SimCardOperator(sim);
        // ICCID digits are nibble-swapped in each byte: 98 68 00 12 becomes 89 86 00 21.
        assertEquals("89860021436587092143", op.readIccid());
        // The first IMSI byte is the length 08. Swapping each of the rest gives 94 60 01 21 43 65
        // 87 09, and dropping the leading parity nibble 9 leaves 460012143658709.
        assertEquals("460012143658709", op.readImsi());
        assertEquals("89860021436587092143|460012143658709", op.readMobileCardInfo());
    }

    @Test
    public void writtenImsiReadsBackAndMissingFilesGiveMinusOne() {
        Sim sim = new Sim();
        sim.files.put("6F07", "FFFFFFFFFFFFFFFFFF");
        SimCardOperator op = new SimCardOperator(sim);
        // The file starts erased, all FF, so reading it back proves the write encoded the IMSI;
        // writeImsi returns 1 for the write.
        assertEquals(1, op.writeImsi("460029876543210", ""));
        assertEquals("460029876543210", op.readImsi());
        // 2FE2 is not present, so the select fails and the read gives "-1".
        assertEquals("-1", op.readIccid());
    }

    @Test
    public void messageCentreIsReadAndWrittenInItsOwnFieldOfTheSmspRecord() {
        Sim sim = new Sim();
        // alpha tag (12), indicators, destination (12), centre address (12), PID, DCS, validity
        String alpha = "FFFFFFFFFFFFFFFFFFFFFFFF";
        String destination = "0B916831080000F0FFFFFFFF";
        sim.files.put("6F42", alpha + "FD" + destination + "0891683108200505F0FFFFFF" + "0000FF");
        SimCardOperator op = new SimCardOperator(sim);
        // The centre field is length 08, type 91, then the swapped digits 68 31 08 20 05 05 F0,
        // which read as 8613800250500 once the F filler is dropped.
        assertEquals("8613800250500", op.readMsgNumber());
        assertEquals(1, op.writeMsgNumber("8613800100500", (byte) 0));
        // Only the centre digits change; the alpha tag, the indicators, the destination and the
        // trailing bytes are kept.
        assertEquals(alpha + "FD" + destination + "0891683108100005F0FFFFFF" + "0000FF", sim.files.get("6F42"));
    }
}

package com.renletro.icardreader.tools;

import com.renletro.util.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SIM card reads and writes through a reader's APDU exchange (GSM 11.11 commands, class A0):
 * ICCID (EF 2FE2), IMSI (EF 6F07 in DF 7F20), the own number (EF 6F40) and the message centre
 * number (EF 6F42, both in DF 7F10). The card must be powered on. Reads give the value, or "-1"
 * when the card refuses; writes give 1 or 0. The operators' card-writing jobs send the APDU script
 * they are handed (hex APDUs separated by ',' or ';') and give "0", or "status||message".
 */
public class SimCardOperator {
    private static final String OK = "9000";
    private final ICCardReader reader;
    /** Class byte: A0 for SIM commands, 00 for USIM. */
    private String cla = "A0";
    /** The DF that holds the IMSI: 7F20 (GSM) or 7FFF (the USIM application). */
    private String imsiDf = "7F20";

    public SimCardOperator(ICCardReader reader) {
        this.reader = reader;
    }

    /** The hex reply (data and status) to one hex APDU, "" when none came. */
    private String apdu(String hex) {
        byte[] r = reader.transmitCard(ByteUtil.hexToBytes(hex));
        return r == null ? "" : ByteUtil.toHexString(r, 0, 0, r.length);
    }

    private static boolean ok(String reply) {
        return reply.endsWith(OK) || (reply.length() >= 4 && reply.startsWith("9F", reply.length() - 4));
    }

    private boolean select(String... path) {
        for (String fid : path) {
            if (!ok(apdu(cla + "A4000002" + fid))) {
                return false;
            }
        }
        return true;
    }

    /** The data of EF path (binary), or null. */
    private String readBinary(int length, String... path) {
        if (!select(path)) {
            return null;
        }
        String r = apdu(cla + "B00000" + String.format("%02X", length));
        return ok(r) ? r.substring(0, r.length() - 4) : null;
    }

    private String readRecord(int record, int length, String... path) {
        if (!select(path)) {
            return null;
        }
        String r = apdu(cla + "B2" + String.format("%02X", record) + "04" + String.format("%02X", length));
        return ok(r) ? r.substring(0, r.length() - 4) : null;
    }

    /** BCD with swapped nibbles, as the card keeps numbers; F is padding. */
    static String swappedBcd(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sb.append(hex.charAt(i + 1)).append(hex.charAt(i));
        }
        return sb.toString().replace("F", "");
    }

    /** IMSI file: length byte, then the digits after the parity nibble. */
    static String decodeImsi(String ef) {
        int len = Integer.parseInt(ef.substring(0, 2), 16);
        return swappedBcd(ef.substring(2, 2 + 2 * len)).substring(1);
    }

    static String encodeImsi(String imsi) {
        String digits = (imsi.length() % 2 == 0 ? "1" : "9") + imsi;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 2) {
            sb.append(i + 1 < digits.length() ? digits.charAt(i + 1) : 'F').append(digits.charAt(i));
        }
        return String.format("%02X", sb.length() / 2) + sb;
    }

    public String readIccid() {
        String ef = readBinary(10, "3F00", "2FE2");
        return ef == null ? "-1" : swappedBcd(ef);
    }

    public String readMobileIccSn() {
        return readIccid();
    }

    public String queryUsimNo() {
        return readIccid();
    }

    public String readImsi() {
        String ef = readBinary(9, "3F00", imsiDf, "6F07");
        return ef == null ? "-1" : decodeImsi(ef);
    }

    public String queryImsi() {
        return readImsi();
    }

    /** ICCID and IMSI joined by '|', or "-1" when the card gives either not. */
    public String readMobileCardInfo() {
        String iccid = readIccid();
        String imsi = readImsi();
        return "-1".equals(iccid) || "-1".equals(imsi) ? "-1" : iccid + "|" + imsi;
    }

    /** readMobileCardInfo with SIM commands. */
    public String queryCardInfoPrimary() {
        return readMobileCardInfo();
    }

    /** readMobileCardInfo with USIM commands. */
    public String queryCardInfoSecondary() {
        cla = "00";
        imsiDf = "7FFF";
        try {
            return readMobileCardInfo();
        } finally {
            cla = "A0";
            imsiDf = "7F20";
        }
    }

    /** "0" for a SIM (GSM directory present), "1" for a USIM. */
    public String readCardType() {
        return select("3F00", "7F20") ? "0" : "1";
    }

    /** The IMSI of a GSM card (China Mobile). */
    public String readImsiCmcc() {
        return readImsi();
    }

    /** The IMSI of a USIM card (China Unicom), read with USIM commands. */
    public String readImsiUnicom() {
        cla = "00";
        imsiDf = "7FFF";
        try {
            return readImsi();
        } finally {
            cla = "A0";
            imsiDf = "7F20";
        }
    }

    /**
     * The IMSI_M of a CDMA card (China Telecom, EF 6F22 in DF 7F25): MCC (bytes 8-9), MNC (6), then
     * the MIN: area code (1-2), three digits, the thousands digit and three digits (3-5). Groups
     * are coded with each digit less one (mod 10); a thousands digit of 10 is 0.
     */
    public String readImsiTelecom() {
        String ef = readBinary(10, "3F00", "7F25", "6F22");
        if (ef == null) {
            return "-1";
        }
        byte[] b = ByteUtil.hexToBytes(ef);
        int min2 = ((b[2] & 0xFF) << 8 | (b[1] & 0xFF)) & 0x3FF;
        int s1 = (b[5] & 0xFF) << 16 | (b[4] & 0xFF) << 8 | (b[3] & 0xFF);
        int mcc = ((b[9] & 0xFF) << 8 | (b[8] & 0xFF)) & 0x3FF;
        return decode(mcc, 3) + decode(b[6] & 0x7F, 2) + decode(min2, 3) + decode((s1 >> 14) & 0x3FF, 3)
                + (((s1 >> 10) & 0xF) % 10) + decode(s1 & 0x3FF, 3);
    }

    private static String decode(int v, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = n - 1; i >= 0; i--) {
            int d = (v / (int) Math.pow(10, i)) % 10 + 1;
            sb.append(d % 10);
        }
        return sb.toString();
    }

    /** The ICCID alone. */
    public String queryCardInfoTertiary() {
        return readIccid();
    }

    /** The number of record 1 of an EF_MSISDN-like file: its last 14 bytes hold length, TON and BCD digits. */
    private String numberOf(String record) {
        if (record == null) {
            return "-1";
        }
        String tail = record.substring(record.length() - 28);
        int len = Integer.parseInt(tail.substring(0, 2), 16);
        if (len == 0xFF || len < 2) {
            return "";
        }
        return swappedBcd(tail.substring(4, 2 + 2 * len));
    }

    public String queryPhoneNumber() {
        return numberOf(readRecord(1, 0x1C, "3F00", "7F10", "6F40"));
    }

    public String readMsgNumber() {
        String r = readRecord(1, 0x28, "3F00", "7F10", "6F42");
        if (r == null) {
            return "-1";
        }
        // SMSP: alpha tag, indicators, destination (12), then the centre address (12)
        String sc = r.substring(r.length() - 2 * (12 + 1 + 1 + 1), r.length() - 2 * (1 + 1 + 1));
        int len = Integer.parseInt(sc.substring(0, 2), 16);
        return len == 0xFF ? "" : swappedBcd(sc.substring(4, 2 + 2 * len));
    }

    public String read2F99() {
        String ef = readBinary(0x10, "3F00", "2F99");
        return ef == null ? "-1" : ef;
    }

    /** The PAN (tag 5A) of the first record of the card's payment application, or "-1". */
    public String readBankCardNum() {
        String r = apdu("00B2010C00");
        if (!ok(r)) {
            return "-1";
        }
        String pan = parseTags(r.substring(0, r.length() - 4)).get("5A");
        if (pan == null) {
            return "-1";
        }
        return pan.replace("F", "");
    }

    public int writeImsi(String imsi, String extra) {
        if (!select("3F00", imsiDf, "6F07")) {
            return 0;
        }
        String ef = encodeImsi(imsi);
        return ok(apdu(cla + "D60000" + String.format("%02X", ef.length() / 2) + ef)) ? 1 : 0;
    }

    /** Writes the message centre number into SMSP record 1 (flag: its TON/NPI byte, 0 for 0x91). */
    public int writeMsgNumber(String number, byte flag) {
        String r = readRecord(1, 0x28, "3F00", "7F10", "6F42");
        if (r == null) {
            return 0;
        }
        String digits = number.length() % 2 == 0 ? number : number + "F";
        StringBuilder bcd = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 2) {
            bcd.append(digits.charAt(i + 1)).append(digits.charAt(i));
        }
        String sc = String.format("%02X", bcd.length() / 2 + 1) + (flag == 0 ? "91" : String.format("%02X", flag)) + bcd;
        while (sc.length() < 24) {
            sc += "F";
        }
        int at = r.length() - 2 * (12 + 1 + 1 + 1);
        String rec = r.substring(0, at) + sc + r.substring(at + 24);
        return ok(apdu(cla + "DC0104" + String.format("%02X", rec.length() / 2) + rec)) ? 1 : 0;
    }

    private String runScript(String script) {
        for (String a : script.split("[,;]")) {
            String r = apdu(a.trim());
            if (!ok(r)) {
                String sw = r.length() >= 4 ? r.substring(r.length() - 4) : "";
                return sw + "||" + "写卡失败:" + sw;
            }
        }
        return "0";
    }

    public String writeMobileCard(String script) {
        return runScript(script);
    }

    public String writeMobileCardGuizhou(String script) {
        return runScript(script);
    }

    public String writeMobileCardSicuan(String script) {
        return runScript(script);
    }

    public String writeTcCard(String script) {
        return runScript(script);
    }

    /** Runs each given script in turn; the first that fails ends it. */
    public String writeScaleCard(String... scripts) {
        for (String s : scripts) {
            if (s != null && !s.isEmpty()) {
                String r = runScript(s);
                if (!"0".equals(r)) {
                    return r;
                }
            }
        }
        return "0";
    }

    /** The BER-TLV items of hex data at its top level, each as {tag, length, value} in hex. */
    public static List<String[]> parseRecords(String hex) {
        List<String[]> out = new ArrayList<>();
        int i = 0;
        while (i + 4 <= hex.length()) {
            int t = i;
            i += 2;
            if ((Integer.parseInt(hex.substring(t, t + 2), 16) & 0x1F) == 0x1F) {
                while ((Integer.parseInt(hex.substring(i, i + 2), 16) & 0x80) != 0) {
                    i += 2;
                }
                i += 2;
            }
            String tag = hex.substring(t, i);
            int len = Integer.parseInt(hex.substring(i, i + 2), 16);
            i += 2;
            if (len > 0x80) {
                int n = len - 0x80;
                len = Integer.parseInt(hex.substring(i, i + 2 * n), 16);
                i += 2 * n;
            }
            int end = Math.min(hex.length(), i + 2 * len);
            out.add(new String[]{tag, String.valueOf(len), hex.substring(i, end)});
            i = end;
        }
        return out;
    }

    /** Every primitive tag of hex data, nested ones included, with its value in hex. */
    public static Map<String, String> parseTags(String hex) {
        Map<String, String> out = new HashMap<>();
        for (String[] r : parseRecords(hex)) {
            if ((Integer.parseInt(r[0].substring(0, 2), 16) & 0x20) != 0) {
                out.putAll(parseTags(r[2]));
            } else {
                out.put(r[0], r[2]);
            }
        }
        return out;
    }
}

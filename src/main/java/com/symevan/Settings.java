package com.symevan;

import com.symevan.spp.SppHandler;

/**
 * The reader's commands over its SPP link. A command goes out as its type byte (01 card APDU,
 * 02 reader command, 03 chip-card reset), its length (2 bytes) and its bytes; the reader answers
 * with a status byte (00 ok) and the data.
 */
public class Settings {
    private static final String APDU = "01";
    private static final String CIPHER_CODE = "02";
    private static final String IC_RESET = "03";
    private final SppHandler spp;

    public Settings(SppHandler spp) {
        this.spp = spp;
    }

    private String send(String type, String command) {
        String hex = command.replace(" ", "");
        return spp.transmit(type + String.format("%04X", hex.length() / 2) + hex);
    }

    /** Resets (powers) the chip card; true when the reader has one. */
    public boolean writeICReset() {
        return send(IC_RESET, "").startsWith("00");
    }

    /** The status byte and the card's reply to apdu, as hex. */
    public String getDataWithAPDU(String apdu) {
        return send(APDU, apdu);
    }

    /** The data of the reader's reply to a reader command, as hex bytes separated by blanks. */
    public String getDataWithCipherCode(String command) {
        String r = send(CIPHER_CODE, command);
        return r.length() < 2 ? "" : r.substring(2).replaceAll("..", "$0 ").trim();
    }
}

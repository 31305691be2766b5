package com.renletro.reader.xgdmpos.data;

/**
 * The frame checksum of the mpos reader: CRC-16/CCITT (polynomial 0x1021, start 0xFFFF), written
 * high byte first.
 */
public final class CrcUtil {
    private CrcUtil() {
    }

    public static byte[] calcCrc(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}

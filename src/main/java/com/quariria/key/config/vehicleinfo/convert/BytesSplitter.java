/*
 * Reads unsigned values out of a byte array by bit position, for fields laid out back to back in a
 * frame. The FromBitIndex methods turn a bit offset into a byte offset and delegate to getInt,
 * getShort or getByteInt, which read big-endian values. getBitValueFromBitIndex extracts fewer
 * than eight bits from inside one byte. Reads past the end return 0 instead of throwing.
 */
package com.quariria.key.config.vehicleinfo.convert;

/**
 * 根据比特位段，解析byte[]
 *
 */
public class BytesSplitter {

    public static int getIntFromBitIndex(byte[] bytes, int startIndex) {

        // Rounds the bit offset up to a whole byte: bit 16 gives byte 2, bit 17 gives byte 3.
        int byteIndex = startIndex / 8;//字节数组起始位置

        if (startIndex % 8 > 0) {
            byteIndex += 1;
        }

        return getInt(bytes, byteIndex);
    }

    /**
     * Big-endian read of four bytes from index, or 0 if fewer remain; 12 34 56 78 gives
     * 0x12345678, and a first byte with its top bit set makes the result negative, e.g. FF 00 00
     * 00 gives -16777216.
     */
    public static int getInt(byte[] bytes, int index) {
        if (bytes == null || bytes.length == 0 || index >= bytes.length || index + 3 >= bytes.length) {
            return 0;
        }

        byte[] newBytes = new byte[4];

        newBytes[3] = bytes[index + 3];
        newBytes[2] = bytes[index + 2];
        newBytes[1] = bytes[index + 1];
        newBytes[0] = bytes[index];

        int a = newBytes[3] & 0xFF;
        int b = newBytes[2] & 0xFF;
        int c = newBytes[1] & 0xFF;
        int d = newBytes[0] & 0xFF;

        int data = (d << 24) | (c << 16) | (b << 8) | a;

        return data;
    }

    public static int getShortFromBitIndex(byte[] bytes, int startIndex) {
        int byteIndex = startIndex / 8;//字节数组起始位置

        if (startIndex % 8 > 0) {
            byteIndex += 1;
        }

        return getShort(bytes, byteIndex);
    }

    /**
     * Big-endian 16-bit read in the range 0 to 65535; bytes 01 02 give 258, and fewer than two
     * remaining bytes give 0.
     */
    public static int getShort(byte[] bytes, int index) {
        if (bytes == null || bytes.length == 0 || index >= bytes.length || index + 1 >= bytes.length) {
            return 0;
        }

        byte[] newBytes = new byte[2];

        newBytes[1] = bytes[index + 1];
        newBytes[0] = bytes[index];

        int a = newBytes[1] & 0xFF;
        int b = newBytes[0] & 0xFF;

        int data = (b << 8) | a;

        return data;
    }

    public static int getByteIntFromBitIndex(byte[] bytes, int startIndex) {
        int byteIndex = startIndex / 8;//字节数组起始位置

        if (startIndex % 8 > 0) {
            byteIndex += 1;
        }

        return getByteInt(bytes, byteIndex);
    }

    /**
     * Masking with 0xFF makes the byte unsigned, so 0xF0 reads as 240, not -16.
     */
    public static int getByteInt(byte[] bytes, int index) {
        if (bytes == null || bytes.length == 0) {
            return 0;
        }

        if (index >= bytes.length) {
            return 0;
        }

        byte[] byteArray = new byte[1];
        byteArray[0] = bytes[index];
        return byteArray[0] & 0xFF;
    }

    /**
     * 直接使用比特位确定字节数组范围-----建议取<8位的数据使用
     *
     * @param bytes      被解析字节数组
     * @param startIndex 开始位（从0开始）
     * @param bits       取几位位数范围（从1开始，如果取1位，传1）
     */
    public static int getBitValueFromBitIndex(byte[] bytes, int startIndex, int bits) {
        if (bytes == null || bytes.length == 0) {
            return 0;
        }

        // Bit offset 10 maps to byte 1, and realStartIndex below becomes bit 2 inside it.
        int byteIndex = startIndex / 8;//字节数组起始位置

        if (byteIndex >= bytes.length) {
            return 0;
        }

        int realStartIndex = startIndex % 8;//实际起始位置

        return getBitValueFromBitIndex(bytes[byteIndex], realStartIndex, bits);
    }

    /**
     * 根据起始位置获取字节中的固定位数值
     *
     * @param byteVal       字节
     * @param bitPosition   从位置
     * @param differ        长度
     */
    public static int getBitValueFromBitIndex(byte byteVal, int bitPosition, int differ) {
        // Bits count from the least significant end; 0b10110100 at position 2 with length 3 shifts
        // to 0b101101, and masking with 7 gives 0b101 = 5. Bits beyond this byte are not read, so
        // a field crossing into the next byte is cut off.
        return (byteVal >> bitPosition) & (power2n(differ) - 1);
    }

    /**
     * Computes 2 to the n by recursion; power2n(3) = 8, which gives the mask 7 above.
     */
    private static int power2n(int n) {
        if (n == 0) {
            return 1;
        } else {
            return 2 * power2n(n - 1);
        }
    }
}

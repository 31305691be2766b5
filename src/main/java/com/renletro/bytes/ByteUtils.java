/*
 * Converts between ints or strings and byte arrays in either byte order, clamping offsets and
 * lengths to the array instead of throwing for out-of-range values. Connection uses bytesToInt to
 * decode each packet's two-byte little-endian length field.
 */
package com.renletro.bytes;

public class ByteUtils {

	/**
	 * 从byte读取Int
	 *
	 * @param blob
	 *            是否大端模式
	 * @param iStart
	 *            起始位置
	 * @param iByteNum
	 *            取的长度(0<iByteNum<5)
	 * @param buf
	 *            数据
	 */
	public static int bytesToInt(boolean blob, int iStart, int iByteNum, byte... buf) {
		byte[] bufInt = new byte[4];
		// An offset outside the array falls back to 0, not to the end, and the length is then cut
		// to what remains and to at most 4; an empty array gives 0.
		if (iStart < 0 || iStart >= buf.length) {
			iStart = 0;
		}
		if (iStart + iByteNum >= buf.length) {
			iByteNum = buf.length - iStart;
		}
		if (iByteNum > 4) {
			iByteNum = 4;
		}
		// Right-aligns the chosen bytes in bufInt: with blob true, {0x12, 0x34} becomes 00 00 12
		// 34 (0x1234); with blob false the order flips to 00 00 34 12 (0x3412).
		for (int i = 3; i >= 0; i--) {
			int ii = 3 - i;
			if (blob) {
				bufInt[ii] = iByteNum > i ? buf[iStart + iByteNum - 1 - i] : 0x00;
			} else {
				bufInt[ii] = iByteNum > i ? buf[iStart + i] : 0x00;
			}
		}
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = (4 - 1 - i) * 8;
			// Masking zero-extends each byte, so FF FF reads as 65535; only four bytes can give a
			// negative result.
			value += (bufInt[i] & 0x000000FF) << shift;
		}
		return value;
	}

	/**
	 * For a non-empty array the offset is clamped to a valid index and the length to what remains,
	 * and at least one byte is always decoded, even for a zero or negative length.
	 */
	public static String bytesToString(String codeType, int iStart, int iByteNum, byte... buf) throws Exception {
		if (buf.length == 0) {
			return "";
		}
		if (iStart < 0) {
			iStart = 0;
		}
		if (iStart >= buf.length) {
			iStart = buf.length - 1;
		}
		if (iStart + iByteNum >= buf.length) {
			iByteNum = buf.length - iStart;
		}
		int iEnd = iStart + iByteNum - 1;

		// strip trailing zero bytes
		for (; iEnd > iStart; iEnd--) {
			if (buf[iEnd] != 0) {
				break;
			}
		}
		if (iEnd < iStart) {
			iEnd = iStart;
		}
		iByteNum = iEnd - iStart + 1;
		if (Defaults.isEmpty(codeType)) {
			return new String(buf, iStart, iByteNum);
		} else {
			return new String(buf, iStart, iByteNum, codeType);
		}
	}

	public static String bytesToString(byte[] buf) throws Exception {
		return bytesToString(null, 0, buf.length, buf);
	}

	// 将普通的int格式转化为byte格式
	public static byte[] intToBytes(int number, boolean bBigEnd) {
		int shift = 0;
		byte[] b = new byte[4];
		for (int i = 0; i < b.length; i++) {
			// a negative shift distance is taken modulo 32: 24, 16, 8, 0
			shift -= 8;
			// With bBigEnd, 0x12345678 becomes 12 34 56 78; otherwise the reversed index gives 78
			// 56 34 12.
			if (bBigEnd)
				b[i] = (byte) (number >>> shift);
			else
				b[b.length - 1 - i] = (byte) (number >>> shift);
		}
		return b;
	}

	public static byte[] intToShortBytes(int number, boolean bBigEnd) {
		int shift = 0;
		byte[] b = new byte[4];
		for (int i = 0; i < b.length; i++) {
			// a negative shift distance is taken modulo 32: 24, 16, 8, 0
			shift -= 8;
			if (bBigEnd)
				b[i] = (byte) (number >>> shift);
			else
				b[b.length - 1 - i] = (byte) (number >>> shift);
		}
		// Only the low 16 bits survive: 0x1234 gives {0x12, 0x34} big-endian, and the
		// little-endian layout already starts 34 12, so its first two bytes are taken.
		if (bBigEnd) {
			byte[] bShort = new byte[2];
			System.arraycopy(b, 2, bShort, 0, 2);
			return bShort;
		}
		return new byte[] { b[0], b[1] };
	}
}

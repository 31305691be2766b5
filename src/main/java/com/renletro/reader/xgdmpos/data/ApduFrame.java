/*
 * Holds the fields of one reader frame and serializes them with toBytes in this order: header,
 * flag, the two reserved bytes, a two-byte content length, mode, instruction, an optional prefix,
 * data, the trailer byte and two pad bytes. ReaderSession.readFrame fills an instance from a
 * stream through the chained setters, and ReaderSession.send writes toBytes. getCrc computes a
 * checksum over the serialized frame without the header and pad, and setTrailer(byte[]) can then
 * place it into the pad.
 */
package com.renletro.reader.xgdmpos.data;

import com.renletro.bytes.ByteUtils;
import com.renletro.reader.Logger;

/**
 * APDU 帧
 */
public class ApduFrame {
    /**
     * 帧头
     */
    protected byte[] header = new byte[]{0x04, 0x04, 0x04};
    /**
     * 数据域
     */
    protected byte[] data = new byte[0];
    /**
     * 标志位
     */
    protected byte flag = 0x00;
    /**
     * 数据格式：0x00 带前缀，0x01 不带前缀
     */
    protected byte mode = 0x00;
    /**
     * 保留字段，紧随标志位写入
     */
    protected byte[] length = new byte[]{0x02, 0x00};
    /**
     * 指令
     */
    protected byte instruction = 0x02;
    /**
     * 前缀，仅在数据格式为 0x00 时写入
     */
    protected byte[] prefix;

    protected ReaderSession session;
    /**
     * 帧尾
     */
    protected byte trailer = 0x03;
    /**
     * 帧尾后的两个字节
     */
    protected byte[] trailerPad = new byte[]{0x00, 0x00};

    public byte getMode() {
        return mode;
    }

    /**
     * 设置标志位
     */
    public ApduFrame setFlag(byte flag) {
        this.flag = flag;
        return this;
    }

    public ApduFrame setDataRange(int start, int length, byte... data) {
        // The length is clamped to what data holds from start: start 2 with length 10 on a 5-byte
        // array copies bytes 2 to 4.
        if (start + length > data.length) {
            length = data.length - start;
        }
        // A start past the end of the array gives a negative length and leaves the current data
        // untouched.
        if (length < 0) {
            return this;
        }
        byte[] newData = new byte[length];
        this.data = newData;
        System.arraycopy(data, start, newData, 0, length);
        return this;
    }

    public ApduFrame setSession(ReaderSession session) {
        this.session = session;
        return this;
    }

    public ApduFrame setHeader(byte... header) {
        this.header = header;
        return this;
    }

    public ApduFrame setMode(byte mode) {
        this.mode = mode;
        return this;
    }

    public ApduFrame setReserved(byte... length) {
        this.length = length;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public ApduFrame setInstruction(byte instruction) {
        this.instruction = instruction;
        return this;
    }

    public ApduFrame setPrefix(byte... prefix) {
        this.prefix = prefix;
        return this;
    }

    public byte[] toBytes() {
        byte[] allBytes = null;
        try {
            byte[] data = getData();
            if (this.mode == 0x00) {
                // The fixed 6 counts the content length field, mode, instruction and a two-byte
                // prefix, and the 3 counts the trailer and two pad bytes. So prefix must be
                // non-null and two bytes long, and trailerPad two bytes long. Example: a 3-byte
                // header, 2 reserved bytes and 3 data bytes give 3+1+2+6+3+3 = 18 bytes.
                byte[] _allBytes = new byte[this.header.length + 1 + this.length.length + 6 + data.length + 3];
                allBytes = _allBytes;
                System.arraycopy(this.header, 0, _allBytes, 0, this.header.length);
                int offset = this.header.length;

                _allBytes[offset] = this.flag;
                offset++;
                System.arraycopy(this.length, 0, _allBytes, offset, this.length.length);
                offset += this.length.length;

                // The length field counts mode, instruction, the two prefix bytes and the data: 4
                // + 3 = 7 for three data bytes.
                byte[] lenBytes = ByteUtils.intToShortBytes(4 + data.length, true);
                System.arraycopy(lenBytes, 0, _allBytes, offset, 2);
                offset += 2;
                _allBytes[offset] = mode;
                offset++;
                _allBytes[offset] = instruction;
                offset++;
                System.arraycopy(prefix, 0, _allBytes, offset, prefix.length);
                offset += prefix.length;
                System.arraycopy(data, 0, _allBytes, offset, data.length);
                offset += data.length;
                _allBytes[offset] = trailer;
                offset++;
                System.arraycopy(trailerPad, 0, _allBytes, offset, trailerPad.length);
            } else if (this.mode == 0x01) {
                // Without a prefix the fixed part is 4 bytes, and the length field counts only
                // mode, instruction and data.
                byte[] _allBytes = new byte[this.header.length + 1 + this.length.length + 4 + data.length + 3];
                allBytes = _allBytes;
                System.arraycopy(this.header, 0, _allBytes, 0, this.header.length);
                int offset = this.header.length;

                _allBytes[offset] = this.flag;
                offset += 1;
                System.arraycopy(this.length, 0, _allBytes, offset, this.length.length);
                offset += this.length.length;

                byte[] lenBytes = ByteUtils.intToShortBytes(2 + data.length, true);
                System.arraycopy(lenBytes, 0, _allBytes, offset, 2);
                offset += 2;
                _allBytes[offset] = mode;
                offset += 1;
                _allBytes[offset] = instruction;
                offset += 1;
                System.arraycopy(data, 0, _allBytes, offset, data.length);
                offset += data.length;
                _allBytes[offset] = trailer;
                offset++;
                System.arraycopy(trailerPad, 0, _allBytes, offset, trailerPad.length);
            }
        } catch (Exception exception) {
            // A copy failure, such as a null prefix in mode 0x00, gives a null frame. A mode other
            // than 0x00 or 0x01 also returns null, since neither branch runs.
            Logger.info("all bytes err", exception);
            allBytes = null;
        }
        return allBytes;
    }

    public ApduFrame setTrailer(byte trailer) {
        this.trailer = trailer;
        return this;
    }

    /** The two checksum bytes (getCrc) go after the trailer byte, in the pad. */
    public ApduFrame setTrailer(byte[] crc) {
        return setTrailerPad(crc);
    }

    public ApduFrame setTrailerPad(byte... trailerPad) {
        this.trailerPad = trailerPad;
        return this;
    }

    public byte[] getCrc() {
        byte[] crc = null;
        try {
            byte[] allBytes = toBytes();
            // 跳过帧头与最后两个字节
            int len = allBytes.length - 5;
            byte[] calcbytes = new byte[len];
            System.arraycopy(allBytes, 3, calcbytes, 0, len);
            crc = CrcUtil.calcCrc(calcbytes, 0, len);
        } catch (Exception exception) {
            // A null frame from toBytes fails on its length and leaves the result null.
            Logger.info("calcCrc err", exception);
        }
        return crc;
    }


    public ApduFrame setData(byte... data) {
        // Copies the whole array, so later changes to the caller's array do not reach the frame.
        return this.setDataRange(0, data.length, data);
    }
}

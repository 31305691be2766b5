/*
 * Growable byte array that collects bytes from raw arrays, strings, formatted text and big-endian
 * ints, and hands out copies of ranges. Data lives in bytes[0, len). Each append grows the array
 * when the new data would not fit, then copies in, and the read methods copy out.
 */
package com.quariria.key.tools;

public final class ByteBuffer
{
    /**
     * Initial capacity, and also the extra headroom added on every growth.
     */
    private static final int BLOCK_SIZE      = 2 * 1024;
    private byte[]           bytes;
    private int              len;

    public ByteBuffer()
    {
        bytes = new byte[BLOCK_SIZE];
        len = 0;
    }

    /**
     * The initial data may exceed one 2048-byte block; these constructors grow the array as
     * needed.
     */
    public ByteBuffer(Object object)
    {
        bytes = new byte[BLOCK_SIZE];
        len = 0;
        // Text is encoded with the platform default charset, as in the other string-based appends.
        byte[] dataBytes = String.valueOf(object).getBytes();
        if (dataBytes.length > bytes.length) {
            growBuffer(dataBytes.length);
        }
        System.arraycopy(dataBytes, 0, bytes, len, dataBytes.length);
        len = dataBytes.length;
    }

    public ByteBuffer(String s, Object... params)
    {
        bytes = new byte[BLOCK_SIZE];
        len = 0;
        byte[] dataBytes = String.format(s, params).getBytes();
        if (dataBytes.length > bytes.length) {
            growBuffer(dataBytes.length);
        }
        System.arraycopy(dataBytes, 0, bytes, len, dataBytes.length);
        len = dataBytes.length;
    }

    public ByteBuffer(byte[] data)
    {
        bytes = new byte[BLOCK_SIZE];
        len = 0;
        if (data.length > bytes.length) {
            growBuffer(data.length);
        }
        System.arraycopy(data, 0, bytes, 0, data.length);
        len = data.length;
    }

    final void growBuffer(int v)
    {
        byte[] old = bytes;
        // New capacity is old capacity + 2048 + v. For example, a 3000-byte start gives 2048 +
        // 2048 + 3000 = 7096. Existing content is copied over, so len stays valid.
        byte[] tmp = new byte[old.length + BLOCK_SIZE + v];
        System.arraycopy(old, 0, tmp, 0, old.length);
        bytes = tmp;
    }

    public final ByteBuffer append(byte[] data)
    {
        if (data.length + len > bytes.length) {
            growBuffer(data.length);
        }
        System.arraycopy(data, 0, bytes, len, data.length);
        len += data.length;
        return this;
    }

    public final ByteBuffer append(Object data)
    {
        return append(String.valueOf(data).getBytes());
    }

    public final ByteBuffer appendWithInteger(int data)
    {
        // Big-endian order: 0x01020304 appends the bytes 01 02 03 04.
        return append(new byte[] {(byte)(data >>> 24), (byte)(data >>> 16), (byte)(data >>> 8),
                (byte)(data)});
    }

    public final ByteBuffer append(String s, Object... params)
    {
        return append(String.format(s, params).getBytes());
    }

    public final synchronized byte[] subBytes(int begin, int end)
    {
        if (begin == end) {
            return new byte[] {};
        }

        // Returns a copy, with begin inclusive and end exclusive. Ranges outside the backing array
        // make arraycopy throw.
        byte[] res = new byte[end - begin];
        int resIndex = 0;
        System.arraycopy(bytes, begin, res, resIndex, end - begin);
        return res;
    }

    public final int subInteger(int begin, int end)
    {
        byte[] bytes = subBytes(begin, end);
        // Parses the range as decimal text, so it expects digit characters, not the four-byte form
        // written by appendWithInteger.
        return Integer.parseInt(new String(bytes));
    }

    public final byte[] subBytesToIndex(int end)
    {
        return subBytes(0, end);
    }

    public final byte[] subBytesFromIndex(int begin)
    {
        return subBytes(begin, len);
    }

    public final synchronized int length()
    {
        return len;
    }

    public final synchronized byte[] toBytes()
    {
        // Copies only the filled part, not the spare capacity.
        byte[] result = new byte[len];
        System.arraycopy(bytes, 0, result, 0, len);
        return result;
    }
}

/*
 * Defines two message decoders built on BinaryReader. Each reset loads the buffer, skips the
 * header, then parses every field in a fixed order into public fields. The read order is the wire
 * layout, so reordering the calls changes what is decoded.
 */
package com.quariria.security.wire;

public final class WireMessages {

    public static final class ByteStringPayload extends BinaryReader {

        public String label;

        public byte[] payload;

        public ByteStringPayload() {
        }

        @Override
        public final void reset(byte[] data) {
            super.reset(data);
            label = readString();
            payload = readBytes();
        }
    }

    public static final class ExtendedPayload extends BinaryReader {

        public byte[] firstBlock;

        private int flags;

        public byte[] secondBlock;

        public String title;

        public ExtendedPayload() {
        }

        @Override
        public final void reset(byte[] data) {
            super.reset(data);
            title = readString();
            firstBlock = readBytes();
            secondBlock = readBytes();
            flags = readInt();
        }
    }
}

/*
 * Holds one shared empty byte string and builds 5-byte strings: a marker byte of 1 or 0, then the
 * int in ByteBuffer's default big-endian order, so oneTagOf(258) gives 01 00 00 01 02.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteStringConstants {
    public static final ByteString3 EMPTY;

    static {
        final byte[] emptyBytes = new byte[0];
        EMPTY = ByteString3.copyFrom(emptyBytes);
    }

    public static final ByteString3 oneTagOf(int n) {
        return ByteString3.copyFrom(ByteBuffer.allocate(5).put((byte)1).putInt(n).array());
    }

    public static final ByteString3 zeroTagOf(int n) {
        return ByteString3.copyFrom(ByteBuffer.allocate(5).put((byte)0).putInt(n).array());
    }
}

/*
 * Static helpers that read unsigned integers in the buffer's byte order, and big-endian signed
 * fixed-point numbers, from a ByteBuffer. Each read advances the buffer's position.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BufferReaders {
    public static final long readUInt32(ByteBuffer buffer) {
        int i = buffer.getInt();
        long j = i;
        // A negative int is shifted up by 2^32, so -1 becomes 4294967295.
        return i < 0 ? 4294967296L + j : j;
    }

    public static final long readUInt64(ByteBuffer buffer) {
        long high = readUInt32(buffer) << 32;
        if (high >= 0) {
            return readUInt32(buffer) + high;
        }
        ConfigurationUtils.log("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        return 0L;
    }

    public static final double readFixed16_16(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // The four bytes are joined big-endian into a signed int and divided by 2^16, so the bytes
        // 00 01 80 00 give 1.5.
        return ((bytes[0] << 24 & (-16777216)) | (16711680 & (bytes[1] << 16)) | (65280 & (bytes[2] << 8)) | (bytes[3] & 255)) / 65536.0d;
    }

    public static final double readFixed2_30(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // The same big-endian assembly, divided by 2^30, so 40 00 00 00 gives 1.0.
        return ((bytes[0] << 24 & (-16777216)) | (16711680 & (bytes[1] << 16)) | (65280 & (bytes[2] << 8)) | (bytes[3] & 255)) / 1.073741824E9d;
    }
}

/*
 * Holds a ByteBuffer together with an int offset. Both fields are final and set only by the
 * constructor.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferSlice {
    public final int offset;
    public final ByteBuffer buffer;

    public BufferSlice(int offset, ByteBuffer buffer) {
        this.offset = offset;
        this.buffer = buffer;
    }
}

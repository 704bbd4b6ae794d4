/*
 * Buffers writes to a FileOutputStream in a 65536-byte array borrowed from a Glide ArrayPool,
 * writing the array out whenever it fills. Single-byte and array writes share buffer and count,
 * flush drains pending bytes, and close flushes, closes the file and returns the array to the
 * pool. No write may follow close, since the buffer is then null.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public byte[] buffer;
    public int count;
    public final FileOutputStream out;
    public final ArrayPool pool;

    @Override
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public final void write(int b) throws IOException {
        byte[] buf = this.buffer;
        int index = this.count;
        int newCount = index + 1;
        this.count = newCount;
        buf[index] = (byte) b;
        // A full buffer is written at once, so count stays below buffer.length and the next write
        // never overruns it.
        if (newCount == buf.length && newCount > 0) {
            this.out.write(buf, 0, newCount);
            this.count = 0;
        }
    }

    public PooledBufferedOutputStream(FileOutputStream fileOutputStream, ArrayPool arrayPool) {
        this.out = fileOutputStream;
        this.pool = arrayPool;
        this.buffer = (byte[]) arrayPool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        FileOutputStream fileOutputStream = this.out;
        try {
            // The finally closes the file even if flushing fails; the array goes back to the pool
            // only when both flush and close succeed.
            flush();
        } finally {
            fileOutputStream.close();
        }
        byte[] buf = this.buffer;
        if (buf != null) {
            this.pool.put(buf);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int pending = this.count;
        FileOutputStream fileOutputStream = this.out;
        if (pending > 0) {
            fileOutputStream.write(this.buffer, 0, pending);
            this.count = 0;
        }
        fileOutputStream.flush();
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        int written = 0;
        while (true) {
            int remaining = length - written;
            int start = offset + written;
            // Large writes bypass the buffer when it is empty.
            if (this.count == 0 && remaining >= this.buffer.length) {
                this.out.write(data, start, remaining);
                return;
            }
            // Copies as much as fits: with 65000 bytes buffered and 1000 to go, 536 are copied,
            // the full buffer is written, and the next pass copies the other 464.
            int min = Math.min(remaining, this.buffer.length - this.count);
            System.arraycopy(data, start, this.buffer, this.count, min);
            written += min;
            int newCount = this.count + min;
            this.count = newCount;
            byte[] buf = this.buffer;
            if (newCount == buf.length && newCount > 0) {
                this.out.write(buf, 0, newCount);
                this.count = 0;
            }
            if (written >= length) {
                return;
            }
        }
    }
}

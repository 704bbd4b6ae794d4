/*
 * Reads newline-terminated lines from a file stream through an 8192-byte buffer and accepts only
 * CharsetConstants.LINE_CHARSET. All state is guarded by locking the stream. A null buffer marks
 * the reader closed, so readLine after close throws IOException and a second close does nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;

    public byte[] buffer;
    public int pos;
    public int end;
    public final FileInputStream stream;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        // A null charset ends in a NullPointerException from throw null; any other unaccepted
        // charset is first reported through Log2.fail.
        if (charset == null) {
            throw null;
        } else if (charset.equals(CharsetConstants.LINE_CHARSET)) {
            stream = fileInputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        } else {
            Log2.fail("Unsupported encoding");
            throw null;
        }
    }

    public final void close() throws IOException {
        synchronized (stream) {
            if (this.buffer != null) {
                this.buffer = null;
                stream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            } else if (pos >= end) {
                int read = stream.read(buffer, 0, buffer.length);
                if (read == -1) {
                        throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            // Fast path, where the whole line is already buffered. A carriage return just before
            // the newline is dropped, so bytes a, b, \r, \n at pos 0 give "ab" and leave pos at 4.
            for (int i = pos; i != end; ++i) {
                if (this.buffer[i] == 10) {
                    String str = new String(this.buffer, pos, (i == pos || this.buffer[i + -1] != 13) ? i - pos : i + -1 - pos, charset.name());
                    pos = i + 1;
                    return str;
                }
            }
            // Slow path: the leftover bytes go into a LineBuffer, sized from the leftover length
            // plus 80, and the buffer is refilled until a newline appears.
            LineBuffer lineBuffer = new LineBuffer(this, (end - pos) + 80);
            while (true) {
                lineBuffer.write(buffer, pos, end - pos);
                // With end at -1, pos is never below end, so after a failed refill the next call
                // starts with a fresh read.
                end = -1;
                InputStream inputStream = stream;
                byte[] bytes = buffer;
                int read2 = inputStream.read(bytes, 0, bytes.length);
                if (read2 != -1) {
                    pos = 0;
                    end = read2;
                    int i2 = 0;
                    while (i2 != end) {
                        if (buffer[i2] != 10) {
                            i2++;
                        } else {
                            if (i2 != pos) {
                                lineBuffer.write(buffer, pos, i2 - pos);
                            }
                            pos = i2 + 1;
                            return lineBuffer.toString();
                        }
                    }
                } else {
                    // If the stream ends before a newline, this throws EOFException, and the bytes
                    // gathered so far are lost with the local LineBuffer.
                    throw new EOFException();
                }
            }
        }
    }
}

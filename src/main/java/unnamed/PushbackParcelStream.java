/*
 * An input stream over a ParcelFileDescriptor that can unread one byte. Closing it first releases
 * the StreamSession held in the holder's tertiary slot and then closes the wrapped stream.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class PushbackParcelStream extends PushbackInputStream {
    public final SharedComponentHolder holder;

    public PushbackParcelStream(SharedComponentHolder sharedComponentHolder, ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream) {
        // With a buffer size of 1, only one byte can be pushed back at a time.
        super(autoCloseInputStream, 1);
        this.holder = sharedComponentHolder;
    }

    @Override // java.io.PushbackInputStream, java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() throws IOException {
        ((StreamSession) this.holder.tertiary).release();
        super.close();
    }
}

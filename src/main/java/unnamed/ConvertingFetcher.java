/*
 * Turns a ProviderBundle into a fetched result, either by resolving its URI through the session
 * holder or by opening a stream that must be backed by a file.
 */
package unnamed;

import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConvertingFetcher implements Fetcher {
    static {
        new AtomicInteger();
    }

    @Override // Fetcher
    public final Object fetch(ProviderBundle fetchInfo) throws IOException {
        if (this.shortCircuit) {
            if (!((TransformList) fetchInfo.transforms).isEmpty()) {
                throw new FetchException("Short circuit would skip transforms.");
            }
            return ((SessionHolder) fetchInfo.holder).resolve((Uri) fetchInfo.uri);
        }

        // try-with-resources closes the stream even when the line below throws, so only the File
        // outlives it.
        try (Closeable c = StreamOpener.open(fetchInfo)) {
            if (!(c instanceof FileSource)) {
                throw new IOException("Not convertible and fallback to pipe is disabled.");
            }
            return ((FileSource) c).getFile();
        }
    }

    public boolean shortCircuit;
}

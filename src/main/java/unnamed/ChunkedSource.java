/*
 * Response body source that reads until the underlying stream reports its end, then finishes the
 * response with empty trailers. Closing before that point finishes it with the codec's
 * truncated-trailers marker instead.
 */
package unnamed;

public final class ChunkedSource extends AbstractSource {
    public boolean exhausted;

    public ChunkedSource(ConnectionCodec codec, RequestTarget request) {
        super(codec, request);
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (!this.exhausted) {
            this.completeResponseBody(ConnectionCodec.TRUNCATED_TRAILERS);
        }

        closed = true;
    }

    @Override
    public final long read(long byteCount, DataBuffer sink) {
        if (!closed) {
            // Once the end has been seen, later reads return -1 without touching the underlying
            // source again.
            if (this.exhausted) {
                return -1L;
            }

            // Always requests 8192 bytes from the underlying source, whatever byteCount asks for.
            long read = super.read(8192L, sink);
            if (read == -1L) {
                this.exhausted = true;
                this.completeResponseBody(HeaderSet.EMPTY);
                return -1L;
            }

            return read;
        }

        Log2.throwIllegalState("closed");
        return 0L;
    }
}

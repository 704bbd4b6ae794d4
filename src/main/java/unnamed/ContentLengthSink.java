/*
 * Buffers a request body in memory. When a request without a Content-Length header passes through,
 * it closes the body stream and rebuilds the request with a fixed length equal to the number of
 * bytes buffered. contentLength stays -1 until intercept has computed it.
 */
package unnamed;

import java.net.ProtocolException;

public final class ContentLengthSink extends BodyInterceptorBase {
    public final Buffer3 buffer;
    public long contentLength;

    public ContentLengthSink(long statusCode) {
        this.buffer = new Buffer3();
        this.contentLength = -1L;
        this.b = TimeoutPolicy.d;
        this.c = statusCode;
        this.d = new vx6(this, statusCode, buffer);
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final void writeTo(ko2 sink) {
        Buffer3 target = sink.Y;
        Buffer3 source = this.buffer;
        // Copies the whole buffer, from offset 0 to its size Y, into the sink's buffer.
        source.n(target, 0L, source.Y);
    }

    @Override
    public final Request2 intercept(Request2 userAction) throws ProtocolException {
        String str = "Content-Length";
        tf1 exceptionField = (tf1) userAction.l0;
        // A request that already has Content-Length is returned as it is, and the body stream
        // stays open.
        if (exceptionField.b(str) != null) {
            return userAction;
        }
        // Close the body stream and send the buffered size as a fixed length.
        this.d.close();
        Buffer3 buffer2 = this.buffer;
        long n = buffer2.Y;
        this.contentLength = n;
        PendingQueueHolder builder = userAction.a();
        ((sf1) builder.l0).d("Transfer-Encoding");
        // The buffered size becomes the header value, so 512 buffered bytes give "512".
        String str2 = Long.toString(n);
        ((sf1) builder.l0).e(str, str2);
        return new Request2(builder);
    }
}

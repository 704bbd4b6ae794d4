/*
 * A response whose final fields hold the request, protocol, code and message, handshake, headers,
 * body, trailers, send and receive times, the network, cache and prior responses, exchange and
 * cache control. Closing it closes its body. newBuilder loads all fifteen fields into a
 * ResponseBuilder, so a changed response comes from editing a builder rather than this object.
 */
package unnamed;

import java.io.Closeable;

public final class HttpResponse implements Closeable {

    public final ComponentCache request;
    public final WireProtocol protocol;
    public final String message;
    public final int code;
    public final TlsHandshake handshake;
    public final HeaderList headers;
    public final ResponseContent body;
    public final HttpResponse networkResponse;
    public final HttpResponse cacheResponse;
    public final HttpResponse priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final g93 exchange;
    public final FragmentHost cacheControl;
    public final TrailerSource trailers;

    @Override
    public final void close() {
        // Only the body is closed; it is non-null because the constructor checks it.
        body.close();
    }

    public final ResponseBuilder newBuilder() {
        // These defaults are overwritten below, so every field ends up taken from this response.
        ResponseBuilder builder = new ResponseBuilder(0);
        builder.code = -1;
        builder.body = ResponseContent.EMPTY;
        builder.trailers = TrailerSource.NONE;
        builder.request = request;
        builder.protocol = protocol;
        builder.code = code;
        builder.message = message;
        builder.handshake = handshake;
        // Headers are handed over as a builder from toBuilder so they can be edited there; body,
        // exchange and the linked responses are the same objects held here.
        builder.headers = headers.toBuilder();
        builder.body = body;
        builder.exchange = exchange;
        builder.networkResponse = networkResponse;
        builder.cacheResponse = cacheResponse;
        builder.priorResponse = priorResponse;
        builder.sentRequestAtMillis = sentRequestAtMillis;
        builder.receivedResponseAtMillis = receivedResponseAtMillis;
        builder.cacheControl = cacheControl;
        builder.trailers = trailers;
        return builder;
    }

    @Override
    public final String toString() {
        // Only protocol, code, message and URL are printed; headers and body are left out.
        return "Response{protocol=" + protocol + ", code=" + code + ", message=" + message + ", url=" + ((RequestUrl) request.url) + "}";
    }

    public HttpResponse(
            ComponentCache request,
            WireProtocol protocol,
            String message,
            int code,
            TlsHandshake handshake,
            HeaderList headers,
            ResponseContent body,
            g93 exchange,
            HttpResponse networkResponse,
            HttpResponse cacheResponse,
            HttpResponse priorResponse,
            long sentRequestAtMillis,
            long receivedResponseAtMillis,
            FragmentHost cacheControl,
            TrailerSource trailers) {
        // getClass throws NullPointerException for a null in any of these five; the other
        // arguments are stored unchecked and may be null.
        request.getClass();
        protocol.getClass();
        message.getClass();
        body.getClass();
        trailers.getClass();
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.exchange = exchange;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.cacheControl = cacheControl;
        this.trailers = trailers;
    }
}

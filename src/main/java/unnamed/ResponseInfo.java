/*
 * Holds, in final fields, a request descriptor, two ContextHolder2 values, a ByteString3 and a
 * nullable error code, and exposes them through the ProducerBase accessors. getSource returns the
 * field named listener, and clock and timer have no accessor here.
 */
package unnamed;

public final class ResponseInfo extends ProducerBase {
    public final RequestDescriptor request;
    public final ContextHolder2 clock;
    public final ContextHolder2 timer;
    public final ByteString3 listener;
    public final Integer errorCode;

    public ResponseInfo(RequestDescriptor request, ContextHolder2 clock, ContextHolder2 timer, ByteString3 listener, Integer errorCode) {
        this.request = request;
        this.clock = clock;
        this.timer = timer;
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public final Integer getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final ByteString3 getSource() {
        return this.listener;
    }

    @Override
    public final RequestBase getRequest() {
        return this.request;
    }
}

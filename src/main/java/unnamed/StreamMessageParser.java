/*
 * Parses a message from an input stream. A new mutable instance from the prototype is filled
 * through the schema that SchemaRegistry holds for its class, then made immutable and checked.
 * Read and parse errors leave as TransportException; other runtime exceptions pass through
 * unchanged unless they wrap one.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMessageParser implements ProtoParser {
    public final ProtoMessage message;

    public StreamMessageParser(ProtoMessage message) {
        this.message = message;
    }

    public final ProtoMessage parseFrom(InputStream input, ExtensionMap extensionRegistry)
            throws TransportException {
        // The stream is read through a 4096-byte buffer.
        InputBuffer buffer = InputBuffer.newInstance(input, 4096);
        int i = ProtoMessage.DEFAULT_STATE;
        ProtoMessage protoMessage = this.message.newMutableInstance();
        try {
            MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(protoMessage.getClass());
            // A reader already attached to the buffer is reused; otherwise a new CodedWriter wraps
            // the buffer.
            CodedWriter reader = (CodedWriter) buffer.wrapper;
            schema.mergeFrom(protoMessage, reader == null ? new CodedWriter(buffer) : reader, extensionRegistry);
            schema.makeImmutable(protoMessage);
        } catch (TransportException e) {
            // An exception flagged as handled is wrapped in a fresh TransportException; other
            // exceptions are rethrown unchanged.
            if (e.handled) {
                throw new TransportException(e.getMessage(), e);
            }
            throw e;
        } catch (ParseException e) {
            throw e.asTransportException();
        } catch (IOException e) {
            // I/O and runtime exceptions that wrap a TransportException are unwrapped, so the
            // inner exception is thrown.
            if (e.getCause() instanceof TransportException) {
                throw ((TransportException) e.getCause());
            }
            throw new TransportException(e.getMessage(), e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof TransportException) {
                throw ((TransportException) e.getCause());
            }
            throw e;
        }
        // After merging, the last tag read must be 0 and the message must pass the initialization
        // check; otherwise a TransportException built from a ParseException is thrown.
        buffer.checkLastTagWas(0);
        if (!ProtoMessage.isInitialized(protoMessage, true)) {
            throw new ParseException().asTransportException();
        }
        return protoMessage;
    }

    static {
        ExtensionMap extensionRegistry = ExtensionMap.EMPTY;
        int i = MemoryConstants.UNSET;
    }
}

/*
 * Base for messages that serialize themselves into an exactly sized byte array. The size comes
 * from j(), h writes into a writer over that array, and the writer's d must equal the size.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage {
    public abstract int computeSize(SizeContext sizeContext);

    protected int cachedSize;

    /**
     * Serializes the message and returns it as a {@code byte} array.
     */
    public final byte[] toByteArray() {
        try {
            // Lets the IOException handler below compile.
            if (false) {
                throw (IOException) null;
            }
            // Assumes every subclass is a GeneratedMessageLiteBase; any other subclass fails with
            // ClassCastException.
            GeneratedMessageLiteBase message = (GeneratedMessageLiteBase) this;
            final int serialized = message.j();
            byte[] result = new byte[serialized];
            MessageWriter outputByteBuffer = new MessageWriter(serialized, result);
            message.h(outputByteBuffer);
            // For a computed size of 10, d must also be 10; any mismatch throws
            // IllegalStateException.
            if (serialized - outputByteBuffer.d == 0) {
                return result;
            } else {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            // An IOException is reported and the method returns null rather than an array.
            ErrorReporter.m(TextConcat.l("Serializing ", getClass().getName(),
                    " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }
}

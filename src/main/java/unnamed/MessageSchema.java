/*
 * Puts the per-type logic behind an interface, so generic code can create, freeze, validate,
 * merge, compare, hash, decode from a byte range or a reader, and encode messages passed as plain
 * Object.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    Object newInstance();

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, Object other);

    boolean messagesEqual(LiteMessage first, LiteMessage second);

    int computeHash(LiteMessage message);

    void parseFrom(Object message, byte[] data, int offset, int limit, DecoderRegisters registers);

    void mergeFromReader(Object message, CodedReader reader, ExtensionRegistryLookup extensionRegistry);

    void writeTo(Object message, ValueHolder2 writer) throws IOException;

    int computeSize(ContainingType containingType);
}

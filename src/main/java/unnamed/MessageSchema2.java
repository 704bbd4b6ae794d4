/*
 * Per-message-type operations for creating, merging, comparing, hashing, freezing, validating and
 * serializing messages; writeTo may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2 {
    GeneratedMessageLite2 newMessage();

    int getSerializedSize(MessageLite message2);

    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    boolean isEqual(GeneratedMessageLite2 message1, GeneratedMessageLite2 message2);

    int getHashCode(GeneratedMessageLite2 message);

    boolean isInitialized(Object message);

    void writeTo(Object message, Lazies writer) throws IOException;
}

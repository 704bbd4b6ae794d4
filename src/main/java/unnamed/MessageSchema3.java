/*
 * Contract for an object that handles one message type: it creates, copies, merges input into and
 * finishes messages, and it checks, compares, hashes, sizes and writes them.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema3 {
    void copyInto(Object message, Object other);

    void finish(Object message);

    boolean isInitialized(Object message);

    boolean isEqual(SchemaMessage message, SchemaMessage other);

    void writeTo(Object message, CodedWriter codedWriter, Registry registry) throws IOException;

    void mergeFrom(Object message, ia2 input) throws IOException;

    int computeHash(SchemaMessage message);

    int getSerializedSize(SchemaMessage message);

    SchemaMessage newInstance();
}

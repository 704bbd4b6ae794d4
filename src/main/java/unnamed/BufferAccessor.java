/*
 * Read-only access to keyed entry storage, with its size and capacity, each entry's buffer and
 * timeout, and its source mapper.
 */
package unnamed;

public interface BufferAccessor {
    int lookupKey(int key);

    int size();

    int capacity();

    Buffer2 getStorage();

    int timeoutFor(int entryId);

    Buffer2 getBuffer(int entryId);

    Mapper getSource();
}

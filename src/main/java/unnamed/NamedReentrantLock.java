/*
 * Gives every instance created with the same name the same ReentrantLock, by looking the name up
 * in a static map shared across instances.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedReentrantLock {
    public static final LinkedHashMap<String, ReentrantLock> locksByName = new LinkedHashMap<>();
    public static final StackTraceTrimmer monitor = new StackTraceTrimmer(16);
    public final ReentrantLock lock;
    public final TaggedHolder openLocksFrames;

    public NamedReentrantLock(String str, boolean z) {
        ReentrantLock lock;
        // The map lookup and insert happen under the monitor so that two instances with a new name
        // cannot create two different locks.
        synchronized (monitor) {
            LinkedHashMap<String, ReentrantLock> linkedHashMap = locksByName;
            ReentrantLock lock2 = linkedHashMap.get(str);
            if (lock2 == null) {
                lock2 = new ReentrantLock();
                linkedHashMap.put(str, lock2);
            }
            lock = lock2;
        }
        this.lock = lock;
        // Passing true also keeps a TaggedHolder with the name; otherwise the field is null.
        this.openLocksFrames = z ? new TaggedHolder(str) : null;
    }
}

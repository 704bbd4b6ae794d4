/*
 * Holds one process-wide atomic long counter, starting at zero and shared by every caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    public static final AtomicLong counter = new AtomicLong();
}

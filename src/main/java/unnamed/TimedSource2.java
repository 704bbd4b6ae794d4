/*
 * A closeable source that reads into a DataBuffer under a timeout policy.
 */
package unnamed;

import java.io.Closeable;

public interface TimedSource2 extends Closeable {
    long read(long j, DataBuffer buffer);

    TimeoutPolicy timeout();
}

/*
 * Holds a lock object plus a volatile state (initially 1) and a volatile value (0).
 */
package unnamed;

public final class SyncState {
    public final Object lock = new Object();
    public volatile int state = 1;
    public volatile long value = 0;
}

/*
 * Read-only source that exposes a snapshot, a count, a timestamp and flags.
 */
package unnamed;

public interface TimedSource {

    Snapshot getSnapshot();

    int getCount();

    long getTimestamp();

    int getFlags();
}

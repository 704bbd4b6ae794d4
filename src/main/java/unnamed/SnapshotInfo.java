/*
 * Immutable copy of a SnapshotData, taken at construction, holding its counts, sizes, names,
 * paths, tags, priority and timing.
 */
package unnamed;

public final class SnapshotInfo {
    public final int count;
    public final long durationMillis;
    public final boolean completed;
    public final int width;
    public final int height;
    public final int flags;
    public final String nameFirst;
    public final String nameSecond;
    public final String pathFirst;
    public final String pathSecond;
    public final int priority;
    public final String tagFirst;
    public final String tagSecond;
    public final String tagThird;
    public final long startMillis;
    
    public SnapshotInfo(final SnapshotData data) {
        this.count = data.count;
        // Duration is derived rather than copied. For example, endMillis 1500 and startMillis 1000
        // give 500. If end precedes start, the negative result is kept as is.
        this.durationMillis = data.endMillis - data.startMillis;
        this.completed = data.completed;
        this.width = data.width;
        this.height = data.height;
        this.flags = data.flags;
        this.nameFirst = data.nameFirst;
        this.nameSecond = data.nameSecond;
        this.pathFirst = data.pathFirst;
        this.pathSecond = data.pathSecond;
        this.priority = data.priority;
        this.tagFirst = data.tagFirst;
        this.tagSecond = data.tagSecond;
        this.tagThird = data.tagThird;
        // Together with durationMillis, this start time recovers the end time.
        this.startMillis = data.startMillis;
    }
}

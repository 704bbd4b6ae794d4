/*
 * Holds a single TrackerState reference, fixed at construction.
 */
package unnamed;

public final class TrackerHolder {
    public final TrackerState tracker;

    public TrackerHolder(TrackerState tracker) {
        this.tracker = tracker;
    }
}

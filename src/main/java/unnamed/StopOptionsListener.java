package unnamed;

/**
 * The time-window options edited in a route stop's dialog (AppUtils.showStopDialog): which fields
 * changed, the earliest and latest times, the service duration and the priority.
 */
public interface StopOptionsListener {
    void onStopOptions(boolean updateEarliest, boolean updateLatest, boolean updateDuration, boolean updatePriority,
                       String earliest, String latest, int duration, int priority);
}

package unnamed;

import java.util.HashMap;

/**
 * One group of duplicate stops on the dedupe screen: the stops and the criteria they matched on
 * (from StopDeduplicator.findDuplicateGroups), how many routes hold each stop (stop id to count,
 * filled by DedupeStopActivity.fillRouteCounts) and whether the user selected the group.
 */
public final class StopGroup {
    public final CollectionHolder duplicates;
    public final HashMap<Long, Integer> routeCounts = new HashMap<>();
    public boolean selected;

    public StopGroup(CollectionHolder duplicates) {
        this.duplicates = duplicates;
    }
}

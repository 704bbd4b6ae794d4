package unnamed;

/**
 * The options of a duplicate-stop search on the dedupe screen: which criteria are compared, the
 * largest distance in metres at which two locations count as the same, whether every enabled
 * criterion must match (requireAll) or any one is enough, and the display mode of the groups.
 * StopDeduplicator.findDuplicateGroups reads them.
 */
public final class PendingTask {
    public final boolean matchName;
    public final boolean matchAddress;
    public final boolean matchGroup;
    public final boolean matchLocation;
    public final boolean matchPhone;
    public final double maxDistanceMeters;
    public final boolean requireAll;
    public final int mode;

    public PendingTask(boolean matchName, boolean matchAddress, boolean matchGroup, boolean matchLocation, boolean matchPhone, double maxDistanceMeters, boolean requireAll, int mode) {
        this.matchName = matchName;
        this.matchAddress = matchAddress;
        this.matchGroup = matchGroup;
        this.matchLocation = matchLocation;
        this.matchPhone = matchPhone;
        this.maxDistanceMeters = maxDistanceMeters;
        this.requireAll = requireAll;
        this.mode = mode;
    }
}

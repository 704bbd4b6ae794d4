package unnamed;

/**
 * What RouteStopHelper.findNextStop found: the next open stop of the route (a RouteStopView, or
 * null when no stop is open) and whether it is blocked, that is the lowest-sequence open stop taken
 * because every open stop is held back by the sequence rules. The kind is the R8-merged holder's
 * kind (findNextStop passes 1).
 */
public final class NextStopResult {
    public final Object stop;
    public final boolean blocked;
    public final int kind;

    public NextStopResult(Object stop, boolean blocked, int kind) {
        this.stop = stop;
        this.blocked = blocked;
        this.kind = kind;
    }
}

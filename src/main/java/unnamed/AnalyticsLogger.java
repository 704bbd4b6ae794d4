package unnamed;

/**
 * R8-merged holder. Kind 2: the triple RouteStopHelper.computeNextStopBatch returns (first the
 * matched stops, second the newly found ids, third an optional stop id; read by
 * RouteStopRefreshTask).
 */
public class AnalyticsLogger {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AnalyticsLogger(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

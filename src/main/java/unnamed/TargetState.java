package unnamed;

/**
 * Auto-mark state of one route stop, kept by BackgroundLocationService per route stop id.
 * Double.MAX_VALUE means "not measured yet" to the screens that read the broadcast distances; a
 * closest distance of 1000 or more means no close approach has been recorded.
 */
public final class TargetState {
    public final double lat;
    public final double lon;
    public volatile boolean triggered;
    public volatile boolean skipped;
    public volatile double minDistance = Double.MAX_VALUE;
    public volatile double liveDistance = Double.MAX_VALUE;
    public volatile double closestDistance = 1000;
    public volatile int recedeCount;

    public TargetState(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}

/*
 * Mutable holder whose kind is set by the constructor used. Kind 0 holds a stream id with total
 * and acknowledged counts, kind 1 is filled by computeSunTimes, and kind 2 starts with only a
 * stream id. update adds non-negative deltas under the instance lock and requires acknowledged to
 * stay at or below total. getUnacknowledged reads their difference under that same lock.
 */
package unnamed;

public final class WindowCounter {
    public static WindowCounter INSTANCE_HOLDER;
    public static final WindowCounter EMPTY = new WindowCounter(-3, -9223372036854775807L, -1);
    public final int kind;
    public int streamId;
    public long acknowledged;
    public long total;

    public WindowCounter() {
        this.kind = 1;
    }

    public WindowCounter(int streamId, long total, long acknowledged) {
        this.kind = 0;
        this.streamId = streamId;
        this.total = total;
        this.acknowledged = acknowledged;
    }

    public WindowCounter(int streamId) {
        this.kind = 2;
        this.streamId = streamId;
    }

    // Computes sunrise (acknowledged) and sunset (total) around the given time; streamId becomes 0 by day, 1 by night.
    public void computeSunTimes(double lat, double lng, long timeMs) {
        // Converts the time to fractional days from a fixed reference instant; 8.64E07 is the
        // number of milliseconds in a day.
        float daysSinceEpoch = (timeMs - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSinceEpoch + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double lngOffset = -lng / 360.0;
        // Rounds to the nearest whole day, shifted by longitude, then applies anomaly and
        // solar-longitude corrections to get the transit as a day number.
        double approxTransit = Math.round(daysSinceEpoch - 0.0009F - lngOffset) + 0.0009F + lngOffset;
        double transitWithAnomaly = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * solarLongitude) * -0.0069 + transitWithAnomaly;
        double sinLongitude = Math.sin(solarLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latRad = 0.01745329238474369 * lat;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosArg = numerator / (Math.cos(declination) * cosLat);
        // A cosine of 1 or more means the hour-angle equation has no solution that day. This case
        // is recorded as night, with both times set to -1.
        if (cosArg >= 1.0d) {
            this.streamId = 1;
            this.total = -1L;
            this.acknowledged = -1L;
            return;
        }
        // A cosine of -1 or less is the opposite case, recorded as day with both times set to -1.
        if (cosArg <= -1.0d) {
            this.streamId = 0;
            this.total = -1L;
            this.acknowledged = -1L;
            return;
        }
        // The hour angle as a fraction of a full turn is the half-span in days. For example, acos
        // giving π/2 yields 0.25, placing the two times 6 hours either side of transit.
        double hourAngle = (float) (Math.acos(cosArg) / 6.283185307179586);
        // Day numbers are turned back into epoch milliseconds using the same reference offset and
        // day length as above.
        this.total = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        this.acknowledged = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // Any time outside the open interval between the two times, including exactly at either
        // one, counts as night.
        if (this.acknowledged >= timeMs || this.total <= timeMs) {
            this.streamId = 1;
        } else {
            this.streamId = 0;
        }
    }

    /**
     * Synchronized on the instance, matching update, so total and acknowledged are read as a
     * consistent pair.
     */
    public synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // Only kind 2 gets this field summary; other kinds fall back to Object's toString.
                return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + getUnacknowledged() + ")";
            default:
                return super.toString();
        }
    }

    public static void update(WindowCounter counter, long totalDelta, long ackDelta, int flags) {
        // Bit 1 of flags zeroes totalDelta and bit 2 zeroes ackDelta before any checks. For
        // example, flags 3 applies no change at all.
        if ((flags & 1) != 0) {
            totalDelta = 0;
        }
        if ((flags & 2) != 0) {
            ackDelta = 0;
        }
        synchronized (counter) {
            // Negative deltas throw before any field changes. The acknowledged-versus-total check
            // runs only after both additions, so that failure leaves the counter already updated.
            if (totalDelta < 0) {
                throw new IllegalStateException("Check failed.");
            }
            if (ackDelta < 0) {
                throw new IllegalStateException("Check failed.");
            }
            counter.total += totalDelta;
            counter.acknowledged += ackDelta;
            if (counter.acknowledged > counter.total) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }
}

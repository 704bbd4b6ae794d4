/*
 * Holds a recalculated route as one object. The top-level fields describe the whole route and the
 * outcome, Stops gives per-stop timing matched to route stops by id, and StartEndLocation gives
 * the named endpoints. The stop list and both locations are separate objects reached through
 * getters, so each is null when its part was never set.
 */
package tr.com.brataro.android.model;

import java.util.List;

/**
 * Answer of route/recalculate-v4: the new shape (line, an encoded polyline), its distance and
 * duration, the arrival time and leg distance of each route stop (id is the rsid) and the start and
 * end points used.
 */
public class RecalculateRoute {
    private boolean success;
    private String message;
    private int credit;
    /**
     * Kept as the encoded string; decoding it to points is left to the caller.
     */
    private String line;
    /**
     * distance is a float and duration an int, so only distance keeps a fractional part.
     */
    private float distance;
    private int duration;
    private List<Stops> stops;
    /**
     * Field names stay in snake_case while the accessors use camelCase, so a mapper that reads
     * fields by name matches keys such as start_location, not startLocation.
     */
    private StartEndLocation start_location;
    private StartEndLocation end_location;

    public int getCredit() {
        return credit;
    }

    public float getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public StartEndLocation getEnd_location() {
        return end_location;
    }

    public String getLine() {
        return line;
    }

    public String getMessage() {
        return message;
    }

    public StartEndLocation getStart_location() {
        return start_location;
    }

    public List<Stops> getStops() {
        return stops;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_location(StartEndLocation end_location) {
        this.end_location = end_location;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStart_location(StartEndLocation start_location) {
        this.start_location = start_location;
    }

    public void setStops(List<Stops> stops) {
        this.stops = stops;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Stops {
        /**
         * A long, so it can carry route-stop ids beyond the int range; it is 0 when never set.
         */
        private long id;
        private int sequence;
        /**
         * The arrival time stays the text it was given; nothing here parses it.
         */
        private String arrival_time;
        private int to_distance;
        private int waiting_time;

        /**
         * Accessor names differ from field names (getArrivalTime reads arrival_time), so renaming
         * the field leaves the accessor names unchanged.
         */
        public String getArrivalTime() {
            return arrival_time;
        }

        public long getId() {
            return id;
        }

        public int getSequence() {
            return sequence;
        }

        public int getToDistance() {
            return to_distance;
        }

        public int getWaitingTime() {
            return waiting_time;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrival_time = arrivalTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setToDistance(int toDistance) {
            this.to_distance = toDistance;
        }

        public void setWaitingTime(int waitingTime) {
            this.waiting_time = waitingTime;
        }
    }

    public static class StartEndLocation {
        private String name;
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Example: lat 41.0, lon 29.0 and name Depot give StartEndLocation{lat=41.0, lon=29.0,
            // name='Depot'}; an unset name prints as null.
            return "StartEndLocation{lat=" + lat + ", lon=" + lon + ", name='" + name + "'}";
        }
    }
}

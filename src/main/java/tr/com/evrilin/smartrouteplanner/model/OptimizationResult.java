/*
 * Holds an optimization reply: credit, total distance and duration, a message, a success flag and
 * a shape string, plus a list of integers in dropped, start and end locations and the ordered
 * Stops. The six scalar fields each carry a b_2 annotation whose string equals the field name. The
 * four list and location fields carry none and have no setters, so only their getters expose them.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.util.List;

import u5.b_2;

public class OptimizationResult {

    /**
     * credit and duration are boxed Integers and success a boxed Boolean, so each can be null,
     * while distance is a primitive float that reads 0 when unset.
     */
    @b_2("credit")
    private Integer credit;
    @b_2("distance")
    private float distance;
    @b_2("duration")
    private Integer duration;
    @b_2("message")
    private String message;
    @b_2("success")
    private Boolean success;
    @b_2("shape")
    private String shape;

    /**
     * Package-private and without setters; only code in this package or reflection can assign
     * them, and each stays null otherwise.
     */
    List<Integer> dropped;
    StartEndLocation start_location;
    StartEndLocation end_location;
    List<Stops> stops;

    public Integer getCredit() {
        return credit;
    }

    public float getDistance() {
        return distance;
    }

    public List<Integer> getDropped() {
        return dropped;
    }

    public Integer getDuration() {
        return duration;
    }

    public StartEndLocation getEnd_location() {
        return end_location;
    }

    public String getMessage() {
        return message;
    }

    public String getShape() {
        return shape;
    }

    public StartEndLocation getStart_location() {
        return start_location;
    }

    public List<Stops> getStops() {
        return stops;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /* Nested Classes */
    public class StartEndLocation {

        /**
         * lat and lon are doubles that default to 0 when unset, which reads the same as a real
         * zero coordinate.
         */
        double lat;
        double lon;
        String name;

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
    }

    /**
     * Inner rather than static, like StartEndLocation: creating either one needs an enclosing
     * OptimizationResult instance, as in outer.new Stops().
     */
    public class Stops {

        String arrival_time;
        int id;
        int sequence;
        int to_distance;
        int waiting_time;

        /**
         * getArrivalTime and getArrival_time return the same field and both setters write it, so
         * either name reads what the other wrote; getToDistance and getTo_distance share
         * to_distance the same way.
         */
        public String getArrivalTime() {
            return arrival_time;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public int getId() {
            return id;
        }

        public int getSequence() {
            return sequence;
        }

        public int getToDistance() {
            return to_distance;
        }

        public int getTo_distance() {
            return to_distance;
        }

        public int getWaiting_time() {
            return waiting_time;
        }

        public void setArrivalTime(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setToDistance(int to_distance) {
            this.to_distance = to_distance;
        }

        public void setTo_distance(int to_distance) {
            this.to_distance = to_distance;
        }

        public void setWaiting_time(int waiting_time) {
            this.waiting_time = waiting_time;
        }
    }
}

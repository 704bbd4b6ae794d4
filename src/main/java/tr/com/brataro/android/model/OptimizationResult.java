package tr.com.brataro.android.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OptimizationResult {

    /**
     * Because the annotation fixes the key, renaming one of these Java fields keeps its key, while
     * renaming an unannotated field below changes it.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("shape")
    private String shape;
    /**
     * credit and duration are boxed Integer and stay null when unset, so unboxing them into int
     * throws, while distance is a primitive float that reads 0.
     */
    @SerializedName("credit")
    private Integer credit;
    @SerializedName("distance")
    private float distance;
    @SerializedName("duration")
    private Integer duration;
    /**
     * Package-private and unannotated; the getters return these lists and objects themselves, and
     * they are null when never set.
     */
    List<Stops> stops;
    List<Integer> dropped;
    StartEndLocation start_location;
    StartEndLocation end_location;
    boolean order_enforced;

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

    public boolean isOrder_enforced() {
        return order_enforced;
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

    public void setOrder_enforced(boolean order_enforced) {
        this.order_enforced = order_enforced;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Shape text longer than 30 characters is cut to its first 30 plus three dots, so a
        // 100-character shape prints as 33 characters; a null or shorter shape prints as it is.
        return "OptimizationResult{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", shape='" + ((shape != null && shape.length() > 30)
                ? shape.substring(0, 30) + "..."
                : shape) + '\'' +
                ", credit=" + credit +
                ", distance=" + distance +
                ", duration=" + duration +
                ", stops=" + stops +
                ", dropped=" + dropped +
                ", start_location=" + start_location +
                ", end_location=" + end_location +
                ", order_enforced=" + order_enforced +
                '}';
    }

    /**
     * Declared without static, so in Java each Stops object belongs to an OptimizationResult
     * instance, and creating one with new needs an enclosing instance.
     */
    public class Stops {
        int id;
        int sequence;
        String arrival_time;
        /**
         * to_distance and waiting_time are ints, and this class fixes no unit for either.
         */
        int to_distance;
        int waiting_time;

        /**
         * getArrivalTime and getArrival_time read the same field, as do the two to_distance
         * getters, and each matching setter pair writes one field, so either spelling works on the
         * same value.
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

        public void setArrivalTime(String arrivalTime) {
            this.arrival_time = arrivalTime;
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

        public void setToDistance(int toDistance) {
            this.to_distance = toDistance;
        }

        public void setTo_distance(int to_distance) {
            this.to_distance = to_distance;
        }

        public void setWaiting_time(int waiting_time) {
            this.waiting_time = waiting_time;
        }

        @Override
        public String toString() {
            return "Stops{" +
                    "id=" + id +
                    ", sequence=" + sequence +
                    ", arrival_time='" + arrival_time + '\'' +
                    ", to_distance=" + to_distance +
                    ", waiting_time=" + waiting_time +
                    '}';
        }
    }

    /**
     * Static, unlike Stops, so it can be created on its own; lat and lon are double, wider than
     * the float centre used in Login.
     */
    public static class StartEndLocation {
        String name;
        double lat;
        double lon;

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
            // Prints lat and lon before name, the reverse of the field order.
            return "StartEndLocation{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

/*
 * Holds the result of an autocomplete request as plain mutable state: a success flag, an integer
 * error code, an optional correction string and a list of nested Location entries. Location groups
 * an address with coordinates, contact text, an arrival window, service time, priority and colour,
 * and has its own error and message pair. Each method reads or writes one field and nothing else,
 * so callers decide how the top-level success, the error code and each entry's error relate.
 */
package tr.com.brataro.android.model;

import java.util.List;

public class Autocomplete {
    private boolean success;
    private int error_code;
    private List<Location> locations;
    /**
     * No code here fills in or compares this text, so it stays null unless set.
     */
    private String correction;

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<Location> getLocations() {
        // Returns the stored list itself, so changes a caller makes to it show up in this object;
        // it is null until setLocations assigns one.
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * One candidate location. Every field starts at the Java default (0, false or null) except the
     * two arrival bounds and the two counters below, so an entry given no data still reports a
     * placeholder window.
     */
    public static class Location {
        private int provider;
        private String id;
        private String phoneNumber;
        private String notes;
        private String address;
        /**
         * A list of Double with no fixed length or index order enforced here, so readers must know
         * which index holds which axis.
         */
        private List<Double> coordinates;
        private boolean fromDB;
        private String addressDB;
        /**
         * Both arrival bounds start as this placeholder text rather than null, so they can be
         * printed without a null check until a setter replaces them.
         */
        private String earliestArrival = "--:--";
        private String latestArrival = "--:--";
        /**
         * Service duration and priority start at zero, and this class fixes no unit or range for
         * either.
         */
        private int serviceDuration = 0;
        private int priority = 0;
        private String color;

        //error check
        private int error;
        private String message;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getAddress() {
            return address;
        }


        public String getAddressDB() {
            return addressDB;
        }


        public List<Double> getCoordinates() {
            return coordinates;
        }


        public String getEarliestArrival() {
            return earliestArrival;
        }


        public int getError() {
            return error;
        }


        public String getId() {
            return id;
        }


        public String getLatestArrival() {
            return latestArrival;
        }


        public String getMessage() {
            return message;
        }


        public String getNotes() {
            return notes;
        }


        public String getPhoneNumber() {
            return phoneNumber;
        }


        public int getPriority() {
            return priority;
        }


        public int getProvider() {
            return provider;
        }


        public int getServiceDuration() {
            return serviceDuration;
        }


        public boolean isFromDB() {
            return fromDB;
        }


        public void setAddress(String address) {
            this.address = address;
        }


        public void setAddressDB(String addressDB) {
            this.addressDB = addressDB;
        }


        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }


        public void setEarliestArrival(String earliestArrival) {
            this.earliestArrival = earliestArrival;
        }


        public void setError(int error) {
            this.error = error;
        }


        public void setFromDB(boolean fromDB) {
            this.fromDB = fromDB;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setLatestArrival(String latestArrival) {
            this.latestArrival = latestArrival;
        }


        public void setMessage(String message) {
            this.message = message;
        }


        public void setNotes(String notes) {
            this.notes = notes;
        }


        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }


        public void setPriority(int priority) {
            this.priority = priority;
        }


        public void setProvider(int provider) {
            this.provider = provider;
        }


        public void setServiceDuration(int serviceDuration) {
            this.serviceDuration = serviceDuration;
        }
    }
}

/*
 * Holds an autocomplete result: a success flag, an optional correction string and a list of
 * Location candidates, each a mutable bean filled through setters and read back through getters.
 * The outer object keeps only the list reference, while every per-candidate detail, from address
 * and coordinates to arrival window, priority and service duration, lives in Location. No method
 * checks or derives anything, so each field reads back as null, false or its initializer until a
 * setter runs.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.util.List;

public class Autocomplete {

    private String correction;
    /**
     * Null until setLocations runs; the getter returns that same list reference, so a change made
     * through it is seen by every holder of this object.
     */
    private List<Autocomplete.Location> locations;
    private boolean success;

    public Autocomplete() {
    }

    public String getCorrection() {
        return correction;
    }

    public List<Autocomplete.Location> getLocations() {
        return locations;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public void setLocations(List<Autocomplete.Location> locations) {
        this.locations = locations;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so a Location can be created on its own through the no-argument constructor,
     * without an enclosing Autocomplete instance.
     */
    public static class Location {

        /**
         * address and addressDB are separate fields with separate accessors; setting one never
         * changes the other.
         */
        private String address, addressDB;
        private String color;
        /**
         * Stored and returned as the same list reference; no length or order is checked here.
         */
        private List<Double> coordinates;
        /**
         * Both arrival fields start as the placeholder text "--:--" rather than null, so a
         * Location that was never given a time still yields a printable string.
         */
        private String earliestArrival = "--:--";
        private int error;
        private boolean fromDB;
        private String id;
        private String latestArrival = "--:--";
        private String message;
        private String phoneNumber;
        /**
         * priority and serviceDuration are set to 0 explicitly, the same value Java gives an int
         * field anyway.
         */
        private int priority = 0;
        private int provider;
        private int serviceDuration = 0;

        public Location() {
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDB() {
            return addressDB;
        }

        public String getColor() {
            return color;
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

        public void setColor(String color) {
            this.color = color;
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

/*
 * Models the reply to a file import: a success flag, a message, the parsed stops in data, counts
 * of all and of invalid stops, the invalid stops themselves and route settings in RouteModel. The
 * outer class offers getters only, so its package-private fields can be assigned only by code in
 * this package or by reflection, while both nested models expose a setter for every field.
 * toString chains into the nested toString methods to log the whole reply.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.util.Arrays;
import java.util.List;

public class ImportFile {

    /**
     * Explicitly false, matching Java's default, so a reply whose success is never assigned reads
     * as failed.
     */
    boolean success = false;
    String message;
    List<StopModel> data;
    /**
     * Counts are stored apart from the lists; nothing here checks that total_stop_count or
     * invalid_stop_count match data.size() or invalid_stops.size().
     */
    int total_stop_count;
    int invalid_stop_count;
    RouteModel route;
    List<StopModel> invalid_stops;

    public List<StopModel> getData() {
        return data;
    }

    public int getInvalid_stop_count() {
        return invalid_stop_count;
    }

    public List<StopModel> getInvalid_stops() {
        return invalid_stops;
    }

    public String getMessage() {
        return message;
    }

    public RouteModel getRoute() {
        return route;
    }

    public int getTotal_stop_count() {
        return total_stop_count;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null lists print as "null" instead of throwing, and each non-null list prints its StopModel
     * entries through their own toString, so a stop shows only the fields that method includes.
     */
    @Override
    public String toString() {
        return "SendImportFile{" +
                ", invalid_stop_count=" + invalid_stop_count +
                "invalid_stops=" + (invalid_stops == null ? "null" : Arrays.toString(invalid_stops.toArray())) +
                "success=" + success +
                ", message='" + message + '\'' +
                ", data=" + (data == null ? "null" : Arrays.toString(data.toArray())) +
                ", total_stop_count=" + total_stop_count +
                ", invalid_stop_count=" + invalid_stop_count +
                ", route=" + route +
                ", invalid_stops=" + (invalid_stops == null ? "null" : Arrays.toString(invalid_stops.toArray())) +
                '}';
    }

    /**
     * Static nested route settings whose int fields start at fixed values, so a RouteModel built
     * without setters still carries numbers.
     */
    public static class RouteModel {

        String code;
        /**
         * allow_u_turn, use_ferry, use_highways and use_tolls start at 1, and mode and time_window
         * start at 0; changing these initializers changes every RouteModel built without the
         * matching setter.
         */
        int allow_u_turn = 1;
        String name;
        /**
         * Kept as a raw string; no format is parsed or checked here.
         */
        String route_start_time;
        int time_window = 0;
        int mode = 0, use_ferry = 1, use_highways = 1, use_tolls = 1;

        public int getAllow_u_turn() {
            return allow_u_turn;
        }

        public String getCode() {
            return code;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public String getRoute_start_time() {
            return route_start_time;
        }

        public int getTime_window() {
            return time_window;
        }

        public int getUse_ferry() {
            return use_ferry;
        }

        public int getUse_highways() {
            return use_highways;
        }

        public int getUse_tolls() {
            return use_tolls;
        }

        public void setAllow_u_turn(int allow_u_turn) {
            this.allow_u_turn = allow_u_turn;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoute_start_time(String route_start_time) {
            this.route_start_time = route_start_time;
        }

        public void setTime_window(int time_window) {
            this.time_window = time_window;
        }

        public void setUse_ferry(int use_ferry) {
            this.use_ferry = use_ferry;
        }

        public void setUse_highways(int use_highways) {
            this.use_highways = use_highways;
        }

        public void setUse_tolls(int use_tolls) {
            this.use_tolls = use_tolls;
        }
    }

    /**
     * Static nested stop record; both the parsed list and the invalid list hold this type.
     */
    public static class StopModel {

        /**
         * address and selectedAddress are separate fields; setting one never changes the other.
         */
        String address;
        String selectedAddress;
        String earliest_arrival;
        String email;
        String group;
        /**
         * A long that reads 0 until set.
         */
        long id;
        /**
         * Coordinates are held as strings, so a caller must parse them before use and handle null
         * or malformed text, which makes Double.parseDouble throw.
         */
        String lat;
        String latest_arrival;
        String lon;
        String name;
        String notes;
        String phone;
        /**
         * priority and service_duration are plain ints that read 0 until set.
         */
        int priority;
        int service_duration;
        String stop_color;

        public String getAddress() {
            return address;
        }

        public String getEarliest_arrival() {
            return earliest_arrival;
        }

        public String getEmail() {
            return email;
        }

        public String getGroup() {
            return group;
        }

        public long getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLatest_arrival() {
            return latest_arrival;
        }

        public String getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public String getPhone() {
            return phone;
        }

        public int getPriority() {
            return priority;
        }

        public String getSelectedAddress() {
            return selectedAddress;
        }

        public int getService_duration() {
            return service_duration;
        }

        public String getStop_color() {
            return stop_color;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEarliest_arrival(String earliest_arrival) {
            this.earliest_arrival = earliest_arrival;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLatest_arrival(String latest_arrival) {
            this.latest_arrival = latest_arrival;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setSelectedAddress(String selectedAddress) {
            this.selectedAddress = selectedAddress;
        }

        public void setService_duration(int service_duration) {
            this.service_duration = service_duration;
        }

        public void setStop_color(String stop_color) {
            this.stop_color = stop_color;
        }

        /**
         * Prints name, address, coordinates, phone, group and notes only; id, email, arrival
         * window, priority, duration, color and selectedAddress stay out of the output.
         */
        @Override
        public String toString() {
            return "StopModel{" +
                    "name='" + name + '\'' +
                    ", address='" + address + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lon='" + lon + '\'' +
                    ", phone='" + phone + '\'' +
                    ", group='" + group + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }
    }
}

package tr.com.brataro.android.model;

import java.io.Serializable;
import java.util.List;

public class ImportFile implements Serializable {
    List<StopModel> data;
    /**
     * The two counts are stored apart from the lists, so nothing here keeps them equal to the
     * sizes of invalid_stops or data.
     */
    int invalid_stop_count;
    List<StopModel> invalid_stops;
    String message;
    /**
     * A plain int, so an object never given a value reads 0 credits.
     */
    int req_credits;
    /**
     * May be null; getRoute returns it unchanged, so callers must check it before reading route
     * options.
     */
    RouteModel route;
    /**
     * Set to false explicitly, which matches the Java default, so an object that never gets a
     * value reads as a failure.
     */
    boolean success = false;
    int total_stop_count;

    /**
     * Returns the stored list itself, so callers see and can change the same list; it is null when
     * never filled.
     */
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

    public int getReq_credits() {
        return req_credits;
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

    public void setInvalid_stop_count(int invalid_stop_count) {
        this.invalid_stop_count = invalid_stop_count;
    }

    /**
     * Replaces the list but leaves invalid_stop_count as it was, so both must be set if they are
     * meant to agree.
     */
    public void setInvalid_stops(List<StopModel> invalid_stops) {
        this.invalid_stops = invalid_stops;
    }

    public void setTotal_stop_count(int total_stop_count) {
        this.total_stop_count = total_stop_count;
    }

    /**
     * Prints the status, message, credits, counts, route and invalid stops, but not the data list
     * of valid stops.
     */
    @Override
    public String toString() {
        return "ImportFile{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", req_credits=" + req_credits +
                ", total_stop_count=" + total_stop_count +
                ", invalid_stop_count=" + invalid_stop_count +
                ", route=" + route +
                ", invalid_stops=" + invalid_stops +
                '}';
    }

    /**
     * Route options start at fixed values: time_window and mode 0, and the four use and allow
     * flags 1, so a RouteModel built with no data carries those values.
     */
    public static class RouteModel implements Serializable {
        String code;
        String name;
        /**
         * The start time is kept as raw text and no format is checked here.
         */
        String route_start_time;
        int time_window = 0;
        int mode = 0;
        int use_ferry = 1;
        int use_highways = 1;
        int use_tolls = 1;
        int allow_u_turn = 1;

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
     * One imported stop. lat and lon are strings, so callers must parse them and handle null or
     * non-numeric text; id is a long while priority and service_duration are ints.
     */
    public static class StopModel implements Serializable {
        String address;
        /**
         * The arrival bounds here are raw strings with no default, unlike Autocomplete.Location,
         * whose bounds start as a placeholder.
         */
        String earliest_arrival;
        String email;
        String group;
        long id;
        String lat;
        String latest_arrival;
        String lon;
        String name;
        String notes;
        String packageInfo;
        /**
         * address, parsed_address and selectedAddress are three separate strings, and nothing in
         * this class ties one to another.
         */
        String parsed_address;
        String phone;
        int priority;
        String selectedAddress;
        int service_duration;
        boolean updateNoteChecked = false;
        /**
         * Colour is kept as text with no format check.
         */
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

        public String getPackageInfo() {
            return packageInfo;
        }

        public String getParsed_address() {
            return parsed_address;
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

        public boolean isUpdateNoteChecked() {
            return updateNoteChecked;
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

        public void setPackageInfo(String packageInfo) {
            this.packageInfo = packageInfo;
        }

        public void setParsed_address(String parsed_address) {
            this.parsed_address = parsed_address;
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

        public void setUpdateNoteChecked(boolean updateNoteChecked) {
            this.updateNoteChecked = updateNoteChecked;
        }

        /**
         * Prints name, address, parsed address, coordinates, phone, group and notes; id, arrival
         * times, email, priority and the remaining fields are left out.
         */
        @Override
        public String toString() {
            return "StopModel{" +
                    "name='" + name + '\'' +
                    ", address='" + address + '\'' +
                    ", parsed_address='" + parsed_address + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lon='" + lon + '\'' +
                    ", phone='" + phone + '\'' +
                    ", group='" + group + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }
    }
}

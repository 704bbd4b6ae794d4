/*
 * A plain holder for that answer: the place's name, address, lat and lon, plus a success flag and
 * a message, each with a getter and a setter.
 */
package tr.com.brataro.android.model;

/**
 * Answer of capture-location: the place a shared map link points to.
 */
public class CaptureLocationModel {
    private boolean success;
    private String message;
    /**
     * The strings stay null and the coordinates 0.0 until set, so success should be checked before
     * the place is used.
     */
    private String name;
    private String address;
    private double lat;
    private double lon;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}

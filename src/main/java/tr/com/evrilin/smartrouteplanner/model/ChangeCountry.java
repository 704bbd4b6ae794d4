/*
 * Carries the reply to a country change: a center point as two floats, a message, a boxed success
 * flag and a list of strings read through getWkt.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.util.List;

public class ChangeCountry {

    private float center_lat, center_lon;
    private String message;
    /**
     * Boxed Boolean, so getSuccess can return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean success;
    /**
     * Only a getter exists; nothing in this class assigns the list.
     */
    private List<String> wkt;

    public ChangeCountry() {
    }

    public float getCenter_lat() {
        return center_lat;
    }

    public float getCenter_lon() {
        return center_lon;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<String> getWkt() {
        return wkt;
    }

    public void setCenter_lat(float center_lat) {
        this.center_lat = center_lat;
    }

    public void setCenter_lon(float center_lon) {
        this.center_lon = center_lon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}

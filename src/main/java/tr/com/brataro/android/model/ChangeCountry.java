package tr.com.brataro.android.model;

import java.util.List;

public class ChangeCountry {
    private float center_lat;
    private float center_lon;
    private String message;
    /**
     * A boxed Boolean, so getSuccess returns null when it was never set, and unboxing that null
     * into a boolean throws.
     */
    private Boolean success;
    private List<String> wkt;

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

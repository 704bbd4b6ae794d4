/*
 * Holds the fields of that answer with plain getters and setters; success and message tell whether
 * the lookup worked.
 */
package tr.com.brataro.android.model;

/**
 * Answer of address-autocomplete-location: the position of the chosen suggestion and the credit balance after the call.
 */
public class AutocompleteLocation {
    private boolean success;
    private String message;
    /**
     * The balance left after the call, as an int.
     */
    private int credit;
    /**
     * Latitude and longitude stay 0.0 until set, and 0.0 is also a real coordinate, so success is
     * the thing to check first.
     */
    private double lat;
    private double lon;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCredit() {
        return credit;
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

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}

package tr.com.brataro.android.model;

public class Login {
    /**
     * success and the other boolean flags are primitives, so they read false when never set.
     */
    private boolean success;
    private String message;
    private int credit;
    private String token;
    private String email;
    /**
     * The centre coordinates are float and keep about seven significant digits: 41.0082 fits, but
     * 41.008212 may round in its last place.
     */
    private float center_lat;
    private float center_lon;
    private boolean chargegeocode;
    /**
     * A primitive int, so an absent error code reads 0, and callers cannot tell 0 from unset.
     */
    private int error_code;
    private boolean shareandearn;
    private boolean blaclisted;
    /**
     * Stored as unique_id but reached through getUniqueId and setUniqueId, whose names differ from
     * the field's.
     */
    private String unique_id;

    public float getCenter_lat() {
        return center_lat;
    }

    public float getCenter_lon() {
        return center_lon;
    }

    public int getCredit() {
        return credit;
    }

    public String getEmail() {
        return email;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getUniqueId() {
        return unique_id;
    }

    public boolean isChargegeocode() {
        return chargegeocode;
    }

    public boolean isShareandearn() {
        return shareandearn;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCenter_lat(float center_lat) {
        this.center_lat = center_lat;
    }

    public void setCenter_lon(float center_lon) {
        this.center_lon = center_lon;
    }

    public void setChargegeocode(boolean chargegeocode) {
        this.chargegeocode = chargegeocode;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShareandearn(boolean shareandearn) {
        this.shareandearn = shareandearn;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniqueId(String unique_id) {
        this.unique_id = unique_id;
    }

    /**
     * Builds one line with the fields in declaration order, string values in single quotes.
     */
    @Override
    public String toString() {
        return "Login{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", credit=" + credit +
                ", token='" + token + '\'' +
                ", email='" + email + '\'' +
                ", center_lat=" + center_lat +
                ", center_lon=" + center_lon +
                ", chargegeocode=" + chargegeocode +
                ", error_code=" + error_code +
                ", shareandearn=" + shareandearn +
                ", blaclisted=" + blaclisted +
                ", unique_id='" + unique_id + '\'' +
                '}';
    }
}

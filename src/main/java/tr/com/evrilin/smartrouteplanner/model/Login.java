/*
 * Holds a login reply: a success flag, a message, an error code, a credit balance, a token, an
 * email, a unique id, a center point and two flags, each set and read through plain accessors.
 * toString prints every field, including one that has no accessor.
 */
package tr.com.evrilin.smartrouteplanner.model;

public class Login {

    /**
     * Has no getter or setter and is read only by toString, so code outside this class can't read
     * or set it except by reflection.
     */
    private boolean blaclisted;
    /**
     * Center coordinates use float, which keeps about seven significant digits, so any finer
     * precision is lost before reaching these fields.
     */
    private float center_lat, center_lon;
    private int credit;
    private boolean chargegeocode;
    /**
     * Reads 0 until set; nothing here ties it to success.
     */
    private int error_code;
    private String email, message, token, unique_id;
    private boolean success, shareandearn;

    public Login() {
    }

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

    /**
     * Accessor names drop the underscore: getUniqueId and setUniqueId read and write unique_id.
     */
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

/*
 * Mutable holder for one set of session values: success flag and message, credit balance,
 * subscription and its expiry, ad wait count and bounds, free optimization count and hours, two
 * boolean flags, a button text with a url, and a unique id. Every field is read and written
 * through a plain accessor with no checks, and toString renders all of them.
 */
package tr.com.brataro.android.model;

public class SessionClass {

    private int adwaitcount;
    /**
     * adwaitmin and adwaitmax are stored separately, and nothing here keeps min at or below max,
     * so code that uses them as a range must check that itself.
     */
    private int adwaitmax;
    private int adwaitmin;
    private String buttontext;
    private int credit;
    private int freeoptimizationcount;
    private int freeoptimizationhours;
    private String message;
    private String subscription;
    /**
     * Kept as the raw string given; no date parsing or expiry check happens in this class.
     */
    private String subscriptionexpires;
    private boolean success;
    private String unique_id;
    private String url;
    /**
     * Both boolean flags stay false until set, so an object filled without them returns false from
     * isChargegeocode and isShareandearn.
     */
    private boolean chargegeocode;
    private boolean shareandearn;

    public int getAdwaitcount() {
        return adwaitcount;
    }

    public int getAdwaitmax() {
        return adwaitmax;
    }

    public int getAdwaitmin() {
        return adwaitmin;
    }

    public String getButtontext() {
        return buttontext;
    }

    public boolean isShareandearn() {
        return shareandearn;
    }

    public int getCredit() {
        return credit;
    }

    public int getFreeoptimizationcount() {
        return freeoptimizationcount;
    }

    public int getFreeoptimizationhours() {
        return freeoptimizationhours;
    }

    public String getMessage() {
        return message;
    }

    public String getSubscription() {
        return subscription;
    }

    public String getSubscriptionexpires() {
        return subscriptionexpires;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The accessors for unique_id are named getUniqueId and setUniqueId, while the other accessors
     * here copy the field name as written.
     */
    public String getUniqueId() {
        return unique_id;
    }

    public boolean isChargegeocode() {
        return chargegeocode;
    }

    public String getUrl() {
        return url;
    }

    public void setAdwaitcount(int adwaitcount) {
        this.adwaitcount = adwaitcount;
    }

    public void setAdwaitmax(int adwaitmax) {
        this.adwaitmax = adwaitmax;
    }

    public void setAdwaitmin(int adwaitmin) {
        this.adwaitmin = adwaitmin;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setFreeoptimizationcount(int freeoptimizationcount) {
        this.freeoptimizationcount = freeoptimizationcount;
    }

    public void setFreeoptimizationhours(int freeoptimizationhours) {
        this.freeoptimizationhours = freeoptimizationhours;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShareandearn(boolean shareandearn) {
        this.shareandearn = shareandearn;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public void setSubscriptionexpires(String subscriptionexpires) {
        this.subscriptionexpires = subscriptionexpires;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUniqueId(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setChargegeocode(boolean chargegeocode) {
        this.chargegeocode = chargegeocode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists the fields in a fixed order that differs from the declaration order. String fields
        // are wrapped in single quotes, a null string prints as null, and numbers and booleans are
        // unquoted.
        return "SessionClass{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", credit=" + credit +
                ", chargegeocode=" + chargegeocode +
                ", url='" + url + '\'' +
                ", buttontext='" + buttontext + '\'' +
                ", adwaitcount=" + adwaitcount +
                ", adwaitmin=" + adwaitmin +
                ", adwaitmax=" + adwaitmax +
                ", freeoptimizationcount=" + freeoptimizationcount +
                ", freeoptimizationhours=" + freeoptimizationhours +
                ", shareandearn=" + shareandearn +
                ", subscription='" + subscription + '\'' +
                ", subscriptionexpires='" + subscriptionexpires + '\'' +
                ", unique_id='" + unique_id + '\'' +
                '}';
    }
}

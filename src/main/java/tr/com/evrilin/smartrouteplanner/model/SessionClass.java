/*
 * Plain data holder for a session response: a success flag and message, a credit balance, ad-wait
 * counters and bounds, free-optimization limits, subscription details and a unique id. Each field
 * has a getter and a setter with no validation, and toString lists every field for logging.
 */
package tr.com.evrilin.smartrouteplanner.model;

import text.StringFormatter;

public class SessionClass {
    /**
     * Explicitly starts at 0; the other numeric fields also default to 0, and the String fields
     * stay null until a setter runs.
     */
    private int credit = 0;
    private String message;
    private boolean success;
    private String buttontext;
    /**
     * adwaitmin and adwaitmax are independent fields; nothing here enforces min <= max.
     */
    private int adwaitmin;
    private boolean shareandearn;
    private int freeoptimizationhours;
    private boolean chargegeocode;
    private int adwaitmax;
    private int adwaitcount;
    private int freeoptimizationcount;
    private String url;
    private String subscription;
    /**
     * The accessors are named getUniqueId and setUniqueId although the field is unique_id, while
     * toString labels it unique_id.
     */
    private String unique_id;
    private String subscriptionexpires;

    public int getAdwaitcount() {
        return this.adwaitcount;
    }

    public int getAdwaitmax() {
        return this.adwaitmax;
    }

    public int getAdwaitmin() {
        return this.adwaitmin;
    }

    public String getButtontext() {
        return this.buttontext;
    }

    public int getCredit() {
        return this.credit;
    }

    public int getFreeoptimizationcount() {
        return this.freeoptimizationcount;
    }

    public int getFreeoptimizationhours() {
        return this.freeoptimizationhours;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSubscription() {
        return this.subscription;
    }

    public String getSubscriptionexpires() {
        return this.subscriptionexpires;
    }

    public String getUniqueId() {
        return this.unique_id;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Boolean accessors use the is prefix (isChargegeocode, isShareandearn, isSuccess) while all
     * others use get.
     */
    public boolean isChargegeocode() {
        return this.chargegeocode;
    }

    public boolean isShareandearn() {
        return this.shareandearn;
    }

    public boolean isSuccess() {
        return this.success;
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

    public void setChargegeocode(boolean chargegeocode) {
        this.chargegeocode = chargegeocode;
    }

    /**
     * No range check: a negative or any other int value is stored as given.
     */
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

    public void setUniqueId(String uniqueId) {
        this.unique_id = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends the fields in a fixed order that differs from the declaration order; a null String
     * field is appended as the text null, so an unset message shows as message='null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SessionClass{success=");
        sb.append(this.success);
        sb.append(", message='");
        sb.append(this.message);
        sb.append("', credit=");
        sb.append(this.credit);
        sb.append(", chargegeocode=");
        sb.append(this.chargegeocode);
        sb.append(", url='");
        sb.append(this.url);
        sb.append("', buttontext='");
        sb.append(this.buttontext);
        sb.append("', adwaitcount=");
        sb.append(this.adwaitcount);
        sb.append(", adwaitmin=");
        sb.append(this.adwaitmin);
        sb.append(", adwaitmax=");
        sb.append(this.adwaitmax);
        sb.append(", freeoptimizationcount=");
        sb.append(this.freeoptimizationcount);
        sb.append(", freeoptimizationhours=");
        sb.append(this.freeoptimizationhours);
        sb.append(", shareandearn=");
        sb.append(this.shareandearn);
        sb.append(", subscription='");
        sb.append(this.subscription);
        sb.append("', subscriptionexpires='");
        sb.append(this.subscriptionexpires);
        // The last field and the closing quote-brace are not appended here: the builder, unique_id
        // and the closing text are passed to StringFormatter.format, and its result is what
        // toString returns.
        sb.append("', unique_id='");
        return StringFormatter.format(sb, this.unique_id, "'}");
    }
}

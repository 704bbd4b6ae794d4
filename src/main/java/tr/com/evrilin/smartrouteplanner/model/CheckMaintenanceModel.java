/*
 * Immutable result of a maintenance check: all five fields are final and set once by the
 * constructor, and toString prints each of them.
 */
package tr.com.evrilin.smartrouteplanner.model;

public class CheckMaintenanceModel {

    private final boolean success, enabled;
    private final String message, url, buttontext;

    /**
     * Parameter order differs from field order: the two booleans come first and last with the
     * three strings between, so swapping the url and buttontext arguments still compiles and
     * silently exchanges them.
     */
    public CheckMaintenanceModel(boolean success, String message, String url, String buttontext, boolean enabled) {
        this.success = success;
        this.message = message;
        this.url = url;
        this.buttontext = buttontext;
        this.enabled = enabled;
    }

    public String getButtonText() {
        return buttontext;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "CheckMaintenanceModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                ", buttonText='" + buttontext + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}

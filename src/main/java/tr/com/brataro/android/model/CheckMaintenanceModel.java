package tr.com.brataro.android.model;

public class CheckMaintenanceModel {
    private final boolean success;
    private final String message;
    private final String url;
    private final String buttontext;
    private final boolean enabled;

    /**
     * Arguments map onto fields in order, and buttonText is stored in the field buttontext that
     * getButtonText returns. No argument is checked, so a null url or text passes straight
     * through.
     */
    public CheckMaintenanceModel(boolean success, String message, String url, String buttonText, boolean enabled) {
        this.success = success;
        this.message = message;
        this.url = url;
        this.buttontext = buttonText;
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

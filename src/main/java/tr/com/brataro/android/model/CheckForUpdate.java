/*
 * A plain holder for the success flag, the message and the newest version code, with getters and
 * setters.
 */
package tr.com.brataro.android.model;

/**
 * Answer of mobile-version-number: the version code of the newest published build.
 */
public class CheckForUpdate {
    private boolean success;
    private String message;
    /**
     * An int version code, 0 until set.
     */
    private int version_number;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getVersion_number() {
        return version_number;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }
}

/*
 * Holds the reply to a support request: success tells whether it was accepted and message carries
 * the backend's text, both through plain accessors.
 */
package tr.com.brataro.android.model;

/**
 * Answer of support/create.
 */
public class SupportRequestResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

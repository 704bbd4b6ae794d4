package tr.com.brataro.android.model;

/**
 * Plain answer of the backend: whether the call succeeded and the text it sent.
 */
public class GeneralResponse {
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

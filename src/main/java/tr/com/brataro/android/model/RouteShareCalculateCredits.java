/*
 * Mutable holder for a success flag, a message and a required_credits count. It has the same
 * fields as ReceiveRoute minus the data string, with plain getters and setters only.
 */
package tr.com.brataro.android.model;

public class RouteShareCalculateCredits {

    private String message;

    private int required_credits;

    private boolean success;

    public String getMessage() {
        return message;
    }

    public int getRequired_credits() {
        return required_credits;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequired_credits(int required_credits) {
        this.required_credits = required_credits;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

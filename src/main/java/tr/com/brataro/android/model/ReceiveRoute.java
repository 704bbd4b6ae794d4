/*
 * Mutable holder for a success flag, a message, a string data payload and an integer
 * required_credits count. Each field has a plain getter and setter with no validation, and unset
 * fields keep Java defaults (false, null, 0).
 */
package tr.com.brataro.android.model;

public class ReceiveRoute {

    private String data;
    private String message;

    private int required_credits;

    private boolean success;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getRequired_credits() {
        return required_credits;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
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

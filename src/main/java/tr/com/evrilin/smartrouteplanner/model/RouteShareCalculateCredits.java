/*
 * Carries the reply to a share credit calculation: the credits required, a message and a success
 * flag, each a plain field with a getter and setter.
 */
package tr.com.evrilin.smartrouteplanner.model;

public class RouteShareCalculateCredits {

    private String message;
    /**
     * Reads 0 until set, the same as a genuine zero requirement.
     */
    private int required_credits;
    private boolean success;

    public RouteShareCalculateCredits() {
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

/*
 * Carries a reward reply: the credits earned, the resulting total, an error code, a message and a
 * success flag, each a plain field with a getter and setter.
 */
package tr.com.evrilin.smartrouteplanner.model;

public class Rewarded {

    /**
     * The three ints read 0 until set, so a zero here does not by itself show whether a value was
     * supplied.
     */
    private int earned_credit, error_code, total_credit;
    private String message;
    private boolean success;

    public Rewarded() {
    }

    public int getEarned_credit() {
        return earned_credit;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal_credit() {
        return total_credit;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEarned_credit(int earned_credit) {
        this.earned_credit = earned_credit;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal_credit(int total_credit) {
        this.total_credit = total_credit;
    }
}

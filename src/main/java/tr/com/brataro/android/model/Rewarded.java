/*
 * Mutable holder for a success flag, a message and an error code, alongside two credit counts,
 * earned_credit and total_credit. The counts are stored independently through plain setters, and
 * nothing here adds the earned amount to the total or checks either value.
 */
package tr.com.brataro.android.model;

public class Rewarded {


    private int earned_credit;
    private int error_code;
    private String message;
    private boolean success;
    private int total_credit;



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

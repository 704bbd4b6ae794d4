/*
 * Carries the backend's reply to a credit-balance request: success and message report the outcome
 * and credit holds the balance, each read and written through plain accessors.
 */
package tr.com.brataro.android.model;

/**
 * Answer of last-credit: the user's current credit balance.
 */
public class Credit {
    private boolean success;
    private String message;
    /**
     * Whole credits as an int; it stays 0 when never set.
     */
    private int credit;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCredit() {
        return credit;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}

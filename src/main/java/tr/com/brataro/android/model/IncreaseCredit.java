package tr.com.brataro.android.model;

public class IncreaseCredit {
    /**
     * A plain int, so an object never given a value reads 0 rather than null.
     */
    private int credit;
    private String message;
    private boolean success;

    public int getCredit() {
        return credit;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "IncreaseCredit{" +
                "success=" + success +
                ", credit=" + credit +
                ", message='" + message + '\'' +
                '}';
    }
}

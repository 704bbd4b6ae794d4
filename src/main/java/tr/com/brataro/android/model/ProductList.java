package tr.com.brataro.android.model;

import java.util.List;

public class ProductList {

    private String message;
    /**
     * Stored as account_hold and grace_period but reached through camel-case accessors such as
     * isAccountHold and setGracePeriod.
     */
    private boolean account_hold;
    private boolean grace_period;
    private boolean success;
    private List<Data> data;

    /**
     * Returns the stored list itself, null if it was never set, so callers should check before
     * iterating.
     */
    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAccountHold() {
        return account_hold;
    }

    public boolean isGracePeriod() {
        return grace_period;
    }


    public boolean isSuccess() {
        return success;
    }


    public void setAccountHold(boolean account_hold) {
        this.account_hold = account_hold;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setGracePeriod(boolean grace_period) {
        this.grace_period = grace_period;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Data {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}

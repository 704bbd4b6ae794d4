package tr.com.brataro.android.model;

import java.util.List;

/**
 * Answer of geocode-reverse: data holds the found addresses, the first one is used; credit is the balance after the call.
 */
public class Geocoding {
    private boolean success;
    private String message;
    private int credit;
    private List<String> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCredit() {
        return credit;
    }

    public List<String> getData() {
        return data;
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

    public void setData(List<String> data) {
        this.data = data;
    }
}

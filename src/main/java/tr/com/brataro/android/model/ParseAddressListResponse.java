/*
 * Holds the reply to an address-list parse: success and message report the outcome and data holds
 * the separate addresses. Unlike the scan and geocoding replies, it has no credit field.
 */
package tr.com.brataro.android.model;

import java.util.List;

/**
 * Answer of parse/address-list: one address per element of data, in the order found.
 */
public class ParseAddressListResponse {
    private boolean success;
    private String message;
    /**
     * Null until set; callers must check it before reading.
     */
    private List<String> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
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

    public void setData(List<String> data) {
        this.data = data;
    }
}

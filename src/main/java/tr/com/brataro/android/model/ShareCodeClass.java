/*
 * Holds the reply to a share-code request: success and message report the outcome and url holds
 * the link to share. Unlike the route-share reply, it has no slug or credit.
 */
package tr.com.brataro.android.model;

/**
 * Answer of share/code/create: the user's share-and-earn link.
 */
public class ShareCodeClass {
    private boolean success;
    private String message;
    private String url;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

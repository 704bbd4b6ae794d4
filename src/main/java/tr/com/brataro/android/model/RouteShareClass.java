/*
 * Holds the reply to a route-share request: success and message report the outcome, url holds the
 * link to hand out, slug holds a separate string returned with it, and credit holds the balance
 * after the call.
 */
package tr.com.brataro.android.model;

/**
 * Answer of route/share/create: the link under which the shared route can be received.
 */
public class RouteShareClass {
    private boolean success;
    private String message;
    /**
     * url and slug are set independently; nothing here derives one from the other.
     */
    private String url;
    private String slug;
    private int credit;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getSlug() {
        return slug;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}

/*
 * Mutable holder for a success flag, a message and a credit count, together with a list of
 * RouteItem entries.
 */
package tr.com.brataro.android.model;

import java.util.List;

public class RouteLastSharedClass {

    private int credit;
    private String message;
    /**
     * Holds the reference passed to setRoutes and is null until set, so check it before iterating.
     */
    private List<RouteItem> routes;
    private boolean success;

    public int getCredit() {
        return credit;
    }

    public String getMessage() {
        return message;
    }

    public List<RouteItem> getRoutes() {
        return routes;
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

    public void setRoutes(List<RouteItem> routes) {
        this.routes = routes;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

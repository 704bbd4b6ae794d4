/*
 * Wraps a list of shared routes as RouteItem objects together with a credit count, a message and a
 * success flag.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.util.List;

public class RouteLastSharedClass {

    private int credit;
    private String message;
    /**
     * Null until setRoutes runs, and the getter returns that same list reference, so callers must
     * check for null before iterating.
     */
    private List<RouteItem> routes;
    private boolean success;

    public RouteLastSharedClass() {
    }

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

package tr.com.brataro.android.model;

import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;

/**
 * Pairs a stop with its route. Both fields are public and null until assigned.
 */
public class History {
    public RouteStop routeStop;
    public Route route;
}

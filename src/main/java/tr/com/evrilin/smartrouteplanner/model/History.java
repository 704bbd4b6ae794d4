/*
 * Pairs one Route with one RouteStop in public fields; both stay null until assigned.
 */
package tr.com.evrilin.smartrouteplanner.model;

import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;

public class History {

    public Route route;
    public RouteStop routeStop;
}

/*
 * Plain holder returned by the IRouteDao report queries, pairing one Route with two int counts;
 * the route starts null and both counts start at 0 until their setters run.
 */
package tr.com.evrilin.smartrouteplanner.database;

public class RouteReport {
    private Route route;
    private int routeReportStopCount;
    private int routeReportDoneCount;

    public Route getRoute(){
        return route;
    }

    public int getRouteReportDoneCount() {
        return routeReportDoneCount;
    }

    public int getRouteReportStopCount() {
        return routeReportStopCount;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setRouteReportDoneCount(int routeReportDoneCount) {
        this.routeReportDoneCount = routeReportDoneCount;
    }

    public void setRouteReportStopCount(int routeReportStopCount) {
        this.routeReportStopCount = routeReportStopCount;
    }
}

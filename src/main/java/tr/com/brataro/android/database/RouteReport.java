/*
 * Pairs a Route with two counters, a stop count and a done count, each read and written only
 * through its getter and setter; no value is derived here.
 */
package tr.com.brataro.android.database;

public
class RouteReport {
    /**
     * Null until setRoute is called.
     */
    private Route route;

    /**
     * 0 until set; nothing here keeps it consistent with routeReportDoneCount.
     */
    private int routeReportStopCount;

    private int routeReportDoneCount;


    public
    Route getRoute() {
        return route;
    }

    public
    void setRoute(final Route route) {
        this.route = route;
    }

    public
    int getRouteReportDoneCount() {
        return routeReportDoneCount;
    }

    public
    void setRouteReportDoneCount(final int routeReportDoneCount) {
        this.routeReportDoneCount = routeReportDoneCount;
    }

    public
    int getRouteReportStopCount() {
        return routeReportStopCount;
    }

    public
    void setRouteReportStopCount(final int routeReportStopCount) {
        this.routeReportStopCount = routeReportStopCount;
    }
}

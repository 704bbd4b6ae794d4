/*
 * Pairs a RouteStop with its Stop so callers get both from one object; both start null until set.
 */
package tr.com.evrilin.smartrouteplanner.database;

public class RouteStopView {
  private RouteStop routeStop;
  private Stop stop;

  public RouteStop getRouteStop() {
    return routeStop;
  }
  public Stop getStop() {
    return stop;
  }
  public void setRouteStop(RouteStop routeStop) {
    this.routeStop = routeStop;
  }
  public void setStop(Stop stop) {
    this.stop = stop;
  }
}

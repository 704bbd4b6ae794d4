/*
 * Holds one Stop together with one RouteStop; both stay null until their setters run.
 */
package tr.com.brataro.android.database;

public class RouteStopView {

	private Stop stop;

	private RouteStop routeStop;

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

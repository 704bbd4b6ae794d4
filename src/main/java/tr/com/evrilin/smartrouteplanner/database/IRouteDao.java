/*
 * Declares the route data operations: an insert returning a long, lookups by route id, sorted and
 * date-filtered lists, single-field updates keyed by route id, deletion, and report queries
 * returning RouteReport.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.util.Date;
import java.util.List;

public interface IRouteDao {
    public long insertRoute(Route route);
    public int getRouteCount();
    public String getRouteName(long id);
    public Route getRoute(long id);
    public String getRouteCountryName(long id);
    public String getRouteCountryCode(long id);
    public float getDistance(long id);
    public List<Route> getSortList(String orderBy);
    public void updateRoute(Route route);
    public void updateRouteStopCount(long rid);
    public void updateRoutesShapeValid(long rid);
    public void updateRouteStartDate(Date startDate, long routeId);
    public void updateRouteShapeValid(int shapeValid, long routeId);
    public void updateRouteShape(String shape, long routeId);

    public int getSimilarRouteCount(long stopId, String name, Date date);

    public void deleteRoute(Route route);
    public List<Route> getStartEndDateList(Date startDate, Date finishDate);
    /**
     * The four report methods differ only in which date bounds they take: none, both, start only,
     * or finish only.
     */
    public List<RouteReport> getRouteReport();
    public List<RouteReport> getRouteReport(Date startDate, Date finishDate);
    public List<RouteReport> getStartDateReport(Date startDate);
    public List<RouteReport> getEndDateReport(Date finishDate);
}

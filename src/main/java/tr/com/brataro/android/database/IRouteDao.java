/*
 * Declares the data-access contract for Route records, with no implementation here. Callers pass
 * routes, route ids, dates or counts and get back routes, single field values, counts or
 * RouteReport lists.
 */
package tr.com.brataro.android.database;

import java.util.Date;
import java.util.List;

public interface IRouteDao {
    void updateRoutesShapeValid(long routeId);

    /**
     * List form of the single-id method above, taking many route ids in one call.
     */
    void updateRoutesShapeValid(List<Long> routes);

    void updateAllRouteStopCounts();

    void insertAll(Route... routes);

    long insertRoute(Route route);

    void updateRouteStopCount(long route);

    void updateRouteStartDate(Date date, long routeId);

    void updateRouteStopCounts(List<Long> routes);

    void updateRoute(Route route);

    void updateRouteShape(String shape, long rid);

    void updateRouteShapeValid(int shapeValid, long rid);

    void updateRouteTimeWindow(int timeWindow, long rid);

    void updateRouteArchiveStatus(int archiveStatus, long rid);

    void deleteRoute(Route route);

    String getRouteName(long rid);

    String getRouteCountryName(long rid);

    String getRouteCountryCode(long rid);

    float getDistance(long rid);

    Route getRoute(long rid);

    /**
     * Takes a row count and an offset, so callers can read routes in fixed-size pages.
     */
    List<Route> getBatch(int rowCount, int offsetNumber);

    int getRouteCount();

    /**
     * Bounded by a start date, an end date and a maximum number of routes.
     */
    List<Route> getStartEndDateList(Date startDate, Date endDate, int limit);

    List<RouteReport> getRouteReport(Date startDate, Date endDate);

    /**
     * Overload with no date bounds, beside the start-only and end-only variants below.
     */
    List<RouteReport> getRouteReport();

    List<RouteReport> getStartDateReport(Date startDate);

    List<RouteReport> getEndDateReport(Date endDate);

    List<Route> getSortList(String searchString);

    int getSimilarRouteCount(long shortRid, String shape, Date startDate);
}

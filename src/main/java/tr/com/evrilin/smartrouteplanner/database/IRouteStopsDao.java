/*
 * Declares the route-stop data operations, each keyed by a route id, a route-stop id (rsid), a
 * stop id, or nothing. Reads come back as RouteStop rows, as RouteStopView rows, or as Stop rows
 * for the BySequence queries, with counts, sequences and ids returned as ints and longs. Writes
 * replace whole rows, change single fields such as state, notes, images or package id, or apply
 * one value to many rows, as with color and service duration.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.util.ArrayList;
import java.util.List;

public interface IRouteStopsDao {
    public long insertRouteStop(RouteStop rs);
    public List<RouteStopView> getAllBySequence(long routeId);
    public List<RouteStopView> getAll(long routeId);
    public List<RouteStop> getAll();
    public List<RouteStopView> getAllOrdered(long routerId);
    public List<Long> getAllStopIds(long routerId);
    public int getUntouchedMaxSequence(long routerId);
    public List<RouteStopView> getCompleted(long routeId);
    public int getUntouchedCount(long routeId);
    public int getCompletedCount(long routeId);
    public List<RouteStopView> getFirstUntouched(long routeId);
    public List<RouteStopView> getUntouched(long routeId);
    /**
     * Takes a state and a sequence as well as the route id, both as long, whereas
     * updateRouteStopState takes the state as an int.
     */
    public List<RouteStopView> getNextUntouched(long routeId, long state, long sequence);
    public void updateRouteStopState(int state, long routeId, long stopId);
    public void updateRouteStop(RouteStop routeStop);
    public int routeStopSequence(long rsid);
    public RouteStop getRouteStop(long rsid);
    public void resetRouteStopStates(long routeId);
    public void updateRouteStopImages(ArrayList<String> imagePaths, long rsid);
    public void updateRouteStopNotes(long rsid, String note);
    public void deleteRouteStop(RouteStop routeStop);
    public int getRouteStopTotalCount();
    public long getRouteStopIdFromStopId(long routeId, long stopId);
    public RouteStop getRouteStopByStopId(long routeId, long stopId);
    public int routeStopsIsExist(long routeId, long stopId);
    public int getRouteStopCount(long routeId);
    /**
     * One color is applied to every rsid in the array in a single call.
     */
    public void updateRouteStopsColor(String color, long[] rsids);
    public int getNextPackageId(long routeId);
    public void updateRouteStopPackageId(int packageId, long rsid);
    void updateRouteStopPaths(String oldPath, String newString);
    public List<Stop> getUntouchedStopsOfRouteBySequence(long routeId);
    public List<Stop> getAllStopsOfRouteBySequence(long routeId);
    public List<Stop> getCompletedStopsOfRouteBySequence(long routeId);
    public List<Stop> getProcessedStopsOfRouteBySequence(long routeId);
    public List<Stop> getCancelledStopsOfRouteBySequence(long routeId);
    public void updateRouteStopServiceDurations(int serviceDuration, long routeId);
}

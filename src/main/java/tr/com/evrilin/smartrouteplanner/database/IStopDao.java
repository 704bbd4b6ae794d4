/*
 * Declares the stop data operations: an insert returning a long id, single-field updates keyed by
 * sid, lookups by id, name, address or coordinates, filtered and ordered lists, favorite handling,
 * and bulk reads and deletes by a list of ids.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.util.ArrayList;
import java.util.List;

public interface IStopDao {
    public long insertStop(Stop stop);

    public int getStopCount();

    public String getStopName(long id);

    public void updateStopPhoto(String photo, long sid);

    public void updateStopAddress(String address, long sid);

    public void updateStopNote(long sid, String note);

    public Stop getStop(long id);

    public int getRouteStopCount(long id);

    public int getSimilarStopCount(long sid, String name);

    public List<Stop> findSimilarStopsByName(String name);

    public List<Stop> findSimilarStops(String address, double lat, double lon);

    public Stop findStopByAddress(String address);

    public List<Stop> getCountryList(String namePattern, String countryCode);

    public List<Stop> filterStops(String namePattern, String countryCode);

    /**
     * orderBy is an int here, while getFavorites and getAll take orderBy as a String.
     */
    public List<Stop> filterStopsLimit(String namePattern, String countryCode, int orderBy);

    public List<Stop> filterStopsByColor(String color, String namePattern, String countryCode);

    public void updateStop(Stop stop);

    public void deleteStop(Stop stop);

    public int getFavoriteCount();

    public int getCountryCount(String id);

    public List<Stop> getFavorites(String orderBy);

    public List<Stop> getAll(String orderBy);

    public void updateStopFavorite(boolean favorite, long sid);

    /**
     * Returns the ids as a single String rather than as a list.
     */
    public String getAllStopIds();

    public List<Stop> getStopListByIds(ArrayList<Long> sids);

    public void deleteStopByIds(ArrayList<Long> sids);
}

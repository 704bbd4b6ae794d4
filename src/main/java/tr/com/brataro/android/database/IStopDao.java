/*
 * Room data-access interface for the stops table. It offers lookups by id, several prefix searches
 * built as LIKE :text || '%', paged reads whose page number starts at 1, and single-column updates
 * keyed by stop id. The name and address updates each write two columns, so each pair holds the
 * same value after the call.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public
interface IStopDao {
    @Query("SELECT * from stops ORDER BY name ASC")
    List<Stop> getAll(String searchText);

    @Query("SELECT * from stops WHERE favorite = 1 ORDER BY name ASC")
    List<Stop> getFavorites(String searchText);

    /**
     * IGNORE skips rows that conflict instead of failing the whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insertAll(Stop... stop);

    @Query("Select count(id) from stops")
    int getStopCount();

    @Query("Select * from stops where id = :s")
    Stop getStop(long s);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertStop(Stop stop);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateStop(Stop stop);

    /**
     * Room binds the boolean as 1 or 0, matching the favorite = 1 filter used by getFavorites and
     * getFavoriteCount.
     */
    @Query("Update stops set favorite = :isFavorite where id = :stopId")
    void updateStopFavorite(boolean isFavorite, long stopId);

    @Query("Update stops set note = :stopNote where id = :stopId")
    void updateStopNote(long stopId, String stopNote);

    /**
     * Writes the same value to justaddress and address.
     */
    @Query("Update stops set justaddress = :address, address= :address where id = :stopId")
    void updateStopAddress(String address, long stopId);

    /**
     * Writes the same value to name and justname.
     */
    @Query("Update stops set name = :name, justname= :name where id = :stopId")
    void updateStopName(String name, long stopId);

    @Query("Update stops set groupname = :groupName where id = :stopId")
    void updateStopGroupName(String groupName, long stopId);

    @Query("Update stops set phone = :phone where id = :stopId")
    void updateStopPhoneNumber(String phone, long stopId);

    @Query("Update stops set phone2 = :phone where id = :stopId")
    void updateStopPhoneSecondaryNumber(String phone, long stopId);

    @Query("Update stops set color = :color where id = :stopId")
    void updateStopColor(String color, long stopId);

    @Query("Update stops set photopath = :photoPath where id = :stopId")
    void updateStopPhoto(String photoPath, long stopId);

    @Query("Update stops set searchtext = :search where id = :stopId")
    void updateStopSearchText(long stopId, String search);

    @Query("Select address from stops where id = :s")
    String getStopName(long s);

    /**
     * Matches a suburb prefix inside a box of 0.04 degrees each way, with strict bounds: for
     * startLatitude 41.00, only latitudes strictly between 40.96 and 41.04 match.
     */
    @Query("SELECT * FROM stops WHERE suburb LIKE :startAddress || '%' AND latitude > :startLatitude - 0.04 AND latitude < :startLatitude + 0.04 AND longitude > :startLongitude - 0.04 AND longitude < :startLongitude + 0.04")
    List<Stop> findSimilarStops(String startAddress, double startLatitude, double startLongitude);

    /**
     * Filters on cleanedname or cleanedaddress prefixes and ranks the hits: exact name 1, exact
     * address 2, name prefix 3, cleaned address prefix 4, name containing the text 5, anything
     * else 6. For the text "Ada", a stop named Ada ranks ahead of one named Adana. Paging starts
     * at page 1, as in getBatch.
     */
    @Query("SELECT * FROM stops WHERE (cleanedname LIKE :searchText || '%' OR cleanedaddress LIKE :searchText || '%') ORDER BY CASE WHEN name = :searchText THEN 1 WHEN address = :searchText THEN 2 WHEN name LIKE :searchText || '%' THEN 3 WHEN cleanedaddress LIKE :searchText || '%' THEN 4 WHEN name LIKE '%' || :searchText || '%' THEN 5 ELSE 6 END LIMIT :batchSize OFFSET (:pageSize - 1) * :batchSize")
    List<Stop> searchStopsNormalized(String searchText, int pageSize, int batchSize);

    /**
     * Counts stops whose name or cleanedaddress starts with the text.
     */
    @Query("SELECT COUNT(id) FROM stops WHERE name LIKE :searchText || '%' OR cleanedaddress LIKE :searchText || '%'")
    int countSearchStopsNormalized(String searchText);

    /**
     * Exact address match, returning a single row.
     */
    @Query("SELECT * FROM stops WHERE address = :startAddress")
    Stop findStopByAddress(String startAddress);

    /**
     * COUNT of a column skips NULLs, so this counts stops with any non-NULL photopath, empty
     * strings included.
     */
    @Query("SELECT COUNT(PHOTOPATH) FROM stops")
    int getStopPhotoCount();

    /**
     * Page comes first and batch size second, the reverse of IRouteStopsDao.getBatch; page 2 with
     * batch 20 reads rows 21 to 40 in id order.
     */
    @Query("SELECT * FROM stops ORDER BY id ASC LIMIT :batchSize OFFSET (:pageSize - 1) * :batchSize")
    List<Stop> getBatch(int pageSize, int batchSize);

    /**
     * A NULL photoSaved is matched explicitly, so rows never given a value count as not yet saved.
     */
    @Query("SELECT * FROM stops WHERE photopath IS NOT NULL AND photoPath <> '' AND (photoSaved = 0 OR photoSaved IS NULL) ORDER BY id ASC LIMIT :batchSize OFFSET (:pageSize - 1) * :batchSize")
    List<Stop> getBatchWithPhotos(int pageSize, int batchSize);

    @Query("SELECT COUNT(id) FROM stops WHERE favorite = 1")
    int getFavoriteCount();

    @Query("SELECT COUNT(id) FROM stops WHERE country = :countryName")
    int getCountryCount(String countryName);

    @Query("SELECT * FROM stops WHERE country LIKE :country || '%' ORDER BY country ASC")
    List<Stop> getCountryList(String country, String search);

    @Delete
    void deleteStop(Stop stop);

    /**
     * Room expands the list into one placeholder per id.
     */
    @Query("DELETE FROM stops WHERE id IN (:stopIds)")
    void deleteStopByIds(ArrayList<Long> stopIds);

    @Query("SELECT count(id) from stops where rid = :r")
    int getRouteStopCount(long r);

    @Query("SELECT * FROM stops WHERE id IN (:stopIds)")
    List<Stop> getStopListByIds(ArrayList<Long> stopIds);

    @Query("SELECT COUNT(ID) FROM stops WHERE rid = :routeId AND name = :sName")
    int getSimilarStopCount(long routeId, String sName);

    /**
     * A NULL searchtext or country never matches LIKE, so such stops are left out.
     */
    @Query("SELECT * FROM stops WHERE searchtext LIKE :search || '%' AND country LIKE :country || '%' ORDER BY searchtext, country ASC")
    List<Stop> filterStops(String search, String country);

    /**
     * No wildcard is appended to the color, so it is matched exactly as passed in; rows are
     * filtered on searchtext but ordered by name.
     */
    @Query("SELECT * FROM stops WHERE searchtext LIKE :search || '%' AND country LIKE :country || '%' AND color LIKE :color ORDER BY name, country ASC")
    List<Stop> filterStopsByColor(String search, String country, String color);

    /**
     * Matches on name rather than searchtext and caps the result at batchSize, with no offset.
     */
    @Query("SELECT * FROM stops WHERE name LIKE :search || '%' AND country LIKE :country || '%' ORDER BY name, country ASC LIMIT :batchSize")
    List<Stop> filterStopsLimit(String search, String country, int batchSize);

    @Query("SELECT id FROM stops")
    String getAllStopIds();

    /**
     * Prefix match on justname.
     */
    @Query("Select * from stops where justname like :r || '%'")
    List<Stop> findSimilarStopsByName(String r);

}

/*
 * Room data-access interface for route stops. Room runs the SQL for each annotated method against
 * either the routestops table or RouteStopView, and maps the rows into RouteStop, RouteStopView or
 * Stop objects. Route-scoped queries filter on rid. Every "untouched" query filters on dstate = 1,
 * and the completed list and count use sstate = 0 with dstate = 2. The write methods move stops
 * between those states, stamp times from SQLite's clock, and page through rows with a page number
 * that starts at 1.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

@Dao
public
interface IRouteStopsDao {
    /**
     * Returns every stop of every route, highest sequenceid first.
     */
    @Query("SELECT * from routestops ORDER BY sequenceid DESC")
    List<RouteStop> getAll();

     /**
      * Overload of getAll keyed by route id; reads RouteStopView with an explicit column list and
      * orders the rows by id, not by sequenceid.
      */
     @Query("SELECT rid, id, sequenceid, " +
             "packageid, SType, sstate, dstate, sTimeStamp, dTimeStamp, " +
             "startTime, endTime, desiredStartTime, desiredEndTime, description, " +
             "sname, slat, slon, scountry, scountrycode, spackageid, sphone, sphone2, sgroup, " +
             "sposition, saddress, sdate, scomment, spicks, supdate, slastupdate, sphoto, " +
             "sphotolocal, spcs, sweight, sdesi, ssi, sspecial, svolumetricweight, " +
             "sclientid, scolor, sphotorelpath, sphotolocalrelpath from RouteStopView" +
             " WHERE rid in (:r) ORDER BY id ASC")
     List<RouteStopView> getAll(long r);

    /**
     * Same columns and filter as getAll(long), but ordered by sequenceid ascending.
     */
    @Query("SELECT rid, id, sequenceid, " +
            "packageid, SType, sstate, dstate, sTimeStamp, dTimeStamp, " +
            "startTime, endTime, desiredStartTime, desiredEndTime, description, " +
            "sname, slat, slon, scountry, scountrycode, spackageid, sphone, sphone2, sgroup, " +
            "sposition, saddress, sdate, scomment, spicks, supdate, slastupdate, sphoto, " +
            "sphotolocal, spcs, sweight, sdesi, ssi, sspecial, svolumetricweight, " +
            "sclientid, scolor, sphotorelpath, sphotolocalrelpath from RouteStopView" +
            " WHERE rid in (:r) ORDER BY sequenceid ASC")
    List<RouteStopView> getAllBySequence(long r);

    /**
     * IGNORE makes SQLite skip a stop that breaks a key or unique constraint instead of failing,
     * so the other rows of the same batch are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insertAll(RouteStop... routestop);

    @Query("Select count(id) from routestops where rid in (:r)")
    int getRouteStopCount(long r);

    @Query("Select count(id) from routestops")
    int getRouteStopTotalCount();

    /**
     * Reads the route's lastpackageid column from the routes table and returns it as stored;
     * nothing is incremented here.
     */
    @Query("Select lastpackageid from routes where id in (:r)")
    int getNextPackageId(long r);

    @Query("SELECT * from routestops where id in (:r)")
    RouteStop getRouteStop(long r);

    @Delete
    void deleteRouteStop(RouteStop routeStop);

    /**
     * ABORT turns a constraint conflict into an exception; on success the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertRouteStop(RouteStop routeStop);

    /**
     * Page numbers start at 1: with BatchSize 50 and PageSize 3 the offset is (3 - 1) * 50 = 100,
     * giving rows 101 to 150 in sequenceid order. Batch size comes first and page second, the
     * reverse of getBatch in IStopDao.
     */
    @Query("SELECT * FROM routestops ORDER BY sequenceid ASC LIMIT :BatchSize OFFSET (:PageSize - 1) * :BatchSize")
    List<RouteStop> getBatch(final int BatchSize,final int PageSize);

    /**
     * Picks stops that have a non-empty photo path, are not marked sent and are not flagged 4,
     * paged like getBatch. Rows whose photoSent or flag is NULL are also left out, because a
     * comparison with NULL is never true.
     */
    @Query("SELECT * FROM routestops WHERE photopath IS NOT NULL AND photoPath <> '' AND (photoSent <> 1) AND flag <> 4 ORDER BY sequenceid ASC LIMIT :BatchSize OFFSET (:PageSize - 1) * :BatchSize")
    List<RouteStop> getBatchWithRoutePhotos(final int BatchSize, final int PageSize);

    /**
     * Counts rows of routestopimages, a table separate from routestops.
     */
    @Query("SELECT COUNT(rid) FROM routestopimages")
    int getRouteStopPhotoCount();

    /**
     * The subquery takes page ids of the route in id order, starting at position sequence. The
     * outer query returns the lowest-id stop with dstate = 1 that lies outside that window.
     * Example: sequence 3 and page 2 exclude the third and fourth ids, so an untouched stop at the
     * first position can still be returned.
     */
    @Query("SELECT * from routestops WHERE rid = :routeId AND dstate = 1 AND id NOT IN (SELECT id FROM routestops WHERE rid = :routeId ORDER BY id ASC LIMIT :page OFFSET :sequence - 1) ORDER BY id ASC LIMIT 1")
    List<RouteStopView> getNextUntouched(long routeId, long sequence, long page);

    /**
     * Skips the route's five lowest ids whatever their state, then returns up to five untouched
     * stops in id order.
     */
    @Query("SELECT * from routestops WHERE rid = :routeId AND dstate = 1 AND id NOT IN (SELECT id FROM routestops WHERE rid = :routeId ORDER BY id ASC LIMIT 5)ORDER BY id ASC LIMIT 5")
    List<RouteStopView> getFirstUntouched(long routeId);

    /**
     * Completed here means sstate 0 together with dstate 2; getCompletedCount uses the same
     * filter, so the two must change together.
     */
    @Query("SELECT * from routestops WHERE rid in (:r) and sstate = 0 and dstate = 2 ORDER BY id DESC")
    List<RouteStopView> getCompleted(long r);

    /**
     * updateRouteStopState writes endTime as SQLite datetime text, and its fixed YYYY-MM-DD
     * HH:MM:SS layout sorts in time order. Stops reset by resetRouteStopStates hold an empty
     * string, so they sort first.
     */
    @Query("SELECT * from routestops WHERE rid in (:r) ORDER BY endTime ASC")
    List<RouteStopView> getAllOrdered(long r);

    @Query("SELECT COUNT(id) from routestops WHERE rid in (:r) and sstate = 0 and dstate = 2")
    int getCompletedCount(long r);

    /**
     * Counts the same rows that getUntouched returns.
     */
    @Query("SELECT COUNT(id) from routestops WHERE rid in (:r) and dstate = 1")
    int getUntouchedCount(long r);

    @Query("SELECT * from routestops WHERE rid in (:r) and dstate = 1 ORDER BY sequenceid ASC")
    List<RouteStopView> getUntouched(long r);

    /**
     * In one statement, sets both states, writes endtime as local wall-clock text and dttimestamp
     * as Unix seconds from strftime('%s'), and sets dmtn to 1.
     */
    @Query("UPDATE routestops SET SSTATE = :state, DSTATE = :deliveryState, endtime = datetime('now', 'localtime'), dttimestamp = strftime('%s','now'), dmtn = 1 WHERE id = :id")
    void updateRouteStopState(int state, long deliveryState, long id);

    /**
     * Puts a stop back into the rows the untouched queries match (dstate 1), clears its end time
     * and timestamp, and overwrites description with UNDELIVERED.
     */
    @Query("Update routestops SET DSTATE = 1, sstate = 1, endtime = '', dttimestamp = '0', description = 'UNDELIVERED' where id = :routeStopId")
    void resetRouteStopStates(long routeStopId);

    @Query("Update routestops SET sphoto = :routeStopImages where  id= :routeStopId")
    void updateRouteStopImages(ArrayList<String> routeStopImages, long routeStopId);

    @Query("Update routestops set NoteText = :routeStopNotes where id= :routeStopId")
    void updateRouteStopNotes(long routeStopId, String routeStopNotes);

    /**
     * ABORT makes a constraint conflict raise an exception instead of being skipped.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateRouteStop(RouteStop r);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateRouteStops(List<RouteStop> routestop);

    /**
     * Both overloads write the same column, one taking the package id as text and one as int; each
     * also sets slastupdate to the current Unix seconds.
     */
    @Query("UPDATE routestops SET PACKAGEID = :routeStopPackageId, SLASTUPDATE=strftime('%s','now') WHERE id = :routeStopId")
    void updateRouteStopPackageId(String routeStopPackageId, long routeStopId);

    @Query("UPDATE routestops SET PACKAGEID = :routeStopPackageId, SLASTUPDATE=strftime('%s','now') WHERE id = :routeStopId")
    void updateRouteStopPackageId(int routeStopPackageId, long routeStopId);

    /**
     * Sets the same service duration on every stop of the route.
     */
    @Query("UPDATE routestops SET serviceduration = :serviceDuration WHERE rid = :routeId")
    void updateRouteStopServiceDurations(int serviceDuration, long routeId);

    @Query("Select sequenceid from routestops where id = :r")
    int routeStopSequence(long r);

    @Query("Select id from routestops where rid = :r order by sequenceid asc")
    List<Long> getAllStopIds(long r);

    @Query("Select rid from routestops where sid = :r")
    List<Long> getRouteIdsByStopId(long r);

    /**
     * MAX over no matching rows yields NULL, which happens when the route has no stop left with
     * dstate 1.
     */
    @Query("Select MAX(sequenceid) from routestops where rid = :r and dstate = 1")
    int getUntouchedMaxSequence(long r);

    /**
     * Besides the name, sets stype to 'R', sets dmtn and dvalidpackageid to 1, and refreshes
     * slastupdate.
     */
    @Query("Update routestops set SNAME= :routeStopName, dmtn = 1, dvalidpackageid = 1, stype = 'R', SLASTUPDATE=strftime('%s','now') where id = :routeStopId")
    void updateRouteStopPackageInfo(String routeStopName, long routeStopId);

    /**
     * Matches on the photo path, so every stop that shares that path gets the same local relative
     * path.
     */
    @Query("Update routestops set sphotolocalrelpath = :localRelPath where sphotopath = :path")
    void updateRouteStopPaths(String path, String localRelPath);

    /**
     * SELECT 1 produces a row only when a stop of the route already has that package id, and Room
     * maps that row to true.
     */
    @Query("Select 1 from routestops where rid = :routeId AND  packageid = :packageId")
    boolean isPackageIdUsedInRoute(long routeId, int packageId);

    /**
     * The new route id comes first and the old one second: every stop of route oid moves to nid
     * and gets lastupdate set to the current Unix seconds.
     */
    @Query("Update routestops set rid=:nid , lastupdate = strftime('%s','now') where rid = :oid")
    void reassignRouteStops(long nid, long oid);

    /**
     * Looks up the id of the stop row of route rId linked to cloud id sId and returns it as an
     * int; getRouteStopIdFromStopId runs the same lookup with the arguments swapped and returns a
     * long.
     */
    @Query("Select id from routestops where scloudid =:sId and rid = :rId")
    int routeStopsIsExist(long sId, long rId);

    /**
     * Reads RouteStopView filtered by route and by the view's id column, and maps the row to a
     * RouteStop.
     */
    @Query("Select rid,id, sequenceid, " +
            "packageid, SType,sstate,dstate,sTimeStamp,dTimeStamp," +
            "startTime,endTime,desiredStartTime,desiredEndTime,description," +
            "sname,slat,slon,scountry,scountrycode,spackageid,sphone,sphone2,sgroup," +
            "sposition,saddress,sdate,scomment,spicks,supdate,slastupdate,sphoto," +
            "sphotolocal,spcs,sweight,sdesi,ssi,sspecial,svolumetricweight," +
            "sclientid,scolor,sphotorelpath,sphotolocalrelpath from RouteStopView where rid = :r and id = :oi")
    RouteStop getRouteStopByStopId(long r, long oi);

    @Query("Select id from routestops where rid= :r and scloudid = :sId")
    long getRouteStopIdFromStopId(long r, long sId);

    @Transaction
    @Query("Select rid,id, sequenceid, " +
            "packageid, SType,sstate,dstate,sTimeStamp,dTimeStamp," +
            "startTime,endTime,desiredStartTime,desiredEndTime,description," +
            "sname,slat,slon,scountry,scountrycode,spackageid,sphone,sphone2,sgroup," +
            "sposition,saddress,sdate,scomment,spicks,supdate,slastupdate,sphoto," +
            "sphotolocal,spcs,sweight,sdesi,ssi,sspecial,svolumetricweight," +
            "sclientid,scolor,sphotorelpath,sphotolocalrelpath from RouteStopView where rid = :r and dstate <> 1")
    List<Stop> getProcessedStopsOfRouteBySequence(final long r);

    /**
     * Filters the view on dstate 3.
     */
    @Transaction
    @Query("Select rid,id, sequenceid, " +
            "packageid, SType,sstate,dstate,sTimeStamp,dTimeStamp," +
            "startTime,endTime,desiredStartTime,desiredEndTime,description," +
            "sname,slat,slon,scountry,scountrycode,spackageid,sphone,sphone2,sgroup," +
            "sposition,saddress,sdate,scomment,spicks,supdate,slastupdate,sphoto," +
            "sphotolocal,spcs,sweight,sdesi,ssi,sspecial,svolumetricweight," +
            "sclientid,scolor,sphotorelpath,sphotolocalrelpath from RouteStopView where rid = :r and dstate = 3")
    List<Stop> getCancelledStopsOfRouteBySequence(final long r);

    /**
     * Filters on dstate 2 only; unlike getCompleted, sstate is not checked.
     */
    @Transaction
    @Query("Select rid,id, sequenceid, " +
            "packageid, SType,sstate,dstate,sTimeStamp,dTimeStamp," +
            "startTime,endTime,desiredStartTime,desiredEndTime,description," +
            "sname,slat,slon,scountry,scountrycode,spackageid,sphone,sphone2,sgroup," +
            "sposition,saddress,sdate,scomment,spicks,supdate,slastupdate,sphoto," +
            "sphotolocal,spcs,sweight,sdesi,ssi,sspecial,svolumetricweight," +
            "sclientid,scolor,sphotorelpath,sphotolocalrelpath from RouteStopView where rid = :r and dstate = 2")
    List<Stop> getCompletedStopsOfRouteBySequence(final long r);

    /**
     * Filters on dstate 1, the same state that getUntouched reads from the table.
     */
    @Transaction
    @Query("Select rid,id, sequenceid, " +
            "packageid, SType,sstate,dstate,sTimeStamp,dTimeStamp," +
            "startTime,endTime,desiredStartTime,desiredEndTime,description," +
            "sname,slat,slon,scountry,scountrycode,spackageid,sphone,sphone2,sgroup," +
            "sposition,saddress,sdate,scomment,spicks,supdate,slastupdate,sphoto," +
            "sphotolocal,spcs,sweight,sdesi,ssi,sspecial,svolumetricweight," +
            "sclientid,scolor,sphotorelpath,sphotolocalrelpath from RouteStopView where rid = :r and dstate = 1")
    List<Stop> getUntouchedStopsOfRouteBySequence(final long r);

    /**
     * No state filter: returns every stop of the route from the view.
     */
    @Transaction
    @Query("Select rid,id, sequenceid, " +
            "packageid, SType,sstate,dstate,sTimeStamp,dTimeStamp," +
            "startTime,endTime,desiredStartTime,desiredEndTime,description," +
            "sname,slat,slon,scountry,scountrycode,spackageid,sphone,sphone2,sgroup," +
            "sposition,saddress,sdate,scomment,spicks,supdate,slastupdate,sphoto," +
            "sphotolocal,spcs,sweight,sdesi,ssi,sspecial,svolumetricweight," +
            "sclientid,scolor,sphotorelpath,sphotolocalrelpath from RouteStopView where rid = :r")
    List<Stop> getAllStopsOfRouteBySequence(final long r);

    /**
     * Room expands listStopId into one bound placeholder per id, so all listed stops get the same
     * color in a single update.
     */
    @Query("UPDATE routestops SET scolor = :color WHERE id IN (:listStopId)")
    public void updateRouteStopsColor(String color, long[] listStopId);


}

/*
 * Business rules for creating, editing and merging stops and for attaching them to routes, working
 * through the DAOs of DB. Stop inserts and updates refresh the normalized search text before
 * saving. Bulk edits to the name, address, group, note or phone fields resync the search text
 * afterwards through syncSearchText. Bulk field changes, merges and the full search-text rebuild
 * each run in one transaction, so an exception rolls back the whole batch. The helpers that take a
 * DB directly are the ones called inside those transactions.
 */
package tr.com.brataro.android.database;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tr.com.brataro.android.R;

import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.StopItem;

public class BL {
    /**
     * Adds a route stop to routeId and returns the value from insertRouteStop. A route already
     * holding 300 stops is rejected before anything changes. With a stop, its id, color, arrival
     * window, priority and service duration are copied. Without one, routeStop must already carry
     * a stop id, or "stopIdInvalid" is thrown.
     */
    public static long addRouteStopToRoute(Context context, RouteStop routeStop, Stop stop, long routeId, boolean bl) throws Exception {
        DB db = DB.getDatabase(context);
        long value;
        if (db.getRouteStopsDao().getRouteStopCount(routeId) >= 300) {
            throw new Exception(context.getString(R.string.routeStopMaxLimit, 300));
        }
        if (routeStop == null) {
            routeStop = new RouteStop();
        }
        routeStop.setRouteId(routeId);
        if (stop == null) {
            routeStop.setServiceDuration(AppConstants.defaultServiceDuration);
            routeStop.setPriority(0);
        } else {
            routeStop.setStopId(stop.getSid());
            // The stop's note is copied only when bl is true or AppConstants.searchIncludePhoneSecondary is set.
            if (bl || AppConstants.searchIncludePhoneSecondary) {
                routeStop.setNote(stop.getStopNote());
            }
            routeStop.setColor(stop.getStopColor());
            routeStop.setEarliestArrival(stop.getStopEarliestArrival());
            routeStop.setLatestArrival(stop.getStopLatestArrival());
            // A zero service duration falls back to the default only when the default is positive:
            // stop 0 with default 300 gives 300, and stop 120 keeps 120.
            value = (long)stop.getStopServiceDuration();
            if (value == 0L && AppConstants.defaultServiceDuration > 0L) {
                value = (long)AppConstants.defaultServiceDuration;
            }
            routeStop.setServiceDuration((int)value);
            routeStop.setPriority(stop.getStopPriority());
        }
        if (routeStop.getStopId() <= 0L) {
            throw new Exception("stopIdInvalid");
        }
        if (routeStop.getSequenceNumber() <= 0) {
            // An unset sequence number goes after the current maximum, so a maximum of 7 gives 8.
            routeStop.setSequenceNumber(db.getRouteStopsDao().getUntouchedMaxSequence(routeId) + 1);
        }
        if (routeStop.getPackageId() <= 0) {
            routeStop.setPackageId(db.getRouteStopsDao().getNextPackageId(routeId) + 1);
        }
        value = db.getRouteStopsDao().insertRouteStop(routeStop);
        // After the insert, the route's shape flag is set to 0 and updateRouteStopCount runs, so
        // both follow the added stop.
        db.getRouteDao().updateRouteShapeValid(0, routeId);
        db.getRouteDao().updateRouteStopCount(routeId);
        return value;
    }

    /**
     * Applies each StopItem's change by field code: 1 name, 2 address, 3 group name, 4 color, 5
     * favorite, 6 note, 7 phone, 8 secondary phone. Other codes are skipped. Color and favorite
     * changes leave the search text as it is, while the others resync it.
     */
    public static void applyBulkFieldChanges(Context context, List<StopItem> list) {
        DB db = DB.getDatabase(context);
        SupportSQLiteDatabase writableDatabase = db.getOpenHelper().getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                StopItem item = (StopItem) iterator.next();
                int type = item.field;
                String value = item.value;
                long stopId = item.stopId;
                switch (type - 1) { // field codes 1 to 8 map to cases 0 to 7
                    case 0:
                        db.getStopDao().updateStopName(value, stopId);
                        syncSearchText(db, stopId);
                        break;
                    case 1:
                        db.getStopDao().updateStopAddress(value, stopId);
                        syncSearchText(db, stopId);
                        break;
                    case 2:
                        db.getStopDao().updateStopGroupName(value, stopId);
                        syncSearchText(db, stopId);
                        break;
                    case 3:
                        db.getStopDao().updateStopColor(value, stopId);
                        break;
                    case 4:
                        // Boolean.parseBoolean gives true only for "true" in any letter case, so
                        // null or any other text stores false.
                        db.getStopDao().updateStopFavorite(Boolean.parseBoolean(value), stopId);
                        break;
                    case 5:
                        db.getStopDao().updateStopNote(stopId, value);
                        syncSearchText(db, stopId);
                        break;
                    case 6:
                        db.getStopDao().updateStopPhoneNumber(value, stopId);
                        syncSearchText(db, stopId);
                        break;
                    case 7:
                        db.getStopDao().updateStopPhoneSecondaryNumber(value, stopId);
                        syncSearchText(db, stopId);
                        break;
                    default:
                }
            }
            // Reached only if no update threw; otherwise endTransaction without this call rolls
            // every change in the list back.
            writableDatabase.setTransactionSuccessful();
        }
        finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Returns the first match's id instead of inserting when findSimilarStops finds a stop by name
     * and coordinates. Otherwise the name is made unique, with stop id 0 passed through, and the
     * stop is inserted. A null stop or an empty location throws.
     */
    public static long createStop(Context context, Stop stop) throws Exception {
        DB db;
        List list;
        if (stop == null) {
            throw new Exception("stopInvalid");
        }
        if (AppUtils.isLocationEmpty(stop.getLat(), stop.getLon())) {
            throw new Exception(context.getString(R.string.stopLocatedNull));
        }
        else {
            db = DB.getDatabase(context);
            list = db.getStopDao().findSimilarStops(stop.getStopName(), stop.getLat(), stop.getLon());
            if (list != null && !list.isEmpty()) {
                return ((Stop) list.get(0)).getSid();
            }
            stop.setStopName(resolveUniqueStopName(db, 0L, stop.getStopName()));
            return insertStop(db, stop);
        }
    }

    public static void insertAllStops(DB db, List<Stop> list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((Stop) iterator.next()).refreshSearchText();
        }
        db.getStopDao().insertAll((Stop[]) list.toArray(new Stop[0]));
    }

    public static long insertStop(DB db, Stop stop) {
        stop.refreshSearchText();
        return db.getStopDao().insertStop(stop);
    }

    /**
     * Folds the stops in list into stop, then moves their route stops onto stop and deletes them.
     */
    public static void mergeStops(Context context, Stop stop, List<Stop> list) {
        DB db = DB.getDatabase(context);
        ArrayList arrayList = new ArrayList();
        String stopNote = stop.getStopNote();
        boolean isFavorite = stop.isFavorite();
        String stopColor = stop.getStopColor();
        String phoneNumber = stop.getPhoneNumber();
        String phoneSecondaryNumber = stop.getPhoneSecondaryNumber();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Stop stop2 = (Stop) iterator.next();
            String stopNote2 = stop2.getStopNote();
            if (stopNote != null) {
                stopNote = stopNote.trim();
            } else {
                stopNote = "";
            }
            if (stopNote2 != null) {
                stopNote2 = stopNote2.trim();
            } else {
                stopNote2 = "";
            }
            // Notes are appended on new lines. A note is skipped when it is empty or equal,
            // ignoring case, to the whole accumulated note: "Gate A" merged with "gate a" and
            // "Ring" gives "Gate A\nRing".
            if (!stopNote2.isEmpty() && !stopNote2.equalsIgnoreCase(stopNote)) {
                stopNote = stopNote.isEmpty() ? stopNote2 : stopNote + "\n" + stopNote2;
            }
            isFavorite = isFavorite || stop2.isFavorite();
            // The first non-empty color wins, starting with stop's own.
            if (TextUtils.isEmpty(stopColor)) {
                stopColor = stop2.getStopColor();
            }
            String[] strArr = new String[]{phoneNumber, phoneSecondaryNumber};
            String[] strArr2 = new String[]{stop2.getPhoneNumber(), stop2.getPhoneSecondaryNumber()};
            String str1 = strArr[0];
            // From here phoneNumber holds the secondary slot, while str1 holds the primary.
            phoneNumber = strArr[1];
            // Fill empty phone slots with numbers from the merged stop that are not present yet
            for (int i = 0; i < 2; i++) {
                String str2 = strArr2[i];
                // Trace: slots ("111", "") merged with ("222", "111") give ("111", "222"), since
                // "222" fills the empty secondary slot and "111" is already present. Once both
                // slots are full, further numbers are dropped.
                if (!TextUtils.isEmpty(str2) && !str2.equals(str1) && !str2.equals(phoneNumber)) if (TextUtils.isEmpty(str1)) {
                    str1 = str2;
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = str2;
                }
            }
            String[] strArr3 = new String[]{str1, phoneNumber};
            phoneNumber = strArr3[0];
            phoneSecondaryNumber = strArr3[1];
            arrayList.add(stop2.getSid());
        }
        stop.setStopNote(stopNote);
        stop.setFavorite(isFavorite);
        stop.setStopColor(stopColor);
        stop.setPhoneNumber(phoneNumber);
        stop.setPhoneSecondaryNumber(phoneSecondaryNumber);
        SupportSQLiteDatabase writableDatabase = db.getOpenHelper().getWritableDatabase();
        writableDatabase.beginTransaction();
        // Route stops are reassigned and stop is saved before the merged rows are deleted, and
        // these writes commit together or not at all.
        try {
            Iterator iterator2 = arrayList.iterator();
            while (iterator2.hasNext()) {
                db.getRouteStopsDao().reassignRouteStops((Long) iterator2.next(), stop.getSid());
            }
            updateStop(db, stop);
            db.getStopDao().deleteStopByIds(arrayList);
            writableDatabase.setTransactionSuccessful();
        }
        finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Rebuilds the normalized search text for every stop returned by getAll("stopName"), in one
     * transaction.
     */
    public static void recomputeAllSearchText(Context context) {
        DB db = DB.getDatabase(context);
        SupportSQLiteDatabase writableDatabase = db.getOpenHelper().getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            Iterator iterator = db.getStopDao().getAll("stopName").iterator();
            while (iterator.hasNext()) {
                Stop stop = (Stop) iterator.next();
                stop.refreshSearchText();
                db.getStopDao().updateStopSearchText(stop.getSid(), stop.getSearchTextNormalized());
            }
            writableDatabase.setTransactionSuccessful();
        }
        finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Appends " - n" to the original name, not to the last candidate, until getSimilarStopCount
     * reports no match. If "Depot" and "Depot - 1" exist, the result is "Depot - 2", and a name
     * with no match comes back unchanged.
     */
    public static String resolveUniqueStopName(DB db, long stopId, String name) {
        String candidate;
        String nextName;
        int suffix;
        candidate = name;
        suffix = 1;
        while (db.getStopDao().getSimilarStopCount(stopId, candidate) > 0) {
            nextName = name + " - " + suffix;
            suffix++;
            candidate = nextName;
        }
        return candidate;
    }

    /**
     * Does nothing for an unknown stop id. It swallows exceptions, so a failed resync does not
     * stop the caller's loop.
     */
    public static void syncSearchText(DB db, long stopId) {
        try {
            Stop stop = db.getStopDao().getStop(stopId);
            if (stop != null) {
                stop.refreshSearchText();
                db.getStopDao().updateStopSearchText(stopId, stop.getSearchTextNormalized());
            }
        }
        catch (Exception e) {
        }
    }

    public static void updateStop(DB db, Stop stop) {
        stop.refreshSearchText();
        db.getStopDao().updateStop(stop);
    }
}

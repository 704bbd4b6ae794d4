/*
 * Creates, checks and clears the SQLite schema for four tables, Route, RouteStop, Stop and
 * Country, and hands out one lazily created DAO per interface over that database. createOpenHelper
 * gives RoomOpenHelper an anonymous callback. Its createAllTables builds a fresh database, onOpen
 * turns on foreign keys and starts change tracking, and onValidateSchema compares hand-built
 * TableInfo descriptions with what TableInfo.read finds on disk. The CREATE statements and the
 * validation maps describe the same tables, so a change to one must be mirrored in the other or
 * validation reports a mismatch. The DAO getters and clearAllTables all work through this same
 * database instance.
 */
package tr.com.evrilin.smartrouteplanner.database;

import openhelper.RoomOpenHelper;

import schema.Column;
import schema.ForeignKey;
import schema.Index;
import schema.TableInfo;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import sqliteframework.FrameworkSQLiteOpenHelper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.p_2;
import androidx.room.q_2;

import callback.DatabaseCallback;

import intrinsics.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dbutil.DBUtil;

import migration.Migration;

import openhelperconfig.OpenHelperConfiguration;

public final class DB_Impl extends DB {
    /**
     * Each DAO field starts null and is set at most once, under the lock on this instance.
     * Volatile lets the unlocked first check in each getter see a fully built object rather than a
     * partly constructed one.
     */
    private volatile IHistoryDao _iHistoryDao;
    private volatile IRouteDao _iRouteDao;
    private volatile IRouteStopsDao _iRouteStopsDao;
    private volatile IStopDao _iStopDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Tracks changes to exactly the four named tables. Both maps are empty, so no other table
        // or view names are mapped onto them.
        return new InvalidationTracker(this, hashMap, hashMap2, "Route", "RouteStop", "Stop", "Country");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The anonymous callback holds all schema logic. RoomOpenHelper also receives two fixed
        // hash strings, and the first of them is the same literal that createAllTables stores in
        // room_master_table.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new p_2(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`rid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `routeDate` INTEGER, `createdDate` INTEGER, `myLocationRouteDate` INTEGER, `shape` TEXT, `routeCountry` TEXT, `routeCountryCode` TEXT, `distance` REAL NOT NULL, `startLat` REAL NOT NULL, `startLon` REAL NOT NULL, `endLat` REAL NOT NULL, `endLon` REAL NOT NULL, `shapeValid` INTEGER NOT NULL, `timeWindow` INTEGER NOT NULL, `startDate` INTEGER, `finishDate` INTEGER, `routeStopCount` INTEGER NOT NULL, `routeSlug` TEXT, `routeOptimizeCount` INTEGER NOT NULL DEFAULT 0, `optimizeDate` INTEGER, `duration` INTEGER NOT NULL DEFAULT 0, `routeTime` TEXT, `startLocation` TEXT, `endLocation` TEXT, `mode` INTEGER NOT NULL, `useFerry` INTEGER NOT NULL, `useTolls` INTEGER NOT NULL, `useHighways` INTEGER NOT NULL, `allowUTurn` INTEGER NOT NULL)");
                // RouteStop is created before Stop even though it references Stop, because SQLite
                // resolves foreign key targets when rows are written, not when a table is created.
                // Once foreign keys are on, deleting a Route row removes its RouteStop rows, and
                // deleting a Stop row or changing its sid deletes or updates the rows that point
                // at it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RouteStop` (`rsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `stopId` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `imagePaths` TEXT, `state` INTEGER NOT NULL, `note` TEXT, `transactionDate` INTEGER, `earliestArrival` TEXT, `latestArrival` TEXT, `serviceDuration` INTEGER NOT NULL DEFAULT 0, `color` TEXT, `optimizeCount` INTEGER NOT NULL DEFAULT 0, `arrivalTime` TEXT, `toDistance` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL DEFAULT 0, `waitingTime` INTEGER NOT NULL DEFAULT 0, `packageId` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`routeId`) REFERENCES `Route`(`rid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stopId`) REFERENCES `Stop`(`sid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Indexes on both foreign key columns let lookups by route or by stop, and the
                // cascade checks from the parent tables, avoid scanning all of RouteStop.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_RouteStop_routeId` ON `RouteStop` (`routeId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_RouteStop_stopId` ON `RouteStop` (`stopId`)");
                // stopName uses Android's LOCALIZED collation, so comparisons and ORDER BY on it
                // follow the device locale rather than raw byte order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopName` TEXT COLLATE LOCALIZED, `phoneNumber` TEXT, `phoneSecondaryNumber` TEXT, `address` TEXT, `city` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `photo` TEXT, `stopCountry` TEXT, `stopCountryCode` TEXT, `email` TEXT, `groupName` TEXT, `favorite` INTEGER NOT NULL, `createdDate` INTEGER, `stopNote` TEXT, `stopEarliestArrival` TEXT, `stopLatestArrival` TEXT, `stopServiceDuration` INTEGER NOT NULL, `autocomplete` INTEGER NOT NULL, `stopColor` TEXT, `stopPriority` INTEGER NOT NULL)");
                // Unlike the other three tables, Country declares its key in a separate PRIMARY
                // KEY clause and has no AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER NOT NULL, `code` TEXT, `code3` TEXT, `name` TEXT, `isSupported` INTEGER NOT NULL, `centerLat` REAL NOT NULL, `centerLon` REAL NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps a single row in room_master_table,
                // so running this again overwrites the stored hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '750519a08d55f4ed04e4d2323fae529c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the four data tables are dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `Route`");
                db.execSQL("DROP TABLE IF EXISTS `RouteStop`");
                db.execSQL("DROP TABLE IF EXISTS `Stop`");
                db.execSQL("DROP TABLE IF EXISTS `Country`");
                // A null callback list means none were registered, and the loop is skipped.
                List list = DB_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = DB_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before any other step below runs on it.
                DB_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking on this opened connection, so that later writes to the
                // four tables can be reported to observers.
                DB_Impl.this.internalInitInvalidationTracker(db);
                List list = DB_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) throws IOException {
                // Runs before any migration step; DBUtil drops whatever FTS sync triggers exist,
                // and there may be none.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected schema of each table with the one found in the database
            @Override
            public q_2 onValidateSchema(SupportSQLiteDatabase db) throws IOException {
                // The capacity of 30 matches the 30 columns of Route. In each Column the first
                // argument is 1 only for the primary key, and the last boolean mirrors NOT NULL. A
                // default string appears only where the CREATE statement has DEFAULT 0; for
                // example, routeOptimizeCount INTEGER NOT NULL DEFAULT 0 becomes "INTEGER", "0",
                // true.
                HashMap hashMap = new HashMap(30);
                hashMap.put("rid", new Column(1, 1, "rid", "INTEGER", null, true));
                hashMap.put("name", new Column(0, 1, "name", "TEXT", null, false));
                hashMap.put("routeDate", new Column(0, 1, "routeDate", "INTEGER", null, false));
                hashMap.put("createdDate", new Column(0, 1, "createdDate", "INTEGER", null, false));
                hashMap.put("myLocationRouteDate", new Column(0, 1, "myLocationRouteDate", "INTEGER", null, false));
                hashMap.put("shape", new Column(0, 1, "shape", "TEXT", null, false));
                hashMap.put("routeCountry", new Column(0, 1, "routeCountry", "TEXT", null, false));
                hashMap.put("routeCountryCode", new Column(0, 1, "routeCountryCode", "TEXT", null, false));
                hashMap.put("distance", new Column(0, 1, "distance", "REAL", null, true));
                hashMap.put("startLat", new Column(0, 1, "startLat", "REAL", null, true));
                hashMap.put("startLon", new Column(0, 1, "startLon", "REAL", null, true));
                hashMap.put("endLat", new Column(0, 1, "endLat", "REAL", null, true));
                hashMap.put("endLon", new Column(0, 1, "endLon", "REAL", null, true));
                hashMap.put("shapeValid", new Column(0, 1, "shapeValid", "INTEGER", null, true));
                hashMap.put("timeWindow", new Column(0, 1, "timeWindow", "INTEGER", null, true));
                hashMap.put("startDate", new Column(0, 1, "startDate", "INTEGER", null, false));
                hashMap.put("finishDate", new Column(0, 1, "finishDate", "INTEGER", null, false));
                hashMap.put("routeStopCount", new Column(0, 1, "routeStopCount", "INTEGER", null, true));
                hashMap.put("routeSlug", new Column(0, 1, "routeSlug", "TEXT", null, false));
                hashMap.put("routeOptimizeCount", new Column(0, 1, "routeOptimizeCount", "INTEGER", "0", true));
                hashMap.put("optimizeDate", new Column(0, 1, "optimizeDate", "INTEGER", null, false));
                hashMap.put("duration", new Column(0, 1, "duration", "INTEGER", "0", true));
                hashMap.put("routeTime", new Column(0, 1, "routeTime", "TEXT", null, false));
                hashMap.put("startLocation", new Column(0, 1, "startLocation", "TEXT", null, false));
                hashMap.put("endLocation", new Column(0, 1, "endLocation", "TEXT", null, false));
                hashMap.put("mode", new Column(0, 1, "mode", "INTEGER", null, true));
                hashMap.put("useFerry", new Column(0, 1, "useFerry", "INTEGER", null, true));
                hashMap.put("useTolls", new Column(0, 1, "useTolls", "INTEGER", null, true));
                hashMap.put("useHighways", new Column(0, 1, "useHighways", "INTEGER", null, true));
                hashMap.put("allowUTurn", new Column(0, 1, "allowUTurn", "INTEGER", null, true));
                // Route has no foreign keys or indexes, so both sets are empty. The expected
                // description must equal what TableInfo.read returns from the live database.
                TableInfo routeTable = new TableInfo("Route", hashMap, new HashSet(0), new HashSet(0));
                TableInfo routeTableFound = TableInfo.read(db, "Route");
                if (!routeTable.equals(routeTableFound)) {
                    // Stops at the first table that differs and returns false with the expected
                    // and found descriptions, so any later tables are not checked.
                    return new q_2(false, "Route(tr.com.evrilin.smartrouteplanner.database.Route).\n Expected:\n" + routeTable + "\n Found:\n" + routeTableFound);
                }
                // The capacity of 18 matches RouteStop's 18 columns. seven of them carry the "0"
                // default that matches their DEFAULT 0 clause.
                HashMap hashMap2 = new HashMap(18);
                hashMap2.put("rsid", new Column(1, 1, "rsid", "INTEGER", null, true));
                hashMap2.put("routeId", new Column(0, 1, "routeId", "INTEGER", null, true));
                hashMap2.put("stopId", new Column(0, 1, "stopId", "INTEGER", null, true));
                hashMap2.put("sequenceNumber", new Column(0, 1, "sequenceNumber", "INTEGER", null, true));
                hashMap2.put("imagePaths", new Column(0, 1, "imagePaths", "TEXT", null, false));
                hashMap2.put("state", new Column(0, 1, "state", "INTEGER", null, true));
                hashMap2.put("note", new Column(0, 1, "note", "TEXT", null, false));
                hashMap2.put("transactionDate", new Column(0, 1, "transactionDate", "INTEGER", null, false));
                hashMap2.put("earliestArrival", new Column(0, 1, "earliestArrival", "TEXT", null, false));
                hashMap2.put("latestArrival", new Column(0, 1, "latestArrival", "TEXT", null, false));
                hashMap2.put("serviceDuration", new Column(0, 1, "serviceDuration", "INTEGER", "0", true));
                hashMap2.put("color", new Column(0, 1, "color", "TEXT", null, false));
                hashMap2.put("optimizeCount", new Column(0, 1, "optimizeCount", "INTEGER", "0", true));
                hashMap2.put("arrivalTime", new Column(0, 1, "arrivalTime", "TEXT", null, false));
                hashMap2.put("toDistance", new Column(0, 1, "toDistance", "INTEGER", "0", true));
                hashMap2.put("priority", new Column(0, 1, "priority", "INTEGER", "0", true));
                hashMap2.put("waitingTime", new Column(0, 1, "waitingTime", "INTEGER", "0", true));
                hashMap2.put("packageId", new Column(0, 1, "packageId", "INTEGER", "0", true));
                HashSet hashSet = new HashSet(2);
                // The two strings after the table name are the delete action and then the update
                // action. ON DELETE CASCADE ON UPDATE NO ACTION in the CREATE statement becomes
                // "CASCADE", "NO ACTION" here, while the Stop key uses CASCADE for both.
                hashSet.add(new ForeignKey("Route", "CASCADE", "NO ACTION", Arrays.asList("routeId"), Arrays.asList("rid")));
                hashSet.add(new ForeignKey("Stop", "CASCADE", "CASCADE", Arrays.asList("stopId"), Arrays.asList("sid")));
                HashSet hashSet2 = new HashSet(2);
                // Both indexes are non-unique and ascending, matching the two CREATE INDEX
                // statements, so renaming an index in only one place makes validation fail.
                hashSet2.add(new Index("index_RouteStop_routeId", false, Arrays.asList("routeId"), Arrays.asList("ASC")));
                hashSet2.add(new Index("index_RouteStop_stopId", false, Arrays.asList("stopId"), Arrays.asList("ASC")));
                TableInfo routeStopTable = new TableInfo("RouteStop", hashMap2, hashSet, hashSet2);
                TableInfo routeStopTableFound = TableInfo.read(db, "RouteStop");
                if (!routeStopTable.equals(routeStopTableFound)) {
                    return new q_2(false, "RouteStop(tr.com.evrilin.smartrouteplanner.database.RouteStop).\n Expected:\n" + routeStopTable + "\n Found:\n" + routeStopTableFound);
                }
                // The capacity of 22 matches Stop's columns. Stop has no DEFAULT clauses, so every
                // default here is null, and no collation argument is passed for stopName.
                HashMap hashMap3 = new HashMap(22);
                hashMap3.put("sid", new Column(1, 1, "sid", "INTEGER", null, true));
                hashMap3.put("stopName", new Column(0, 1, "stopName", "TEXT", null, false));
                hashMap3.put("phoneNumber", new Column(0, 1, "phoneNumber", "TEXT", null, false));
                hashMap3.put("phoneSecondaryNumber", new Column(0, 1, "phoneSecondaryNumber", "TEXT", null, false));
                hashMap3.put("address", new Column(0, 1, "address", "TEXT", null, false));
                hashMap3.put("city", new Column(0, 1, "city", "TEXT", null, false));
                hashMap3.put("lat", new Column(0, 1, "lat", "REAL", null, true));
                hashMap3.put("lon", new Column(0, 1, "lon", "REAL", null, true));
                hashMap3.put("photo", new Column(0, 1, "photo", "TEXT", null, false));
                hashMap3.put("stopCountry", new Column(0, 1, "stopCountry", "TEXT", null, false));
                hashMap3.put("stopCountryCode", new Column(0, 1, "stopCountryCode", "TEXT", null, false));
                hashMap3.put("email", new Column(0, 1, "email", "TEXT", null, false));
                hashMap3.put("groupName", new Column(0, 1, "groupName", "TEXT", null, false));
                hashMap3.put("favorite", new Column(0, 1, "favorite", "INTEGER", null, true));
                hashMap3.put("createdDate", new Column(0, 1, "createdDate", "INTEGER", null, false));
                hashMap3.put("stopNote", new Column(0, 1, "stopNote", "TEXT", null, false));
                hashMap3.put("stopEarliestArrival", new Column(0, 1, "stopEarliestArrival", "TEXT", null, false));
                hashMap3.put("stopLatestArrival", new Column(0, 1, "stopLatestArrival", "TEXT", null, false));
                hashMap3.put("stopServiceDuration", new Column(0, 1, "stopServiceDuration", "INTEGER", null, true));
                hashMap3.put("autocomplete", new Column(0, 1, "autocomplete", "INTEGER", null, true));
                hashMap3.put("stopColor", new Column(0, 1, "stopColor", "TEXT", null, false));
                hashMap3.put("stopPriority", new Column(0, 1, "stopPriority", "INTEGER", null, true));
                TableInfo stopTable = new TableInfo("Stop", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo stopTableFound = TableInfo.read(db, "Stop");
                if (!stopTable.equals(stopTableFound)) {
                    return new q_2(false, "Stop(tr.com.evrilin.smartrouteplanner.database.Stop).\n Expected:\n" + stopTable + "\n Found:\n" + stopTableFound);
                }
                HashMap hashMap4 = new HashMap(8);
                // Country's id carries 1 like the other keys, even though it is declared through a
                // separate PRIMARY KEY clause.
                hashMap4.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap4.put("code", new Column(0, 1, "code", "TEXT", null, false));
                hashMap4.put("code3", new Column(0, 1, "code3", "TEXT", null, false));
                hashMap4.put("name", new Column(0, 1, "name", "TEXT", null, false));
                hashMap4.put("isSupported", new Column(0, 1, "isSupported", "INTEGER", null, true));
                hashMap4.put("centerLat", new Column(0, 1, "centerLat", "REAL", null, true));
                hashMap4.put("centerLon", new Column(0, 1, "centerLon", "REAL", null, true));
                hashMap4.put("sequence", new Column(0, 1, "sequence", "INTEGER", null, true));
                TableInfo countryTable = new TableInfo("Country", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo countryTableFound = TableInfo.read(db, "Country");
                if (!countryTable.equals(countryTableFound)) {
                    return new q_2(false, "Country(tr.com.evrilin.smartrouteplanner.database.Country).\n Expected:\n" + countryTable + "\n Found:\n" + countryTableFound);
                }
                // Reached only when all four tables match their expected descriptions.
                return new q_2(true, null);
            }
        }, "750519a08d55f4ed04e4d2323fae529c", "8600dee0cd329c5e3ab398338a82a200");
        Context context = configuration.context;
        // Fails fast on a null context, before any helper configuration is built.
        Intrinsics.checkNotNullParameter(context, "context");
        OpenHelperConfiguration helperConfiguration = new OpenHelperConfiguration(context, configuration.name, openHelperCallback, false);
        // The factory from the caller's DatabaseConfiguration decides which open helper class is
        // actually created from this configuration.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<Object>, Object> map) {
        // Returns a new empty list on each call, since this database defines no automatic
        // migrations; the map argument is not read.
        return new ArrayList();
    }

    @Override
    public IHistoryDao getHistoryDao() {
        IHistoryDao iHistoryDao;
        // Double-checked creation. The unlocked read returns quickly once the DAO exists, and the
        // re-check inside the lock ensures that if two threads both see null, only the first
        // creates the instance and the second returns that same one.
        if (this._iHistoryDao != null) {
            return this._iHistoryDao;
        }
        synchronized (this) {
            if (this._iHistoryDao == null) {
                this._iHistoryDao = new IHistoryDao_Impl(this);
            }
            iHistoryDao = this._iHistoryDao;
        }
        return iHistoryDao;
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        // A new empty set on each call, consistent with there being no automatic migrations.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports. All four
        // DAOs are listed, with one entry each.
        HashMap hashMap = new HashMap();
        hashMap.put(IRouteDao.class, IRouteDao_Impl.getRequiredConverters());
        hashMap.put(IRouteStopsDao.class, IRouteStopsDao_Impl.getRequiredConverters());
        hashMap.put(IHistoryDao.class, IHistoryDao_Impl.getRequiredConverters());
        hashMap.put(IStopDao.class, IStopDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // tr.com.evrilin.smartrouteplanner.database.DB
    public IRouteDao getRouteDao() {
        IRouteDao iRouteDao;
        // Same double-checked pattern as getHistoryDao, guarded by the same lock on this instance.
        if (this._iRouteDao != null) {
            return this._iRouteDao;
        }
        synchronized (this) {
            if (this._iRouteDao == null) {
                this._iRouteDao = new IRouteDao_Impl(this);
            }
            iRouteDao = this._iRouteDao;
        }
        return iRouteDao;
    }

    @Override // tr.com.evrilin.smartrouteplanner.database.DB
    public IRouteStopsDao getRouteStopsDao() {
        IRouteStopsDao iRouteStopsDao;
        // Same double-checked pattern, sharing the lock on this instance with the other DAO
        // getters.
        if (this._iRouteStopsDao != null) {
            return this._iRouteStopsDao;
        }
        synchronized (this) {
            if (this._iRouteStopsDao == null) {
                this._iRouteStopsDao = new IRouteStopsDao_Impl(this);
            }
            iRouteStopsDao = this._iRouteStopsDao;
        }
        return iRouteStopsDao;
    }

    @Override // tr.com.evrilin.smartrouteplanner.database.DB
    public IStopDao getStopDao() {
        IStopDao iStopDao;
        // Same double-checked pattern, so repeated calls always return the one IStopDao_Impl built
        // for this database.
        if (this._iStopDao != null) {
            return this._iStopDao;
        }
        synchronized (this) {
            if (this._iStopDao == null) {
                this._iStopDao = new IStopDao_Impl(this);
            }
            iStopDao = this._iStopDao;
        }
        return iStopDao;
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread; the check runs before any database work starts.
        super.assertNotMainThread();
        // The cast requires the configured factory to have produced a FrameworkSQLiteOpenHelper.
        SupportSQLiteDatabase database = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign keys are checked only at commit, so tables can be emptied in any order
            database.execSQL("PRAGMA defer_foreign_keys = TRUE");
            database.execSQL("DELETE FROM `Route`");
            database.execSQL("DELETE FROM `RouteStop`");
            database.execSQL("DELETE FROM `Stop`");
            database.execSQL("DELETE FROM `Country`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. If a DELETE
            // throws, the work is rolled back, and the checkpoint and VACUUM steps below still
            // run.
            super.endTransaction();
            // A full WAL checkpoint copies logged changes into the main database file. The
            // returned cursor is closed at once because only the side effect matters.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an
            // outer transaction, that transaction is still open here, so the file is not
            // compacted.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}

package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.cwa;
import unnamed.cz2;
import unnamed.hp1;
import unnamed.hw2;
import unnamed.iw2;
import unnamed.l6a;
import unnamed.li3;
import unnamed.mi3;
import unnamed.ni3;
import unnamed.oi3;
import unnamed.s62;
import unnamed.vya;

/**
 * Room database with five tables (Route, RouteStop, Stop, Country, Support), each served by one
 * lazily created DAO.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class DB_Impl extends DB {
  // The DAO fields are volatile so the double-checked getters below never hand another thread a
  // reference to a partly built DAO.
  private volatile IRouteDao _iRouteDao;

  private volatile IRouteStopsDao _iRouteStopsDao;

  private volatile IHistoryDao _iHistoryDao;

  private volatile IStopDao _iStopDao;

  private volatile ISupportDao _iSupportDao;

  @Override
  public iw2 createOpenDelegate() {
    // The first string must stay equal to the identity hash written into room_master_table in
    // createAllTables. Changing either one alone makes the two disagree.
    final iw2 _openDelegate = new iw2(12, "cff9ed0209229b34c65e75b2ae57f6d5", "0a13deddc3300ddedf4779e7d8581216") {
      @Override
      public void createAllTables(final cz2 db) {
        cwa.a("CREATE TABLE IF NOT EXISTS `Route` (`rid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `routeDate` INTEGER, `createdDate` INTEGER, `myLocationRouteDate` INTEGER, `shape` TEXT, `routeCountry` TEXT, `routeCountryCode` TEXT, `distance` REAL NOT NULL, `startLat` REAL NOT NULL, `startLon` REAL NOT NULL, `endLat` REAL NOT NULL, `endLon` REAL NOT NULL, `shapeValid` INTEGER NOT NULL, `timeWindow` INTEGER NOT NULL, `startDate` INTEGER, `finishDate` INTEGER, `routeStopCount` INTEGER NOT NULL, `routeSlug` TEXT, `routeOptimizeCount` INTEGER NOT NULL DEFAULT 0, `optimizeDate` INTEGER, `duration` INTEGER NOT NULL DEFAULT 0, `routeTime` TEXT, `startLocation` TEXT, `endLocation` TEXT, `mode` INTEGER NOT NULL, `useFerry` INTEGER NOT NULL, `useTolls` INTEGER NOT NULL, `useHighways` INTEGER NOT NULL, `allowUTurn` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `routeColor` TEXT)", db);
        // RouteStop names Stop in a foreign key before Stop exists. SQLite accepts this because
        // references are checked only when rows change, not when the table is created.
        cwa.a("CREATE TABLE IF NOT EXISTS `RouteStop` (`imagePaths` TEXT, `rsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `stopId` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `state` INTEGER NOT NULL, `note` TEXT, `transactionDate` INTEGER, `earliestArrival` TEXT, `latestArrival` TEXT, `serviceDuration` INTEGER NOT NULL DEFAULT 0, `color` TEXT, `optimizeCount` INTEGER NOT NULL DEFAULT 0, `arrivalTime` TEXT, `toDistance` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL DEFAULT 0, `waitingTime` INTEGER NOT NULL DEFAULT 0, `packageId` INTEGER NOT NULL DEFAULT 0, `packageInfo` TEXT, `remainingBalance` REAL NOT NULL DEFAULT 0, `collectedAmount` REAL NOT NULL DEFAULT 0, FOREIGN KEY(`routeId`) REFERENCES `Route`(`rid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stopId`) REFERENCES `Stop`(`sid`) ON UPDATE CASCADE ON DELETE CASCADE )", db);
        // One index per foreign-key column, so cascades and per-route or per-stop lookups avoid
        // full scans. Both must also be listed in the validation below.
        cwa.a("CREATE INDEX IF NOT EXISTS `index_RouteStop_routeId` ON `RouteStop` (`routeId`)", db);
        cwa.a("CREATE INDEX IF NOT EXISTS `index_RouteStop_stopId` ON `RouteStop` (`stopId`)", db);
        // With COLLATE LOCALIZED, comparisons and sorting on stopName follow the device locale
        // rather than plain byte order.
        cwa.a("CREATE TABLE IF NOT EXISTS `Stop` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopName` TEXT COLLATE LOCALIZED, `phoneNumber` TEXT, `phoneSecondaryNumber` TEXT, `address` TEXT, `city` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `photo` TEXT, `stopCountry` TEXT, `stopCountryCode` TEXT, `email` TEXT, `groupName` TEXT, `favorite` INTEGER NOT NULL, `createdDate` INTEGER, `stopNote` TEXT, `stopEarliestArrival` TEXT, `stopLatestArrival` TEXT, `stopServiceDuration` INTEGER NOT NULL, `autocomplete` INTEGER NOT NULL, `stopColor` TEXT, `stopPriority` INTEGER NOT NULL, `searchTextNormalized` TEXT)", db);
        // There is no AUTOINCREMENT here, so each Country row keeps the id it is inserted with.
        cwa.a("CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER NOT NULL, `code` TEXT, `code3` TEXT, `name` TEXT, `isSupported` INTEGER NOT NULL, `centerLat` REAL NOT NULL, `centerLon` REAL NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))", db);
        cwa.a("CREATE TABLE IF NOT EXISTS `Support` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientToken` TEXT, `categoryId` INTEGER NOT NULL, `userMessage` TEXT, `responseText` TEXT, `responseAt` INTEGER NOT NULL, `hasAttachment` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)", db);
        cwa.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // id is the primary key and the value is fixed, so INSERT OR REPLACE overwrites one row
        // instead of adding another on each run.
        cwa.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cff9ed0209229b34c65e75b2ae57f6d5')", db);
      }

      @Override
      public void dropAllTables(final cz2 db) {
        // Indexes go away with their tables. room_master_table is not dropped here.
        cwa.a("DROP TABLE IF EXISTS `Route`", db);
        cwa.a("DROP TABLE IF EXISTS `RouteStop`", db);
        cwa.a("DROP TABLE IF EXISTS `Stop`", db);
        cwa.a("DROP TABLE IF EXISTS `Country`", db);
        cwa.a("DROP TABLE IF EXISTS `Support`", db);
      }

      @Override
      public void onCreate(final cz2 db) {
      }

      @Override
      public void onOpen(final cz2 db) {
        cwa.a("PRAGMA foreign_keys = ON", db);
        DB_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final cz2 db) {
        l6a.a(db);
      }

      @Override
      public void onPostMigrate(final cz2 db) {
      }

      // Compares the expected shape of each table with what is on disk. It returns at the first
      // mismatch with both descriptions, so tables after a failing one are not checked.
      @Override
      public hw2 onValidateSchema(
          final cz2 db) {
        // Capacity matches the 32 columns. Every entry here must mirror the Route CREATE TABLE
        // statement, or validation fails on an otherwise valid database.
        final HashMap<String, li3> _columnsRoute = new HashMap<String, li3>(32);
        // The leading 1 appears only on primary-key columns. The last argument is true exactly
        // where the DDL says NOT NULL.
        _columnsRoute.put("rid", new li3(1, 1, "rid", "INTEGER", null, true));
        _columnsRoute.put("name", new li3(0, 1, "name", "TEXT", null, false));
        _columnsRoute.put("routeDate", new li3(0, 1, "routeDate", "INTEGER", null, false));
        _columnsRoute.put("createdDate", new li3(0, 1, "createdDate", "INTEGER", null, false));
        _columnsRoute.put("myLocationRouteDate", new li3(0, 1, "myLocationRouteDate", "INTEGER", null, false));
        _columnsRoute.put("shape", new li3(0, 1, "shape", "TEXT", null, false));
        _columnsRoute.put("routeCountry", new li3(0, 1, "routeCountry", "TEXT", null, false));
        _columnsRoute.put("routeCountryCode", new li3(0, 1, "routeCountryCode", "TEXT", null, false));
        _columnsRoute.put("distance", new li3(0, 1, "distance", "REAL", null, true));
        _columnsRoute.put("startLat", new li3(0, 1, "startLat", "REAL", null, true));
        _columnsRoute.put("startLon", new li3(0, 1, "startLon", "REAL", null, true));
        _columnsRoute.put("endLat", new li3(0, 1, "endLat", "REAL", null, true));
        _columnsRoute.put("endLon", new li3(0, 1, "endLon", "REAL", null, true));
        _columnsRoute.put("shapeValid", new li3(0, 1, "shapeValid", "INTEGER", null, true));
        _columnsRoute.put("timeWindow", new li3(0, 1, "timeWindow", "INTEGER", null, true));
        _columnsRoute.put("startDate", new li3(0, 1, "startDate", "INTEGER", null, false));
        _columnsRoute.put("finishDate", new li3(0, 1, "finishDate", "INTEGER", null, false));
        _columnsRoute.put("routeStopCount", new li3(0, 1, "routeStopCount", "INTEGER", null, true));
        _columnsRoute.put("routeSlug", new li3(0, 1, "routeSlug", "TEXT", null, false));
        // DEFAULT 0 in the DDL appears here as the string "0". A default added to one side only
        // makes the tables compare unequal.
        _columnsRoute.put("routeOptimizeCount", new li3(0, 1, "routeOptimizeCount", "INTEGER", "0", true));
        _columnsRoute.put("optimizeDate", new li3(0, 1, "optimizeDate", "INTEGER", null, false));
        _columnsRoute.put("duration", new li3(0, 1, "duration", "INTEGER", "0", true));
        _columnsRoute.put("routeTime", new li3(0, 1, "routeTime", "TEXT", null, false));
        _columnsRoute.put("startLocation", new li3(0, 1, "startLocation", "TEXT", null, false));
        _columnsRoute.put("endLocation", new li3(0, 1, "endLocation", "TEXT", null, false));
        _columnsRoute.put("mode", new li3(0, 1, "mode", "INTEGER", null, true));
        _columnsRoute.put("useFerry", new li3(0, 1, "useFerry", "INTEGER", null, true));
        _columnsRoute.put("useTolls", new li3(0, 1, "useTolls", "INTEGER", null, true));
        _columnsRoute.put("useHighways", new li3(0, 1, "useHighways", "INTEGER", null, true));
        _columnsRoute.put("allowUTurn", new li3(0, 1, "allowUTurn", "INTEGER", null, true));
        _columnsRoute.put("archived", new li3(0, 1, "archived", "INTEGER", null, true));
        _columnsRoute.put("routeColor", new li3(0, 1, "routeColor", "TEXT", null, false));
        final HashSet<mi3> _foreignKeysRoute = new HashSet<mi3>(0);
        final HashSet<ni3> _indicesRoute = new HashSet<ni3>(0);
        final oi3 _infoRoute = new oi3("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final oi3 _existingRoute = vya.a("Route", db);
        if (!_infoRoute.equals(_existingRoute)) {
          return new hw2(false, "Route(tr.com.brataro.android.database.Route).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        final HashMap<String, li3> _columnsRouteStop = new HashMap<String, li3>(21);
        _columnsRouteStop.put("imagePaths", new li3(0, 1, "imagePaths", "TEXT", null, false));
        _columnsRouteStop.put("rsid", new li3(1, 1, "rsid", "INTEGER", null, true));
        _columnsRouteStop.put("routeId", new li3(0, 1, "routeId", "INTEGER", null, true));
        _columnsRouteStop.put("stopId", new li3(0, 1, "stopId", "INTEGER", null, true));
        _columnsRouteStop.put("sequenceNumber", new li3(0, 1, "sequenceNumber", "INTEGER", null, true));
        _columnsRouteStop.put("state", new li3(0, 1, "state", "INTEGER", null, true));
        _columnsRouteStop.put("note", new li3(0, 1, "note", "TEXT", null, false));
        _columnsRouteStop.put("transactionDate", new li3(0, 1, "transactionDate", "INTEGER", null, false));
        _columnsRouteStop.put("earliestArrival", new li3(0, 1, "earliestArrival", "TEXT", null, false));
        _columnsRouteStop.put("latestArrival", new li3(0, 1, "latestArrival", "TEXT", null, false));
        _columnsRouteStop.put("serviceDuration", new li3(0, 1, "serviceDuration", "INTEGER", "0", true));
        _columnsRouteStop.put("color", new li3(0, 1, "color", "TEXT", null, false));
        _columnsRouteStop.put("optimizeCount", new li3(0, 1, "optimizeCount", "INTEGER", "0", true));
        _columnsRouteStop.put("arrivalTime", new li3(0, 1, "arrivalTime", "TEXT", null, false));
        _columnsRouteStop.put("toDistance", new li3(0, 1, "toDistance", "INTEGER", "0", true));
        _columnsRouteStop.put("priority", new li3(0, 1, "priority", "INTEGER", "0", true));
        _columnsRouteStop.put("waitingTime", new li3(0, 1, "waitingTime", "INTEGER", "0", true));
        _columnsRouteStop.put("packageId", new li3(0, 1, "packageId", "INTEGER", "0", true));
        _columnsRouteStop.put("packageInfo", new li3(0, 1, "packageInfo", "TEXT", null, false));
        _columnsRouteStop.put("remainingBalance", new li3(0, 1, "remainingBalance", "REAL", "0", true));
        _columnsRouteStop.put("collectedAmount", new li3(0, 1, "collectedAmount", "REAL", "0", true));
        final HashSet<mi3> _foreignKeysRouteStop = new HashSet<mi3>(2);
        // The actions come in ON DELETE, then ON UPDATE order. For routeId that is CASCADE, then
        // NO ACTION, matching the DDL. Deleting a Route removes its RouteStop rows.
        _foreignKeysRouteStop.add(new mi3("Route", "CASCADE", "NO ACTION", Arrays.asList("routeId"), Arrays.asList("rid")));
        // Deleting a Stop removes every RouteStop that uses it. Changing a sid rewrites stopId in
        // those rows.
        _foreignKeysRouteStop.add(new mi3("Stop", "CASCADE", "CASCADE", Arrays.asList("stopId"), Arrays.asList("sid")));
        final HashSet<ni3> _indicesRouteStop = new HashSet<ni3>(2);
        // false means the index is not unique, so one route or stop may appear in many RouteStop
        // rows.
        _indicesRouteStop.add(new ni3("index_RouteStop_routeId", false, Arrays.asList("routeId"), Arrays.asList("ASC")));
        _indicesRouteStop.add(new ni3("index_RouteStop_stopId", false, Arrays.asList("stopId"), Arrays.asList("ASC")));
        final oi3 _infoRouteStop = new oi3("RouteStop", _columnsRouteStop, _foreignKeysRouteStop, _indicesRouteStop);
        final oi3 _existingRouteStop = vya.a("RouteStop", db);
        if (!_infoRouteStop.equals(_existingRouteStop)) {
          return new hw2(false, "RouteStop(tr.com.brataro.android.database.RouteStop).\n"
                  + " Expected:\n" + _infoRouteStop + "\n"
                  + " Found:\n" + _existingRouteStop);
        }
        final HashMap<String, li3> _columnsStop = new HashMap<String, li3>(23);
        _columnsStop.put("sid", new li3(1, 1, "sid", "INTEGER", null, true));
        _columnsStop.put("stopName", new li3(0, 1, "stopName", "TEXT", null, false));
        _columnsStop.put("phoneNumber", new li3(0, 1, "phoneNumber", "TEXT", null, false));
        _columnsStop.put("phoneSecondaryNumber", new li3(0, 1, "phoneSecondaryNumber", "TEXT", null, false));
        _columnsStop.put("address", new li3(0, 1, "address", "TEXT", null, false));
        _columnsStop.put("city", new li3(0, 1, "city", "TEXT", null, false));
        _columnsStop.put("lat", new li3(0, 1, "lat", "REAL", null, true));
        _columnsStop.put("lon", new li3(0, 1, "lon", "REAL", null, true));
        _columnsStop.put("photo", new li3(0, 1, "photo", "TEXT", null, false));
        _columnsStop.put("stopCountry", new li3(0, 1, "stopCountry", "TEXT", null, false));
        _columnsStop.put("stopCountryCode", new li3(0, 1, "stopCountryCode", "TEXT", null, false));
        _columnsStop.put("email", new li3(0, 1, "email", "TEXT", null, false));
        _columnsStop.put("groupName", new li3(0, 1, "groupName", "TEXT", null, false));
        _columnsStop.put("favorite", new li3(0, 1, "favorite", "INTEGER", null, true));
        _columnsStop.put("createdDate", new li3(0, 1, "createdDate", "INTEGER", null, false));
        _columnsStop.put("stopNote", new li3(0, 1, "stopNote", "TEXT", null, false));
        _columnsStop.put("stopEarliestArrival", new li3(0, 1, "stopEarliestArrival", "TEXT", null, false));
        _columnsStop.put("stopLatestArrival", new li3(0, 1, "stopLatestArrival", "TEXT", null, false));
        _columnsStop.put("stopServiceDuration", new li3(0, 1, "stopServiceDuration", "INTEGER", null, true));
        _columnsStop.put("autocomplete", new li3(0, 1, "autocomplete", "INTEGER", null, true));
        _columnsStop.put("stopColor", new li3(0, 1, "stopColor", "TEXT", null, false));
        _columnsStop.put("stopPriority", new li3(0, 1, "stopPriority", "INTEGER", null, true));
        _columnsStop.put("searchTextNormalized", new li3(0, 1, "searchTextNormalized", "TEXT", null, false));
        final HashSet<mi3> _foreignKeysStop = new HashSet<mi3>(0);
        final HashSet<ni3> _indicesStop = new HashSet<ni3>(0);
        final oi3 _infoStop = new oi3("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        final oi3 _existingStop = vya.a("Stop", db);
        if (!_infoStop.equals(_existingStop)) {
          return new hw2(false, "Stop(tr.com.brataro.android.database.Stop).\n"
                  + " Expected:\n" + _infoStop + "\n"
                  + " Found:\n" + _existingStop);
        }
        final HashMap<String, li3> _columnsCountry = new HashMap<String, li3>(8);
        _columnsCountry.put("id", new li3(1, 1, "id", "INTEGER", null, true));
        _columnsCountry.put("code", new li3(0, 1, "code", "TEXT", null, false));
        _columnsCountry.put("code3", new li3(0, 1, "code3", "TEXT", null, false));
        _columnsCountry.put("name", new li3(0, 1, "name", "TEXT", null, false));
        _columnsCountry.put("isSupported", new li3(0, 1, "isSupported", "INTEGER", null, true));
        _columnsCountry.put("centerLat", new li3(0, 1, "centerLat", "REAL", null, true));
        _columnsCountry.put("centerLon", new li3(0, 1, "centerLon", "REAL", null, true));
        _columnsCountry.put("sequence", new li3(0, 1, "sequence", "INTEGER", null, true));
        final HashSet<mi3> _foreignKeysCountry = new HashSet<mi3>(0);
        final HashSet<ni3> _indicesCountry = new HashSet<ni3>(0);
        final oi3 _infoCountry = new oi3("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final oi3 _existingCountry = vya.a("Country", db);
        if (!_infoCountry.equals(_existingCountry)) {
          return new hw2(false, "Country(tr.com.brataro.android.database.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, li3> _columnsSupport = new HashMap<String, li3>(8);
        _columnsSupport.put("id", new li3(1, 1, "id", "INTEGER", null, true));
        _columnsSupport.put("clientToken", new li3(0, 1, "clientToken", "TEXT", null, false));
        _columnsSupport.put("categoryId", new li3(0, 1, "categoryId", "INTEGER", null, true));
        _columnsSupport.put("userMessage", new li3(0, 1, "userMessage", "TEXT", null, false));
        _columnsSupport.put("responseText", new li3(0, 1, "responseText", "TEXT", null, false));
        _columnsSupport.put("responseAt", new li3(0, 1, "responseAt", "INTEGER", null, true));
        _columnsSupport.put("hasAttachment", new li3(0, 1, "hasAttachment", "INTEGER", null, true));
        _columnsSupport.put("createdAt", new li3(0, 1, "createdAt", "INTEGER", null, true));
        final HashSet<mi3> _foreignKeysSupport = new HashSet<mi3>(0);
        final HashSet<ni3> _indicesSupport = new HashSet<ni3>(0);
        final oi3 _infoSupport = new oi3("Support", _columnsSupport, _foreignKeysSupport, _indicesSupport);
        final oi3 _existingSupport = vya.a("Support", db);
        if (!_infoSupport.equals(_existingSupport)) {
          return new hw2(false, "Support(tr.com.brataro.android.database.Support).\n"
                  + " Expected:\n" + _infoSupport + "\n"
                  + " Found:\n" + _existingSupport);
        }
        // Reached only when all five tables matched.
        return new hw2(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public hp1 createInvalidationTracker() {
    // No views are declared in this schema, so the view map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names here must match the tables created above, or writes to a missing one will
    // not notify observers.
    return new hp1(this, _shadowTablesMap, _viewTables, "Route","RouteStop","Stop","Country","Support");
  }

  @Override
  public void clearAllTables() {
    // Clears all five tables, including Country and Support, not just route data.
    super.performClear(true, "Route","RouteStop","Stop","Country","Support");
  }

  // Each DAO maps to the converters its implementation needs.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IRouteDao.class, IRouteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IRouteStopsDao.class, IRouteStopsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IHistoryDao.class, IHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IStopDao.class, IStopDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ISupportDao.class, ISupportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so both this set and the list below stay empty.
    final HashSet<Class<Object>> _requiredAutoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _requiredAutoMigrationSpecsSet;
  }

  @Override
  public List<s62> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<s62> _autoMigrations = new ArrayList<s62>();
    return _autoMigrations;
  }

  @Override
  public IRouteDao getRouteDao() {
    // Fast path without locking once the DAO exists. The second null check under the lock makes
    // sure at most one instance is built per database.
    if (_iRouteDao != null) {
      return _iRouteDao;
    } else {
      synchronized(this) {
        if(_iRouteDao == null) {
          _iRouteDao = new IRouteDao_Impl(this);
        }
        return _iRouteDao;
      }
    }
  }

  @Override
  public IRouteStopsDao getRouteStopsDao() {
    // Same double-checked creation as getRouteDao.
    if (_iRouteStopsDao != null) {
      return _iRouteStopsDao;
    } else {
      synchronized(this) {
        if(_iRouteStopsDao == null) {
          _iRouteStopsDao = new IRouteStopsDao_Impl(this);
        }
        return _iRouteStopsDao;
      }
    }
  }

  @Override
  public IHistoryDao getHistoryDao() {
    // Same double-checked creation as getRouteDao.
    if (_iHistoryDao != null) {
      return _iHistoryDao;
    } else {
      synchronized(this) {
        if(_iHistoryDao == null) {
          _iHistoryDao = new IHistoryDao_Impl(this);
        }
        return _iHistoryDao;
      }
    }
  }

  @Override
  public IStopDao getStopDao() {
    // Same double-checked creation as getRouteDao.
    if (_iStopDao != null) {
      return _iStopDao;
    } else {
      synchronized(this) {
        if(_iStopDao == null) {
          _iStopDao = new IStopDao_Impl(this);
        }
        return _iStopDao;
      }
    }
  }

  @Override
  public ISupportDao getSupportDao() {
    // Same double-checked creation as getRouteDao.
    if (_iSupportDao != null) {
      return _iSupportDao;
    } else {
      synchronized(this) {
        if(_iSupportDao == null) {
          _iSupportDao = new ISupportDao_Impl(this);
        }
        return _iSupportDao;
      }
    }
  }
}

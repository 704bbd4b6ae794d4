/*
 * Defines the app's Room database at schema version 12 with five tables: Route, RouteStop, Stop,
 * Country and Support. It also hands out one lazily built DAO object per interface.
 * createOpenDelegate returns callbacks that Room drives: createAllTables builds the schema on
 * first creation, and onValidateSchema compares each live table with the expected layout after
 * opening or migrating. onOpen then turns on foreign keys and starts change tracking. The same
 * five table names are also listed in createInvalidationTracker and clearAllTables, so a new table
 * has to be added in every one of these places to be built, checked, observed and cleared.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The unchecked and deprecation warnings are silenced for the whole class, which implements the
 * abstract DB methods on top of Room's RoomDatabase machinery.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class DB_Impl extends DB {
  // Cached Route DAO. It stays null until the first getRouteDao call. It is volatile so that a
  // thread reading it outside the lock sees an instance fully built by another thread.
  private volatile IRouteDao _iRouteDao;

  // Cached RouteStop DAO, filled by getRouteStopsDao with the same volatile lazy caching as
  // _iRouteDao.
  private volatile IRouteStopsDao _iRouteStopsDao;

  // Cached History DAO, filled by getHistoryDao in the same way.
  private volatile IHistoryDao _iHistoryDao;

  // Cached Stop DAO, filled by getStopDao in the same way.
  private volatile IStopDao _iStopDao;

  // Cached Support DAO, filled by getSupportDao in the same way.
  private volatile ISupportDao _iSupportDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The arguments are the schema version, the identity hash and the legacy hash. The identity
    // hash must stay exactly equal to the value that createAllTables writes into
    // room_master_table, because Room compares the stored value with this one on open to detect a
    // schema it does not know.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(12, "cff9ed0209229b34c65e75b2ae57f6d5", "0a3d60d7ae855201ec427b1965f0f52d") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // rid uses AUTOINCREMENT, so SQLite never reuses the id of a deleted route. The DEFAULT 0
        // on routeOptimizeCount and duration has to match the "0" defaults expected in
        // onValidateSchema, or validation fails.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Route` (`rid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `routeDate` INTEGER, `createdDate` INTEGER, `myLocationRouteDate` INTEGER, `shape` TEXT, `routeCountry` TEXT, `routeCountryCode` TEXT, `distance` REAL NOT NULL, `startLat` REAL NOT NULL, `startLon` REAL NOT NULL, `endLat` REAL NOT NULL, `endLon` REAL NOT NULL, `shapeValid` INTEGER NOT NULL, `timeWindow` INTEGER NOT NULL, `startDate` INTEGER, `finishDate` INTEGER, `routeStopCount` INTEGER NOT NULL, `routeSlug` TEXT, `routeOptimizeCount` INTEGER NOT NULL DEFAULT 0, `optimizeDate` INTEGER, `duration` INTEGER NOT NULL DEFAULT 0, `routeTime` TEXT, `startLocation` TEXT, `endLocation` TEXT, `mode` INTEGER NOT NULL, `useFerry` INTEGER NOT NULL, `useTolls` INTEGER NOT NULL, `useHighways` INTEGER NOT NULL, `allowUTurn` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `routeColor` TEXT)");
        // RouteStop links routes to stops. Deleting a Route row deletes its RouteStop rows, and
        // deleting a Stop or changing its sid cascades as well. Stop is created after this table;
        // SQLite accepts a foreign key to a parent table that does not exist yet and only checks
        // it when rows are written.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `RouteStop` (`imagePaths` TEXT, `rsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `stopId` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `state` INTEGER NOT NULL, `note` TEXT, `transactionDate` INTEGER, `earliestArrival` TEXT, `latestArrival` TEXT, `serviceDuration` INTEGER NOT NULL DEFAULT 0, `color` TEXT, `optimizeCount` INTEGER NOT NULL DEFAULT 0, `arrivalTime` TEXT, `toDistance` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL DEFAULT 0, `waitingTime` INTEGER NOT NULL DEFAULT 0, `packageId` INTEGER NOT NULL DEFAULT 0, `packageInfo` TEXT, `remainingBalance` REAL NOT NULL DEFAULT 0, `collectedAmount` REAL NOT NULL DEFAULT 0, FOREIGN KEY(`routeId`) REFERENCES `Route`(`rid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stopId`) REFERENCES `Stop`(`sid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes on both foreign-key columns keep cascades and per-route or per-stop lookups from
        // scanning all of RouteStop. Their names and columns must match the indices expected in
        // onValidateSchema.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_RouteStop_routeId` ON `RouteStop` (`routeId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_RouteStop_stopId` ON `RouteStop` (`stopId`)");
        // stopName uses the Android LOCALIZED collation, so comparisons and ORDER BY on it follow
        // the device locale.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Stop` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopName` TEXT COLLATE LOCALIZED, `phoneNumber` TEXT, `phoneSecondaryNumber` TEXT, `address` TEXT, `city` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `photo` TEXT, `stopCountry` TEXT, `stopCountryCode` TEXT, `email` TEXT, `groupName` TEXT, `favorite` INTEGER NOT NULL, `createdDate` INTEGER, `stopNote` TEXT, `stopEarliestArrival` TEXT, `stopLatestArrival` TEXT, `stopServiceDuration` INTEGER NOT NULL, `autocomplete` INTEGER NOT NULL, `stopColor` TEXT, `stopPriority` INTEGER NOT NULL, `searchTextNormalized` TEXT)");
        // Country's id has no AUTOINCREMENT, so callers must supply the key themselves.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER NOT NULL, `code` TEXT, `code3` TEXT, `name` TEXT, `isSupported` INTEGER NOT NULL, `centerLat` REAL NOT NULL, `centerLon` REAL NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Support` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientToken` TEXT, `categoryId` INTEGER NOT NULL, `userMessage` TEXT, `responseText` TEXT, `responseAt` INTEGER NOT NULL, `hasAttachment` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // room_master_table lives outside the five entity tables and is not dropped by
        // dropAllTables.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row even when the
        // schema is built again.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cff9ed0209229b34c65e75b2ae57f6d5')");
      }

      // Drops only the five entity tables. Room uses this when it rebuilds the schema
      // destructively and then calls createAllTables.
      @Override
      public void dropAllTables(final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `Route`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `RouteStop`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `Stop`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `Country`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `Support`");
      }

      // No extra work after first creation; the tables and master row are already in place.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
        // Registers the tracking that lets observers of the five tables learn of writes made
        // through this connection.
        DB_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Removes Room's full-text-search sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No post-migration work; validation happens in onValidateSchema.
      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          final SQLiteConnection db) {
        // Each Column takes a name, an SQL type, a not-null flag, its position in the primary key
        // (0 means not in the key), a default value text and an origin flag. For example,
        // routeOptimizeCount is expected with default "0" to match DEFAULT 0 in its CREATE
        // statement. A migration that added that column without the default would therefore fail
        // here.
        final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<String, TableInfo.Column>(32);
        _columnsRoute.put("rid", new TableInfo.Column("rid", "INTEGER", true, 1, null, 1));
        _columnsRoute.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRoute.put("routeDate", new TableInfo.Column("routeDate", "INTEGER", false, 0, null, 1));
        _columnsRoute.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, 1));
        _columnsRoute.put("myLocationRouteDate", new TableInfo.Column("myLocationRouteDate", "INTEGER", false, 0, null, 1));
        _columnsRoute.put("shape", new TableInfo.Column("shape", "TEXT", false, 0, null, 1));
        _columnsRoute.put("routeCountry", new TableInfo.Column("routeCountry", "TEXT", false, 0, null, 1));
        _columnsRoute.put("routeCountryCode", new TableInfo.Column("routeCountryCode", "TEXT", false, 0, null, 1));
        _columnsRoute.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsRoute.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0, null, 1));
        _columnsRoute.put("startLon", new TableInfo.Column("startLon", "REAL", true, 0, null, 1));
        _columnsRoute.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0, null, 1));
        _columnsRoute.put("endLon", new TableInfo.Column("endLon", "REAL", true, 0, null, 1));
        _columnsRoute.put("shapeValid", new TableInfo.Column("shapeValid", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("timeWindow", new TableInfo.Column("timeWindow", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsRoute.put("finishDate", new TableInfo.Column("finishDate", "INTEGER", false, 0, null, 1));
        _columnsRoute.put("routeStopCount", new TableInfo.Column("routeStopCount", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("routeSlug", new TableInfo.Column("routeSlug", "TEXT", false, 0, null, 1));
        _columnsRoute.put("routeOptimizeCount", new TableInfo.Column("routeOptimizeCount", "INTEGER", true, 0, "0", 1));
        _columnsRoute.put("optimizeDate", new TableInfo.Column("optimizeDate", "INTEGER", false, 0, null, 1));
        _columnsRoute.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", 1));
        _columnsRoute.put("routeTime", new TableInfo.Column("routeTime", "TEXT", false, 0, null, 1));
        _columnsRoute.put("startLocation", new TableInfo.Column("startLocation", "TEXT", false, 0, null, 1));
        _columnsRoute.put("endLocation", new TableInfo.Column("endLocation", "TEXT", false, 0, null, 1));
        _columnsRoute.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("useFerry", new TableInfo.Column("useFerry", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("useTolls", new TableInfo.Column("useTolls", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("useHighways", new TableInfo.Column("useHighways", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("allowUTurn", new TableInfo.Column("allowUTurn", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsRoute.put("routeColor", new TableInfo.Column("routeColor", "TEXT", false, 0, null, 1));
        // Empty sets mean Route is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoute = new TableInfo("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        // TableInfo.read reads the table's actual columns, keys and indices from the open
        // database, and equals compares them with the expected layout.
        final TableInfo _existingRoute = TableInfo.read(db, "Route");
        if (!_infoRoute.equals(_existingRoute)) {
          // The first mismatching table returns at once, so later tables are not checked. The
          // message prints the expected and found layouts side by side, and Room reports the false
          // result as a schema failure.
          return new RoomOpenDelegate.ValidationResult(false, "Route(tr.com.brataro.android.database.Route).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        // The capacity of 21 matches the 21 columns declared below and in RouteStop's CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsRouteStop = new HashMap<String, TableInfo.Column>(21);
        _columnsRouteStop.put("imagePaths", new TableInfo.Column("imagePaths", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("rsid", new TableInfo.Column("rsid", "INTEGER", true, 1, null, 1));
        _columnsRouteStop.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 0, null, 1));
        _columnsRouteStop.put("stopId", new TableInfo.Column("stopId", "INTEGER", true, 0, null, 1));
        _columnsRouteStop.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0, null, 1));
        _columnsRouteStop.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsRouteStop.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("transactionDate", new TableInfo.Column("transactionDate", "INTEGER", false, 0, null, 1));
        _columnsRouteStop.put("earliestArrival", new TableInfo.Column("earliestArrival", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("latestArrival", new TableInfo.Column("latestArrival", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("serviceDuration", new TableInfo.Column("serviceDuration", "INTEGER", true, 0, "0", 1));
        _columnsRouteStop.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("optimizeCount", new TableInfo.Column("optimizeCount", "INTEGER", true, 0, "0", 1));
        _columnsRouteStop.put("arrivalTime", new TableInfo.Column("arrivalTime", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("toDistance", new TableInfo.Column("toDistance", "INTEGER", true, 0, "0", 1));
        _columnsRouteStop.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "0", 1));
        _columnsRouteStop.put("waitingTime", new TableInfo.Column("waitingTime", "INTEGER", true, 0, "0", 1));
        _columnsRouteStop.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 0, "0", 1));
        _columnsRouteStop.put("packageInfo", new TableInfo.Column("packageInfo", "TEXT", false, 0, null, 1));
        _columnsRouteStop.put("remainingBalance", new TableInfo.Column("remainingBalance", "REAL", true, 0, "0", 1));
        _columnsRouteStop.put("collectedAmount", new TableInfo.Column("collectedAmount", "REAL", true, 0, "0", 1));
        // RouteStop is expected to have exactly two foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouteStop = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. This one means that deleting a route cascades while
        // updating rid does nothing, exactly as in the CREATE statement.
        _foreignKeysRouteStop.add(new TableInfo.ForeignKey("Route", "CASCADE", "NO ACTION", Arrays.asList("routeId"), Arrays.asList("rid")));
        // For Stop, both delete and update cascade, so a changed sid is copied into
        // RouteStop.stopId.
        _foreignKeysRouteStop.add(new TableInfo.ForeignKey("Stop", "CASCADE", "CASCADE", Arrays.asList("stopId"), Arrays.asList("sid")));
        final HashSet<TableInfo.Index> _indicesRouteStop = new HashSet<TableInfo.Index>(2);
        // The false flag marks the index as not unique, and ASC is the column's sort order. Both
        // must match how SQLite reports the index created in createAllTables.
        _indicesRouteStop.add(new TableInfo.Index("index_RouteStop_routeId", false, Arrays.asList("routeId"), Arrays.asList("ASC")));
        _indicesRouteStop.add(new TableInfo.Index("index_RouteStop_stopId", false, Arrays.asList("stopId"), Arrays.asList("ASC")));
        final TableInfo _infoRouteStop = new TableInfo("RouteStop", _columnsRouteStop, _foreignKeysRouteStop, _indicesRouteStop);
        final TableInfo _existingRouteStop = TableInfo.read(db, "RouteStop");
        if (!_infoRouteStop.equals(_existingRouteStop)) {
          return new RoomOpenDelegate.ValidationResult(false, "RouteStop(tr.com.brataro.android.database.RouteStop).\n"
                  + " Expected:\n" + _infoRouteStop + "\n"
                  + " Found:\n" + _existingRouteStop);
        }
        // Stop's 23 columns are all plain columns with no defaults. The collation on stopName is
        // not part of these Column entries.
        final HashMap<String, TableInfo.Column> _columnsStop = new HashMap<String, TableInfo.Column>(23);
        _columnsStop.put("sid", new TableInfo.Column("sid", "INTEGER", true, 1, null, 1));
        _columnsStop.put("stopName", new TableInfo.Column("stopName", "TEXT", false, 0, null, 1));
        _columnsStop.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsStop.put("phoneSecondaryNumber", new TableInfo.Column("phoneSecondaryNumber", "TEXT", false, 0, null, 1));
        _columnsStop.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsStop.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsStop.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsStop.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsStop.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsStop.put("stopCountry", new TableInfo.Column("stopCountry", "TEXT", false, 0, null, 1));
        _columnsStop.put("stopCountryCode", new TableInfo.Column("stopCountryCode", "TEXT", false, 0, null, 1));
        _columnsStop.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsStop.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        _columnsStop.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsStop.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, 1));
        _columnsStop.put("stopNote", new TableInfo.Column("stopNote", "TEXT", false, 0, null, 1));
        _columnsStop.put("stopEarliestArrival", new TableInfo.Column("stopEarliestArrival", "TEXT", false, 0, null, 1));
        _columnsStop.put("stopLatestArrival", new TableInfo.Column("stopLatestArrival", "TEXT", false, 0, null, 1));
        _columnsStop.put("stopServiceDuration", new TableInfo.Column("stopServiceDuration", "INTEGER", true, 0, null, 1));
        _columnsStop.put("autocomplete", new TableInfo.Column("autocomplete", "INTEGER", true, 0, null, 1));
        _columnsStop.put("stopColor", new TableInfo.Column("stopColor", "TEXT", false, 0, null, 1));
        _columnsStop.put("stopPriority", new TableInfo.Column("stopPriority", "INTEGER", true, 0, null, 1));
        _columnsStop.put("searchTextNormalized", new TableInfo.Column("searchTextNormalized", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStop = new HashSet<TableInfo.Index>(0);
        // Stop is expected to have no foreign keys or indices of its own; RouteStop refers to it,
        // not the reverse.
        final TableInfo _infoStop = new TableInfo("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        final TableInfo _existingStop = TableInfo.read(db, "Stop");
        if (!_infoStop.equals(_existingStop)) {
          return new RoomOpenDelegate.ValidationResult(false, "Stop(tr.com.brataro.android.database.Stop).\n"
                  + " Expected:\n" + _infoStop + "\n"
                  + " Found:\n" + _existingStop);
        }
        // Country's id is primary key position 1 and is not null, matching its explicit PRIMARY
        // KEY clause.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(8);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsCountry.put("code3", new TableInfo.Column("code3", "TEXT", false, 0, null, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCountry.put("isSupported", new TableInfo.Column("isSupported", "INTEGER", true, 0, null, 1));
        _columnsCountry.put("centerLat", new TableInfo.Column("centerLat", "REAL", true, 0, null, 1));
        _columnsCountry.put("centerLon", new TableInfo.Column("centerLon", "REAL", true, 0, null, 1));
        _columnsCountry.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(db, "Country");
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenDelegate.ValidationResult(false, "Country(tr.com.brataro.android.database.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Support has eight columns with only id as its key. responseAt, hasAttachment and
        // createdAt are not null with no default, so inserts must give them values.
        final HashMap<String, TableInfo.Column> _columnsSupport = new HashMap<String, TableInfo.Column>(8);
        _columnsSupport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSupport.put("clientToken", new TableInfo.Column("clientToken", "TEXT", false, 0, null, 1));
        _columnsSupport.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsSupport.put("userMessage", new TableInfo.Column("userMessage", "TEXT", false, 0, null, 1));
        _columnsSupport.put("responseText", new TableInfo.Column("responseText", "TEXT", false, 0, null, 1));
        _columnsSupport.put("responseAt", new TableInfo.Column("responseAt", "INTEGER", true, 0, null, 1));
        _columnsSupport.put("hasAttachment", new TableInfo.Column("hasAttachment", "INTEGER", true, 0, null, 1));
        _columnsSupport.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupport = new TableInfo("Support", _columnsSupport, _foreignKeysSupport, _indicesSupport);
        final TableInfo _existingSupport = TableInfo.read(db, "Support");
        if (!_infoSupport.equals(_existingSupport)) {
          return new RoomOpenDelegate.ValidationResult(false, "Support(tr.com.brataro.android.database.Support).\n"
                  + " Expected:\n" + _infoSupport + "\n"
                  + " Found:\n" + _existingSupport);
        }
        // Reached only when all five tables matched; a null message signals success.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five tables are watched; a write to any other table notifies no one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Route","RouteStop","Stop","Country","Support");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows from the five tables. The true flag tells Room the schema uses foreign
    // keys, which RouteStop does, so Room handles foreign-key enforcement while it clears.
    super.performClear(true, "Route","RouteStop","Stop","Country","Support");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // at build time that each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IRouteDao.class, IRouteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IRouteStopsDao.class, IRouteStopsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IHistoryDao.class, IHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IStopDao.class, IStopDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ISupportDao.class, ISupportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The empty set means no auto-migration spec classes have to be provided.
    final HashSet<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _requiredAutoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so this list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazily creates the Route DAO with double-checked locking, so all callers share one instance
  // per DB_Impl.
  @Override
  public IRouteDao getRouteDao() {
    // Fast path without locking once the field is set; volatile makes this read safe.
    if (_iRouteDao != null) {
      return _iRouteDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO while this
        // one waited. Without this check two instances could be built.
        if(_iRouteDao == null) {
          _iRouteDao = new IRouteDao_Impl(this);
        }
        return _iRouteDao;
      }
    }
  }

  // Same double-checked lazy creation as getRouteDao, for the RouteStop DAO.
  @Override
  public IRouteStopsDao getRouteStopsDao() {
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

  // Same double-checked lazy creation, for the History DAO.
  @Override
  public IHistoryDao getHistoryDao() {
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

  // Same double-checked lazy creation, for the Stop DAO.
  @Override
  public IStopDao getStopDao() {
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

  // Same double-checked lazy creation, for the Support DAO.
  @Override
  public ISupportDao getSupportDao() {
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

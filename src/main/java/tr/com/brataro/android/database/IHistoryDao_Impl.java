/*
 * Reads History entries, each pairing a Route row with a RouteStop row, by joining the two tables
 * on the route id and keeping only RouteStop rows with one stopId. getHistory and getLastHistory
 * each pass a query method to DBUtil.performBlocking on the stored database, and that call
 * supplies the connection. The query method prepares the SQL, binds the force argument to
 * RouteStop.stopId, looks up column positions by name, then steps through the rows and copies them
 * field by field into Route and RouteStop objects. Both queries sort by routeDate newest first;
 * getLastHistory adds LIMIT 1 and reads at most one row. The only shared state is the database
 * handle given to the constructor.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import tr.com.brataro.android.model.History;

import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Silences the unchecked warnings caused by the raw List built in queryHistory and by casting the
 * block results back to List<History> and History in the two public getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IHistoryDao_Impl implements IHistoryDao {
  // Every query runs on a connection taken from this database. It is set once in the constructor
  // and, being final, is never replaced, so all calls on one instance read the same database.
  private final RoomDatabase db;

  // Only stores the handle; no SQL runs until getHistory or getLastHistory is called.
  public IHistoryDao_Impl(final RoomDatabase db) {
    this.db = db;
  }

  // Runs queryHistory through DBUtil.performBlocking as a read-only block outside a transaction,
  // then casts the raw list it returns to List<History>. The result is never null: when no
  // RouteStop row has the given stopId, an empty list comes back.
  @Override
  public List<History> getHistory(final long force) {
    return (List<History>) DBUtil.performBlocking(db, true, false, _connection -> queryHistory(force, _connection));
  }

  // Takes the same path as getHistory but through queryLastHistory, so the result is the single
  // newest matching History, or null when no RouteStop row has the given stopId.
  @Override
  public History getLastHistory(final long force) {
    return (History) DBUtil.performBlocking(db, true, false, _connection -> queryLastHistory(force, _connection));
  }

  // Builds one History per joined row, newest routeDate first. A route with several RouteStop rows
  // that share the requested stopId yields one entry per such row, each holding its own copy of
  // that Route.
  private static List queryHistory(final long _force,
      final SQLiteConnection _connection) {
    // The stopId test sits in the ON clause of an INNER JOIN, which keeps the same rows a WHERE
    // clause would. SQLite sorts NULL below every other value, so under DESC any route with a null
    // routeDate comes after all dated routes.
    final String _sql = "SELECT Route.*, RouteStop.* FROM Route INNER JOIN RouteStop ON RouteStop.stopId =? AND Route.rid = RouteStop.routeId ORDER BY Route.routeDate DESC";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The SQL has one placeholder, and SQLite numbers placeholders from 1. force is bound as a
      // 64-bit integer, so a call with 42 keeps only RouteStop rows whose stopId is 42.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _force);
      // Each position is looked up by name once, before the first step, so the per-row reads below
      // use plain indexes. The Route.* columns come first in the select list, followed by the
      // RouteStop.* columns.
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndex(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndex(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndex(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndex(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndex(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndex(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndex(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndex(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndex(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndex(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndex(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndex(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndex(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndex(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndex(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndex(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndex(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndex(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndex(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndex(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndex(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndex(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndex(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndex(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndex(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndex(_stmt, "routeColor");
      final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
      // The lookups from here on are for RouteStop columns. None of these names repeats a name
      // looked up for Route above, so each name resolves to a different position.
      final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
      final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
      final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
      final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndex(_stmt, "state");
      final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndex(_stmt, "note");
      final int _cursorIndexOfTransactionDate = SQLiteStatementUtil.getColumnIndex(_stmt, "transactionDate");
      final int _cursorIndexOfEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "earliestArrival");
      final int _cursorIndexOfLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "latestArrival");
      final int _cursorIndexOfServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "serviceDuration");
      final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndex(_stmt, "color");
      final int _cursorIndexOfOptimizeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "optimizeCount");
      final int _cursorIndexOfArrivalTime = SQLiteStatementUtil.getColumnIndex(_stmt, "arrivalTime");
      final int _cursorIndexOfToDistance = SQLiteStatementUtil.getColumnIndex(_stmt, "toDistance");
      final int _cursorIndexOfPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "priority");
      final int _cursorIndexOfWaitingTime = SQLiteStatementUtil.getColumnIndex(_stmt, "waitingTime");
      final int _cursorIndexOfPackageId = SQLiteStatementUtil.getColumnIndex(_stmt, "packageId");
      final int _cursorIndexOfPackageInfo = SQLiteStatementUtil.getColumnIndex(_stmt, "packageInfo");
      final int _cursorIndexOfRemainingBalance = SQLiteStatementUtil.getColumnIndex(_stmt, "remainingBalance");
      final int _cursorIndexOfCollectedAmount = SQLiteStatementUtil.getColumnIndex(_stmt, "collectedAmount");
      // A new list is created before any row is read and is always returned, so a stopId with no
      // matches gives an empty list, not null.
      final List _result = new ArrayList();
      // Each step() call moves to the next row and returns false once the rows run out. That ends
      // the loop, and with it the list.
      while (_stmt.step()) {
        final Route _tmpRoute;
        // A Route is built only if at least one of its 32 columns is non-null. When every Route
        // column in the row is null, route is set to null instead. A row with even one non-null
        // column, such as only name set, gets a full Route, with the other columns filled by their
        // null or zero forms.
        if (!(_stmt.isNull(_cursorIndexOfRid) && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfRouteDate) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfMyLocationRouteDate) && _stmt.isNull(_cursorIndexOfShape) && _stmt.isNull(_cursorIndexOfRouteCountry) && _stmt.isNull(_cursorIndexOfRouteCountryCode) && _stmt.isNull(_cursorIndexOfDistance) && _stmt.isNull(_cursorIndexOfStartLat) && _stmt.isNull(_cursorIndexOfStartLon) && _stmt.isNull(_cursorIndexOfEndLat) && _stmt.isNull(_cursorIndexOfEndLon) && _stmt.isNull(_cursorIndexOfShapeValid) && _stmt.isNull(_cursorIndexOfTimeWindow) && _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfFinishDate) && _stmt.isNull(_cursorIndexOfRouteStopCount) && _stmt.isNull(_cursorIndexOfRouteSlug) && _stmt.isNull(_cursorIndexOfRouteOptimizeCount) && _stmt.isNull(_cursorIndexOfOptimizeDate) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRouteTime) && _stmt.isNull(_cursorIndexOfStartLocation) && _stmt.isNull(_cursorIndexOfEndLocation) && _stmt.isNull(_cursorIndexOfMode) && _stmt.isNull(_cursorIndexOfUseFerry) && _stmt.isNull(_cursorIndexOfUseTolls) && _stmt.isNull(_cursorIndexOfUseHighways) && _stmt.isNull(_cursorIndexOfAllowUTurn) && _stmt.isNull(_cursorIndexOfArchived) && _stmt.isNull(_cursorIndexOfRouteColor))) {
          _tmpRoute = new Route();
          // rid is read with getLong and no null check. Like the other primitive reads below, a
          // SQL NULL read as an integer comes back from SQLite as 0.
          _tmpRoute.setRid(_stmt.getLong(_cursorIndexOfRid));
          _tmpRoute.setName(_stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName));
          // Nullable timestamps pass through a boxed Long so that a SQL NULL reaches
          // Converters.fromTimestamp as null rather than as 0. The same three steps, null test,
          // boxed read and conversion, repeat for each Date column below.
          final Date _tmpRouteDate;
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfRouteDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp);
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_1;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
          _tmpRoute.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          // Text columns are tested with isNull first, so a SQL NULL is stored as a Java null
          // instead of being read with getText.
          _tmpRoute.setShape(_stmt.isNull(_cursorIndexOfShape) ? null : _stmt.getText(_cursorIndexOfShape));
          _tmpRoute.setRouteCountry(_stmt.isNull(_cursorIndexOfRouteCountry) ? null : _stmt.getText(_cursorIndexOfRouteCountry));
          _tmpRoute.setRouteCountryCode(_stmt.isNull(_cursorIndexOfRouteCountryCode) ? null : _stmt.getText(_cursorIndexOfRouteCountryCode));
          final float _tmpDistance;
          // distance is read as a double and narrowed to float, which keeps about seven
          // significant digits: 12.3456789 is stored as 12.345679.
          _tmpDistance = (float) _stmt.getDouble(_cursorIndexOfDistance);
          _tmpRoute.setDistance(_tmpDistance);
          // The four coordinates stay doubles with no narrowing. A NULL in any of them is stored
          // as 0.0, because it is read without a null test.
          _tmpRoute.setStartLat(_stmt.getDouble(_cursorIndexOfStartLat));
          _tmpRoute.setStartLon(_stmt.getDouble(_cursorIndexOfStartLon));
          _tmpRoute.setEndLat(_stmt.getDouble(_cursorIndexOfEndLat));
          _tmpRoute.setEndLon(_stmt.getDouble(_cursorIndexOfEndLon));
          final int _tmpShapeValid;
          // Integer columns are read as long and cast to int, which keeps only the low 32 bits.
          // Values inside int range pass through unchanged, but 4294967297 would become 1. The
          // same cast applies to each int field below.
          _tmpShapeValid = (int) _stmt.getLong(_cursorIndexOfShapeValid);
          _tmpRoute.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = (int) _stmt.getLong(_cursorIndexOfTimeWindow);
          _tmpRoute.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_3);
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfFinishDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
          _tmpRoute.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = (int) _stmt.getLong(_cursorIndexOfRouteStopCount);
          _tmpRoute.setRouteStopCount(_tmpRouteStopCount);
          _tmpRoute.setRouteSlug(_stmt.isNull(_cursorIndexOfRouteSlug) ? null : _stmt.getText(_cursorIndexOfRouteSlug));
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = (int) _stmt.getLong(_cursorIndexOfRouteOptimizeCount);
          _tmpRoute.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
          _tmpRoute.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = (int) _stmt.getLong(_cursorIndexOfDuration);
          _tmpRoute.setDuration(_tmpDuration);
          _tmpRoute.setRouteTime(_stmt.isNull(_cursorIndexOfRouteTime) ? null : _stmt.getText(_cursorIndexOfRouteTime));
          // startLocation and endLocation use an if/else where queryLastHistory uses the ternary
          // form. Either way, NULL becomes null and anything else is read with getText.
          final String _tmpStartLocation;
          if (_stmt.isNull(_cursorIndexOfStartLocation)) {
            _tmpStartLocation = null;
          } else {
            _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
          }
          _tmpRoute.setStartLocation(_tmpStartLocation);
          final String _tmpEndLocation;
          if (_stmt.isNull(_cursorIndexOfEndLocation)) {
            _tmpEndLocation = null;
          } else {
            _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
          }
          _tmpRoute.setEndLocation(_tmpEndLocation);
          final int _tmpMode;
          _tmpMode = (int) _stmt.getLong(_cursorIndexOfMode);
          _tmpRoute.setMode(_tmpMode);
          final int _tmpUseFerry;
          _tmpUseFerry = (int) _stmt.getLong(_cursorIndexOfUseFerry);
          _tmpRoute.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = (int) _stmt.getLong(_cursorIndexOfUseTolls);
          _tmpRoute.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = (int) _stmt.getLong(_cursorIndexOfUseHighways);
          _tmpRoute.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = (int) _stmt.getLong(_cursorIndexOfAllowUTurn);
          _tmpRoute.setAllowUTurn(_tmpAllowUTurn);
          final int _tmpArchived;
          _tmpArchived = (int) _stmt.getLong(_cursorIndexOfArchived);
          _tmpRoute.setArchived(_tmpArchived);
          _tmpRoute.setRouteColor(_stmt.isNull(_cursorIndexOfRouteColor) ? null : _stmt.getText(_cursorIndexOfRouteColor));
        } else {
          // This branch is reached only when all 32 Route columns in the row are null.
          _tmpRoute = null;
        }
        final RouteStop _tmpRouteStop;
        // Declared outside the branch but assigned only inside it. Converters.fromString receives
        // null when the imagePaths column is NULL, and the raw text otherwise.
        final String _tmpRouteStop_fromImagePaths_raw;
        // The same all-null test as for Route, here over the 21 RouteStop columns. Any single
        // non-null column is enough for a RouteStop to be built.
        if (!(_stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
          _tmpRouteStop = new RouteStop();
          final ArrayList<String> _tmpImagePaths;
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmpRouteStop_fromImagePaths_raw = null;
          } else {
            _tmpRouteStop_fromImagePaths_raw = _stmt.getText(_cursorIndexOfImagePaths);
          }
          _tmpImagePaths = Converters.fromString(_tmpRouteStop_fromImagePaths_raw);
          // imagePaths is written to the field directly, while every other RouteStop value in this
          // method goes through a setter.
          _tmpRouteStop.imagePaths = _tmpImagePaths;
          // The three id columns are read as longs with no null test, so a NULL id is stored as 0.
          _tmpRouteStop.setRsid(_stmt.getLong(_cursorIndexOfRsid));
          _tmpRouteStop.setRouteId(_stmt.getLong(_cursorIndexOfRouteId));
          _tmpRouteStop.setStopId(_stmt.getLong(_cursorIndexOfStopId));
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = (int) _stmt.getLong(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final int _tmpState;
          _tmpState = (int) _stmt.getLong(_cursorIndexOfState);
          _tmpRouteStop.setState(_tmpState);
          _tmpRouteStop.setNote(_stmt.isNull(_cursorIndexOfNote) ? null : _stmt.getText(_cursorIndexOfNote));
          final Date _tmpTransactionDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          _tmpTransactionDate = Converters.fromTimestamp(_tmp_6);
          _tmpRouteStop.setTransactionDate(_tmpTransactionDate);
          // The two arrival bounds are kept as text exactly as stored, with NULL becoming null.
          // They are not converted to dates here.
          _tmpRouteStop.setEarliestArrival(_stmt.isNull(_cursorIndexOfEarliestArrival) ? null : _stmt.getText(_cursorIndexOfEarliestArrival));
          _tmpRouteStop.setLatestArrival(_stmt.isNull(_cursorIndexOfLatestArrival) ? null : _stmt.getText(_cursorIndexOfLatestArrival));
          final int _tmpServiceDuration;
          _tmpServiceDuration = (int) _stmt.getLong(_cursorIndexOfServiceDuration);
          _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
          _tmpRouteStop.setColor(_stmt.isNull(_cursorIndexOfColor) ? null : _stmt.getText(_cursorIndexOfColor));
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = (int) _stmt.getLong(_cursorIndexOfOptimizeCount);
          _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
          _tmpRouteStop.setArrivalTime(_stmt.isNull(_cursorIndexOfArrivalTime) ? null : _stmt.getText(_cursorIndexOfArrivalTime));
          final int _tmpToDistance;
          _tmpToDistance = (int) _stmt.getLong(_cursorIndexOfToDistance);
          _tmpRouteStop.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = (int) _stmt.getLong(_cursorIndexOfPriority);
          _tmpRouteStop.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = (int) _stmt.getLong(_cursorIndexOfWaitingTime);
          _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = (int) _stmt.getLong(_cursorIndexOfPackageId);
          _tmpRouteStop.setPackageId(_tmpPackageId);
          _tmpRouteStop.setPackageInfo(_stmt.isNull(_cursorIndexOfPackageInfo) ? null : _stmt.getText(_cursorIndexOfPackageInfo));
          // remainingBalance and collectedAmount stay doubles, unlike distance on the Route side,
          // and a NULL in either is stored as 0.0.
          _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
        } else {
          _tmpRouteStop = null;
        }
        // Every row yields a fresh History, even when route, routeStop or both ended up null, so
        // code that reads the list must check both fields.
        final History _item = new History();
        _item.route = _tmpRoute;
        _item.routeStop = _tmpRouteStop;
        _result.add(_item);
      }
      // Reached after the loop ends normally. The finally block still runs before the list reaches
      // the caller.
      return _result;
    } finally {
      // Closing in finally releases the prepared statement both on a normal return and when a read
      // or conversion throws partway through the rows.
      _stmt.close();
    }
  }

  // Copies rows to objects column for column in the same way as queryHistory, so any change to how
  // Route or RouteStop columns are read must be made in both methods to keep their results
  // consistent.
  private static History queryLastHistory(final long _force,
      final SQLiteConnection _connection) {
    // LIMIT 1 returns only the first row in routeDate-descending order. When several matching rows
    // share the newest routeDate, the query does not fix which of them comes back.
    final String _sql = "SELECT Route.*, RouteStop.* FROM Route INNER JOIN RouteStop ON RouteStop.stopId =? AND Route.rid = RouteStop.routeId ORDER BY Route.routeDate DESC LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _force);
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndex(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndex(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndex(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndex(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndex(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndex(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndex(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndex(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndex(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndex(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndex(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndex(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndex(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndex(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndex(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndex(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndex(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndex(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndex(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndex(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndex(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndex(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndex(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndex(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndex(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndex(_stmt, "routeColor");
      final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
      final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
      final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
      final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
      final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndex(_stmt, "state");
      final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndex(_stmt, "note");
      final int _cursorIndexOfTransactionDate = SQLiteStatementUtil.getColumnIndex(_stmt, "transactionDate");
      final int _cursorIndexOfEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "earliestArrival");
      final int _cursorIndexOfLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "latestArrival");
      final int _cursorIndexOfServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "serviceDuration");
      final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndex(_stmt, "color");
      final int _cursorIndexOfOptimizeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "optimizeCount");
      final int _cursorIndexOfArrivalTime = SQLiteStatementUtil.getColumnIndex(_stmt, "arrivalTime");
      final int _cursorIndexOfToDistance = SQLiteStatementUtil.getColumnIndex(_stmt, "toDistance");
      final int _cursorIndexOfPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "priority");
      final int _cursorIndexOfWaitingTime = SQLiteStatementUtil.getColumnIndex(_stmt, "waitingTime");
      final int _cursorIndexOfPackageId = SQLiteStatementUtil.getColumnIndex(_stmt, "packageId");
      final int _cursorIndexOfPackageInfo = SQLiteStatementUtil.getColumnIndex(_stmt, "packageInfo");
      final int _cursorIndexOfRemainingBalance = SQLiteStatementUtil.getColumnIndex(_stmt, "remainingBalance");
      final int _cursorIndexOfCollectedAmount = SQLiteStatementUtil.getColumnIndex(_stmt, "collectedAmount");
      // Stays unassigned until the single step below decides between a built History and null.
      final History _result;
      // A single step instead of a loop: true means a row exists and is turned into a History;
      // false means nothing matched.
      if (_stmt.step()) {
        final Route _tmpRoute;
        if (!(_stmt.isNull(_cursorIndexOfRid) && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfRouteDate) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfMyLocationRouteDate) && _stmt.isNull(_cursorIndexOfShape) && _stmt.isNull(_cursorIndexOfRouteCountry) && _stmt.isNull(_cursorIndexOfRouteCountryCode) && _stmt.isNull(_cursorIndexOfDistance) && _stmt.isNull(_cursorIndexOfStartLat) && _stmt.isNull(_cursorIndexOfStartLon) && _stmt.isNull(_cursorIndexOfEndLat) && _stmt.isNull(_cursorIndexOfEndLon) && _stmt.isNull(_cursorIndexOfShapeValid) && _stmt.isNull(_cursorIndexOfTimeWindow) && _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfFinishDate) && _stmt.isNull(_cursorIndexOfRouteStopCount) && _stmt.isNull(_cursorIndexOfRouteSlug) && _stmt.isNull(_cursorIndexOfRouteOptimizeCount) && _stmt.isNull(_cursorIndexOfOptimizeDate) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRouteTime) && _stmt.isNull(_cursorIndexOfStartLocation) && _stmt.isNull(_cursorIndexOfEndLocation) && _stmt.isNull(_cursorIndexOfMode) && _stmt.isNull(_cursorIndexOfUseFerry) && _stmt.isNull(_cursorIndexOfUseTolls) && _stmt.isNull(_cursorIndexOfUseHighways) && _stmt.isNull(_cursorIndexOfAllowUTurn) && _stmt.isNull(_cursorIndexOfArchived) && _stmt.isNull(_cursorIndexOfRouteColor))) {
          _tmpRoute = new Route();
          _tmpRoute.setRid(_stmt.getLong(_cursorIndexOfRid));
          _tmpRoute.setName(_stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName));
          final Date _tmpRouteDate;
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfRouteDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp);
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_1;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
          _tmpRoute.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          _tmpRoute.setShape(_stmt.isNull(_cursorIndexOfShape) ? null : _stmt.getText(_cursorIndexOfShape));
          _tmpRoute.setRouteCountry(_stmt.isNull(_cursorIndexOfRouteCountry) ? null : _stmt.getText(_cursorIndexOfRouteCountry));
          _tmpRoute.setRouteCountryCode(_stmt.isNull(_cursorIndexOfRouteCountryCode) ? null : _stmt.getText(_cursorIndexOfRouteCountryCode));
          final float _tmpDistance;
          // The same narrowing as in queryHistory: distance loses precision beyond about seven
          // significant digits.
          _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
          _tmpRoute.setDistance(_tmpDistance);
          _tmpRoute.setStartLat(_stmt.getDouble(_cursorIndexOfStartLat));
          _tmpRoute.setStartLon(_stmt.getDouble(_cursorIndexOfStartLon));
          _tmpRoute.setEndLat(_stmt.getDouble(_cursorIndexOfEndLat));
          _tmpRoute.setEndLon(_stmt.getDouble(_cursorIndexOfEndLon));
          final int _tmpShapeValid;
          _tmpShapeValid = (int) (_stmt.getLong(_cursorIndexOfShapeValid));
          _tmpRoute.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = (int) (_stmt.getLong(_cursorIndexOfTimeWindow));
          _tmpRoute.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_3);
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfFinishDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
          _tmpRoute.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = (int) (_stmt.getLong(_cursorIndexOfRouteStopCount));
          _tmpRoute.setRouteStopCount(_tmpRouteStopCount);
          _tmpRoute.setRouteSlug(_stmt.isNull(_cursorIndexOfRouteSlug) ? null : _stmt.getText(_cursorIndexOfRouteSlug));
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = (int) (_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
          _tmpRoute.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
          _tmpRoute.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_cursorIndexOfDuration));
          _tmpRoute.setDuration(_tmpDuration);
          _tmpRoute.setRouteTime(_stmt.isNull(_cursorIndexOfRouteTime) ? null : _stmt.getText(_cursorIndexOfRouteTime));
          // startLocation and endLocation are read with the ternary form here; the result matches
          // queryHistory's if/else form.
          _tmpRoute.setStartLocation(_stmt.isNull(_cursorIndexOfStartLocation) ? null : _stmt.getText(_cursorIndexOfStartLocation));
          _tmpRoute.setEndLocation(_stmt.isNull(_cursorIndexOfEndLocation) ? null : _stmt.getText(_cursorIndexOfEndLocation));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          _tmpRoute.setMode(_tmpMode);
          final int _tmpUseFerry;
          _tmpUseFerry = (int) (_stmt.getLong(_cursorIndexOfUseFerry));
          _tmpRoute.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = (int) (_stmt.getLong(_cursorIndexOfUseTolls));
          _tmpRoute.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = (int) (_stmt.getLong(_cursorIndexOfUseHighways));
          _tmpRoute.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = (int) (_stmt.getLong(_cursorIndexOfAllowUTurn));
          _tmpRoute.setAllowUTurn(_tmpAllowUTurn);
          final int _tmpArchived;
          _tmpArchived = (int) (_stmt.getLong(_cursorIndexOfArchived));
          _tmpRoute.setArchived(_tmpArchived);
          _tmpRoute.setRouteColor(_stmt.isNull(_cursorIndexOfRouteColor) ? null : _stmt.getText(_cursorIndexOfRouteColor));
        } else {
          _tmpRoute = null;
        }
        final RouteStop _tmpRouteStop;
        final String _tmpRouteStop_fromImagePaths_raw;
        // Any one non-null RouteStop column among the 21 is enough to build the stop; otherwise
        // routeStop stays null.
        if (!(_stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
          _tmpRouteStop = new RouteStop();
          final ArrayList<String> _tmpImagePaths;
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmpRouteStop_fromImagePaths_raw = null;
          } else {
            _tmpRouteStop_fromImagePaths_raw = _stmt.getText(_cursorIndexOfImagePaths);
          }
          _tmpImagePaths = Converters.fromString(_tmpRouteStop_fromImagePaths_raw);
          // Assigned to the field directly, as in queryHistory, rather than through a setter.
          _tmpRouteStop.imagePaths = _tmpImagePaths;
          _tmpRouteStop.setRsid(_stmt.getLong(_cursorIndexOfRsid));
          _tmpRouteStop.setRouteId(_stmt.getLong(_cursorIndexOfRouteId));
          _tmpRouteStop.setStopId(_stmt.getLong(_cursorIndexOfStopId));
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = (int) (_stmt.getLong(_cursorIndexOfSequenceNumber));
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final int _tmpState;
          _tmpState = (int) (_stmt.getLong(_cursorIndexOfState));
          _tmpRouteStop.setState(_tmpState);
          _tmpRouteStop.setNote(_stmt.isNull(_cursorIndexOfNote) ? null : _stmt.getText(_cursorIndexOfNote));
          final Date _tmpTransactionDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          _tmpTransactionDate = Converters.fromTimestamp(_tmp_6);
          _tmpRouteStop.setTransactionDate(_tmpTransactionDate);
          _tmpRouteStop.setEarliestArrival(_stmt.isNull(_cursorIndexOfEarliestArrival) ? null : _stmt.getText(_cursorIndexOfEarliestArrival));
          _tmpRouteStop.setLatestArrival(_stmt.isNull(_cursorIndexOfLatestArrival) ? null : _stmt.getText(_cursorIndexOfLatestArrival));
          final int _tmpServiceDuration;
          _tmpServiceDuration = (int) (_stmt.getLong(_cursorIndexOfServiceDuration));
          _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
          _tmpRouteStop.setColor(_stmt.isNull(_cursorIndexOfColor) ? null : _stmt.getText(_cursorIndexOfColor));
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = (int) (_stmt.getLong(_cursorIndexOfOptimizeCount));
          _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
          _tmpRouteStop.setArrivalTime(_stmt.isNull(_cursorIndexOfArrivalTime) ? null : _stmt.getText(_cursorIndexOfArrivalTime));
          final int _tmpToDistance;
          _tmpToDistance = (int) (_stmt.getLong(_cursorIndexOfToDistance));
          _tmpRouteStop.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = (int) (_stmt.getLong(_cursorIndexOfPriority));
          _tmpRouteStop.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = (int) (_stmt.getLong(_cursorIndexOfWaitingTime));
          _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = (int) (_stmt.getLong(_cursorIndexOfPackageId));
          _tmpRouteStop.setPackageId(_tmpPackageId);
          _tmpRouteStop.setPackageInfo(_stmt.isNull(_cursorIndexOfPackageInfo) ? null : _stmt.getText(_cursorIndexOfPackageInfo));
          _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
        } else {
          _tmpRouteStop = null;
        }
        // Built only when a row was found. route or routeStop may still be null if all of that
        // side's columns were null.
        _result = new History();
        _result.route = _tmpRoute;
        _result.routeStop = _tmpRouteStop;
      } else {
        // No matching row: null is returned, and getLastHistory passes it on unchanged.
        _result = null;
      }
      return _result;
    } finally {
      // Releases the statement whether or not a row was read and whether or not a conversion
      // threw.
      _stmt.close();
    }
  }

  // Returns an empty list, so no converter instances are asked for on behalf of this DAO. The
  // Converters calls above are all static.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

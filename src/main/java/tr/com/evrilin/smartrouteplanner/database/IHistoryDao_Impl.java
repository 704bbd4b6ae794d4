/*
 * Implements IHistoryDao.getHistory by running one SQL join of Route and RouteStop for a given
 * stop and turning each result row into a History that pairs a Route object with a RouteStop
 * object. The RoomDatabase passed to the constructor is the only state; each call builds its own
 * statement and cursor and frees both before returning. For each row the Route columns are checked
 * first, then the RouteStop columns. Each group becomes null when all of its columns are null, and
 * otherwise is filled field by field through setters, with date and image-path columns passed
 * through Converters.
 */
package tr.com.evrilin.smartrouteplanner.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import o3.a_2;

import q3.e_2;

import tr.com.evrilin.smartrouteplanner.model.History;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IHistoryDao_Impl implements IHistoryDao {
  // Database handle supplied by the caller; it is never reassigned and is the database the query
  // in getHistory runs against.
  private final RoomDatabase __db;

  public IHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty list, so this DAO declares no converter classes as required; the Converters
  // methods used below are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns one History per joined row, newest Route.routeDate first; if no RouteStop row has the
  // given stopId, the loop never runs and an empty list is returned rather than null.
  @Override
  public List<History> getHistory(long stopId) {
    // The stopId filter sits in the ON clause of the inner join, so only RouteStop rows for that
    // stop are kept, each paired with the Route whose rid equals its routeId. A route holding the
    // stop twice therefore gives two rows and two History items. Both tables are selected with *,
    // and the names looked up at the top of the try block are these selected column names.
    final String _sql = "SELECT Route.*, RouteStop.* FROM Route INNER JOIN RouteStop ON RouteStop.stopId =? AND Route.rid = RouteStop.routeId ORDER BY Route.routeDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    // SQLite bind arguments are numbered from 1; the query has a single placeholder, so stopId
    // goes to index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopId);
    // Room's check that this blocking read is not made from within a suspending transaction, done
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Once the cursor exists, the finally block closes it and releases the statement whether the
    // mapping below succeeds or throws.
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      // Every column index is resolved once, before the loop, and reused for every row; each of
      // these variables is what the later isNull and get calls read.
      final int _cursorIndexOfRid = a_2.t(_cursor, "rid");
      final int _cursorIndexOfName = a_2.t(_cursor, "name");
      final int _cursorIndexOfRouteDate = a_2.t(_cursor, "routeDate");
      final int _cursorIndexOfCreatedDate = a_2.t(_cursor, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = a_2.t(_cursor, "myLocationRouteDate");
      final int _cursorIndexOfShape = a_2.t(_cursor, "shape");
      final int _cursorIndexOfRouteCountry = a_2.t(_cursor, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = a_2.t(_cursor, "routeCountryCode");
      final int _cursorIndexOfDistance = a_2.t(_cursor, "distance");
      final int _cursorIndexOfStartLat = a_2.t(_cursor, "startLat");
      final int _cursorIndexOfStartLon = a_2.t(_cursor, "startLon");
      final int _cursorIndexOfEndLat = a_2.t(_cursor, "endLat");
      final int _cursorIndexOfEndLon = a_2.t(_cursor, "endLon");
      final int _cursorIndexOfShapeValid = a_2.t(_cursor, "shapeValid");
      final int _cursorIndexOfTimeWindow = a_2.t(_cursor, "timeWindow");
      final int _cursorIndexOfStartDate = a_2.t(_cursor, "startDate");
      final int _cursorIndexOfFinishDate = a_2.t(_cursor, "finishDate");
      final int _cursorIndexOfRouteStopCount = a_2.t(_cursor, "routeStopCount");
      final int _cursorIndexOfRouteSlug = a_2.t(_cursor, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = a_2.t(_cursor, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = a_2.t(_cursor, "optimizeDate");
      final int _cursorIndexOfDuration = a_2.t(_cursor, "duration");
      final int _cursorIndexOfRouteTime = a_2.t(_cursor, "routeTime");
      final int _cursorIndexOfStartLocation = a_2.t(_cursor, "startLocation");
      final int _cursorIndexOfEndLocation = a_2.t(_cursor, "endLocation");
      final int _cursorIndexOfMode = a_2.t(_cursor, "mode");
      final int _cursorIndexOfUseFerry = a_2.t(_cursor, "useFerry");
      final int _cursorIndexOfUseTolls = a_2.t(_cursor, "useTolls");
      final int _cursorIndexOfUseHighways = a_2.t(_cursor, "useHighways");
      final int _cursorIndexOfAllowUTurn = a_2.t(_cursor, "allowUTurn");
      final int _cursorIndexOfRsid = a_2.t(_cursor, "rsid");
      final int _cursorIndexOfRouteId = a_2.t(_cursor, "routeId");
      final int _cursorIndexOfStopId = a_2.t(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = a_2.t(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = a_2.t(_cursor, "imagePaths");
      final int _cursorIndexOfState = a_2.t(_cursor, "state");
      final int _cursorIndexOfNote = a_2.t(_cursor, "note");
      final int _cursorIndexOfTransactionDate = a_2.t(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = a_2.t(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = a_2.t(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = a_2.t(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = a_2.t(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = a_2.t(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = a_2.t(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = a_2.t(_cursor, "toDistance");
      final int _cursorIndexOfPriority = a_2.t(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = a_2.t(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = a_2.t(_cursor, "packageId");
      // Presized to the row count, so an empty result gives an empty list.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once, in the ORDER BY order.
      while(_cursor.moveToNext()) {
        final History _item;
        final Route _tmpRoute;
        final boolean _tmp;
        // the route is left null only when every one of its columns is null
        _tmp = _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRouteDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfMyLocationRouteDate) && _cursor.isNull(_cursorIndexOfShape) && _cursor.isNull(_cursorIndexOfRouteCountry) && _cursor.isNull(_cursorIndexOfRouteCountryCode) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLon) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLon) && _cursor.isNull(_cursorIndexOfShapeValid) && _cursor.isNull(_cursorIndexOfTimeWindow) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfRouteStopCount) && _cursor.isNull(_cursorIndexOfRouteSlug) && _cursor.isNull(_cursorIndexOfRouteOptimizeCount) && _cursor.isNull(_cursorIndexOfOptimizeDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRouteTime) && _cursor.isNull(_cursorIndexOfStartLocation) && _cursor.isNull(_cursorIndexOfEndLocation) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfUseFerry) && _cursor.isNull(_cursorIndexOfUseTolls) && _cursor.isNull(_cursorIndexOfUseHighways) && _cursor.isNull(_cursorIndexOfAllowUTurn);
        // Example: a row with rid 5 and every other route column null still builds a Route,
        // holding rid 5 and null name and dates, because one non-null column makes _tmp false.
        if (_tmp) {
          _tmpRoute = null;
        } else {
          _tmpRoute = new Route();
          final long _tmpRid;
          // rid and the other primitive fields are read without an isNull check; only String and
          // Date fields get a null branch.
          _tmpRid = _cursor.getLong(_cursorIndexOfRid);
          _tmpRoute.setRid(_tmpRid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpRoute.setName(_tmpName);
          final Date _tmpRouteDate;
          // The ternary boxes the long, and for a null column it hands null to
          // Converters.fromTimestamp instead of calling getLong.
          _tmpRouteDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfRouteDate) ? null : _cursor.getLong(_cursorIndexOfRouteDate));
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          // Overwrites the createdDate that the Route field initializer set at construction with
          // whatever Converters.fromTimestamp returns for this column.
          _tmpCreatedDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getLong(_cursorIndexOfCreatedDate));
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfMyLocationRouteDate) ? null : _cursor.getLong(_cursorIndexOfMyLocationRouteDate));
          _tmpRoute.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          final String _tmpShape;
          if (_cursor.isNull(_cursorIndexOfShape)) {
            _tmpShape = null;
          } else {
            _tmpShape = _cursor.getString(_cursorIndexOfShape);
          }
          _tmpRoute.setShape(_tmpShape);
          final String _tmpRouteCountry;
          if (_cursor.isNull(_cursorIndexOfRouteCountry)) {
            _tmpRouteCountry = null;
          } else {
            _tmpRouteCountry = _cursor.getString(_cursorIndexOfRouteCountry);
          }
          _tmpRoute.setRouteCountry(_tmpRouteCountry);
          final String _tmpRouteCountryCode;
          if (_cursor.isNull(_cursorIndexOfRouteCountryCode)) {
            _tmpRouteCountryCode = null;
          } else {
            _tmpRouteCountryCode = _cursor.getString(_cursorIndexOfRouteCountryCode);
          }
          _tmpRoute.setRouteCountryCode(_tmpRouteCountryCode);
          final float _tmpDistance;
          // Read as float to match Route.distance, while the four coordinates below are read as
          // double.
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
          _tmpRoute.setDistance(_tmpDistance);
          final double _tmpStartLat;
          _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
          _tmpRoute.setStartLat(_tmpStartLat);
          final double _tmpStartLon;
          _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
          _tmpRoute.setStartLon(_tmpStartLon);
          final double _tmpEndLat;
          _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
          _tmpRoute.setEndLat(_tmpEndLat);
          final double _tmpEndLon;
          _tmpEndLon = _cursor.getDouble(_cursorIndexOfEndLon);
          _tmpRoute.setEndLon(_tmpEndLon);
          final int _tmpShapeValid;
          _tmpShapeValid = _cursor.getInt(_cursorIndexOfShapeValid);
          _tmpRoute.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = _cursor.getInt(_cursorIndexOfTimeWindow);
          _tmpRoute.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          // As with createdDate, the construction-time defaults of startDate and finishDate are
          // replaced by the converted column values.
          _tmpStartDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getLong(_cursorIndexOfStartDate));
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          _tmpFinishDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getLong(_cursorIndexOfFinishDate));
          _tmpRoute.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = _cursor.getInt(_cursorIndexOfRouteStopCount);
          _tmpRoute.setRouteStopCount(_tmpRouteStopCount);
          final String _tmpRouteSlug;
          if (_cursor.isNull(_cursorIndexOfRouteSlug)) {
            _tmpRouteSlug = null;
          } else {
            _tmpRouteSlug = _cursor.getString(_cursorIndexOfRouteSlug);
          }
          _tmpRoute.setRouteSlug(_tmpRouteSlug);
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = _cursor.getInt(_cursorIndexOfRouteOptimizeCount);
          _tmpRoute.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          _tmpOptimizeDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfOptimizeDate) ? null : _cursor.getLong(_cursorIndexOfOptimizeDate));
          _tmpRoute.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          _tmpRoute.setDuration(_tmpDuration);
          final String _tmpRouteTime;
          if (_cursor.isNull(_cursorIndexOfRouteTime)) {
            _tmpRouteTime = null;
          } else {
            _tmpRouteTime = _cursor.getString(_cursorIndexOfRouteTime);
          }
          _tmpRoute.setRouteTime(_tmpRouteTime);
          final String _tmpStartLocation;
          if (_cursor.isNull(_cursorIndexOfStartLocation)) {
            _tmpStartLocation = null;
          } else {
            _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
          }
          _tmpRoute.setStartLocation(_tmpStartLocation);
          final String _tmpEndLocation;
          if (_cursor.isNull(_cursorIndexOfEndLocation)) {
            _tmpEndLocation = null;
          } else {
            _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
          }
          _tmpRoute.setEndLocation(_tmpEndLocation);
          final int _tmpMode;
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
          _tmpRoute.setMode(_tmpMode);
          // The route option columns are read as plain ints, so the defaults of 1 set in Route are
          // replaced by whatever int is stored, with no mapping to boolean.
          final int _tmpUseFerry;
          _tmpUseFerry = _cursor.getInt(_cursorIndexOfUseFerry);
          _tmpRoute.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = _cursor.getInt(_cursorIndexOfUseTolls);
          _tmpRoute.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = _cursor.getInt(_cursorIndexOfUseHighways);
          _tmpRoute.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = _cursor.getInt(_cursorIndexOfAllowUTurn);
          _tmpRoute.setAllowUTurn(_tmpAllowUTurn);
        }
        final RouteStop _tmpRouteStop;
        final boolean _tmp_1;
        // Same all-null rule for the RouteStop columns, decided independently of the Route check,
        // so the two halves of a History are built or left null separately.
        _tmp_1 = _cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId);
        if (_tmp_1) {
          _tmpRouteStop = null;
        } else {
          // Filled the same way as the Route: primitives read directly, Strings and Dates behind a
          // null check.
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          // Comes from RouteStop.stopId, which the ON clause ties to the bound argument, so every
          // returned RouteStop carries the stopId passed in.
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          // imagePaths is assigned as a field rather than through a setter; the column text, or
          // null, goes through Converters.fromString and the result is stored as returned.
          _tmpRouteStop.imagePaths = Converters.fromString(_cursor.isNull(_cursorIndexOfImagePaths) ? null : _cursor.getString(_cursorIndexOfImagePaths));
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          _tmpRouteStop.setState(_tmpState);
          final String _tmpNote;
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
          }
          _tmpRouteStop.setNote(_tmpNote);
          final Date _tmpTransactionDate;
          _tmpTransactionDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfTransactionDate) ? null : _cursor.getLong(_cursorIndexOfTransactionDate));
          _tmpRouteStop.setTransactionDate(_tmpTransactionDate);
          final String _tmpEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfEarliestArrival)) {
            _tmpEarliestArrival = null;
          } else {
            _tmpEarliestArrival = _cursor.getString(_cursorIndexOfEarliestArrival);
          }
          _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
          final String _tmpLatestArrival;
          if (_cursor.isNull(_cursorIndexOfLatestArrival)) {
            _tmpLatestArrival = null;
          } else {
            _tmpLatestArrival = _cursor.getString(_cursorIndexOfLatestArrival);
          }
          _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
          final int _tmpServiceDuration;
          _tmpServiceDuration = _cursor.getInt(_cursorIndexOfServiceDuration);
          _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpRouteStop.setColor(_tmpColor);
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = _cursor.getInt(_cursorIndexOfOptimizeCount);
          _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
          final String _tmpArrivalTime;
          if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
            _tmpArrivalTime = null;
          } else {
            _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
          }
          _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
          final int _tmpToDistance;
          _tmpToDistance = _cursor.getInt(_cursorIndexOfToDistance);
          _tmpRouteStop.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _tmpRouteStop.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = _cursor.getInt(_cursorIndexOfWaitingTime);
          _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
          _tmpRouteStop.setPackageId(_tmpPackageId);
        }
        // History fields are set directly; the Route and RouteStop built from this row, either of
        // which may be null, form one item, appended in cursor order.
        _item = new History();
        _item.route = _tmpRoute;
        _item.routeStop = _tmpRouteStop;
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and every row has already been copied
      // into plain objects, so closing the cursor does not affect the result.
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed; neither may be used after this point.
      _statement.release();
    }
  }
}

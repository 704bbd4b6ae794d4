/*
 * Maps Route objects to and from the Route table for IRouteDao, covering inserts, deletes, full
 * and single-column updates, listings, date-filtered reports and small lookups. The constructor
 * builds one insertion adapter, one delete adapter, one update adapter and five shared statements,
 * and the write methods reuse them. Each write runs inside its own transaction, so an exception
 * rolls it back. Each read walks a Cursor and copies every column into a Route, turning stored
 * Long timestamps back into Date through Converters. Report queries add two live RouteStop counts
 * per route, and RouteReport carries them beside the Route.
 */
package tr.com.evrilin.smartrouteplanner.database;

import P0.f_2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import o3.a_2;
import q3.e_2;

/**
 * Holds only the database plus the adapters and statements built once in the constructor, so one
 * instance can serve many calls. Every public DAO method except getRequiredConverters starts with
 * Room's assertNotSuspendingTransaction guard. Every Cursor and query object opened here is closed
 * or released in a finally block.
 */
@SuppressWarnings("unchecked")
public final class IRouteDao_Impl implements IRouteDao {
  /**
   * The database that every adapter and statement in this class is tied to. It supplies the
   * transaction calls of the write methods and is handed along with each read query.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one Route across all 30 columns. Only insertRoute uses it, and it also yields the id
   * of the new row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRoute;

  /**
   * Deletes by rid alone. The other Route fields are ignored, so a Route holding only the right
   * rid is enough for deleteRoute.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRoute;

  /**
   * Rewrites every column of the row whose rid matches the Route given to updateRoute. Fields left
   * at their defaults on that Route overwrite the stored values as well.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoute;

  /**
   * Recomputes Route.routeStopCount from the RouteStop table for one route. The statement is
   * shared between calls, so each call must bind both of its placeholders again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRouteStopCount;

  /**
   * Replaces only the shape column of one route. shapeValid has its own statement, so changing one
   * of the two columns never changes the other.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRouteShape;

  /**
   * Sets shapeValid for a single route chosen by rid, using whatever integer the caller supplies.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRouteShapeValid;

  /**
   * Sets startDate for a single route chosen by rid. The column receives the timestamp that
   * updateRouteStartDate converts from a Date.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRouteStartDate;

  /**
   * Sets shapeValid to 0 on many routes in one statement: every route linked to a given stop
   * through a RouteStop row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoutesShapeValid;

  /**
   * Creates every adapter and shared statement against the one database passed in. Each object
   * here only carries its SQL through createQuery, and no SQL runs during construction.
   */
  public IRouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the insert. The numbers passed below are 1-based placeholder positions and must follow
    // the column list in createQuery, so adding a Route column means changing the SQL text and
    // this binding together.
    this.__insertionAdapterOfRoute = new EntityInsertionAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rid of 0 into NULL, while any other rid goes into the row as given.
        // OR ABORT makes a constraint conflict fail the statement and throw instead of replacing
        // an existing row.
        return "INSERT OR ABORT INTO `Route` (`rid`,`name`,`routeDate`,`createdDate`,`myLocationRouteDate`,`shape`,`routeCountry`,`routeCountryCode`,`distance`,`startLat`,`startLon`,`endLat`,`endLon`,`shapeValid`,`timeWindow`,`startDate`,`finishDate`,`routeStopCount`,`routeSlug`,`routeOptimizeCount`,`optimizeDate`,`duration`,`routeTime`,`startLocation`,`endLocation`,`mode`,`useFerry`,`useTolls`,`useHighways`,`allowUTurn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Route value) {
        // Position 1 is rid, written with no null branch. The 0-to-NULL step is left to nullif in
        // the SQL text rather than to this code.
        stmt.s(1, value.getRid());
        // Each nullable text field is checked for null first and takes its own call in that case.
        // The same pattern repeats for shape, routeCountry, routeCountryCode, routeSlug,
        // routeTime, startLocation and endLocation.
        if (value.getName() == null) {
          stmt.j(2);
        } else {
          stmt.e(2, value.getName());
        }
        final Long _tmp;
        // A Date is stored as the Long returned by Converters.dateToTimestamp. A null result takes
        // the separate call, just as a null string does. The five other Date fields follow this
        // pattern: createdDate, myLocationRouteDate, startDate, finishDate and optimizeDate.
        _tmp = Converters.dateToTimestamp(value.getRouteDate());
        if (_tmp == null) {
          stmt.j(3);
        } else {
          stmt.s(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.j(4);
        } else {
          stmt.s(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getMyLocationRouteDate());
        if (_tmp_2 == null) {
          stmt.j(5);
        } else {
          stmt.s(5, _tmp_2);
        }
        if (value.getShape() == null) {
          stmt.j(6);
        } else {
          stmt.e(6, value.getShape());
        }
        if (value.getRouteCountry() == null) {
          stmt.j(7);
        } else {
          stmt.e(7, value.getRouteCountry());
        }
        if (value.getRouteCountryCode() == null) {
          stmt.j(8);
        } else {
          stmt.e(8, value.getRouteCountryCode());
        }
        // Positions 9 to 13 hold distance and the four coordinates. The read methods later fetch
        // them with getFloat and getDouble, so these positions must match distance, startLat,
        // startLon, endLat and endLon in createQuery.
        stmt.k(9, value.getDistance());
        stmt.k(10, value.getStartLat());
        stmt.k(11, value.getStartLon());
        stmt.k(12, value.getEndLat());
        stmt.k(13, value.getEndLon());
        // shapeValid and timeWindow are written with no null check. The read methods fetch them
        // back with getInt.
        stmt.s(14, value.getShapeValid());
        stmt.s(15, value.getTimeWindow());
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.j(16);
        } else {
          stmt.s(16, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.j(17);
        } else {
          stmt.s(17, _tmp_4);
        }
        // routeStopCount is stored exactly as the Route holds it. updateRouteStopCount can later
        // replace it with a count taken from RouteStop.
        stmt.s(18, value.getRouteStopCount());
        if (value.getRouteSlug() == null) {
          stmt.j(19);
        } else {
          stmt.e(19, value.getRouteSlug());
        }
        // routeOptimizeCount and duration (position 22) also go in as the Route holds them, with
        // no null branch.
        stmt.s(20, value.getRouteOptimizeCount());
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.getOptimizeDate());
        if (_tmp_5 == null) {
          stmt.j(21);
        } else {
          stmt.s(21, _tmp_5);
        }
        stmt.s(22, value.getDuration());
        if (value.getRouteTime() == null) {
          stmt.j(23);
        } else {
          stmt.e(23, value.getRouteTime());
        }
        if (value.getStartLocation() == null) {
          stmt.j(24);
        } else {
          stmt.e(24, value.getStartLocation());
        }
        if (value.getEndLocation() == null) {
          stmt.j(25);
        } else {
          stmt.e(25, value.getEndLocation());
        }
        // mode and the four routing flags fill positions 26 to 30, the last placeholders. That
        // count of 30 must equal the number of columns and question marks in the INSERT.
        stmt.s(26, value.getMode());
        stmt.s(27, value.getUseFerry());
        stmt.s(28, value.getUseTolls());
        stmt.s(29, value.getUseHighways());
        stmt.s(30, value.getAllowUTurn());
      }
    };
    // The delete adapter binds only the key column. Every other field of the Route passed to
    // deleteRoute has no effect on which row goes.
    this.__deletionAdapterOfRoute = new EntityDeletionOrUpdateAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // If no row has this rid, the DELETE matches nothing and raises no error.
        return "DELETE FROM `Route` WHERE `rid` = ?";
      }

      @Override
      public void bind(f_2 stmt, Route value) {
        // The rid lands on the single placeholder in the WHERE clause.
        stmt.s(1, value.getRid());
      }
    };
    // The update adapter binds the full column set again, then adds the rid once more for the
    // WHERE clause.
    this.__updateAdapterOfRoute = new EntityDeletionOrUpdateAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // The statement has 31 placeholders: 30 in SET and one in WHERE. OR ABORT fails the
        // statement on a constraint conflict, and a Route whose rid matches no row updates
        // nothing.
        return "UPDATE OR ABORT `Route` SET `rid` = ?,`name` = ?,`routeDate` = ?,`createdDate` = ?,`myLocationRouteDate` = ?,`shape` = ?,`routeCountry` = ?,`routeCountryCode` = ?,`distance` = ?,`startLat` = ?,`startLon` = ?,`endLat` = ?,`endLon` = ?,`shapeValid` = ?,`timeWindow` = ?,`startDate` = ?,`finishDate` = ?,`routeStopCount` = ?,`routeSlug` = ?,`routeOptimizeCount` = ?,`optimizeDate` = ?,`duration` = ?,`routeTime` = ?,`startLocation` = ?,`endLocation` = ?,`mode` = ?,`useFerry` = ?,`useTolls` = ?,`useHighways` = ?,`allowUTurn` = ? WHERE `rid` = ?";
      }

      @Override
      public void bind(f_2 stmt, Route value) {
        // rid also appears in the SET list. Position 31 is bound from the same getter, so the
        // matched row's key is written back with the value it already has.
        stmt.s(1, value.getRid());
        if (value.getName() == null) {
          stmt.j(2);
        } else {
          stmt.e(2, value.getName());
        }
        final Long _tmp;
        // Date positions 3, 4, 5, 16, 17 and 21 take converted Longs with the same null branch as
        // the insert. A Date cleared on the Route is cleared in the row too.
        _tmp = Converters.dateToTimestamp(value.getRouteDate());
        if (_tmp == null) {
          stmt.j(3);
        } else {
          stmt.s(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.j(4);
        } else {
          stmt.s(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getMyLocationRouteDate());
        if (_tmp_2 == null) {
          stmt.j(5);
        } else {
          stmt.s(5, _tmp_2);
        }
        if (value.getShape() == null) {
          stmt.j(6);
        } else {
          stmt.e(6, value.getShape());
        }
        if (value.getRouteCountry() == null) {
          stmt.j(7);
        } else {
          stmt.e(7, value.getRouteCountry());
        }
        if (value.getRouteCountryCode() == null) {
          stmt.j(8);
        } else {
          stmt.e(8, value.getRouteCountryCode());
        }
        // Positions 9 to 30 mirror the insertion binding exactly. A column added to one of the two
        // bindings has to be added to the other at the same position.
        stmt.k(9, value.getDistance());
        stmt.k(10, value.getStartLat());
        stmt.k(11, value.getStartLon());
        stmt.k(12, value.getEndLat());
        stmt.k(13, value.getEndLon());
        stmt.s(14, value.getShapeValid());
        stmt.s(15, value.getTimeWindow());
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.j(16);
        } else {
          stmt.s(16, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.j(17);
        } else {
          stmt.s(17, _tmp_4);
        }
        stmt.s(18, value.getRouteStopCount());
        if (value.getRouteSlug() == null) {
          stmt.j(19);
        } else {
          stmt.e(19, value.getRouteSlug());
        }
        stmt.s(20, value.getRouteOptimizeCount());
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.getOptimizeDate());
        if (_tmp_5 == null) {
          stmt.j(21);
        } else {
          stmt.s(21, _tmp_5);
        }
        stmt.s(22, value.getDuration());
        if (value.getRouteTime() == null) {
          stmt.j(23);
        } else {
          stmt.e(23, value.getRouteTime());
        }
        if (value.getStartLocation() == null) {
          stmt.j(24);
        } else {
          stmt.e(24, value.getStartLocation());
        }
        if (value.getEndLocation() == null) {
          stmt.j(25);
        } else {
          stmt.e(25, value.getEndLocation());
        }
        // Positions 26 to 30 carry mode and the four flags, so an update restores every routing
        // option from the Route it is given.
        stmt.s(26, value.getMode());
        stmt.s(27, value.getUseFerry());
        stmt.s(28, value.getUseTolls());
        stmt.s(29, value.getUseHighways());
        stmt.s(30, value.getAllowUTurn());
        // Position 31 is the WHERE rid. It comes from the same getter as position 1, and it is
        // what selects the row to overwrite.
        stmt.s(31, value.getRid());
      }
    };
    // The rid is needed in both the subquery and the outer WHERE of this statement, which is why
    // updateRouteStopCount supplies the same id twice.
    this.__preparedStmtOfUpdateRouteStopCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // count(*) covers the RouteStop rows whose routeId equals the rid. A route with 3
        // RouteStop rows gets routeStopCount = 3, and a route with none gets 0, because count(*)
        // never yields NULL.
        final String _query = "UPDATE Route SET routeStopCount=(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=?) WHERE rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteShape = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the shape column changes. shapeValid is set through its own statement.
        final String _query = "UPDATE Route SET shape=? WHERE rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteShapeValid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The integer goes in as given, and no range is enforced at this level.
        final String _query = "UPDATE Route SET shapeValid=? WHERE rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteStartDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // startDate takes the Long that updateRouteStartDate derives from its Date argument.
        final String _query = "UPDATE Route SET startDate=? WHERE rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoutesShapeValid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement needs one argument, the stop id. Example: if stop 42 appears in RouteStop
        // rows for routes 3 and 5, those two Route rows get shapeValid = 0 and no other route
        // changes.
        final String _query = "UPDATE Route SET shapeValid=0 WHERE rid IN (SELECT routeId FROM RouteStop WHERE stopId=?)";
        return _query;
      }
    };
  }

  /**
   * Inserts one route and returns the id of the new row, which the insertion adapter reports from
   * inside the same transaction.
   */
  @Override
  public long insertRoute(Route route) {
    // Room's guard against running this blocking method inside a suspending Room transaction; it
    // throws in that case.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic. setTransactionSuccessful is reached only if the
    // insert returns, so a conflict that throws leaves the table unchanged.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRoute.insertAndReturnId(route);
      __db.setTransactionSuccessful();
      // Returning from inside the try still runs the finally, so the transaction has ended before
      // the caller receives the id.
      return _result;
    } finally {
      // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise. It sits
      // in finally so the transaction is never left open on an exception.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose rid equals the rid of the given route, inside its own transaction. An
   * absent row is not an error.
   */
  @Override
  public void deleteRoute(Route route) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count that handle returns is dropped here, so callers cannot tell whether a row
      // was actually removed.
      __deletionAdapterOfRoute.handle(route);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every stored column of the row matching the route's rid with the values from that
   * route.
   */
  @Override
  public void updateRoute(Route route) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here as well. Updating a rid that does not exist
      // returns normally.
      __updateAdapterOfRoute.handle(route);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Refreshes the stored routeStopCount of one route from RouteStop, so it agrees with the live
   * counts the report queries compute.
   */
  @Override
  public void updateRouteStopCount(long rid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired once per call. Because it is reused across calls, both
    // placeholders are set again before it runs.
    final f_2 _stmt = __preparedStmtOfUpdateRouteStopCount.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the routeId in the subquery and placeholder 2 is the outer rid. Both must
    // name the same route, or one route's count would land on another row.
    _stmt.s(_argIndex, rid);
    _argIndex = 2;
    _stmt.s(_argIndex, rid);
    try {
      // The transaction opens inside the outer try, so the statement is released in the finally
      // below whether execution succeeds or throws.
      __db.beginTransaction();
      try {
        _stmt.h();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release returns the shared statement so later calls can reuse it.
      __preparedStmtOfUpdateRouteStopCount.release(_stmt);
    }
  }

  /**
   * Stores a new shape string for one route and leaves shapeValid as it was.
   */
  @Override
  public void updateRouteShape(String shape, long rid) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdateRouteShape.acquire();
    int _argIndex = 1;
    // A null shape takes its own call, the same way the adapters handle nullable text.
    if (shape == null) {
      _stmt.j(_argIndex);
    } else {
      _stmt.e(_argIndex, shape);
    }
    _argIndex = 2;
    _stmt.s(_argIndex, rid);
    try {
      __db.beginTransaction();
      try {
        _stmt.h();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRouteShape.release(_stmt);
    }
  }

  /**
   * Writes shapeValid for one route. updateRoutesShapeValid is the bulk form, and it can only set
   * 0.
   */
  @Override
  public void updateRouteShapeValid(int shapeValid, long rid) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdateRouteShapeValid.acquire();
    int _argIndex = 1;
    // Placeholder 1 is shapeValid and placeholder 2 the rid, in the order of the two question
    // marks in "SET shapeValid=? WHERE rid=?".
    _stmt.s(_argIndex, shapeValid);
    _argIndex = 2;
    _stmt.s(_argIndex, rid);
    try {
      __db.beginTransaction();
      try {
        _stmt.h();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRouteShapeValid.release(_stmt);
    }
  }

  /**
   * Marks every route that uses the given stop by zeroing its shapeValid, all within one statement
   * and one transaction.
   */
  @Override
  public void updateRoutesShapeValid(long stopId) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdateRoutesShapeValid.acquire();
    int _argIndex = 1;
    // The only placeholder is the stopId inside the IN subquery. A stop that no RouteStop row
    // references changes nothing.
    _stmt.s(_argIndex, stopId);
    try {
      __db.beginTransaction();
      try {
        _stmt.h();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRoutesShapeValid.release(_stmt);
    }
  }

  /**
   * Sets startDate of one route. The Date is converted first, so the column holds the same Long
   * form that the adapters write.
   */
  @Override
  public void updateRouteStartDate(Date date, long rid) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdateRouteStartDate.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // The conversion runs before the transaction opens. A null result takes the separate call for
    // its placeholder.
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.j(_argIndex);
    } else {
      _stmt.s(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.s(_argIndex, rid);
    try {
      __db.beginTransaction();
      try {
        _stmt.h();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRouteStartDate.release(_stmt);
    }
  }

  /**
   * Lists all routes in an order chosen by orderby: 'name', '-name', 'routeDate' or '-routeDate'.
   * Any other string leaves only the final rid DESC ordering. Name sorting uses Android SQLite's
   * LOCALIZED collation, so it follows the device locale rather than raw byte order.
   */
  @Override
  public List<Route> getSortList(String orderby) {
    // Each CASE yields its sort value only when the argument equals its key, and NULL otherwise,
    // so one term at most varies between rows. Example: with '-routeDate' the first three terms
    // are NULL for every row, the fourth sorts routeDate ascending, and routes sharing a date fall
    // back to rid DESC. 'routeDate' on its own sorts the newest first.
    final String _sql = "SELECT * FROM Route ORDER BY CASE WHEN ? = 'name' THEN name END COLLATE LOCALIZED, CASE WHEN ? = '-name' THEN name END COLLATE LOCALIZED DESC, CASE WHEN ? = 'routeDate' THEN routeDate END DESC, CASE WHEN ? = '-routeDate' THEN routeDate END, rid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(4, _sql);
    int _argIndex = 1;
    // The same orderby value is supplied for all four placeholders, one per CASE from left to
    // right. Each of the four question marks needs its own copy of the value.
    if (orderby == null) {
      _statement.j(_argIndex);
    } else {
      _statement.e(_argIndex, orderby);
    }
    _argIndex = 2;
    if (orderby == null) {
      _statement.j(_argIndex);
    } else {
      _statement.e(_argIndex, orderby);
    }
    _argIndex = 3;
    if (orderby == null) {
      _statement.j(_argIndex);
    } else {
      _statement.e(_argIndex, orderby);
    }
    _argIndex = 4;
    if (orderby == null) {
      _statement.j(_argIndex);
    } else {
      _statement.e(_argIndex, orderby);
    }
    // The guard runs after the binding and just before the Cursor is obtained. Nothing earlier in
    // this method touches the database.
    __db.assertNotSuspendingTransaction();
    // This method owns both the Cursor and the query object, and the finally below frees both,
    // even when a row fails to map.
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      // The index locals below are computed once, before the loop. They are then passed to the
      // Cursor getters for every row, so per-row work is limited to reads.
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
      // The list is sized to the Cursor's row count, so it does not grow while filling. An empty
      // table gives an empty list, never null.
      final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
      // Builds one Route per row. Each field is copied through a setter, so a Route built here
      // does not depend on the Cursor once it closes.
      while(_cursor.moveToNext()) {
        final Route _item;
        _item = new Route();
        final long _tmpRid;
        // rid is read with no isNull check, because its value goes straight into a long.
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final String _tmpName;
        // isNull is checked first, so a NULL name reaches setName as null whatever getString would
        // return for it.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp;
        // Cursor.getLong has no way to signal NULL. isNull decides first, so an unset date reaches
        // Converters.fromTimestamp as a null Long.
        if (_cursor.isNull(_cursorIndexOfRouteDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRouteDate);
        }
        // The Long written through dateToTimestamp comes back through fromTimestamp, so both
        // directions of every Date column pass through Converters.
        _tmpRouteDate = Converters.fromTimestamp(_tmp);
        _item.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
        _item.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_cursor.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _cursor.getString(_cursorIndexOfShape);
        }
        // shape is copied as raw text. Nothing here checks it against shapeValid.
        _item.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_cursor.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _cursor.getString(_cursorIndexOfRouteCountry);
        }
        _item.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_cursor.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _cursor.getString(_cursorIndexOfRouteCountryCode);
        }
        _item.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        // distance is read as a float and the coordinates as doubles. None of them gets an isNull
        // check, because each value goes into a primitive.
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
        _item.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _cursor.getDouble(_cursorIndexOfEndLon);
        _item.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        // The int columns from shapeValid through allowUTurn are read with getInt and no null
        // handling, matching the way the adapters write them.
        _tmpShapeValid = _cursor.getInt(_cursorIndexOfShapeValid);
        _item.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = _cursor.getInt(_cursorIndexOfTimeWindow);
        _item.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_3);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        // This is the stored routeStopCount, only as current as the last updateRouteStopCount or
        // full write. The report queries count stops themselves instead.
        _tmpRouteStopCount = _cursor.getInt(_cursorIndexOfRouteStopCount);
        _item.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_cursor.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _cursor.getString(_cursorIndexOfRouteSlug);
        }
        _item.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = _cursor.getInt(_cursorIndexOfRouteOptimizeCount);
        _item.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
        _item.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_cursor.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _cursor.getString(_cursorIndexOfRouteTime);
        }
        _item.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_cursor.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_cursor.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = _cursor.getInt(_cursorIndexOfUseFerry);
        _item.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = _cursor.getInt(_cursorIndexOfUseTolls);
        _item.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = _cursor.getInt(_cursorIndexOfUseHighways);
        _item.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = _cursor.getInt(_cursorIndexOfAllowUTurn);
        _item.setAllowUTurn(_tmpAllowUTurn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The Cursor is closed and the query released on every exit, including an exception from a
      // getter or setter above.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the routes whose routeDate lies between start and end, both ends included, comparing
   * the converted Long values. The SQL has no ORDER BY, so the row order is not defined.
   */
  @Override
  public List<Route> getStartEndDateList(Date start, Date end) {
    // Example: if start and end convert to 100 and 200, routes stored with routeDate 100, 150 and
    // 200 match, while 99 and 201 do not.
    final String _sql = "SELECT * FROM Route AS tm WHERE tm.routeDate >=? AND tm.routeDate <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(2, _sql);
    int _argIndex = 1;
    final Long _tmp;
    // Both bounds go through the same Date conversion used when routes are written, so the
    // comparison is between values of one form.
    _tmp = Converters.dateToTimestamp(start);
    if (_tmp == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(end);
    if (_tmp_1 == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Mapping below is the same column-by-column copy as in getSortList. The temporary names start
    // at _tmp_2 because _tmp and _tmp_1 already hold the bounds.
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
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
      // A range with no routes, or a start after the end, gives an empty list rather than null.
      final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Route _item;
        _item = new Route();
        final long _tmpRid;
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfRouteDate);
        }
        _tmpRouteDate = Converters.fromTimestamp(_tmp_2);
        _item.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_4);
        _item.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_cursor.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _cursor.getString(_cursorIndexOfShape);
        }
        _item.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_cursor.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _cursor.getString(_cursorIndexOfRouteCountry);
        }
        _item.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_cursor.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _cursor.getString(_cursorIndexOfRouteCountryCode);
        }
        _item.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
        _item.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _cursor.getDouble(_cursorIndexOfEndLon);
        _item.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        _tmpShapeValid = _cursor.getInt(_cursorIndexOfShapeValid);
        _item.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = _cursor.getInt(_cursorIndexOfTimeWindow);
        _item.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_5);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_6);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        _tmpRouteStopCount = _cursor.getInt(_cursorIndexOfRouteStopCount);
        _item.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_cursor.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _cursor.getString(_cursorIndexOfRouteSlug);
        }
        _item.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = _cursor.getInt(_cursorIndexOfRouteOptimizeCount);
        _item.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_7);
        _item.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_cursor.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _cursor.getString(_cursorIndexOfRouteTime);
        }
        _item.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_cursor.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_cursor.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = _cursor.getInt(_cursorIndexOfUseFerry);
        _item.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = _cursor.getInt(_cursorIndexOfUseTolls);
        _item.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = _cursor.getInt(_cursorIndexOfUseHighways);
        _item.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = _cursor.getInt(_cursorIndexOfAllowUTurn);
        _item.setAllowUTurn(_tmpAllowUTurn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other reads, the Cursor is closed and the query released whatever happens above.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a report for each route dated between start and end inclusive, newest routeDate first.
   * Each Route is paired with two counts computed live from RouteStop.
   */
  @Override
  public List<RouteReport> getRouteReport(Date start, Date end) {
    // routeReportStopCount counts all RouteStop rows of the route, and routeReportDoneCount only
    // those with state 1 (== is SQLite equality). Example: a route with 5 stops, 2 of them in
    // state 1, gives 5 and 2, whatever its stored routeStopCount says.
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount FROM Route WHERE Route.routeDate >=? AND Route.routeDate <=? ORDER BY routeDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(2, _sql);
    int _argIndex = 1;
    final Long _tmp;
    // The two bounds are converted and supplied as in getStartEndDateList. Only the ORDER BY and
    // the two extra columns differ.
    _tmp = Converters.dateToTimestamp(start);
    if (_tmp == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(end);
    if (_tmp_1 == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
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
      // The two computed columns exist only in this result set, not in Route. Their values go into
      // the RouteReport rather than into the Route.
      final int _cursorIndexOfRouteReportStopCount = a_2.t(_cursor, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = a_2.t(_cursor, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteReport _item;
        final int _tmpRouteReportStopCount;
        // The counts are read before the Route is built. count(*) never yields NULL, so getInt
        // needs no check.
        _tmpRouteReportStopCount = _cursor.getInt(_cursorIndexOfRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = _cursor.getInt(_cursorIndexOfRouteReportDoneCount);
        final Route _tmpRoute;
        // _isNull is true only when every one of the 30 Route columns in this row is NULL. A
        // single non-null column, such as rid, is enough to build a Route object.
        final boolean _isNull = _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRouteDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfMyLocationRouteDate) && _cursor.isNull(_cursorIndexOfShape) && _cursor.isNull(_cursorIndexOfRouteCountry) && _cursor.isNull(_cursorIndexOfRouteCountryCode) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLon) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLon) && _cursor.isNull(_cursorIndexOfShapeValid) && _cursor.isNull(_cursorIndexOfTimeWindow) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfRouteStopCount) && _cursor.isNull(_cursorIndexOfRouteSlug) && _cursor.isNull(_cursorIndexOfRouteOptimizeCount) && _cursor.isNull(_cursorIndexOfOptimizeDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRouteTime) && _cursor.isNull(_cursorIndexOfStartLocation) && _cursor.isNull(_cursorIndexOfEndLocation) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfUseFerry) && _cursor.isNull(_cursorIndexOfUseTolls) && _cursor.isNull(_cursorIndexOfUseHighways) && _cursor.isNull(_cursorIndexOfAllowUTurn);
        if (_isNull) {
          // In that case the report keeps its counts but holds a null Route, so code reading the
          // report's Route must allow null.
          _tmpRoute = null;
        } else {
          _tmpRoute = new Route();
          final long _tmpRid;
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
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfRouteDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_2);
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_4);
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
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_5);
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfFinishDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_6);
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
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_7);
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
        // The RouteReport is created only once both counts and the Route are ready, and is then
        // filled through three setters.
        _item = new RouteReport();
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_tmpRoute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the routes whose routeDate equals the given date exactly, with the same two live
   * RouteStop counts. The SQL has no ORDER BY.
   */
  @Override
  public List<RouteReport> getEndDateReport(Date date) {
    // Equality on the stored Long means a route matches only when its stored value is identical,
    // not merely on the same day. Converted values 500 and 501 do not match.
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount  FROM Route WHERE Route.routeDate =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    final Long _tmp;
    // The single date argument goes through the same conversion as stored routes, so an exact
    // match can occur.
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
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
      final int _cursorIndexOfRouteReportStopCount = a_2.t(_cursor, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = a_2.t(_cursor, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteReport _item;
        final int _tmpRouteReportStopCount;
        _tmpRouteReportStopCount = _cursor.getInt(_cursorIndexOfRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = _cursor.getInt(_cursorIndexOfRouteReportDoneCount);
        final Route _tmpRoute;
        // This is the same all-columns-NULL test as in getRouteReport(start, end), decided before
        // any Route field is copied.
        final boolean _isNull = _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRouteDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfMyLocationRouteDate) && _cursor.isNull(_cursorIndexOfShape) && _cursor.isNull(_cursorIndexOfRouteCountry) && _cursor.isNull(_cursorIndexOfRouteCountryCode) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLon) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLon) && _cursor.isNull(_cursorIndexOfShapeValid) && _cursor.isNull(_cursorIndexOfTimeWindow) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfRouteStopCount) && _cursor.isNull(_cursorIndexOfRouteSlug) && _cursor.isNull(_cursorIndexOfRouteOptimizeCount) && _cursor.isNull(_cursorIndexOfOptimizeDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRouteTime) && _cursor.isNull(_cursorIndexOfStartLocation) && _cursor.isNull(_cursorIndexOfEndLocation) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfUseFerry) && _cursor.isNull(_cursorIndexOfUseTolls) && _cursor.isNull(_cursorIndexOfUseHighways) && _cursor.isNull(_cursorIndexOfAllowUTurn);
        if (_isNull) {
          _tmpRoute = null;
        } else {
          _tmpRoute = new Route();
          final long _tmpRid;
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
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRouteDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_1);
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_2);
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_3);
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
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_4);
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfFinishDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_5);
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
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_6);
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
        // The counts are placed on the report even when its Route is null.
        _item = new RouteReport();
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_tmpRoute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the routes whose routeDate equals date, with live RouteStop counts.
   */
  @Override
  public List<RouteReport> getStartDateReport(Date date) {
    // This SQL text is identical to getEndDateReport's, so for the same date both methods return
    // the same rows and counts. Neither one filters on startDate or finishDate.
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount  FROM Route WHERE Route.routeDate =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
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
      final int _cursorIndexOfRouteReportStopCount = a_2.t(_cursor, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = a_2.t(_cursor, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteReport _item;
        final int _tmpRouteReportStopCount;
        _tmpRouteReportStopCount = _cursor.getInt(_cursorIndexOfRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = _cursor.getInt(_cursorIndexOfRouteReportDoneCount);
        final Route _tmpRoute;
        // Whether a Route object is built or left null is decided by the same 30-column NULL test
        // used by the other report methods.
        final boolean _isNull = _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRouteDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfMyLocationRouteDate) && _cursor.isNull(_cursorIndexOfShape) && _cursor.isNull(_cursorIndexOfRouteCountry) && _cursor.isNull(_cursorIndexOfRouteCountryCode) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLon) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLon) && _cursor.isNull(_cursorIndexOfShapeValid) && _cursor.isNull(_cursorIndexOfTimeWindow) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfRouteStopCount) && _cursor.isNull(_cursorIndexOfRouteSlug) && _cursor.isNull(_cursorIndexOfRouteOptimizeCount) && _cursor.isNull(_cursorIndexOfOptimizeDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRouteTime) && _cursor.isNull(_cursorIndexOfStartLocation) && _cursor.isNull(_cursorIndexOfEndLocation) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfUseFerry) && _cursor.isNull(_cursorIndexOfUseTolls) && _cursor.isNull(_cursorIndexOfUseHighways) && _cursor.isNull(_cursorIndexOfAllowUTurn);
        if (_isNull) {
          _tmpRoute = null;
        } else {
          _tmpRoute = new Route();
          final long _tmpRid;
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
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRouteDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_1);
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_2);
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_3);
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
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_4);
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfFinishDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_5);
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
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_6);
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
        // Each result row yields exactly one RouteReport, so the list length equals the number of
        // matching routes.
        _item = new RouteReport();
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_tmpRoute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one route by rid, or returns null when no row has that rid.
   */
  @Override
  public Route getRoute(long rid) {
    // Only the first row of the result is read, through moveToFirst below.
    final String _sql = "SELECT * FROM Route WHERE rid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.s(_argIndex, rid);
    // Guard, then query. The rid is the only argument.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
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
      final Route _result;
      // moveToFirst returns false on an empty result, and that is the only path to a null return.
      // A found route comes back with all 30 fields copied.
      if(_cursor.moveToFirst()) {
        _result = new Route();
        final long _tmpRid;
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _result.setRid(_tmpRid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRouteDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRouteDate);
        }
        _tmpRouteDate = Converters.fromTimestamp(_tmp);
        _result.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
        _result.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_cursor.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _cursor.getString(_cursorIndexOfShape);
        }
        _result.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_cursor.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _cursor.getString(_cursorIndexOfRouteCountry);
        }
        _result.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_cursor.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _cursor.getString(_cursorIndexOfRouteCountryCode);
        }
        _result.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _result.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
        _result.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _result.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _cursor.getDouble(_cursorIndexOfEndLon);
        _result.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        _tmpShapeValid = _cursor.getInt(_cursorIndexOfShapeValid);
        _result.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = _cursor.getInt(_cursorIndexOfTimeWindow);
        _result.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_3);
        _result.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
        _result.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        _tmpRouteStopCount = _cursor.getInt(_cursorIndexOfRouteStopCount);
        _result.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_cursor.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _cursor.getString(_cursorIndexOfRouteSlug);
        }
        _result.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = _cursor.getInt(_cursorIndexOfRouteOptimizeCount);
        _result.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
        _result.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_cursor.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _cursor.getString(_cursorIndexOfRouteTime);
        }
        _result.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_cursor.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
        }
        _result.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_cursor.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
        }
        _result.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = _cursor.getInt(_cursorIndexOfUseFerry);
        _result.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = _cursor.getInt(_cursorIndexOfUseTolls);
        _result.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = _cursor.getInt(_cursorIndexOfUseHighways);
        _result.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = _cursor.getInt(_cursorIndexOfAllowUTurn);
        _result.setAllowUTurn(_tmpAllowUTurn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports every route with its live RouteStop counts. There is no date filter and no ORDER BY.
   */
  @Override
  public List<RouteReport> getRouteReport() {
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount FROM Route";
    // The SQL has no placeholders, so no arguments are supplied before the guard.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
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
      final int _cursorIndexOfRouteReportStopCount = a_2.t(_cursor, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = a_2.t(_cursor, "routeReportDoneCount");
      // For an empty Route table the loop never runs and an empty list is returned.
      final List<RouteReport> _result = new ArrayList<RouteReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteReport _item;
        final int _tmpRouteReportStopCount;
        _tmpRouteReportStopCount = _cursor.getInt(_cursorIndexOfRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = _cursor.getInt(_cursorIndexOfRouteReportDoneCount);
        final Route _tmpRoute;
        // Same 30-column NULL test as the dated report methods. It decides whether the report gets
        // a Route object or null.
        final boolean _isNull = _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRouteDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfMyLocationRouteDate) && _cursor.isNull(_cursorIndexOfShape) && _cursor.isNull(_cursorIndexOfRouteCountry) && _cursor.isNull(_cursorIndexOfRouteCountryCode) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLon) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLon) && _cursor.isNull(_cursorIndexOfShapeValid) && _cursor.isNull(_cursorIndexOfTimeWindow) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfRouteStopCount) && _cursor.isNull(_cursorIndexOfRouteSlug) && _cursor.isNull(_cursorIndexOfRouteOptimizeCount) && _cursor.isNull(_cursorIndexOfOptimizeDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRouteTime) && _cursor.isNull(_cursorIndexOfStartLocation) && _cursor.isNull(_cursorIndexOfEndLocation) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfUseFerry) && _cursor.isNull(_cursorIndexOfUseTolls) && _cursor.isNull(_cursorIndexOfUseHighways) && _cursor.isNull(_cursorIndexOfAllowUTurn);
        if (_isNull) {
          _tmpRoute = null;
        } else {
          _tmpRoute = new Route();
          final long _tmpRid;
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
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfRouteDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp);
          _tmpRoute.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
          _tmpRoute.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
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
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_3);
          _tmpRoute.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfFinishDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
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
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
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
        // Counts and Route go onto a fresh RouteReport for each row, as in the other report
        // methods.
        _item = new RouteReport();
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_tmpRoute);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts other routes that have the same name, ignoring letter case, and the same routeDate. A
   * result above 0 means a different route already uses that name on that date.
   */
  @Override
  public int getSimilarRouteCount(long rid, String name,
      Date routeDate) {
    // "rid !=" excludes the route being checked, so it does not count against itself. SQLite's
    // built-in lower() folds only ASCII letters. Example: called with rid 4 and "Depot Run", a
    // route 9 named "depot run" with the same stored date makes the count 1.
    final String _sql = "SELECT count(*) FROM Route Where rid !=? and lower(name)=lower(?) and routeDate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(3, _sql);
    int _argIndex = 1;
    // The placeholders are filled in the order rid, name, date, matching the WHERE clause from
    // left to right.
    _statement.s(_argIndex, rid);
    _argIndex = 2;
    if (name == null) {
      _statement.j(_argIndex);
    } else {
      _statement.e(_argIndex, name);
    }
    _argIndex = 3;
    final Long _tmp;
    // routeDate is compared by equality on the converted Long, so two routes on the same day with
    // different stored times are not counted as similar.
    _tmp = Converters.dateToTimestamp(routeDate);
    if (_tmp == null) {
      _statement.j(_argIndex);
    } else {
      _statement.s(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      final int _result;
      // count(*) returns exactly one row, so the 0 fallback below applies only if the Cursor holds
      // no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored distance of one route, or 0.0f when no route has that rid. To callers, an
   * absent route and a zero distance look the same.
   */
  @Override
  public float getDistance(long rid) {
    final String _sql = "SELECT Route.distance FROM Route WHERE rid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.s(_argIndex, rid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, Route.distance. It is read with no isNull check.
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored country code of one route. A null result covers both an absent route and a
   * NULL column.
   */
  @Override
  public String getRouteCountryCode(long rid) {
    final String _sql = "SELECT Route.routeCountryCode FROM Route WHERE rid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.s(_argIndex, rid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The NULL column case is checked separately from the empty-result case below, but both
        // give null.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns routeCountry for one route. As with the code lookup, null means either no such route
   * or no country stored.
   */
  @Override
  public String getRouteCountryName(long rid) {
    final String _sql = "SELECT Route.routeCountry FROM Route WHERE rid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.s(_argIndex, rid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the route's name. The result is null when the route is absent or its name column is
   * NULL.
   */
  @Override
  public String getRouteName(long rid) {
    final String _sql = "SELECT Route.name FROM Route WHERE rid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.s(_argIndex, rid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows in Route. An empty table gives 0 through count(*) itself.
   */
  @Override
  public int getRouteCount() {
    final String _sql = "SELECT count(*) FROM Route";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.G(__db, _statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Tells Room that no type converter instance has to be provided for this DAO. Converters is
   * called only through static methods in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

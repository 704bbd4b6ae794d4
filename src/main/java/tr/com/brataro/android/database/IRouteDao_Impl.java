/*
 * Stores and reads Route rows, plus RouteReport summaries that add counts taken from RouteStop,
 * over Room's SQLiteConnection API. Queries run read-only without a transaction. Writes run inside
 * a write transaction. Both block the calling thread until they finish. The database reference and
 * the four adapters built in the constructor are the only state that calls share. Whole-entity
 * writes go through those adapters, while single-column updates, stop-count refreshes and queries
 * prepare their own SQL. The two list-taking updates first build SQL with one placeholder per list
 * element, then pass that text and the list to a body that binds them in the same order.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;

/**
 * Implements IRouteDao on top of RoomDatabase. Each public method hands a private *Body method to
 * DbUtil.performBlocking. The body prepares one statement, binds arguments, reads or runs it, and
 * closes it in finally. The mapping from row to Route is repeated in every query, so a column
 * added to Route needs the three adapter SQL strings, their binds, and every read loop updated
 * together.
 */
public final class IRouteDao_Impl implements IRouteDao {
  /**
   * The database every wrapper hands to DBUtil.performBlocking, which lends a connection for the
   * length of one call. It is final and set once in the constructor, so the adapters and every
   * body work against the same database for the DAO's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL uses OR ABORT: a row that breaks a constraint makes the statement
   * fail with an exception instead of being skipped. insertRoute uses it because it needs the new
   * row id back.
   */
  private final EntityInsertAdapter<Route> __insertAdapterOfRoute;

  /**
   * Second insert adapter with the same column list and binds but OR IGNORE, so a conflicting row
   * is skipped without error. insertAll uses it and returns nothing, so the caller gets no sign
   * that a row was skipped.
   */
  private final EntityInsertAdapter<Route> __insertAdapterOfRoute_1;

  /**
   * Delete adapter keyed by rid alone. No other field of the Route passed in affects which row is
   * removed.
   */
  private final EntityDeleteOrUpdateAdapter<Route> __deleteAdapterOfRoute;

  /**
   * Update adapter that rewrites all 32 columns of the row with a matching rid. Stale fields on
   * the passed Route therefore overwrite newer values already in the table.
   */
  private final EntityDeleteOrUpdateAdapter<Route> __updateAdapterOfRoute;

  /**
   * Builds the four adapters once per DAO instance. They carry only SQL text and bind code and
   * hold no per-call state, so every call reuses them. The database passed in must own both the
   * Route and RouteStop tables, because later SQL names both.
   */
  public IRouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind fills its 32 placeholders from one Route. Room's
    // insert helpers prepare the statement on the lent connection and call bind once for each
    // entity.
    this.__insertAdapterOfRoute = new EntityInsertAdapter<Route>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound rid of 0 into NULL, so a Route whose rid was left at 0 is
        // inserted without an explicit key. If rid is the table's integer primary key, SQLite then
        // picks the next rowid. Any other rid, such as 12, is stored as given, and a clash with an
        // existing row makes the ABORT fail.
        return "INSERT OR ABORT INTO `Route` (`rid`,`name`,`routeDate`,`createdDate`,`myLocationRouteDate`,`shape`,`routeCountry`,`routeCountryCode`,`distance`,`startLat`,`startLon`,`endLat`,`endLon`,`shapeValid`,`timeWindow`,`startDate`,`finishDate`,`routeStopCount`,`routeSlug`,`routeOptimizeCount`,`optimizeDate`,`duration`,`routeTime`,`startLocation`,`endLocation`,`mode`,`useFerry`,`useTolls`,`useHighways`,`allowUTurn`,`archived`,`routeColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement stmt, Route value) {
        // Placeholder numbers follow the column list in createQuery one to one: rid is 1, name 2,
        // routeDate 3, and routeColor 32. A value bound at the wrong number lands silently in the
        // neighbouring column.
        stmt.bindLong(1, value.getRid());
        // bindText takes a non-null String, so each nullable text field binds SQL NULL when the
        // field is null. The same branch repeats for shape, country, country code, slug, route
        // time, the two locations and colour.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getName());
        }
        final Long _tmp;
        // Dates are stored as the Long that Converters.dateToTimestamp returns. When it returns
        // null, NULL is bound instead of a number, and the read code later feeds that NULL back
        // through Converters.fromTimestamp as null.
        _tmp = Converters.dateToTimestamp(value.getRouteDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getMyLocationRouteDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getShape() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getShape());
        }
        if (value.getRouteCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getRouteCountry());
        }
        if (value.getRouteCountryCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getRouteCountryCode());
        }
        // Numeric fields have no null branch. Distance is bound as a double, and the read code
        // casts it back to float, so the value keeps only float precision on a round trip.
        stmt.bindDouble(9, value.getDistance());
        // Positions 9 to 13 carry distance, start lat, start lon, end lat and end lon in that
        // order. All five are doubles, so swapping two binds would swap the stored values with no
        // type error to warn of it.
        stmt.bindDouble(10, value.getStartLat());
        stmt.bindDouble(11, value.getStartLon());
        stmt.bindDouble(12, value.getEndLat());
        stmt.bindDouble(13, value.getEndLon());
        // Flags such as shapeValid are plain ints bound with bindLong. The column keeps whatever
        // integer the Route holds, and nothing here checks that it is 0 or 1.
        stmt.bindLong(14, value.getShapeValid());
        stmt.bindLong(15, value.getTimeWindow());
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        // routeStopCount is written from the Route object as it is. The count-refresh methods
        // further down recompute it from RouteStop, so an insert that carries a wrong count stays
        // wrong until one of them runs.
        stmt.bindLong(18, value.getRouteStopCount());
        if (value.getRouteSlug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindText(19, value.getRouteSlug());
        }
        stmt.bindLong(20, value.getRouteOptimizeCount());
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.getOptimizeDate());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        stmt.bindLong(22, value.getDuration());
        if (value.getRouteTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, value.getRouteTime());
        }
        if (value.getStartLocation() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, value.getStartLocation());
        }
        if (value.getEndLocation() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, value.getEndLocation());
        }
        stmt.bindLong(26, value.getMode());
        stmt.bindLong(27, value.getUseFerry());
        stmt.bindLong(28, value.getUseTolls());
        stmt.bindLong(29, value.getUseHighways());
        stmt.bindLong(30, value.getAllowUTurn());
        stmt.bindLong(31, value.getArchived());
        // routeColor closes the list at placeholder 32, matching the 32 columns named in
        // createQuery. Adding a bind without a column, or the reverse, would push values into the
        // wrong columns.
        if (value.getRouteColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindText(32, value.getRouteColor());
        }
      }
    };
    // Only insertAll uses this adapter. Its bind body is the same as the first adapter's, so both
    // insert paths store identical column values and differ only in how they handle a conflict.
    this.__insertAdapterOfRoute_1 = new EntityInsertAdapter<Route>() {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that hits a constraint is skipped without error and the rest of
        // the batch goes on. One example is a row whose non-zero rid already exists.
        return "INSERT OR IGNORE INTO `Route` (`rid`,`name`,`routeDate`,`createdDate`,`myLocationRouteDate`,`shape`,`routeCountry`,`routeCountryCode`,`distance`,`startLat`,`startLon`,`endLat`,`endLon`,`shapeValid`,`timeWindow`,`startDate`,`finishDate`,`routeStopCount`,`routeSlug`,`routeOptimizeCount`,`optimizeDate`,`duration`,`routeTime`,`startLocation`,`endLocation`,`mode`,`useFerry`,`useTolls`,`useHighways`,`allowUTurn`,`archived`,`routeColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement stmt, Route value) {
        stmt.bindLong(1, value.getRid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getName());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getRouteDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getMyLocationRouteDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getShape() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getShape());
        }
        if (value.getRouteCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getRouteCountry());
        }
        if (value.getRouteCountryCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getRouteCountryCode());
        }
        stmt.bindDouble(9, value.getDistance());
        stmt.bindDouble(10, value.getStartLat());
        stmt.bindDouble(11, value.getStartLon());
        stmt.bindDouble(12, value.getEndLat());
        stmt.bindDouble(13, value.getEndLon());
        stmt.bindLong(14, value.getShapeValid());
        stmt.bindLong(15, value.getTimeWindow());
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        stmt.bindLong(18, value.getRouteStopCount());
        if (value.getRouteSlug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindText(19, value.getRouteSlug());
        }
        stmt.bindLong(20, value.getRouteOptimizeCount());
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.getOptimizeDate());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        stmt.bindLong(22, value.getDuration());
        if (value.getRouteTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, value.getRouteTime());
        }
        if (value.getStartLocation() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, value.getStartLocation());
        }
        if (value.getEndLocation() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, value.getEndLocation());
        }
        stmt.bindLong(26, value.getMode());
        stmt.bindLong(27, value.getUseFerry());
        stmt.bindLong(28, value.getUseTolls());
        stmt.bindLong(29, value.getUseHighways());
        stmt.bindLong(30, value.getAllowUTurn());
        stmt.bindLong(31, value.getArchived());
        if (value.getRouteColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindText(32, value.getRouteColor());
        }
      }
    };
    // Room's handle runs this statement once per entity and returns the number of rows changed.
    // deleteRouteBody throws that number away.
    this.__deleteAdapterOfRoute = new EntityDeleteOrUpdateAdapter<Route>() {
      @Override
      public String createQuery() {
        // Because only rid is matched, a Route with rid 0, or with an id not in the table, deletes
        // nothing and raises no error.
        return "DELETE FROM `Route` WHERE `rid` = ?";
      }

      @Override
      public void bind(SQLiteStatement stmt, Route value) {
        stmt.bindLong(1, value.getRid());
      }
    };
    // The statement here has 33 placeholders: the 32 column values, then the rid for the WHERE
    // clause.
    this.__updateAdapterOfRoute = new EntityDeleteOrUpdateAdapter<Route>() {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The SET list
        // includes rid, but it is bound to the same getRid() value the WHERE uses, so the key is
        // set to the value it already has.
        return "UPDATE OR ABORT `Route` SET `rid` = ?,`name` = ?,`routeDate` = ?,`createdDate` = ?,`myLocationRouteDate` = ?,`shape` = ?,`routeCountry` = ?,`routeCountryCode` = ?,`distance` = ?,`startLat` = ?,`startLon` = ?,`endLat` = ?,`endLon` = ?,`shapeValid` = ?,`timeWindow` = ?,`startDate` = ?,`finishDate` = ?,`routeStopCount` = ?,`routeSlug` = ?,`routeOptimizeCount` = ?,`optimizeDate` = ?,`duration` = ?,`routeTime` = ?,`startLocation` = ?,`endLocation` = ?,`mode` = ?,`useFerry` = ?,`useTolls` = ?,`useHighways` = ?,`allowUTurn` = ?,`archived` = ?,`routeColor` = ? WHERE `rid` = ?";
      }

      @Override
      public void bind(SQLiteStatement stmt, Route value) {
        // Binds 1 to 32 mirror the insert adapters column for column, so an updated row stores
        // exactly what an insert of the same Route would.
        stmt.bindLong(1, value.getRid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getName());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getRouteDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getMyLocationRouteDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getShape() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getShape());
        }
        if (value.getRouteCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getRouteCountry());
        }
        if (value.getRouteCountryCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getRouteCountryCode());
        }
        stmt.bindDouble(9, value.getDistance());
        stmt.bindDouble(10, value.getStartLat());
        stmt.bindDouble(11, value.getStartLon());
        stmt.bindDouble(12, value.getEndLat());
        stmt.bindDouble(13, value.getEndLon());
        stmt.bindLong(14, value.getShapeValid());
        stmt.bindLong(15, value.getTimeWindow());
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getFinishDate());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        stmt.bindLong(18, value.getRouteStopCount());
        if (value.getRouteSlug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindText(19, value.getRouteSlug());
        }
        stmt.bindLong(20, value.getRouteOptimizeCount());
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.getOptimizeDate());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        stmt.bindLong(22, value.getDuration());
        if (value.getRouteTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, value.getRouteTime());
        }
        if (value.getStartLocation() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, value.getStartLocation());
        }
        if (value.getEndLocation() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, value.getEndLocation());
        }
        stmt.bindLong(26, value.getMode());
        stmt.bindLong(27, value.getUseFerry());
        stmt.bindLong(28, value.getUseTolls());
        stmt.bindLong(29, value.getUseHighways());
        stmt.bindLong(30, value.getAllowUTurn());
        stmt.bindLong(31, value.getArchived());
        if (value.getRouteColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindText(32, value.getRouteColor());
        }
        // Placeholder 33 feeds WHERE rid = ?. When no row has this rid, the UPDATE changes nothing
        // and raises no error.
        stmt.bindLong(33, value.getRid());
      }
    };
  }

  /**
   * Writes the whole array in one write transaction through the OR IGNORE adapter. An empty array
   * runs no insert, and conflicting rows are dropped without notice.
   */
  @Override
  public void insertAll(final Route... routes) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> insertAllBody(routes, (SQLiteConnection) _connection));
  }

  @Override
  public long insertRoute(final Route Route) {
    // The body returns the boxed rowid from insertAndReturnId, which is unboxed here. A Route
    // passed with rid 0 comes back with the rowid SQLite chose for it.
    return (Long) DBUtil.performBlocking(__db, false, true, (_connection) -> insertRouteBody(Route, (SQLiteConnection) _connection));
  }

  /**
   * Runs the rid-keyed delete inside a write transaction. The caller gets no signal of whether a
   * row was removed.
   */
  @Override
  public void deleteRoute(final Route Route) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> deleteRouteBody(Route, (SQLiteConnection) _connection));
  }

  /**
   * Recomputes routeStopCount across the whole Route table from RouteStop in a single write
   * transaction.
   */
  @Override
  public void updateAllRouteStopCounts() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateAllRouteStopCountsBody((SQLiteConnection) _connection));
  }

  /**
   * Overwrites the full row by rid through the update adapter. The narrower update methods below
   * change one column without rewriting the other 31.
   */
  @Override
  public void updateRoute(final Route Route) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteBody(Route, (SQLiteConnection) _connection));
  }

  /**
   * Returns null when no Route has this id, so callers must check the result before using it.
   */
  @Override
  public Route getRoute(final long id) {
    // The two booleans are Room's isReadOnly and inTransaction. Every query in this class passes
    // true, false and runs on a read connection with no transaction. Every writer passes false,
    // true.
    return (Route) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteBody(id, (SQLiteConnection) _connection));
  }

  /**
   * Counts every Route row, archived ones included, since the query has no filter.
   */
  @Override
  public int getRouteCount() {
    return (Integer) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteCountBody((SQLiteConnection) _connection));
  }

  @Override
  public List<Route> getBatch(final int rowCount, final int offsetNumber) {
    // The interface takes rowCount first but the body takes offsetNumber first, and this lambda
    // swaps them. Reordering either signature without fixing this call would exchange LIMIT and
    // OFFSET.
    return (List<Route>) DBUtil.performBlocking(__db, true, false, (_connection) -> getBatchBody(offsetNumber, rowCount, (SQLiteConnection) _connection));
  }

  /**
   * Returns null both for a missing route and for a route whose country code column is NULL. The
   * two cases cannot be told apart from the result.
   */
  @Override
  public String getRouteCountryCode(final long id) {
    return (String) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteCountryCodeBody(id, (SQLiteConnection) _connection));
  }

  /**
   * A missing route yields 0.0, the same value as a route whose stored distance is zero.
   */
  @Override
  public float getDistance(final long id) {
    return (Float) DBUtil.performBlocking(__db, true, false, (_connection) -> getDistanceBody(id, (SQLiteConnection) _connection));
  }

  /**
   * As with the country code, null means either there is no such route or its routeCountry column
   * is NULL.
   */
  @Override
  public String getRouteCountryName(final long id) {
    return (String) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteCountryNameBody(id, (SQLiteConnection) _connection));
  }

  /**
   * Reads only the name column. The result is null for a missing route or an unnamed one.
   */
  @Override
  public String getRouteName(final long id) {
    return (String) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteNameBody(id, (SQLiteConnection) _connection));
  }

  /**
   * Sets one route's stored stop count from RouteStop. Until this or another count refresh runs
   * after stops change, the routeStopCount kept in Route differs from the real number of stops.
   */
  @Override
  public void updateRouteStopCount(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteStopCountBody(id, (SQLiteConnection) _connection));
  }

  /**
   * Date-range report that includes both ends. Both dates are converted to stored timestamps, so a
   * route whose routeDate equals date2 exactly is included.
   */
  @Override
  public List<RouteReport> getRouteReport(final Date date1, final Date date2) {
    return (List<RouteReport>) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteReportBody(date1, date2, (SQLiteConnection) _connection));
  }

  /**
   * Replaces only the shape column for rid. shapeValid is left as it was.
   */
  @Override
  public void updateRouteShape(final String shape, final long rid) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteShapeBody(shape, rid, (SQLiteConnection) _connection));
  }

  /**
   * Report over every route with no date filter and no ORDER BY, so rows come back in whatever
   * order SQLite produces.
   */
  @Override
  public List<RouteReport> getRouteReport() {
    return (List<RouteReport>) DBUtil.performBlocking(__db, true, false, (_connection) -> getRouteReportBody((SQLiteConnection) _connection));
  }

  /**
   * Sets only startDate. When the converter returns null for the given date, the column is set to
   * NULL.
   */
  @Override
  public void updateRouteStartDate(final Date startDate, final long rid) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteStartDateBody(startDate, rid, (SQLiteConnection) _connection));
  }

  /**
   * Writes the timeWindow integer for one route and changes nothing else in the row.
   */
  @Override
  public void updateRouteTimeWindow(final int timeWindow, final long rid) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteTimeWindowBody(timeWindow, rid, (SQLiteConnection) _connection));
  }

  /**
   * Writes the given shapeValid value for one route. The stop-based variants further down can only
   * set it to 0.
   */
  @Override
  public void updateRouteShapeValid(final int shapeValid, final long rid) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteShapeValidBody(shapeValid, rid, (SQLiteConnection) _connection));
  }

  /**
   * sortField picks one of four orderings by exact string match, with a fallback for any other
   * value. See getSortListBody for the accepted strings.
   */
  @Override
  public List<Route> getSortList(final String sortField) {
    return (List<Route>) DBUtil.performBlocking(__db, true, false, (_connection) -> getSortListBody(sortField, (SQLiteConnection) _connection));
  }

  /**
   * Matches routeDate to the given date's timestamp exactly, not over the span of a day.
   */
  @Override
  public List<RouteReport> getStartDateReport(final Date routeDate) {
    return (List<RouteReport>) DBUtil.performBlocking(__db, true, false, (_connection) -> getStartDateReportBody(routeDate, (SQLiteConnection) _connection));
  }

  /**
   * Stores isArchived in the archived column for one route, with no check on its value.
   */
  @Override
  public void updateRouteArchiveStatus(final int isArchived, final long rid) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteArchiveStatusBody(isArchived, rid, (SQLiteConnection) _connection));
  }

  /**
   * Filters on routeDate equality, the same condition getStartDateReport uses.
   */
  @Override
  public List<RouteReport> getEndDateReport(final Date routeDate) {
    return (List<RouteReport>) DBUtil.performBlocking(__db, true, false, (_connection) -> getEndDateReportBody(routeDate, (SQLiteConnection) _connection));
  }

  /**
   * status is compared with the archived column, so the list holds only routes whose archived
   * value equals status and whose routeDate falls between date1 and date2, both ends included.
   */
  @Override
  public List<Route> getStartEndDateList(final Date date1, final Date date2, final int status) {
    return (List<Route>) DBUtil.performBlocking(__db, true, false, (_connection) -> getStartEndDateListBody(date1, date2, status, (SQLiteConnection) _connection));
  }

  /**
   * insertAndReturnId prepares the OR ABORT statement, binds the Route, steps it and returns the
   * rowid of the new row.
   */
  private Long insertRouteBody(Route Route_, SQLiteConnection _continuation) {
    return __insertAdapterOfRoute.insertAndReturnId(_continuation, Route_);
  }

  /**
   * Runs the OR IGNORE adapter over the whole array. It returns null only because performBlocking
   * needs a value; the wrapper discards it.
   */
  private Object insertAllBody(Route[] value, SQLiteConnection _continuation) {
    __insertAdapterOfRoute_1.insert(_continuation, value);
    return null;
  }

  /**
   * Returns null for the same reason as insertAllBody. The count of affected rows that handle
   * returns is dropped.
   */
  private Object deleteRouteBody(Route Route_, SQLiteConnection _continuation) {
    __deleteAdapterOfRoute.handle(_continuation, Route_);
    return null;
  }

  /**
   * Same null return as the delete body. The count of rows updated by handle is discarded, so a
   * missing rid goes unnoticed.
   */
  private Object updateRouteBody(Route Route_, SQLiteConnection _continuation) {
    __updateAdapterOfRoute.handle(_continuation, Route_);
    return null;
  }

  /**
   * Looks up one route by rid with SELECT * and reads at most one row. The result is either the
   * matching Route or null.
   */
  private static Route getRouteBody(long rid, SQLiteConnection _continuation) {
    final String _sql = "SELECT * FROM Route WHERE rid =?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, rid);
      // Column positions are resolved by name before stepping, so the mapping does not depend on
      // the table's physical column order. getColumnIndexOrThrow throws if a name is missing,
      // which exposes schema drift before any row is read.
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final Route _result;
      // A single step: true means a row is positioned and gets mapped; false means the query
      // matched nothing.
      if(_stmt.step()) {
        _result = new Route();
        final long _tmpRid;
        // rid is read with no NULL check, as are the numeric columns below. SQLite's integer and
        // real reads return 0 for a NULL cell, so a NULL there becomes 0 in the Route.
        _tmpRid = _stmt.getLong(_cursorIndexOfRid);
        _result.setRid(_tmpRid);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp;
        // Date columns pass through a boxed Long so that a NULL reaches Converters.fromTimestamp
        // as null rather than being mistaken for the number 0.
        if (_stmt.isNull(_cursorIndexOfRouteDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfRouteDate);
        }
        _tmpRouteDate = Converters.fromTimestamp(_tmp);
        _result.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
        _result.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_stmt.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _stmt.getText(_cursorIndexOfShape);
        }
        _result.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
        }
        _result.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
        }
        _result.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        // The double is narrowed to float to fit Route's distance. For example, 12.3456789 comes
        // back as about 12.345679.
        _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
        _result.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
        _result.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
        _result.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
        _result.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
        _result.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        // Integer columns are read as long and cast to int, which keeps only the low 32 bits. A
        // stored 4294967297 would read back as 1.
        _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
        _result.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
        _result.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_3);
        _result.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_stmt.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
        _result.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
        _result.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
        }
        _result.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
        _result.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_5;
        if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
        _result.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
        _result.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_stmt.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
        }
        _result.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_stmt.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
        }
        _result.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_stmt.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
        }
        _result.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
        _result.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
        _result.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
        _result.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
        _result.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
        _result.setAllowUTurn(_tmpAllowUTurn);
        final int _tmpArchived;
        _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
        _result.setArchived(_tmpArchived);
        final String _tmpRouteColor;
        if (_stmt.isNull(_cursorIndexOfRouteColor)) {
          _tmpRouteColor = null;
        } else {
          _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
        }
        _result.setRouteColor(_tmpRouteColor);
      } else {
        // When no row matches, the result is null rather than an empty Route.
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the prepared statement even when a column lookup or read
      // throws. Without it, the statement would stay open on the lent connection.
      _stmt.close();
    }
  }

  /**
   * count(*) over the whole table yields exactly one row, so the 0 branch below only guards a case
   * this SQL does not produce.
   */
  private static int getRouteCountBody(SQLiteConnection _continuation) {
    final String _sql = "SELECT count(*) FROM Route";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      final Integer _result;
      if(_stmt.step()) {
        final int _tmp;
        _tmp = (int)(_stmt.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns one page of routes in ascending rid order. When the offset is past the last row, the
   * result is an empty list, not null.
   */
  private static List<Route> getBatchBody(int offsetNumber, int rowCount,
      SQLiteConnection _continuation) {
    final String _sql = "SELECT * FROM Route ORDER BY rid LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      // rowCount is bound as LIMIT and offsetNumber as OFFSET. Example: offsetNumber 40, rowCount
      // 20 returns at most 20 routes, those at positions 41 to 60 in rid order. In SQLite a
      // negative LIMIT means no limit, so rowCount -1 returns every row after the offset.
      _stmt.bindLong(_argIndex, rowCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, offsetNumber);
      // The column indexes are looked up once per call, outside the row loop, and reused for every
      // row.
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final List<Route> _result = new ArrayList<Route>();
      // step moves forward one row per pass and returns false after the last row, which ends the
      // loop. The list keeps the SQL order.
      while(_stmt.step()) {
        final Route _item;
        _item = new Route();
        final long _tmpRid;
        _tmpRid = _stmt.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfRouteDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfRouteDate);
        }
        _tmpRouteDate = Converters.fromTimestamp(_tmp);
        _item.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
        _item.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_stmt.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _stmt.getText(_cursorIndexOfShape);
        }
        _item.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
        }
        _item.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
        }
        _item.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
        _item.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
        _item.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
        _item.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
        _item.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
        _item.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_3);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_stmt.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
        _item.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
        }
        _item.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
        _item.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_5;
        if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
        _item.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
        _item.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_stmt.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
        }
        _item.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_stmt.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_stmt.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
        _item.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
        _item.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
        _item.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
        _item.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
        _item.setAllowUTurn(_tmpAllowUTurn);
        final int _tmpArchived;
        _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
        _item.setArchived(_tmpArchived);
        final String _tmpRouteColor;
        if (_stmt.isNull(_cursorIndexOfRouteColor)) {
          _tmpRouteColor = null;
        } else {
          _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
        }
        _item.setRouteColor(_tmpRouteColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Selects only the country code of one route. Index 0 works because the SELECT names a single
   * column.
   */
  private static String getRouteCountryCodeBody(long routeId, SQLiteConnection _continuation) {
    final String _sql = "SELECT Route.routeCountryCode FROM Route WHERE rid =?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, routeId);
      final String _result;
      if(_stmt.step()) {
        final String _tmp;
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reads distance for one route as a double and narrows it to float, just as the full-row readers
   * do.
   */
  private static float getDistanceBody(long routeId, SQLiteConnection _continuation) {
    final String _sql = "SELECT Route.distance FROM Route WHERE rid =?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, routeId);
      final float _result;
      if(_stmt.step()) {
        final float _tmp;
        _tmp = (float)(_stmt.getDouble(0));
        _result = _tmp;
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reads routeCountry for one rid. A NULL cell and a missing row both end as null.
   */
  private static String getRouteCountryNameBody(long routeId, SQLiteConnection _continuation) {
    final String _sql = "SELECT Route.routeCountry FROM Route WHERE rid=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, routeId);
      final String _result;
      if(_stmt.step()) {
        final String _tmp;
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reads the name column for one rid and returns the string exactly as stored, without trimming
   * or changing case.
   */
  private static String getRouteNameBody(long routeId, SQLiteConnection _continuation) {
    final String _sql = "SELECT Route.name FROM Route WHERE rid=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, routeId);
      final String _result;
      if(_stmt.step()) {
        final String _tmp;
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Sets one route's routeStopCount to the number of RouteStop rows whose routeId equals it.
   * Example: route 5 with three stops gets 3, and a route with no stops gets 0, because count(*)
   * of an empty set is 0.
   */
  private static Object updateRouteStopCountBody(long routeId, SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET routeStopCount=(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=?) WHERE rid=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      // The same id fills both placeholders: the subquery's RouteStop.routeId and the outer WHERE
      // rid. Binding different values would store one route's count on another route.
      _stmt.bindLong(_argIndex, routeId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, routeId);
      // An UPDATE yields no rows, so one step runs it to completion. A rid with no Route changes
      // nothing.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Builds RouteReport rows for routes whose routeDate lies between date1 and date2, both ends
   * included, newest routeDate first.
   */
  private static List<RouteReport> getRouteReportBody(Date date1, Date date2,
      SQLiteConnection _continuation) {
    // Two correlated subqueries run for each Route row. routeReportStopCount counts all of that
    // route's RouteStop rows, and routeReportDoneCount counts those with state 1. Example: a route
    // with four stops, three at state 1, yields 4 and 3.
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount FROM Route WHERE Route.routeDate >=? AND Route.routeDate <=? ORDER BY routeDate DESC";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      final Long _tmp;
      _tmp = Converters.dateToTimestamp(date1);
      // A null converted date is bound as NULL. A comparison with NULL is never true, so no route
      // passes and the list comes back empty.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      final Long _tmp_1;
      _tmp_1 = Converters.dateToTimestamp(date2);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp_1);
      }
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      // The two alias columns are resolved like table columns. Renaming either alias in the SQL
      // without changing the names here makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfRouteReportStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>();
      while(_stmt.step()) {
        final Route _route;
        final boolean _tmp_2;
        _tmp_2 = _stmt.isNull(_cursorIndexOfRid);
        // Route is set to null only when all 32 Route columns in this row are NULL; the two count
        // columns are not part of the test. A row with even one non-null column still produces a
        // Route, whose NULL fields read as null or 0.
        if (_tmp_2 && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfRouteDate) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfMyLocationRouteDate) && _stmt.isNull(_cursorIndexOfShape) && _stmt.isNull(_cursorIndexOfRouteCountry) && _stmt.isNull(_cursorIndexOfRouteCountryCode) && _stmt.isNull(_cursorIndexOfDistance) && _stmt.isNull(_cursorIndexOfStartLat) && _stmt.isNull(_cursorIndexOfStartLon) && _stmt.isNull(_cursorIndexOfEndLat) && _stmt.isNull(_cursorIndexOfEndLon) && _stmt.isNull(_cursorIndexOfShapeValid) && _stmt.isNull(_cursorIndexOfTimeWindow) && _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfFinishDate) && _stmt.isNull(_cursorIndexOfRouteStopCount) && _stmt.isNull(_cursorIndexOfRouteSlug) && _stmt.isNull(_cursorIndexOfRouteOptimizeCount) && _stmt.isNull(_cursorIndexOfOptimizeDate) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRouteTime) && _stmt.isNull(_cursorIndexOfStartLocation) && _stmt.isNull(_cursorIndexOfEndLocation) && _stmt.isNull(_cursorIndexOfMode) && _stmt.isNull(_cursorIndexOfUseFerry) && _stmt.isNull(_cursorIndexOfUseTolls) && _stmt.isNull(_cursorIndexOfUseHighways) && _stmt.isNull(_cursorIndexOfAllowUTurn) && _stmt.isNull(_cursorIndexOfArchived) && _stmt.isNull(_cursorIndexOfRouteColor)) {
          _route = null;
        } else {
          _route = new Route();
          final long _tmpRid;
          _tmpRid = _stmt.getLong(_cursorIndexOfRid);
          _route.setRid(_tmpRid);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _route.setName(_tmpName);
          final Date _tmpRouteDate;
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfRouteDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_3);
          _route.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_4);
          _route.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_5);
          _route.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          final String _tmpShape;
          if (_stmt.isNull(_cursorIndexOfShape)) {
            _tmpShape = null;
          } else {
            _tmpShape = _stmt.getText(_cursorIndexOfShape);
          }
          _route.setShape(_tmpShape);
          final String _tmpRouteCountry;
          if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
            _tmpRouteCountry = null;
          } else {
            _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
          }
          _route.setRouteCountry(_tmpRouteCountry);
          final String _tmpRouteCountryCode;
          if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
            _tmpRouteCountryCode = null;
          } else {
            _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
          }
          _route.setRouteCountryCode(_tmpRouteCountryCode);
          final float _tmpDistance;
          _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
          _route.setDistance(_tmpDistance);
          final double _tmpStartLat;
          _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
          _route.setStartLat(_tmpStartLat);
          final double _tmpStartLon;
          _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
          _route.setStartLon(_tmpStartLon);
          final double _tmpEndLat;
          _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
          _route.setEndLat(_tmpEndLat);
          final double _tmpEndLon;
          _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
          _route.setEndLon(_tmpEndLon);
          final int _tmpShapeValid;
          _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
          _route.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
          _route.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_6);
          _route.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfFinishDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_7);
          _route.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
          _route.setRouteStopCount(_tmpRouteStopCount);
          final String _tmpRouteSlug;
          if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
            _tmpRouteSlug = null;
          } else {
            _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
          }
          _route.setRouteSlug(_tmpRouteSlug);
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
          _route.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          final Long _tmp_8;
          if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_8);
          _route.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
          _route.setDuration(_tmpDuration);
          final String _tmpRouteTime;
          if (_stmt.isNull(_cursorIndexOfRouteTime)) {
            _tmpRouteTime = null;
          } else {
            _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
          }
          _route.setRouteTime(_tmpRouteTime);
          final String _tmpStartLocation;
          if (_stmt.isNull(_cursorIndexOfStartLocation)) {
            _tmpStartLocation = null;
          } else {
            _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
          }
          _route.setStartLocation(_tmpStartLocation);
          final String _tmpEndLocation;
          if (_stmt.isNull(_cursorIndexOfEndLocation)) {
            _tmpEndLocation = null;
          } else {
            _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
          }
          _route.setEndLocation(_tmpEndLocation);
          final int _tmpMode;
          _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
          _route.setMode(_tmpMode);
          final int _tmpUseFerry;
          _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
          _route.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
          _route.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
          _route.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
          _route.setAllowUTurn(_tmpAllowUTurn);
          final int _tmpArchived;
          _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
          _route.setArchived(_tmpArchived);
          final String _tmpRouteColor;
          if (_stmt.isNull(_cursorIndexOfRouteColor)) {
            _tmpRouteColor = null;
          } else {
            _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
          }
          _route.setRouteColor(_tmpRouteColor);
        }
        // A RouteReport is created for every row, even when its Route is null, and paired with
        // that row's two counts.
        final RouteReport _item_1;
        _item_1 = new RouteReport();
        final int _tmpRouteReportStopCount;
        // Both counts come from count(*), which is never NULL, so these reads need no null check.
        _tmpRouteReportStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportStopCount));
        _item_1.setRouteReportStopCount(_tmpRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportDoneCount));
        _item_1.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        // setRoute may receive null under the all-NULL test above, so code that reads RouteReport
        // must allow for a missing route.
        _item_1.setRoute(_route);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * The parameter named route holds the new shape text, not a Route object. A null value clears
   * the column.
   */
  private static Object updateRouteShapeBody(String route, long rid, SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET shape=? WHERE rid=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      if (route == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, route);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, rid);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Same mapping as the ranged report, but with no WHERE and no ORDER BY, so every route is
   * returned.
   */
  private static List<RouteReport> getRouteReportBody(SQLiteConnection _continuation) {
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount FROM Route";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final int _cursorIndexOfRouteReportStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>();
      while(_stmt.step()) {
        final Route _route;
        final boolean _tmp;
        _tmp = _stmt.isNull(_cursorIndexOfRid);
        // Same test as in the ranged report. With FROM Route and no join, a row fails it only if
        // every stored column of that route is NULL.
        if (_tmp && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfRouteDate) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfMyLocationRouteDate) && _stmt.isNull(_cursorIndexOfShape) && _stmt.isNull(_cursorIndexOfRouteCountry) && _stmt.isNull(_cursorIndexOfRouteCountryCode) && _stmt.isNull(_cursorIndexOfDistance) && _stmt.isNull(_cursorIndexOfStartLat) && _stmt.isNull(_cursorIndexOfStartLon) && _stmt.isNull(_cursorIndexOfEndLat) && _stmt.isNull(_cursorIndexOfEndLon) && _stmt.isNull(_cursorIndexOfShapeValid) && _stmt.isNull(_cursorIndexOfTimeWindow) && _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfFinishDate) && _stmt.isNull(_cursorIndexOfRouteStopCount) && _stmt.isNull(_cursorIndexOfRouteSlug) && _stmt.isNull(_cursorIndexOfRouteOptimizeCount) && _stmt.isNull(_cursorIndexOfOptimizeDate) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRouteTime) && _stmt.isNull(_cursorIndexOfStartLocation) && _stmt.isNull(_cursorIndexOfEndLocation) && _stmt.isNull(_cursorIndexOfMode) && _stmt.isNull(_cursorIndexOfUseFerry) && _stmt.isNull(_cursorIndexOfUseTolls) && _stmt.isNull(_cursorIndexOfUseHighways) && _stmt.isNull(_cursorIndexOfAllowUTurn) && _stmt.isNull(_cursorIndexOfArchived) && _stmt.isNull(_cursorIndexOfRouteColor)) {
          _route = null;
        } else {
          _route = new Route();
          final long _tmpRid;
          _tmpRid = _stmt.getLong(_cursorIndexOfRid);
          _route.setRid(_tmpRid);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _route.setName(_tmpName);
          final Date _tmpRouteDate;
          final Long _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRouteDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_1);
          _route.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_2);
          _route.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_3);
          _route.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          final String _tmpShape;
          if (_stmt.isNull(_cursorIndexOfShape)) {
            _tmpShape = null;
          } else {
            _tmpShape = _stmt.getText(_cursorIndexOfShape);
          }
          _route.setShape(_tmpShape);
          final String _tmpRouteCountry;
          if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
            _tmpRouteCountry = null;
          } else {
            _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
          }
          _route.setRouteCountry(_tmpRouteCountry);
          final String _tmpRouteCountryCode;
          if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
            _tmpRouteCountryCode = null;
          } else {
            _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
          }
          _route.setRouteCountryCode(_tmpRouteCountryCode);
          final float _tmpDistance;
          _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
          _route.setDistance(_tmpDistance);
          final double _tmpStartLat;
          _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
          _route.setStartLat(_tmpStartLat);
          final double _tmpStartLon;
          _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
          _route.setStartLon(_tmpStartLon);
          final double _tmpEndLat;
          _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
          _route.setEndLat(_tmpEndLat);
          final double _tmpEndLon;
          _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
          _route.setEndLon(_tmpEndLon);
          final int _tmpShapeValid;
          _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
          _route.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
          _route.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_4);
          _route.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfFinishDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_5);
          _route.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
          _route.setRouteStopCount(_tmpRouteStopCount);
          final String _tmpRouteSlug;
          if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
            _tmpRouteSlug = null;
          } else {
            _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
          }
          _route.setRouteSlug(_tmpRouteSlug);
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
          _route.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_6);
          _route.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
          _route.setDuration(_tmpDuration);
          final String _tmpRouteTime;
          if (_stmt.isNull(_cursorIndexOfRouteTime)) {
            _tmpRouteTime = null;
          } else {
            _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
          }
          _route.setRouteTime(_tmpRouteTime);
          final String _tmpStartLocation;
          if (_stmt.isNull(_cursorIndexOfStartLocation)) {
            _tmpStartLocation = null;
          } else {
            _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
          }
          _route.setStartLocation(_tmpStartLocation);
          final String _tmpEndLocation;
          if (_stmt.isNull(_cursorIndexOfEndLocation)) {
            _tmpEndLocation = null;
          } else {
            _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
          }
          _route.setEndLocation(_tmpEndLocation);
          final int _tmpMode;
          _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
          _route.setMode(_tmpMode);
          final int _tmpUseFerry;
          _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
          _route.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
          _route.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
          _route.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
          _route.setAllowUTurn(_tmpAllowUTurn);
          final int _tmpArchived;
          _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
          _route.setArchived(_tmpArchived);
          final String _tmpRouteColor;
          if (_stmt.isNull(_cursorIndexOfRouteColor)) {
            _tmpRouteColor = null;
          } else {
            _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
          }
          _route.setRouteColor(_tmpRouteColor);
        }
        final RouteReport _item;
        _item = new RouteReport();
        final int _tmpRouteReportStopCount;
        _tmpRouteReportStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportStopCount));
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportDoneCount));
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_route);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Changes only startDate of one route; the other 31 columns stay as they were.
   */
  private static Object updateRouteStartDateBody(Date date, long routeId,
      SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET startDate=? WHERE rid=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      final Long _tmp;
      _tmp = Converters.dateToTimestamp(date);
      // When the converter gives null, startDate is stored as NULL and later reads back through
      // fromTimestamp(null).
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, routeId);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Counts other routes that share a name, ignoring case, and the exact routeDate value. Passing
   * the route's own rid as id keeps it out of its own count.
   */
  private static int getSimilarRouteCountBody(long id, String name, Date date,
      SQLiteConnection _continuation) {
    // lower() on both sides makes 'Depot Run' match 'DEPOT RUN'. SQLite's built-in lower folds
    // only ASCII letters, so names that differ only in the case of a non-ASCII letter still count
    // as different. routeDate must equal the bound timestamp exactly.
    final String _sql = "SELECT count(*) FROM Route Where rid !=? and lower(name)=lower(?) and routeDate=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 2;
      // A null name binds NULL, lower(NULL) is NULL, and the equality is never true, so the count
      // comes out 0. A null date behaves the same way.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, name);
      }
      _argIndex = 3;
      final Long _tmp;
      _tmp = Converters.dateToTimestamp(date);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      final Integer _result;
      if(_stmt.step()) {
        final int _tmp_1;
        _tmp_1 = (int)(_stmt.getLong(0));
        _result = _tmp_1;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns every route in an order chosen by sortField through CASE expressions rather than by
   * splicing a column name into the SQL text, so the query string stays fixed.
   */
  private static List<Route> getSortListBody(String sortField, SQLiteConnection _continuation) {
    // Each CASE yields its sort key only when sortField equals its literal, and NULL otherwise, so
    // at most one key varies. 'name' sorts ascending and '-name' descending under the LOCALIZED
    // collation. 'routeDate' sorts newest first and '-routeDate' oldest first. Any other value,
    // null included, leaves all four NULL, so rid DESC decides the order; it also breaks ties.
    final String _sql = "SELECT * FROM Route ORDER BY CASE WHEN ? = 'name' THEN name END COLLATE LOCALIZED, CASE WHEN ? = '-name' THEN name END COLLATE LOCALIZED DESC, CASE WHEN ? = 'routeDate' THEN routeDate END DESC, CASE WHEN ? = '-routeDate' THEN routeDate END, rid DESC";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      // The same value fills all four placeholders, one per CASE. Each ? is a separate parameter,
      // so each one must be bound.
      if (sortField == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, sortField);
      }
      _argIndex = 2;
      if (sortField == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, sortField);
      }
      _argIndex = 3;
      if (sortField == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, sortField);
      }
      _argIndex = 4;
      if (sortField == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, sortField);
      }
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final List<Route> _result = new ArrayList<Route>();
      while(_stmt.step()) {
        final Route _item;
        _item = new Route();
        final long _tmpRid;
        _tmpRid = _stmt.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfRouteDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfRouteDate);
        }
        _tmpRouteDate = Converters.fromTimestamp(_tmp);
        _item.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_2);
        _item.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_stmt.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _stmt.getText(_cursorIndexOfShape);
        }
        _item.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
        }
        _item.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
        }
        _item.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
        _item.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
        _item.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
        _item.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
        _item.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
        _item.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_3);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_4;
        if (_stmt.isNull(_cursorIndexOfFinishDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_4);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
        _item.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
        }
        _item.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
        _item.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_5;
        if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_5);
        _item.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
        _item.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_stmt.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
        }
        _item.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_stmt.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_stmt.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
        _item.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
        _item.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
        _item.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
        _item.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
        _item.setAllowUTurn(_tmpAllowUTurn);
        final int _tmpArchived;
        _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
        _item.setArchived(_tmpArchived);
        final String _tmpRouteColor;
        if (_stmt.isNull(_cursorIndexOfRouteColor)) {
          _tmpRouteColor = null;
        } else {
          _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
        }
        _item.setRouteColor(_tmpRouteColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Recomputes routeStopCount for every Route row in one statement; routes with no stops get 0.
   * Example: routes 1 and 2 with two stops and zero stops end with 2 and 0.
   */
  private static Object updateAllRouteStopCountsBody(SQLiteConnection _continuation) {
    // The subquery is correlated on Route.rid, so SQLite evaluates it once for each row it
    // updates.
    final String _sql = " UPDATE Route SET routeStopCount = ( SELECT COUNT(*) FROM RouteStop WHERE RouteStop.routeId = Route.rid)";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Runs a prebuilt UPDATE whose IN list has one placeholder per element of id, binding the ids
   * left to right from position 1. _sql must have been built with exactly id.size() placeholders,
   * or with one when id is null.
   */
  private static Object updateRouteStopCountsBody(String _sql, List<Long> id,
      SQLiteConnection _continuation) {
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null list binds NULL into the single placeholder. rid IN (NULL) matches no row, so
      // nothing is updated.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (Long _item : id) {
          // A null element binds NULL and matches no rid, while the other ids in the list are
          // still updated.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // One step runs the whole UPDATE for all listed ids at once.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Stores timeWindow for one route as an integer. No range check is made here.
   */
  private static Object updateRouteTimeWindowBody(int timeWindow, long routeId,
      SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET timeWindow = ? WHERE rid = ?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, timeWindow);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, routeId);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Report for routes whose routeDate equals the given date's timestamp exactly. Example: a route
   * stored one millisecond later than the bound value does not match. With no ORDER BY, rows come
   * in SQLite's order.
   */
  private static List<RouteReport> getStartDateReportBody(Date date, SQLiteConnection _continuation) {
    // Same SELECT list and subqueries as the ranged report, with one equality test in place of the
    // range.
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount  FROM Route WHERE Route.routeDate =?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      final Long _tmp;
      _tmp = Converters.dateToTimestamp(date);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final int _cursorIndexOfRouteReportStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>();
      while(_stmt.step()) {
        final Route _route;
        final boolean _tmp_1;
        _tmp_1 = _stmt.isNull(_cursorIndexOfRid);
        // Same all-NULL test as the other report readers. It decides whether this RouteReport
        // carries a Route or null.
        if (_tmp_1 && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfRouteDate) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfMyLocationRouteDate) && _stmt.isNull(_cursorIndexOfShape) && _stmt.isNull(_cursorIndexOfRouteCountry) && _stmt.isNull(_cursorIndexOfRouteCountryCode) && _stmt.isNull(_cursorIndexOfDistance) && _stmt.isNull(_cursorIndexOfStartLat) && _stmt.isNull(_cursorIndexOfStartLon) && _stmt.isNull(_cursorIndexOfEndLat) && _stmt.isNull(_cursorIndexOfEndLon) && _stmt.isNull(_cursorIndexOfShapeValid) && _stmt.isNull(_cursorIndexOfTimeWindow) && _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfFinishDate) && _stmt.isNull(_cursorIndexOfRouteStopCount) && _stmt.isNull(_cursorIndexOfRouteSlug) && _stmt.isNull(_cursorIndexOfRouteOptimizeCount) && _stmt.isNull(_cursorIndexOfOptimizeDate) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRouteTime) && _stmt.isNull(_cursorIndexOfStartLocation) && _stmt.isNull(_cursorIndexOfEndLocation) && _stmt.isNull(_cursorIndexOfMode) && _stmt.isNull(_cursorIndexOfUseFerry) && _stmt.isNull(_cursorIndexOfUseTolls) && _stmt.isNull(_cursorIndexOfUseHighways) && _stmt.isNull(_cursorIndexOfAllowUTurn) && _stmt.isNull(_cursorIndexOfArchived) && _stmt.isNull(_cursorIndexOfRouteColor)) {
          _route = null;
        } else {
          _route = new Route();
          final long _tmpRid;
          _tmpRid = _stmt.getLong(_cursorIndexOfRid);
          _route.setRid(_tmpRid);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _route.setName(_tmpName);
          final Date _tmpRouteDate;
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfRouteDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_2);
          _route.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
          _route.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_4);
          _route.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          final String _tmpShape;
          if (_stmt.isNull(_cursorIndexOfShape)) {
            _tmpShape = null;
          } else {
            _tmpShape = _stmt.getText(_cursorIndexOfShape);
          }
          _route.setShape(_tmpShape);
          final String _tmpRouteCountry;
          if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
            _tmpRouteCountry = null;
          } else {
            _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
          }
          _route.setRouteCountry(_tmpRouteCountry);
          final String _tmpRouteCountryCode;
          if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
            _tmpRouteCountryCode = null;
          } else {
            _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
          }
          _route.setRouteCountryCode(_tmpRouteCountryCode);
          final float _tmpDistance;
          _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
          _route.setDistance(_tmpDistance);
          final double _tmpStartLat;
          _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
          _route.setStartLat(_tmpStartLat);
          final double _tmpStartLon;
          _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
          _route.setStartLon(_tmpStartLon);
          final double _tmpEndLat;
          _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
          _route.setEndLat(_tmpEndLat);
          final double _tmpEndLon;
          _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
          _route.setEndLon(_tmpEndLon);
          final int _tmpShapeValid;
          _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
          _route.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
          _route.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_5);
          _route.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfFinishDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_6);
          _route.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
          _route.setRouteStopCount(_tmpRouteStopCount);
          final String _tmpRouteSlug;
          if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
            _tmpRouteSlug = null;
          } else {
            _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
          }
          _route.setRouteSlug(_tmpRouteSlug);
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
          _route.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_7);
          _route.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
          _route.setDuration(_tmpDuration);
          final String _tmpRouteTime;
          if (_stmt.isNull(_cursorIndexOfRouteTime)) {
            _tmpRouteTime = null;
          } else {
            _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
          }
          _route.setRouteTime(_tmpRouteTime);
          final String _tmpStartLocation;
          if (_stmt.isNull(_cursorIndexOfStartLocation)) {
            _tmpStartLocation = null;
          } else {
            _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
          }
          _route.setStartLocation(_tmpStartLocation);
          final String _tmpEndLocation;
          if (_stmt.isNull(_cursorIndexOfEndLocation)) {
            _tmpEndLocation = null;
          } else {
            _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
          }
          _route.setEndLocation(_tmpEndLocation);
          final int _tmpMode;
          _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
          _route.setMode(_tmpMode);
          final int _tmpUseFerry;
          _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
          _route.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
          _route.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
          _route.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
          _route.setAllowUTurn(_tmpAllowUTurn);
          final int _tmpArchived;
          _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
          _route.setArchived(_tmpArchived);
          final String _tmpRouteColor;
          if (_stmt.isNull(_cursorIndexOfRouteColor)) {
            _tmpRouteColor = null;
          } else {
            _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
          }
          _route.setRouteColor(_tmpRouteColor);
        }
        final RouteReport _item;
        _item = new RouteReport();
        final int _tmpRouteReportStopCount;
        _tmpRouteReportStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportStopCount));
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportDoneCount));
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_route);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Its SQL, binding and mapping are the same as getStartDateReportBody's, so it also filters on
   * Route.routeDate equality.
   */
  private static List<RouteReport> getEndDateReportBody(Date date, SQLiteConnection _continuation) {
    // A null converted date binds NULL, and routeDate = NULL is never true, so the result is an
    // empty list.
    final String _sql = "SELECT Route.* ,(SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid) AS routeReportStopCount, (SELECT count(*) FROM RouteStop WHERE RouteStop.routeId=Route.rid AND RouteStop.state==1) AS routeReportDoneCount  FROM Route WHERE Route.routeDate =?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      final Long _tmp;
      _tmp = Converters.dateToTimestamp(date);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final int _cursorIndexOfRouteReportStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportStopCount");
      final int _cursorIndexOfRouteReportDoneCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeReportDoneCount");
      final List<RouteReport> _result = new ArrayList<RouteReport>();
      while(_stmt.step()) {
        final Route _route;
        final boolean _tmp_1;
        _tmp_1 = _stmt.isNull(_cursorIndexOfRid);
        if (_tmp_1 && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfRouteDate) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfMyLocationRouteDate) && _stmt.isNull(_cursorIndexOfShape) && _stmt.isNull(_cursorIndexOfRouteCountry) && _stmt.isNull(_cursorIndexOfRouteCountryCode) && _stmt.isNull(_cursorIndexOfDistance) && _stmt.isNull(_cursorIndexOfStartLat) && _stmt.isNull(_cursorIndexOfStartLon) && _stmt.isNull(_cursorIndexOfEndLat) && _stmt.isNull(_cursorIndexOfEndLon) && _stmt.isNull(_cursorIndexOfShapeValid) && _stmt.isNull(_cursorIndexOfTimeWindow) && _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfFinishDate) && _stmt.isNull(_cursorIndexOfRouteStopCount) && _stmt.isNull(_cursorIndexOfRouteSlug) && _stmt.isNull(_cursorIndexOfRouteOptimizeCount) && _stmt.isNull(_cursorIndexOfOptimizeDate) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRouteTime) && _stmt.isNull(_cursorIndexOfStartLocation) && _stmt.isNull(_cursorIndexOfEndLocation) && _stmt.isNull(_cursorIndexOfMode) && _stmt.isNull(_cursorIndexOfUseFerry) && _stmt.isNull(_cursorIndexOfUseTolls) && _stmt.isNull(_cursorIndexOfUseHighways) && _stmt.isNull(_cursorIndexOfAllowUTurn) && _stmt.isNull(_cursorIndexOfArchived) && _stmt.isNull(_cursorIndexOfRouteColor)) {
          _route = null;
        } else {
          _route = new Route();
          final long _tmpRid;
          _tmpRid = _stmt.getLong(_cursorIndexOfRid);
          _route.setRid(_tmpRid);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _route.setName(_tmpName);
          final Date _tmpRouteDate;
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfRouteDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfRouteDate);
          }
          _tmpRouteDate = Converters.fromTimestamp(_tmp_2);
          _route.setRouteDate(_tmpRouteDate);
          final Date _tmpCreatedDate;
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
          _route.setCreatedDate(_tmpCreatedDate);
          final Date _tmpMyLocationRouteDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
          }
          _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_4);
          _route.setMyLocationRouteDate(_tmpMyLocationRouteDate);
          final String _tmpShape;
          if (_stmt.isNull(_cursorIndexOfShape)) {
            _tmpShape = null;
          } else {
            _tmpShape = _stmt.getText(_cursorIndexOfShape);
          }
          _route.setShape(_tmpShape);
          final String _tmpRouteCountry;
          if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
            _tmpRouteCountry = null;
          } else {
            _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
          }
          _route.setRouteCountry(_tmpRouteCountry);
          final String _tmpRouteCountryCode;
          if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
            _tmpRouteCountryCode = null;
          } else {
            _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
          }
          _route.setRouteCountryCode(_tmpRouteCountryCode);
          final float _tmpDistance;
          _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
          _route.setDistance(_tmpDistance);
          final double _tmpStartLat;
          _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
          _route.setStartLat(_tmpStartLat);
          final double _tmpStartLon;
          _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
          _route.setStartLon(_tmpStartLon);
          final double _tmpEndLat;
          _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
          _route.setEndLat(_tmpEndLat);
          final double _tmpEndLon;
          _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
          _route.setEndLon(_tmpEndLon);
          final int _tmpShapeValid;
          _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
          _route.setShapeValid(_tmpShapeValid);
          final int _tmpTimeWindow;
          _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
          _route.setTimeWindow(_tmpTimeWindow);
          final Date _tmpStartDate;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.fromTimestamp(_tmp_5);
          _route.setStartDate(_tmpStartDate);
          final Date _tmpFinishDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfFinishDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfFinishDate);
          }
          _tmpFinishDate = Converters.fromTimestamp(_tmp_6);
          _route.setFinishDate(_tmpFinishDate);
          final int _tmpRouteStopCount;
          _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
          _route.setRouteStopCount(_tmpRouteStopCount);
          final String _tmpRouteSlug;
          if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
            _tmpRouteSlug = null;
          } else {
            _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
          }
          _route.setRouteSlug(_tmpRouteSlug);
          final int _tmpRouteOptimizeCount;
          _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
          _route.setRouteOptimizeCount(_tmpRouteOptimizeCount);
          final Date _tmpOptimizeDate;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfOptimizeDate);
          }
          _tmpOptimizeDate = Converters.fromTimestamp(_tmp_7);
          _route.setOptimizeDate(_tmpOptimizeDate);
          final int _tmpDuration;
          _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
          _route.setDuration(_tmpDuration);
          final String _tmpRouteTime;
          if (_stmt.isNull(_cursorIndexOfRouteTime)) {
            _tmpRouteTime = null;
          } else {
            _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
          }
          _route.setRouteTime(_tmpRouteTime);
          final String _tmpStartLocation;
          if (_stmt.isNull(_cursorIndexOfStartLocation)) {
            _tmpStartLocation = null;
          } else {
            _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
          }
          _route.setStartLocation(_tmpStartLocation);
          final String _tmpEndLocation;
          if (_stmt.isNull(_cursorIndexOfEndLocation)) {
            _tmpEndLocation = null;
          } else {
            _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
          }
          _route.setEndLocation(_tmpEndLocation);
          final int _tmpMode;
          _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
          _route.setMode(_tmpMode);
          final int _tmpUseFerry;
          _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
          _route.setUseFerry(_tmpUseFerry);
          final int _tmpUseTolls;
          _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
          _route.setUseTolls(_tmpUseTolls);
          final int _tmpUseHighways;
          _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
          _route.setUseHighways(_tmpUseHighways);
          final int _tmpAllowUTurn;
          _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
          _route.setAllowUTurn(_tmpAllowUTurn);
          final int _tmpArchived;
          _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
          _route.setArchived(_tmpArchived);
          final String _tmpRouteColor;
          if (_stmt.isNull(_cursorIndexOfRouteColor)) {
            _tmpRouteColor = null;
          } else {
            _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
          }
          _route.setRouteColor(_tmpRouteColor);
        }
        final RouteReport _item;
        _item = new RouteReport();
        final int _tmpRouteReportStopCount;
        _tmpRouteReportStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportStopCount));
        _item.setRouteReportStopCount(_tmpRouteReportStopCount);
        final int _tmpRouteReportDoneCount;
        _tmpRouteReportDoneCount = (int)(_stmt.getLong(_cursorIndexOfRouteReportDoneCount));
        _item.setRouteReportDoneCount(_tmpRouteReportDoneCount);
        _item.setRoute(_route);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Lists routes whose routeDate lies between date1 and date2, both ends included, and whose
   * archived value equals status. They come back as plain Route objects without report counts.
   */
  private static List<Route> getStartEndDateListBody(Date date1, Date date2, int status,
      SQLiteConnection _continuation) {
    // The alias tm only qualifies columns. SELECT * still returns Route's own column names, which
    // the name lookups below rely on.
    final String _sql = "SELECT * FROM Route AS tm WHERE tm.routeDate >=? AND tm.routeDate <=? AND tm.archived = ?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      final Long _tmp;
      _tmp = Converters.dateToTimestamp(date1);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      final Long _tmp_1;
      _tmp_1 = Converters.dateToTimestamp(date2);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp_1);
      }
      _argIndex = 3;
      // status is bound as an integer for the archived comparison. With no ORDER BY, the order of
      // results is not fixed.
      _stmt.bindLong(_argIndex, status);
      final int _cursorIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeDate");
      final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
      final int _cursorIndexOfMyLocationRouteDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myLocationRouteDate");
      final int _cursorIndexOfShape = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape");
      final int _cursorIndexOfRouteCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountry");
      final int _cursorIndexOfRouteCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeCountryCode");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfStartLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLat");
      final int _cursorIndexOfStartLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLon");
      final int _cursorIndexOfEndLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLat");
      final int _cursorIndexOfEndLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLon");
      final int _cursorIndexOfShapeValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shapeValid");
      final int _cursorIndexOfTimeWindow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeWindow");
      final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _cursorIndexOfFinishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finishDate");
      final int _cursorIndexOfRouteStopCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeStopCount");
      final int _cursorIndexOfRouteSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeSlug");
      final int _cursorIndexOfRouteOptimizeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeOptimizeCount");
      final int _cursorIndexOfOptimizeDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimizeDate");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _cursorIndexOfRouteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeTime");
      final int _cursorIndexOfStartLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startLocation");
      final int _cursorIndexOfEndLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endLocation");
      final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
      final int _cursorIndexOfUseFerry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useFerry");
      final int _cursorIndexOfUseTolls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTolls");
      final int _cursorIndexOfUseHighways = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useHighways");
      final int _cursorIndexOfAllowUTurn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowUTurn");
      final int _cursorIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archived");
      final int _cursorIndexOfRouteColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeColor");
      final List<Route> _result = new ArrayList<Route>();
      while(_stmt.step()) {
        final Route _item;
        _item = new Route();
        final long _tmpRid;
        _tmpRid = _stmt.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpRouteDate;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfRouteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfRouteDate);
        }
        _tmpRouteDate = Converters.fromTimestamp(_tmp_2);
        _item.setRouteDate(_tmpRouteDate);
        final Date _tmpCreatedDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpMyLocationRouteDate;
        final Long _tmp_4;
        if (_stmt.isNull(_cursorIndexOfMyLocationRouteDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_cursorIndexOfMyLocationRouteDate);
        }
        _tmpMyLocationRouteDate = Converters.fromTimestamp(_tmp_4);
        _item.setMyLocationRouteDate(_tmpMyLocationRouteDate);
        final String _tmpShape;
        if (_stmt.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _stmt.getText(_cursorIndexOfShape);
        }
        _item.setShape(_tmpShape);
        final String _tmpRouteCountry;
        if (_stmt.isNull(_cursorIndexOfRouteCountry)) {
          _tmpRouteCountry = null;
        } else {
          _tmpRouteCountry = _stmt.getText(_cursorIndexOfRouteCountry);
        }
        _item.setRouteCountry(_tmpRouteCountry);
        final String _tmpRouteCountryCode;
        if (_stmt.isNull(_cursorIndexOfRouteCountryCode)) {
          _tmpRouteCountryCode = null;
        } else {
          _tmpRouteCountryCode = _stmt.getText(_cursorIndexOfRouteCountryCode);
        }
        _item.setRouteCountryCode(_tmpRouteCountryCode);
        final float _tmpDistance;
        _tmpDistance = (float)(_stmt.getDouble(_cursorIndexOfDistance));
        _item.setDistance(_tmpDistance);
        final double _tmpStartLat;
        _tmpStartLat = _stmt.getDouble(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final double _tmpStartLon;
        _tmpStartLon = _stmt.getDouble(_cursorIndexOfStartLon);
        _item.setStartLon(_tmpStartLon);
        final double _tmpEndLat;
        _tmpEndLat = _stmt.getDouble(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        final double _tmpEndLon;
        _tmpEndLon = _stmt.getDouble(_cursorIndexOfEndLon);
        _item.setEndLon(_tmpEndLon);
        final int _tmpShapeValid;
        _tmpShapeValid = (int)(_stmt.getLong(_cursorIndexOfShapeValid));
        _item.setShapeValid(_tmpShapeValid);
        final int _tmpTimeWindow;
        _tmpTimeWindow = (int)(_stmt.getLong(_cursorIndexOfTimeWindow));
        _item.setTimeWindow(_tmpTimeWindow);
        final Date _tmpStartDate;
        final Long _tmp_5;
        if (_stmt.isNull(_cursorIndexOfStartDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = Converters.fromTimestamp(_tmp_5);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final Long _tmp_6;
        if (_stmt.isNull(_cursorIndexOfFinishDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getLong(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = Converters.fromTimestamp(_tmp_6);
        _item.setFinishDate(_tmpFinishDate);
        final int _tmpRouteStopCount;
        _tmpRouteStopCount = (int)(_stmt.getLong(_cursorIndexOfRouteStopCount));
        _item.setRouteStopCount(_tmpRouteStopCount);
        final String _tmpRouteSlug;
        if (_stmt.isNull(_cursorIndexOfRouteSlug)) {
          _tmpRouteSlug = null;
        } else {
          _tmpRouteSlug = _stmt.getText(_cursorIndexOfRouteSlug);
        }
        _item.setRouteSlug(_tmpRouteSlug);
        final int _tmpRouteOptimizeCount;
        _tmpRouteOptimizeCount = (int)(_stmt.getLong(_cursorIndexOfRouteOptimizeCount));
        _item.setRouteOptimizeCount(_tmpRouteOptimizeCount);
        final Date _tmpOptimizeDate;
        final Long _tmp_7;
        if (_stmt.isNull(_cursorIndexOfOptimizeDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getLong(_cursorIndexOfOptimizeDate);
        }
        _tmpOptimizeDate = Converters.fromTimestamp(_tmp_7);
        _item.setOptimizeDate(_tmpOptimizeDate);
        final int _tmpDuration;
        _tmpDuration = (int)(_stmt.getLong(_cursorIndexOfDuration));
        _item.setDuration(_tmpDuration);
        final String _tmpRouteTime;
        if (_stmt.isNull(_cursorIndexOfRouteTime)) {
          _tmpRouteTime = null;
        } else {
          _tmpRouteTime = _stmt.getText(_cursorIndexOfRouteTime);
        }
        _item.setRouteTime(_tmpRouteTime);
        final String _tmpStartLocation;
        if (_stmt.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _stmt.getText(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final String _tmpEndLocation;
        if (_stmt.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _stmt.getText(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final int _tmpMode;
        _tmpMode = (int)(_stmt.getLong(_cursorIndexOfMode));
        _item.setMode(_tmpMode);
        final int _tmpUseFerry;
        _tmpUseFerry = (int)(_stmt.getLong(_cursorIndexOfUseFerry));
        _item.setUseFerry(_tmpUseFerry);
        final int _tmpUseTolls;
        _tmpUseTolls = (int)(_stmt.getLong(_cursorIndexOfUseTolls));
        _item.setUseTolls(_tmpUseTolls);
        final int _tmpUseHighways;
        _tmpUseHighways = (int)(_stmt.getLong(_cursorIndexOfUseHighways));
        _item.setUseHighways(_tmpUseHighways);
        final int _tmpAllowUTurn;
        _tmpAllowUTurn = (int)(_stmt.getLong(_cursorIndexOfAllowUTurn));
        _item.setAllowUTurn(_tmpAllowUTurn);
        final int _tmpArchived;
        _tmpArchived = (int)(_stmt.getLong(_cursorIndexOfArchived));
        _item.setArchived(_tmpArchived);
        final String _tmpRouteColor;
        if (_stmt.isNull(_cursorIndexOfRouteColor)) {
          _tmpRouteColor = null;
        } else {
          _tmpRouteColor = _stmt.getText(_cursorIndexOfRouteColor);
        }
        _item.setRouteColor(_tmpRouteColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Sets the archived column of one route to status. The other columns, dates included, stay as
   * they were.
   */
  private static Object updateRouteArchiveStatusBody(int status, long routeId,
      SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET archived = ? WHERE rid = ?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, routeId);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Writes the given shapeValid value for one route. The stop-based variants below can only set it
   * to 0.
   */
  private static Object updateRouteShapeValidBody(int routeValid, long rid,
      SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET shapeValid=? WHERE rid=?";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, routeValid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, rid);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Sets shapeValid to 0 on every route that has a RouteStop row for this stop. Example: stop 9
   * used in routes 2 and 5 resets the flag on both; a stop used by no route changes nothing.
   */
  private static Object updateRoutesShapeValidBody(long stopId, SQLiteConnection _continuation) {
    final String _sql = "UPDATE Route SET shapeValid=0 WHERE rid IN (SELECT routeId FROM RouteStop WHERE stopId=?)";
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, stopId);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * List form of the stop-based reset. It binds each stop id into the placeholders the public
   * method built, from position 1 upward.
   */
  private static Object updateRoutesShapeValidBody(String _sql, List<Long> stopId,
      SQLiteConnection _continuation) {
    final SQLiteStatement _stmt = _continuation.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null list fills the single placeholder with NULL, and stopId IN (NULL) matches no
      // RouteStop row, so no route is touched. A null element likewise matches nothing.
      if (stopId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (Long _item : stopId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Builds the SQL for each call, because the number of placeholders depends on the list size,
   * then runs it in a write transaction.
   */
  @Override
  public void updateRoutesShapeValid(final List<Long> stopId) {
    // The string opens two parentheses, one for the subquery and one for its IN list, which is why
    // two are closed after the placeholders.
    StringBuilder _sb = new StringBuilder("UPDATE Route SET shapeValid=0 WHERE rid IN (SELECT routeId FROM RouteStop WHERE stopId IN (");
    // A null list still gets one placeholder so the SQL stays well formed. The body then binds
    // NULL into it.
    final int _inputSize = stopId == null ? 1 : stopId.size();
    // appendPlaceholders writes comma-separated question marks. For three stop ids, the text ends
    // in stopId IN (?,?,?)).
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append("))");
    final String _sql = _sb.toString();
    // The lambda captures both _sql and stopId. The body binds one value per list element, which
    // matches the placeholder count appended above.
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRoutesShapeValidBody(_sql, stopId, (SQLiteConnection) _connection));
  }

  /**
   * Recomputes routeStopCount only for the listed routes. Routes outside the list keep their
   * stored counts.
   */
  @Override
  public void updateRouteStopCounts(final List<Long> routeId) {
    // Unlike the single-route update with its two placeholders, the count subquery here is
    // correlated on Route.rid, so only the IN list takes parameters.
    StringBuilder _sb = new StringBuilder("UPDATE Route SET routeStopCount = (SELECT COUNT(*) FROM RouteStop WHERE RouteStop.routeId = Route.rid) WHERE rid IN (");
    // A null list gets one placeholder, matching the single NULL that updateRouteStopCountsBody
    // binds.
    final int _inputSize = routeId == null ? 1 : routeId.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    // One parenthesis closes the IN list. Example: ids [4, 7] give WHERE rid IN (?,?) and bind 4,
    // then 7.
    _sb.append(")");
    final String _sql = _sb.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRouteStopCountsBody(_sql, routeId, (SQLiteConnection) _connection));
  }

  /**
   * Read-only count of routes, other than id, that share the name and routeDate. See
   * getSimilarRouteCountBody for how case and nulls are handled.
   */
  @Override
  public int getSimilarRouteCount(final long id, final String name, final Date date) {
    return (Integer) DBUtil.performBlocking(__db, true, false, (_connection) -> getSimilarRouteCountBody(id, name, date, (SQLiteConnection) _connection));
  }

  /**
   * Single-stop variant: its SQL is fixed, so no placeholders are built before it runs.
   */
  @Override
  public void updateRoutesShapeValid(long stopId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> updateRoutesShapeValidBody(stopId, (SQLiteConnection) _connection));
  }

  /**
   * Returns an empty list, so no converter class is listed for Room. The bind and read code here
   * calls Converters through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

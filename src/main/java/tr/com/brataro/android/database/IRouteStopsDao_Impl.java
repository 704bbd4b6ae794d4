/*
 * Stores and reads the stops of each route in the RouteStop table and joins them with the Stop
 * table when a caller needs both. Each DAO method passes one lambda to DBUtil.performBlocking and
 * gets back a connection, a list, a single entity, a count or nothing. Whole-entity inserts,
 * updates and deletes go through the four adapters the constructor builds once. The narrower
 * updates and all reads bind their own SQL text. Converters is used in both directions for
 * imagePaths and the date columns, so what a write stores is what every read below decodes. The
 * state column decides most filters: 0 selects untouched rows, 1 and 2 are selected by exact
 * value, and anything above 0 counts as processed.
 */
package tr.com.brataro.android.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;

/**
 * Room DAO for the RouteStop table. Every call runs through DBUtil.performBlocking: reads pass
 * (true, false) and writes pass (false, true). Each prepares one statement on the connection it is
 * given, binds the arguments, steps it and closes it in finally. No statement leaves a method.
 */
public final class IRouteStopsDao_Impl implements IRouteStopsDao {
  /**
   * Every statement below runs against this database through DBUtil.performBlocking.
   */
  private final RoomDatabase __db;

  /**
   * Insert with OR ABORT: a conflict fails the call. Used by insertRouteStop.
   */
  private final EntityInsertAdapter<RouteStop> __insertAdapterOfRouteStop;

  /**
   * Insert with OR IGNORE: conflicting rows are skipped. Used by insertAll.
   */
  private final EntityInsertAdapter<RouteStop> __insertAdapterOfRouteStop_1;

  /**
   * Deletes by rsid alone.
   */
  private final EntityDeleteOrUpdateAdapter<RouteStop> __deleteAdapterOfRouteStop;

  /**
   * Full-row update keyed by rsid.
   */
  private final EntityDeleteOrUpdateAdapter<RouteStop> __updateAdapterOfRouteStop;

  /**
   * The adapters are built once per DAO and reused on every call. Each holds only its SQL and bind
   * logic, which must match the RouteStop column list.
   */
  public IRouteStopsDao_Impl(final RoomDatabase __db) {
    // Kept only to be handed to DBUtil.performBlocking in every method, which supplies the
    // connection each lambda works on. The constructor itself opens nothing and runs no SQL.
    this.__db = __db;
    // Insert adapter for insertRouteStop. The INSERT column list, the 21 placeholders in VALUES
    // and the bind indices 1 to 21 must stay in the same order. A column added to RouteStop has to
    // be added in all three places here and in the two adapters that copy this one.
    this.__insertAdapterOfRouteStop = new EntityInsertAdapter<RouteStop>() {
      // The adapter asks for this text when it prepares the insert. The text never changes; only
      // the bound values differ from one entity to the next.
      @Override
      public String createQuery() {
        // The nullif turns an rsid of 0 into NULL. A RouteStop that has never been saved therefore
        // inserts no explicit key, and SQLite picks the row id. Any non-zero rsid is written as
        // given, and a clash aborts the insert.
        return "INSERT OR ABORT INTO `RouteStop` (`rsid`,`routeId`,`stopId`,`sequenceNumber`,`imagePaths`,`state`,`note`,`transactionDate`,`earliestArrival`,`latestArrival`,`serviceDuration`,`color`,`optimizeCount`,`arrivalTime`,`toDistance`,`priority`,`waitingTime`,`packageId`,`packageInfo`,`remainingBalance`,`collectedAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per entity just before the insert executes. All 21 placeholders are bound on
      // every call, so no value from an earlier entity can remain on the statement for the next
      // row.
      @Override
      public void bind(final SQLiteStatement statement, final RouteStop entity) {
        // The key is bound raw even when it is 0, because the nullif(?, 0) in the SQL does the
        // conversion. For example, rsid 0 lets SQLite pick the next key and returns it from
        // insertRouteStop, while rsid 17 is stored as 17.
        statement.bindLong(1, entity.getRsid());
        // routeId is bound with no null check. It is the value every per-route query below filters
        // on with routeId =?.
        statement.bindLong(2, entity.getRouteId());
        // stopId is what the joined reads match against Stop.sid. A row whose stopId has no Stop
        // row is missing from every INNER JOIN query, but getAll, getRouteStop and the count
        // queries still see it.
        statement.bindLong(3, entity.getStopId());
        // sequenceNumber is the sort key of getUntouched, getFirstUntouched, getNextUntouched,
        // getAllBySequence and the Stop list queries. Rows that share a value come back in no
        // defined order relative to each other.
        statement.bindLong(4, entity.getSequenceNumber());
        // The list is stored as one text column through Converters. A null result from the
        // converter is stored as SQL NULL.
        final String _tmp = Converters.fromArrayList(entity.imagePaths);
        if (_tmp == null) {
          // A NULL at index 5 is what updateRouteStopPaths skips with its IS NOT NULL filter, and
          // what getBatchWithRoutePhotos and getRouteStopPhotoCount leave out.
          statement.bindNull(5);
        } else {
          // Column 5 receives the converter's text unchanged. Converters.fromString reads that
          // same text back in every query below.
          statement.bindText(5, _tmp);
        }
        // state is written as the entity holds it. The reads treat 0 as untouched, pick 1 and 2 by
        // exact value, and count anything above 0 as processed.
        statement.bindLong(6, entity.getState());
        // Nullable text columns all follow one pattern: test the getter, bind NULL for null,
        // otherwise bind the text. That way bindText is never handed a null.
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        // The Date becomes a Long through Converters.dateToTimestamp and is stored as an integer.
        // A null Date gives a null Long, and the column is left NULL.
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getTransactionDate());
        if (_tmp_1 == null) {
          // NULL here is the same value resetRouteStopStates writes, so a newly inserted
          // unprocessed stop and a reset one cannot be told apart by this column.
          statement.bindNull(8);
        } else {
          // The Long is unboxed only on this branch, after the null test, so the bind never
          // unboxes a null.
          statement.bindLong(8, _tmp_1);
        }
        // earliestArrival and latestArrival are stored as text exactly as the entity holds them.
        // Nothing checks their format on the way in.
        if (entity.getEarliestArrival() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEarliestArrival());
        }
        if (entity.getLatestArrival() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLatestArrival());
        }
        // serviceDuration is stored per row. updateRouteStopServiceDurations can later overwrite
        // it for a whole route at once.
        statement.bindLong(11, entity.getServiceDuration());
        // color is nullable text. updateRouteStopsColor writes the same column for a list of
        // rsids.
        if (entity.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getColor());
        }
        // optimizeCount, toDistance, priority, waitingTime and packageId are all written with
        // bindLong and have no null handling.
        statement.bindLong(13, entity.getOptimizeCount());
        // arrivalTime is kept as text and may be NULL, which reads back as a Java null.
        if (entity.getArrivalTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getArrivalTime());
        }
        statement.bindLong(15, entity.getToDistance());
        statement.bindLong(16, entity.getPriority());
        statement.bindLong(17, entity.getWaitingTime());
        // packageId is the column that getNextPackageId, isPackageIdUsedInRoute and both
        // updateRouteStopPackageId overloads work with.
        statement.bindLong(18, entity.getPackageId());
        // packageInfo is nullable text. updateRouteStopPackageInfo rewrites it on its own without
        // touching the other columns.
        if (entity.getPackageInfo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPackageInfo());
        }
        // remainingBalance and collectedAmount are the only values bound with bindDouble. The
        // reads below return them through getDouble.
        statement.bindDouble(20, entity.getRemainingBalance());
        // Index 21 is the last placeholder. It must stay equal to the number of columns named in
        // the INSERT list.
        statement.bindDouble(21, entity.getCollectedAmount());
      }
    };
    // Insert adapter for insertAll. Its bind body repeats the first adapter line for line, so a
    // column change has to be made here, in the first adapter and in the update adapter.
    this.__insertAdapterOfRouteStop_1 = new EntityInsertAdapter<RouteStop>() {
      // Only the conflict clause differs from the first adapter's query. The column list and
      // placeholder count are the same.
      @Override
      public String createQuery() {
        // Same columns and binds as above; OR IGNORE skips a row whose rsid already exists.
        return "INSERT OR IGNORE INTO `RouteStop` (`rsid`,`routeId`,`stopId`,`sequenceNumber`,`imagePaths`,`state`,`note`,`transactionDate`,`earliestArrival`,`latestArrival`,`serviceDuration`,`color`,`optimizeCount`,`arrivalTime`,`toDistance`,`priority`,`waitingTime`,`packageId`,`packageInfo`,`remainingBalance`,`collectedAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind order matches the OR IGNORE statement. The index of each value is its position in the
      // column list.
      @Override
      public void bind(final SQLiteStatement statement, final RouteStop entity) {
        // With OR IGNORE an rsid of 0 still turns into NULL and gets a fresh key. A row is skipped
        // only when it would break a constraint, such as a non-zero rsid that already exists.
        statement.bindLong(1, entity.getRsid());
        statement.bindLong(2, entity.getRouteId());
        statement.bindLong(3, entity.getStopId());
        // A skipped row keeps its stored sequenceNumber, so insertAll never renumbers rows that
        // are already in the table.
        statement.bindLong(4, entity.getSequenceNumber());
        // The list is stored as one text column through Converters. A null result from the
        // converter is stored as SQL NULL.
        final String _tmp = Converters.fromArrayList(entity.imagePaths);
        if (_tmp == null) {
          // A null converter result leaves imagePaths NULL for the new row, the same rule as in
          // the first adapter.
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // A state set on the entity before insertAll is stored for new rows. Rows that are skipped
        // keep the state they already had.
        statement.bindLong(6, entity.getState());
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        // Both insert adapters must use Converters.dateToTimestamp so that reads through
        // Converters.fromTimestamp decode the same value.
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getTransactionDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getEarliestArrival() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEarliestArrival());
        }
        if (entity.getLatestArrival() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLatestArrival());
        }
        statement.bindLong(11, entity.getServiceDuration());
        if (entity.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getColor());
        }
        statement.bindLong(13, entity.getOptimizeCount());
        if (entity.getArrivalTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getArrivalTime());
        }
        statement.bindLong(15, entity.getToDistance());
        statement.bindLong(16, entity.getPriority());
        statement.bindLong(17, entity.getWaitingTime());
        // packageId is stored as the entity carries it. insertAll does not call getNextPackageId
        // or isPackageIdUsedInRoute itself.
        statement.bindLong(18, entity.getPackageId());
        if (entity.getPackageInfo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPackageInfo());
        }
        statement.bindDouble(20, entity.getRemainingBalance());
        // Index 21 closes the bind list, because this INSERT has no WHERE clause.
        statement.bindDouble(21, entity.getCollectedAmount());
      }
    };
    // Delete adapter behind deleteRouteStop. It binds one value and ignores every other field of
    // the entity.
    this.__deleteAdapterOfRouteStop = new EntityDeleteOrUpdateAdapter<RouteStop>() {
      // The delete SQL has one placeholder, which the key fills.
      @Override
      public String createQuery() {
        // Deletion matches on rsid alone. An entity with rsid 0 that was never inserted deletes
        // nothing.
        return "DELETE FROM `RouteStop` WHERE `rsid` = ?";
      }

      // Nothing besides getRsid is read from the entity in this adapter, so an entity built with
      // only its key set deletes the row.
      @Override
      public void bind(final SQLiteStatement statement, final RouteStop entity) {
        // Only the key is bound. The adapter matches it against the single ? of the delete SQL.
        statement.bindLong(1, entity.getRsid());
      }
    };
    // Update adapter behind updateRouteStop and updateRouteStops. Every column is rewritten, so
    // each field of the entity replaces the stored value, even one the caller never meant to
    // change.
    this.__updateAdapterOfRouteStop = new EntityDeleteOrUpdateAdapter<RouteStop>() {
      // The statement text is fixed. Only the 22 bound values change from one call to the next.
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement and raise an error. rsid is both
        // set and matched, and both take the same value, so this update never moves a row to a
        // new key.
        return "UPDATE OR ABORT `RouteStop` SET `rsid` = ?,`routeId` = ?,`stopId` = ?,`sequenceNumber` = ?,`imagePaths` = ?,`state` = ?,`note` = ?,`transactionDate` = ?,`earliestArrival` = ?,`latestArrival` = ?,`serviceDuration` = ?,`color` = ?,`optimizeCount` = ?,`arrivalTime` = ?,`toDistance` = ?,`priority` = ?,`waitingTime` = ?,`packageId` = ?,`packageInfo` = ?,`remainingBalance` = ?,`collectedAmount` = ? WHERE `rsid` = ?";
      }

      // Binds 22 values: the 21 SET columns followed by the key for the WHERE clause.
      @Override
      public void bind(final SQLiteStatement statement, final RouteStop entity) {
        // Bind indices follow the SET list in the SQL above one to one.
        statement.bindLong(1, entity.getRsid());
        // routeId is rewritten too, so an entity that carries a different routeId moves the row to
        // that route.
        statement.bindLong(2, entity.getRouteId());
        // A new stopId here points the row at another Stop, the same change reassignRouteStops
        // makes in bulk for every row of one stop.
        statement.bindLong(3, entity.getStopId());
        // Rewriting sequenceNumber changes the order that getUntouched, getAllBySequence and the
        // Stop list queries report for the route.
        statement.bindLong(4, entity.getSequenceNumber());
        // The list is stored as one text column through Converters. A null result from the
        // converter is stored as SQL NULL.
        final String _tmp = Converters.fromArrayList(entity.imagePaths);
        if (_tmp == null) {
          // A null converter result clears imagePaths, the same effect as updateRouteStopImages
          // with a list that converts to null.
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // state is overwritten with the entity's value. An entity read before updateRouteStopState
        // ran would write the older state back.
        statement.bindLong(6, entity.getState());
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getTransactionDate());
        // transactionDate is converted exactly as on insert. A null Date clears the column, as
        // resetRouteStopStates does.
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getEarliestArrival() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEarliestArrival());
        }
        if (entity.getLatestArrival() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLatestArrival());
        }
        // serviceDuration from the entity replaces any value updateRouteStopServiceDurations set
        // earlier.
        statement.bindLong(11, entity.getServiceDuration());
        if (entity.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getColor());
        }
        statement.bindLong(13, entity.getOptimizeCount());
        if (entity.getArrivalTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getArrivalTime());
        }
        statement.bindLong(15, entity.getToDistance());
        statement.bindLong(16, entity.getPriority());
        statement.bindLong(17, entity.getWaitingTime());
        // packageId from the entity replaces the stored one. Either updateRouteStopPackageId
        // overload can still change it afterwards.
        statement.bindLong(18, entity.getPackageId());
        if (entity.getPackageInfo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPackageInfo());
        }
        // Both balances are replaced with the entity's values, not added to the stored amounts.
        statement.bindDouble(20, entity.getRemainingBalance());
        statement.bindDouble(21, entity.getCollectedAmount());
        // The last parameter is the WHERE key and takes the same rsid as parameter 1.
        statement.bindLong(22, entity.getRsid());
      }
    };
  }

  /**
   * Nothing is registered here because the conversions are made through static Converters calls
   * inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The empty list cannot be added to, and each call returns it rather than a new list.
    return Collections.emptyList();
  }

  /**
   * Blocks the calling thread until performBlocking's write transaction finishes. A conflicting
   * non-zero rsid makes OR ABORT raise an exception instead of returning an id.
   */
  @Override
  public long insertRouteStop(final RouteStop routeStop) {
    // Returns the row id of the inserted row. For an rsid of 0 that is the key SQLite picked.
    return (long) DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfRouteStop.insertAndReturnId(_connection, routeStop));
  }

  /**
   * One adapter call inserts the whole array with the OR IGNORE statement, so a row whose rsid
   * already exists is skipped and never overwritten; updateRouteStop does that.
   */
  @Override
  public void insertAll(final RouteStop... routeStops) {
    // Runs as one write transaction on one connection. If anything other than an ignored conflict
    // fails, the rows already inserted in this call are rolled back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The array is passed straight to the adapter, which inserts its elements in array order. An
      // empty array writes nothing.
      __insertAdapterOfRouteStop_1.insert(_connection, routeStops);
      // The lambda must return a value for performBlocking; this void method drops it.
      return null;
    });
  }

  /**
   * One write transaction around one UPDATE. An OR ABORT constraint failure reaches the caller as
   * an exception.
   */
  @Override
  public void updateRouteStop(final RouteStop routeStop) {
    // The update touches only the row whose rsid matches. If no row matches, SQL reports zero
    // changes and no error, so the call passes silently.
    DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfRouteStop.handle(_connection, routeStop));
  }

  /**
   * All rows are updated on one connection with the same statement; each is matched by its rsid.
   */
  @Override
  public void updateRouteStops(final List<RouteStop> routeStops) {
    // The whole list runs in one transaction, so a constraint failure on any element also undoes
    // the updates already made for the elements before it. An empty list changes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfRouteStop.handleMultiple(_connection, routeStops));
  }

  /**
   * The DELETE touches only the RouteStop table. The Stop row it pointed at is not removed here.
   */
  @Override
  public void deleteRouteStop(final RouteStop routeStop) {
    // Only the rsid of the given entity is used. Every other field may differ from the stored
    // row and the row is still deleted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> __deleteAdapterOfRouteStop.handle(_connection, routeStop));
  }

  /**
   * Marks one RouteStop with a new state and time. Rows whose state leaves 0 drop out of the
   * untouched queries and show up in the state > 0 ones.
   */
  @Override
  public void updateRouteStopState(final int completeState, final long rsid,
      final long transactionDate) {
    // Writes state and transactionDate together, so a processed stop always carries the time
    // it was processed.
    final String _sql = "UPDATE RouteStop SET state=?, transactionDate=? WHERE rsid=?";
    // A write transaction wraps this single UPDATE, and the lambda runs on the connection it
    // provides.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Prepared fresh from the constant SQL on every call. No statement is cached between calls.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite numbers placeholders from 1, so the first value goes to index 1.
        int _argIndex = 1;
        // Placeholder 1 is the state, 2 the transaction time and 3 the rsid. rsid is the second
        // argument of the method but binds to the third ? because the WHERE clause comes last.
        _stmt.bindLong(_argIndex, completeState);
        // Moves to the second placeholder, the transaction time.
        _argIndex = 2;
        // The time is bound from a primitive long, so this path always stores a value. Only
        // resetRouteStopStates puts NULL back into transactionDate.
        _stmt.bindLong(_argIndex, transactionDate);
        // The third placeholder is the WHERE key.
        _argIndex = 3;
        // rsid is matched exactly, so at most one row changes.
        _stmt.bindLong(_argIndex, rsid);
        // The returned row count is not used. An rsid with no row changes nothing and raises no
        // error.
        _stmt.step();
        // The method returns nothing, so null is enough for the lambda's return type.
        return null;
      } finally {
        // Runs even when step throws, so a failed update does not leave the statement open.
        _stmt.close();
      }
    });
  }

  @Override
  public void updateRouteStopPackageId(final int packageId, final long rsid) {
    // Updates a single RouteStop by rsid. Other rows with the same packageId are not touched.
    final String _sql = "UPDATE RouteStop SET packageId =? WHERE rsid =?";
    // A write transaction around one statement. Updating several rows takes one call per rsid.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The connection is only valid inside this lambda, so the statement is both prepared and
      // closed here.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // packageId fills the SET placeholder first.
        int _argIndex = 1;
        // The int packageId is widened to a long for binding.
        _stmt.bindLong(_argIndex, packageId);
        _argIndex = 2;
        // The rsid goes to placeholder 2, the WHERE key.
        _stmt.bindLong(_argIndex, rsid);
        // Zero affected rows, such as for an unknown rsid, is not reported.
        _stmt.step();
        // Nothing goes back to the caller, so the number of changed rows is never checked.
        return null;
      } finally {
        // The statement is released on both the normal and the exception path.
        _stmt.close();
      }
    });
  }

  @Override
  public void updateRouteStopImages(final ArrayList<String> imagePaths, final long rsid) {
    // Replaces the whole stored imagePaths value of one RouteStop. It does not append to it.
    final String _sql = "UPDATE RouteStop SET imagePaths =? WHERE rsid =?";
    // The converted text replaces the column in one statement inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Prepared on the lambda's connection, like every other statement in this class.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // imagePaths takes placeholder 1 because SET comes before WHERE in the SQL.
        int _argIndex = 1;
        // The list goes through the same converter the entity adapters use, so reads through
        // Converters.fromString see the same format. A null result is stored as SQL NULL.
        final String _tmp = Converters.fromArrayList(imagePaths);
        // A null converter result binds NULL, which clears imagePaths for this rsid.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Text from fromArrayList is stored unchanged, so updateRouteStopPaths can later rewrite
          // fragments inside it.
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        // rsid binds to the WHERE placeholder after the images value.
        _stmt.bindLong(_argIndex, rsid);
        // One row at most changes, since rsid is matched exactly.
        _stmt.step();
        // The void method ignores this value.
        return null;
      } finally {
        // Closed here whether or not the update succeeded.
        _stmt.close();
      }
    });
  }

  /**
   * serviceDuration binds to placeholder 1 and routeId to 2, matching the SQL order.
   */
  @Override
  public void updateRouteStopServiceDurations(final int serviceDuration, final long routeId) {
    // Applies one serviceDuration to every stop of the route at once, replacing any per-stop
    // value.
    final String _sql = "UPDATE RouteStop SET serviceDuration=? WHERE routeId=?";
    // Runs in a write transaction, so either every row of the route gets the new duration or none
    // does.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // One prepared statement covers every row the WHERE clause matches.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // serviceDuration is stored as given. Nothing checks for zero or negative values.
        _stmt.bindLong(_argIndex, serviceDuration);
        _argIndex = 2;
        // Every row of the route matches whatever its state, so stops that are already processed
        // also get the new duration.
        _stmt.bindLong(_argIndex, routeId);
        // Updates every stop of the route in one statement. A route with no stops changes nothing.
        _stmt.step();
        // The void method discards this value.
        return null;
      } finally {
        // Releases the statement even when the update throws.
        _stmt.close();
      }
    });
  }

  /**
   * Placeholder 1 is the note and 2 the stopId, the reverse of the method's parameter order. A
   * null note clears the column on all matching rows.
   */
  @Override
  public void updateRouteStopNotes(final long stopId, final String note) {
    // Matches by stopId, not rsid. Every RouteStop of that stop in every route gets the same
    // note.
    final String _sql = "UPDATE RouteStop SET note=? WHERE stopId=?";
    // One UPDATE inside a write transaction. The number of rows it touches depends on how many
    // routes use the stop.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement text is constant, and only the note and stopId change between calls.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The note takes the first placeholder because SET comes before WHERE.
        int _argIndex = 1;
        if (note == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // A non-null note is stored exactly as given on every matching row.
          _stmt.bindText(_argIndex, note);
        }
        _argIndex = 2;
        // stopId binds second, after the note, because the WHERE clause follows SET.
        _stmt.bindLong(_argIndex, stopId);
        // Every row with this stopId across all routes changes in this single statement.
        _stmt.step();
        // The void method has nothing to return.
        return null;
      } finally {
        // Closed on every path, including a failed step.
        _stmt.close();
      }
    });
  }

  /**
   * Resets the whole route in one UPDATE inside one transaction, so a failure leaves no route half
   * reset.
   */
  @Override
  public void resetRouteStopStates(final long routeId) {
    // Sets every stop of the route back to state 0 and clears transactionDate. After this,
    // getUntouched and getFirstUntouched see the whole route again, and getAllOrdered falls
    // back to sequence order.
    final String _sql = "UPDATE RouteStop SET state=0, transactionDate=null WHERE routeId=?";
    // The reset runs inside a write transaction, so readers never see part of the route reset.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The SQL contains only one placeholder, for routeId.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // routeId is the only parameter this method binds.
        int _argIndex = 1;
        // routeId is the only parameter. state 0 and NULL are fixed in the SQL.
        _stmt.bindLong(_argIndex, routeId);
        // Changes every stop of the route, including ones already at state 0.
        _stmt.step();
        // The void method drops this value.
        return null;
      } finally {
        // Released after the UPDATE whether it succeeded or threw.
        _stmt.close();
      }
    });
  }

  /**
   * Renames a path fragment inside the stored imagePaths text of all routes at once. It runs as
   * one UPDATE in one transaction, so either every matching row changes or none does.
   */
  @Override
  public void updateRouteStopPaths(final String oldName, final String newName) {
    // SQLite's replace() swaps every occurrence of the first argument inside the stored text,
    // not only whole paths. For example, replacing "a.jpg" with "b.jpg" turns "x/aa.jpg" into
    // "x/ab.jpg". There is no routeId or rsid filter, so every RouteStop row in the table with
    // a non-null imagePaths value is rewritten.
    final String _sql = "UPDATE RouteStop SET imagePaths=replace(imagePaths,?, ?) WHERE imagePaths is not null";
    // The whole-table rewrite runs inside one write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement has two placeholders, both inside the replace() call.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is the text to find and placeholder 2 the text that replaces it.
        int _argIndex = 1;
        // A NULL argument to SQLite's replace() makes the result NULL. A null oldName or newName would
        // therefore set imagePaths to NULL on every row the WHERE clause keeps. An empty oldName
        // leaves each value unchanged.
        if (oldName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // oldName is the text searched for. SQLite's replace() matches it exactly, with case
          // significant.
          _stmt.bindText(_argIndex, oldName);
        }
        _argIndex = 2;
        // A null newName makes replace() return NULL as well, so it clears matching rows just like a
        // null oldName.
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Every occurrence in each row is replaced, so one call can change several paths stored
          // in the same value.
          _stmt.bindText(_argIndex, newName);
        }
        // Rewrites the whole table in one transaction. A failure part way leaves every row as it
        // was.
        _stmt.step();
        // The void method returns nothing.
        return null;
      } finally {
        // Released even if the replace fails part way.
        _stmt.close();
      }
    });
  }

  /**
   * Sets one color on every listed RouteStop. The whole list is one statement, so the number of
   * ids is bounded by SQLite's limit on bound parameters.
   */
  @Override
  public void updateRouteStopsColor(final String color, final long[] rosids) {
    // The SQL is assembled before performBlocking, so the placeholder count is already fixed when
    // the statement is prepared.
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL is built as text, but the color and ids still go in as bound parameters, never as
    // literal text.
    _stringBuilder.append("UPDATE RouteStop SET color=? WHERE rsid IN(");
    // A null array still gets one placeholder, which is bound to NULL below
    final int _inputSize = (rosids == null) ? 1 : rosids.length;
    // The count passed here decides how many ? marks follow "IN(". The binding below must fill
    // exactly that many, starting right after the color parameter.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the IN list after the placeholders.
    _stringBuilder.append(")");
    // For example, three ids give "UPDATE RouteStop SET color=? WHERE rsid IN(?,?,?)", which has
    // four placeholders in all.
    final String _sql = _stringBuilder.toString();
    // The number of placeholders depends on the array length, so this statement is prepared on
    // every call.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A new statement is prepared on every call because its text depends on the number of ids.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The color always takes index 1, ahead of the ids.
        int _argIndex = 1;
        if (color == null) {
          // A null color binds NULL and clears the color of every listed row.
          _stmt.bindNull(_argIndex);
        } else {
          // A non-null color is written as text to every row whose rsid is in the list.
          _stmt.bindText(_argIndex, color);
        }
        _argIndex = 2;
        // For a null array the single placeholder is bound to NULL. "rsid IN (NULL)" is never true in
        // SQL, so the update changes no row.
        if (rosids == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Ids bind from parameter 2 upward because parameter 1 is the color. For example, rosids {5,
          // 9} produce "IN(?,?)" with color at 1, 5 at 2 and 9 at 3. A repeated id matches the same
          // row, which is updated once.
          for (long _item : rosids) {
            // Each id takes the next index. For n ids the indices run from 2 to n + 1.
            _stmt.bindLong(_argIndex, _item);
            // After the loop the index is one past the last placeholder. Nothing else is bound
            // after it.
            _argIndex++;
          }
        }
        // An empty array binds no id. SQLite accepts the resulting "IN()", and the update changes
        // no row.
        _stmt.step();
        // The void method drops this value.
        return null;
      } finally {
        // Closed on every path, including an exception while binding.
        _stmt.close();
      }
    });
  }

  @Override
  public List<RouteStop> getAll() {
    // Every RouteStop of every route, ordered by rsid. The list is built in full before returning,
    // so memory grows with the size of the table.
    final String _sql = "SELECT * FROM RouteStop ORDER BY rsid";
    // A read-only call with no transaction around it. Whatever list the lambda builds is what
    // getAll returns.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The SQL has no parameters, so the statement is stepped right after it is prepared.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name rather than by fixed position, so the mapping stays right
        // whatever order SELECT * returns them in.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
        final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndex(_stmt, "state");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndex(_stmt, "note");
        // transactionDate is a nullable integer column, read further down through an isNull test.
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
        // collectedAmount is the last of the 21 RouteStop columns, and every lookup here has a
        // matching setter call in the loop.
        final int _cursorIndexOfCollectedAmount = SQLiteStatementUtil.getColumnIndex(_stmt, "collectedAmount");
        // The list gains one RouteStop per row, in the ORDER BY rsid order.
        final List<RouteStop> _result = new ArrayList<RouteStop>();
        // step starts before the first row, so an empty result gives an empty list, not null.
        while (_stmt.step()) {
          final RouteStop _item;
          // A new RouteStop for each row, so no field can carry over from the previous row. Each
          // field is set below.
          _item = new RouteStop();
          final long _tmpRsid;
          // Numeric columns are read with no NULL check. A NULL in such a column reads as 0.
          _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
          // Setting the key lets the item be passed straight to updateRouteStop or deleteRouteStop
          // and still match its row.
          _item.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
          // routeId is copied even though every route is returned together, so callers can group
          // the list by route.
          _item.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
          // getAll does not join Stop. stopId is the only link back to it.
          _item.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
          // sequenceNumber is copied as stored. getAll sorts by rsid, not by sequence.
          _item.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          // Text and nullable columns check isNull first, so SQL NULL arrives as Java null instead
          // of an empty string.
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfImagePaths);
          }
          // Stored text is turned back into a list by the converter paired with fromArrayList on the
          // write paths.
          _item.imagePaths = Converters.fromString(_tmp);
          final int _tmpState;
          _tmpState = _stmt.getInt(_cursorIndexOfState);
          // state is read as a plain int. Nothing here limits it to 0, 1 or 2.
          _item.setState(_tmpState);
          final String _tmpNote;
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_cursorIndexOfNote);
          }
          // note is null when the column is NULL, and otherwise holds its text.
          _item.setNote(_tmpNote);
          final Long _tmpTransactionDate;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            // A NULL time stays null as a Long, and the converter receives that null.
            _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          // Converts the stored millisecond value back to a Date. A NULL column passes null through
          // to the converter.
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          // Rows never processed, and rows reset by resetRouteStopStates, get a null
          // transactionDate.
          _item.setTransactionDate(_tmp_1);
          final String _tmpEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
            _tmpEarliestArrival = null;
          } else {
            _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
          }
          // The earliest arrival text is copied exactly as it was stored.
          _item.setEarliestArrival(_tmpEarliestArrival);
          final String _tmpLatestArrival;
          if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
            _tmpLatestArrival = null;
          } else {
            _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
          }
          // The latest arrival text is copied as stored, or null.
          _item.setLatestArrival(_tmpLatestArrival);
          final int _tmpServiceDuration;
          _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
          // serviceDuration reads as 0 when the column is NULL, because there is no isNull test
          // for it.
          _item.setServiceDuration(_tmpServiceDuration);
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          // color is null for rows that updateRouteStopsColor or an insert never set.
          _item.setColor(_tmpColor);
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
          // optimizeCount is copied as an int.
          _item.setOptimizeCount(_tmpOptimizeCount);
          final String _tmpArrivalTime;
          if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
            _tmpArrivalTime = null;
          } else {
            _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
          }
          // arrivalTime is copied as text, or null.
          _item.setArrivalTime(_tmpArrivalTime);
          final int _tmpToDistance;
          _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
          // toDistance is read with getInt, so it comes back as a 32-bit value.
          _item.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
          // priority is copied as stored.
          _item.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
          // waitingTime is copied as stored.
          _item.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
          // packageId is the same value getNextPackageId takes its maximum over.
          _item.setPackageId(_tmpPackageId);
          final String _tmpPackageInfo;
          if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
            _tmpPackageInfo = null;
          } else {
            _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
          }
          // packageInfo is null when the column is NULL.
          _item.setPackageInfo(_tmpPackageInfo);
          // remainingBalance comes back as a double, and 0.0 when NULL.
          _item.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          // collectedAmount comes back the same way, and 0.0 when NULL.
          _item.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          // Items are added in step order, so the list keeps the rsid order of the SQL.
          _result.add(_item);
        }
        // performBlocking passes this list back as getAll's result.
        return _result;
      } finally {
        // Released after the last row, or on any exception while mapping.
        _stmt.close();
      }
    });
  }

  /**
   * Every stop of the route joined with its Stop row, in rsid order, which for keys assigned by
   * SQLite follows insertion order. A RouteStop whose stopId has no Stop row is left out by the
   * INNER JOIN.
   */
  @Override
  public List<RouteStopView> getAll(final long routeId) {
    // routeId, rsid, state and sequenceNumber are left unqualified in WHERE and ORDER BY. This
    // stays valid only while the Stop table has no column with the same name.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? ORDER BY rsid";
    // A read-only call with no transaction. Rows are mapped while the statement steps.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Each call prepares its own statement. The column lookups below run once against it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder numbering starts at 1, and routeId is the only value.
        int _argIndex = 1;
        // routeId is the only bound value, at placeholder 1.
        _stmt.bindLong(_argIndex, routeId);
        // Columns are found by name in a row that holds both tables. That only works while no name
        // occurs in both RouteStop and Stop. The Stop columns keep distinct names (stopNote,
        // stopColor, stopPriority, stopServiceDuration) next to note, color, priority and
        // serviceDuration. A shared name would make the lookup pick one table's value for both.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        // routeId is looked up by name. It belongs to RouteStop only, since Stop's key is named
        // sid.
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        // stopId and sid hold the same value in every joined row, and each is read into its own
        // object.
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // collectedAmount ends the RouteStop half of the 44 joined columns. The Stop half starts
        // with sid.
        final int _cursorIndexOfCollectedAmount = SQLiteStatementUtil.getColumnIndex(_stmt, "collectedAmount");
        // Index lookups for the Stop half of the joined row. They run once per query, not once per
        // row.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        // stopName is Stop's own column. RouteStop has no name field.
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        // lat and lon belong to the Stop, so every RouteStop of the same stop reports the same
        // position.
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        // favorite is stored as an integer and turned into a boolean further down.
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        // createdDate is a nullable integer decoded by Converters.fromTimestamp.
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        // autocomplete is stored as an integer, like favorite.
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        // searchTextNormalized is the last Stop column looked up by name.
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // One RouteStopView per joined row. A stop that occurs twice in the route yields two views.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // Each step reads one joined row, and the loop ends when step returns false.
        while (_stmt.step()) {
          // The view is created only after both halves are known.
          final RouteStopView _item;
          // Left null only when every RouteStop column in the row is NULL.
          final RouteStop _tmpRouteStop;
          // A RouteStop is built unless every one of its columns is NULL in this row. The INNER JOIN
          // keeps only rows where stopId equals a Stop.sid, and NULL never compares equal. stopId is
          // therefore never NULL here, and each item gets a RouteStop.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop for this row, and each of its 21 fields is set below.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            // The key is copied so the view's RouteStop can go straight back to updateRouteStop or
            // deleteRouteStop.
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            // routeId always equals the bound routeId here because of the WHERE clause.
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            // stopId equals the sid read later for the Stop half of the same row.
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            // sequenceNumber is copied as stored. This method still orders by rsid.
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            // Decoded with the same converter that fromArrayList pairs with on every write path.
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is copied as stored, and this query keeps rows of every state.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            // The RouteStop note may differ from the Stop's own stopNote read further down.
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // A null Date means the row was never processed or was reset.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            // The RouteStop's serviceDuration is read separately from the Stop's
            // stopServiceDuration.
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            // The RouteStop color sits beside the Stop's stopColor, and the two are independent.
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            // optimizeCount is copied as an int.
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            // The RouteStop priority is distinct from the Stop's stopPriority.
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            // packageId is read as an int.
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            // packageInfo may be null.
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            // Balances are copied as doubles.
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // This branch only runs when all 21 RouteStop columns are NULL.
            _tmpRouteStop = null;
          }
          // The Stop half is decided separately from the RouteStop half.
          final Stop _tmpStop;
          // Same rule for the Stop half. sid equals the joined stopId, so it is never NULL in these
          // rows, and each item gets a Stop.
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop for this row. Repeated stops get separate Stop objects.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            // sid is the Stop key and equals this row's stopId.
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            // stopName may be null.
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            // The primary phone text is copied as stored.
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            // address is copied as text, or null.
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            // city is copied as text, or null.
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            // lat and lon are read without a NULL check, so a NULL position comes back as 0.0.
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            // lon is read the same way as lat, with no NULL test.
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            // photo is the Stop's own picture text, separate from RouteStop.imagePaths.
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            // stopCountry is copied as text, or null.
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            // stopCountryCode is copied as text, or null.
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            // email is copied as text, or null.
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            // groupName is copied as text, or null.
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            // Any non-zero value counts as true, so 1 and other non-zero integers both read as
            // favorite.
            _tmpFavorite = _tmp_2 != 0;
            // A NULL favorite reads as 0 and so becomes false.
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            // createdDate follows the same Long to Date conversion as transactionDate.
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            // A NULL createdDate reaches the converter as null.
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            // stopNote is the Stop's own note, which updateRouteStopNotes does not touch.
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            // The Stop's arrival window sits beside the RouteStop's earliestArrival and
            // latestArrival.
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            // stopServiceDuration reads as 0 when the column is NULL.
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            // autocomplete uses the same non-zero means true rule as favorite.
            _tmpAutocomplete = _tmp_4 != 0;
            // A NULL autocomplete reads as false.
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            // stopColor is the Stop's own color, independent of RouteStop.color.
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            // stopPriority is read as an int.
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            // searchTextNormalized may be null.
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // This branch only runs when all 23 Stop columns are NULL.
            _tmpStop = null;
          }
          // Every view gets both halves, each built or set to null according to its all-NULL check
          // above.
          _item = new RouteStopView();
          // The RouteStop half goes in first. A caller reading it must allow for null only in the
          // all-NULL case above.
          _item.setRouteStop(_tmpRouteStop);
          // The Stop half may likewise be null only in the all-NULL case.
          _item.setStop(_tmpStop);
          // Views are added in step order, which is rsid order here.
          _result.add(_item);
        }
        // An empty route gives an empty list, not null.
        return _result;
      } finally {
        // Released after the last row, or on any exception while mapping.
        _stmt.close();
      }
    });
  }

  /**
   * Joined route view sorted for display. Ties on state and transactionDate fall back to
   * sequenceNumber. Rows still tied after that have no defined order.
   */
  @Override
  public List<RouteStopView> getAllOrdered(final long routeId) {
    // Sorts untouched stops (state 0) before any processed state, then by transactionDate, then by
    // sequence. SQLite sorts NULL before any value, so within a state, rows whose transactionDate
    // was cleared by resetRouteStopStates come first, ordered by sequenceNumber.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? ORDER BY state, transactionDate, sequenceNumber";
    // A read-only query with no transaction. It returns the same columns as getAll(routeId) in a
    // different order.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Prepared fresh on each call, so the ORDER BY is evaluated against current data.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // routeId is the only placeholder.
        int _argIndex = 1;
        // routeId is the only parameter. The ordering lives entirely in the SQL.
        _stmt.bindLong(_argIndex, routeId);
        // Column lookups use names, exactly as in getAll(routeId).
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // sid starts the Stop half of the lookups.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // For example, rows (state 1, time 200, seq 1), (state 0, NULL, seq 3), (state 0, NULL,
        // seq 2) and (state 2, time 100, seq 4) come back as seq 2, seq 3, seq 1, seq 4.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // One view per joined row, in the state, time, sequence order of the SQL.
        while (_stmt.step()) {
          final RouteStopView _item;
          // The RouteStop half of this view is built below.
          final RouteStop _tmpRouteStop;
          // Same all-NULL rule as in getAll(routeId). The INNER JOIN keeps stopId set, so each row
          // yields a RouteStop.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop per row, so values from the previous view never leak into this
            // one.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            // state is the first sort key. Reading it back shows which group the row fell into.
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is set from the column as stored.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              // A non-null time is the millisecond value the ORDER BY sorted on.
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // transactionDate is the second sort key.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            // serviceDuration is copied as an int.
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            // packageId is copied as an int.
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // Reached only when every RouteStop column in the row is NULL.
            _tmpRouteStop = null;
          }
          // The Stop half is built below.
          final Stop _tmpStop;
          // sid equals stopId through the join, so each row here yields a Stop.
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop per row, even when two rows share a sid.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            // lon is read with getDouble and no NULL test.
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            // favorite becomes a boolean by the non-zero rule.
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            // createdDate becomes a Date through Converters, or null.
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            _tmpAutocomplete = _tmp_4 != 0;
            // autocomplete becomes a boolean by the non-zero rule.
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // Reached only when all Stop columns are NULL.
            _tmpStop = null;
          }
          // A new view per row, holding this row's two halves.
          _item = new RouteStopView();
          _item.setRouteStop(_tmpRouteStop);
          _item.setStop(_tmpStop);
          // Appended in sorted order, so the list keeps the SQL ordering.
          _result.add(_item);
        }
        // An empty list when the route has no joined rows.
        return _result;
      } finally {
        // Released after mapping, or on any exception.
        _stmt.close();
      }
    });
  }

  @Override
  public List<RouteStopView> getAllBySequence(final long routeId) {
    // Plain sequence order regardless of state. Rows with equal sequenceNumber have no defined
    // order.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? ORDER BY sequenceNumber";
    // A read-only query ordered only by sequenceNumber. State and time play no part.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Prepared once per call, and all 44 column lookups run against it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound before the database check, but nothing runs until the query is issued below.
        _stmt.bindLong(_argIndex, routeId);
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        // sequenceNumber is the only sort key of this query.
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // The Stop half of the lookups starts at sid.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // The list keeps sequence order, and untouched and processed stops are mixed together.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // One iteration per joined row.
        while (_stmt.step()) {
          final RouteStopView _item;
          final RouteStop _tmpRouteStop;
          // Same all-NULL rule. Each view here carries both halves.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop for each row.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            // This is the value the rows were sorted on.
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is copied so the caller can tell processed stops from untouched ones in the
            // mixed list.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // transactionDate is copied but plays no part in this ordering.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            // serviceDuration is copied as an int.
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            // packageId is copied as an int.
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // Reached only in the all-NULL case.
            _tmpRouteStop = null;
          }
          final Stop _tmpStop;
          // The Stop half is built for every joined row, since sid is never NULL after the join.
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop per row.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            // lat is read without a NULL test.
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            // favorite is set from the non-zero test.
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            _tmpAutocomplete = _tmp_4 != 0;
            // autocomplete is set from the non-zero test.
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // Reached only when every Stop column is NULL.
            _tmpStop = null;
          }
          // Each view pairs this row's RouteStop with its Stop.
          _item = new RouteStopView();
          _item.setRouteStop(_tmpRouteStop);
          _item.setStop(_tmpStop);
          // Added in sequence order.
          _result.add(_item);
        }
        // An empty list for a route with no joined rows.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Long> getAllStopIds(final long routeId) {
    // No ORDER BY, so the ids come back in whatever order SQLite reads them. A stop added twice to
    // the route appears twice.
    final String _sql = "SELECT stopId FROM RouteStop WHERE routeId =?";
    // A read-only query with no join, so a stopId with no Stop row is still returned.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The select has one column, which is read by index 0.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // routeId fills the only placeholder.
        int _argIndex = 1;
        // Every row of that route matches.
        _stmt.bindLong(_argIndex, routeId);
        // Each element is boxed so that a NULL stopId can be kept as null.
        final List<Long> _result = new ArrayList<Long>();
        // One element per RouteStop row.
        while (_stmt.step()) {
          // A boxed Long, so that NULL can be kept.
          final Long _item;
          // A NULL stopId becomes a null element instead of 0, so the returned list may hold nulls
          // and unboxing an element needs a check.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            // A non-null stopId is boxed into a Long.
            _item = _stmt.getLong(0);
          }
          // Appended in whatever order SQLite stepped the rows.
          _result.add(_item);
        }
        // An empty route returns an empty list, never null.
        return _result;
      } finally {
        // Closed after the last row.
        _stmt.close();
      }
    });
  }

  @Override
  public List<RouteStopView> getCompleted(final long routeId) {
    // state > 0 takes every processed state (both 1 and 2 as used by the other queries), ordered
    // by when they were processed. Rows with a NULL transactionDate sort first.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state > 0 ORDER BY transactionDate";
    // A read-only query over the processed rows of one route, joined with Stop.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value. The state filter is fixed in the SQL.
        _stmt.bindLong(_argIndex, routeId);
        // Column lookups by name, as in the other joined reads.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
        // state is looked up so each returned view shows whether it is a state 1 or a state 2 row.
        final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndex(_stmt, "state");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndex(_stmt, "note");
        // transactionDate is the only sort key here.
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
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // For example, state 1 at time 300, state 2 at time 100 and state 1 at time 200 come back
        // as 100, 200, 300, with the states interleaved.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // One view per processed joined row.
        while (_stmt.step()) {
          final RouteStopView _item;
          final RouteStop _tmpRouteStop;
          // Processed rows still carry both halves, because the join guarantees stopId and sid.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop per row.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is always above 0 in these rows because of the WHERE clause.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              // The time the rows were sorted on.
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // transactionDate may be null for a processed row that was written without a time.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            // color is copied as text, or null.
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            // remainingBalance is copied as a double.
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // Reached only in the all-NULL case.
            _tmpRouteStop = null;
          }
          // The Stop half of the view is built below.
          final Stop _tmpStop;
          // The all-NULL test for the Stop half, the same rule as in getAll(routeId).
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop per row.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            // favorite is set from the non-zero test.
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            _tmpAutocomplete = _tmp_4 != 0;
            // autocomplete is set from the non-zero test.
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // Reached only when all Stop columns are NULL.
            _tmpStop = null;
          }
          // The view pairs the two halves of this row.
          _item = new RouteStopView();
          _item.setRouteStop(_tmpRouteStop);
          _item.setStop(_tmpStop);
          // Added in time order.
          _result.add(_item);
        }
        // An empty list when no stop of the route has a state above 0.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public List<RouteStopView> getFirstUntouched(final long routeId) {
    // Returns at most one element: the lowest sequenceNumber still at state 0. It is an empty list
    // when the route is fully processed.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0  ORDER BY sequenceNumber LIMIT 1";
    // A read-only query, and LIMIT 1 lets SQLite stop after the first match.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId binds to placeholder 1, and LIMIT 1 is fixed in the SQL.
        _stmt.bindLong(_argIndex, routeId);
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        // sequenceNumber is the sort key that picks the single row.
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
        // state is always 0 in the returned row.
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
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // The list holds at most one view, never null.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // Runs at most once because of LIMIT 1.
        while (_stmt.step()) {
          // Built only when a row was found.
          final RouteStopView _item;
          final RouteStop _tmpRouteStop;
          // The all-NULL test for the RouteStop half, as in the other joined reads.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop for the one row.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            // This is the lowest sequenceNumber among the untouched rows of the route.
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is 0 here, given the WHERE clause.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // transactionDate is usually null here, since untouched and reset rows carry no time.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            // serviceDuration is copied as an int.
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // Reached only in the all-NULL case.
            _tmpRouteStop = null;
          }
          final Stop _tmpStop;
          // The all-NULL test for the Stop half.
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop for the found row.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            // lat is read with no NULL test.
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            // favorite is set from the non-zero test.
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            _tmpAutocomplete = _tmp_4 != 0;
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // Reached only when every Stop column is NULL.
            _tmpStop = null;
          }
          // The single view pairs the two halves.
          _item = new RouteStopView();
          _item.setRouteStop(_tmpRouteStop);
          _item.setStop(_tmpStop);
          // At most one add, because of LIMIT 1.
          _result.add(_item);
        }
        // Empty when every stop of the route is processed, or when the route has no joined rows.
        return _result;
      } finally {
        // Released after the single step, or on an exception.
        _stmt.close();
      }
    });
  }

  /**
   * Returns a list with at most one element because of LIMIT 1. The list is empty when no
   * untouched stop lies beyond the given sequence.
   */
  @Override
  public List<RouteStopView> getNextUntouched(final long routeId, final long closeRsid,
      final long sequenceNumber) {
    // Picks the untouched stop with the lowest sequenceNumber strictly above the given one,
    // skipping closeRsid even if it would qualify. For example, sequences 3, 4, 5 all untouched
    // with sequenceNumber 3 and closeRsid pointing at sequence 4 returns the stop at 5.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0 and sequenceNumber > ? and rsid != ? ORDER BY sequenceNumber LIMIT 1";
    // A read-only query that walks forward from the given position.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The statement holds three placeholders that are bound out of parameter order.
      try {
        int _argIndex = 1;
        // routeId is placeholder 1, as it is in the method's signature.
        _stmt.bindLong(_argIndex, routeId);
        _argIndex = 2;
        // Placeholder order is routeId, sequenceNumber, closeRsid, which differs from the parameter
        // order of the method. Each value must go to the index of its ? in the SQL, not its position
        // in the signature.
        _stmt.bindLong(_argIndex, sequenceNumber);
        // The third placeholder is the rsid to skip.
        _argIndex = 3;
        // closeRsid excludes one row even when its sequenceNumber qualifies. An rsid not in the
        // route excludes nothing.
        _stmt.bindLong(_argIndex, closeRsid);
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        // sequenceNumber is both the filter and the sort key of this query.
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // At most one element, because of LIMIT 1.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // Runs once when a later untouched stop exists, and not at all otherwise.
        while (_stmt.step()) {
          final RouteStopView _item;
          final RouteStop _tmpRouteStop;
          // The single returned row, if any, has state 0 and is never the closeRsid row.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop for the one row found.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            // This value is always greater than the sequenceNumber argument.
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is always 0 here.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // transactionDate is copied, and is usually null for an untouched row.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // Reached only in the all-NULL case.
            _tmpRouteStop = null;
          }
          final Stop _tmpStop;
          // The all-NULL test for the Stop half.
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop for the one row found.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            // favorite is set from the non-zero test.
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            _tmpAutocomplete = _tmp_4 != 0;
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // Reached only when every Stop column is NULL.
            _tmpStop = null;
          }
          // The single view pairs the two halves.
          _item = new RouteStopView();
          _item.setRouteStop(_tmpRouteStop);
          _item.setStop(_tmpStop);
          // Added at most once.
          _result.add(_item);
        }
        // Empty when no untouched stop lies after the given sequence.
        return _result;
      } finally {
        // Released after the step, or on an exception.
        _stmt.close();
      }
    });
  }

  @Override
  public List<RouteStopView> getUntouched(final long routeId) {
    // Every state 0 row of the route in sequence order. resetRouteStopStates makes this the whole
    // route again.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0 ORDER BY sequenceNumber";
    // A read-only query over the state 0 rows of one route.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The only parameter is routeId. The state 0 filter is fixed in the SQL.
        _stmt.bindLong(_argIndex, routeId);
        // Column lookups use names, as in the other joined reads.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        // sequenceNumber orders the result.
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // The list matches getUntouchedCount in size when every stopId has a Stop row.
        final List<RouteStopView> _result = new ArrayList<RouteStopView>();
        // One view per untouched joined row.
        while (_stmt.step()) {
          final RouteStopView _item;
          final RouteStop _tmpRouteStop;
          // Both halves are built for every untouched row, since the join guarantees stopId and sid.
          if (!(_stmt.isNull(_cursorIndexOfRsid) && _stmt.isNull(_cursorIndexOfRouteId) && _stmt.isNull(_cursorIndexOfStopId) && _stmt.isNull(_cursorIndexOfSequenceNumber) && _stmt.isNull(_cursorIndexOfImagePaths) && _stmt.isNull(_cursorIndexOfState) && _stmt.isNull(_cursorIndexOfNote) && _stmt.isNull(_cursorIndexOfTransactionDate) && _stmt.isNull(_cursorIndexOfEarliestArrival) && _stmt.isNull(_cursorIndexOfLatestArrival) && _stmt.isNull(_cursorIndexOfServiceDuration) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfOptimizeCount) && _stmt.isNull(_cursorIndexOfArrivalTime) && _stmt.isNull(_cursorIndexOfToDistance) && _stmt.isNull(_cursorIndexOfPriority) && _stmt.isNull(_cursorIndexOfWaitingTime) && _stmt.isNull(_cursorIndexOfPackageId) && _stmt.isNull(_cursorIndexOfPackageInfo) && _stmt.isNull(_cursorIndexOfRemainingBalance) && _stmt.isNull(_cursorIndexOfCollectedAmount))) {
            // A fresh RouteStop per row.
            _tmpRouteStop = new RouteStop();
            final long _tmpRsid;
            _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
            _tmpRouteStop.setRsid(_tmpRsid);
            final long _tmpRouteId;
            _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
            _tmpRouteStop.setRouteId(_tmpRouteId);
            final long _tmpStopId;
            _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
            _tmpRouteStop.setStopId(_tmpStopId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
            // Rows are returned in ascending order of this value.
            _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImagePaths);
            }
            _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
            final int _tmpState;
            _tmpState = _stmt.getInt(_cursorIndexOfState);
            // state is always 0 in these rows.
            _tmpRouteStop.setState(_tmpState);
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            _tmpRouteStop.setNote(_tmpNote);
            final Long _tmpTransactionDate;
            if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
            }
            final java.util.Date _tmp_1;
            _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
            // transactionDate is usually null for untouched rows.
            _tmpRouteStop.setTransactionDate(_tmp_1);
            final String _tmpEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
              _tmpEarliestArrival = null;
            } else {
              _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
            }
            _tmpRouteStop.setEarliestArrival(_tmpEarliestArrival);
            final String _tmpLatestArrival;
            if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
              _tmpLatestArrival = null;
            } else {
              _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
            }
            _tmpRouteStop.setLatestArrival(_tmpLatestArrival);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
            // serviceDuration is copied as an int.
            _tmpRouteStop.setServiceDuration(_tmpServiceDuration);
            final String _tmpColor;
            if (_stmt.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_cursorIndexOfColor);
            }
            _tmpRouteStop.setColor(_tmpColor);
            final int _tmpOptimizeCount;
            _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
            _tmpRouteStop.setOptimizeCount(_tmpOptimizeCount);
            final String _tmpArrivalTime;
            if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
              _tmpArrivalTime = null;
            } else {
              _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
            }
            _tmpRouteStop.setArrivalTime(_tmpArrivalTime);
            final int _tmpToDistance;
            _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
            _tmpRouteStop.setToDistance(_tmpToDistance);
            final int _tmpPriority;
            _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
            _tmpRouteStop.setPriority(_tmpPriority);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
            _tmpRouteStop.setWaitingTime(_tmpWaitingTime);
            final int _tmpPackageId;
            _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
            // packageId is copied as an int.
            _tmpRouteStop.setPackageId(_tmpPackageId);
            final String _tmpPackageInfo;
            if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
              _tmpPackageInfo = null;
            } else {
              _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
            }
            _tmpRouteStop.setPackageInfo(_tmpPackageInfo);
            _tmpRouteStop.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
            _tmpRouteStop.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          } else  {
            // Reached only in the all-NULL case.
            _tmpRouteStop = null;
          }
          final Stop _tmpStop;
          // The all-NULL test for the Stop half.
          if (!(_stmt.isNull(_cursorIndexOfSid) && _stmt.isNull(_cursorIndexOfStopName) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfPhoneSecondaryNumber) && _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfLat) && _stmt.isNull(_cursorIndexOfLon) && _stmt.isNull(_cursorIndexOfPhoto) && _stmt.isNull(_cursorIndexOfStopCountry) && _stmt.isNull(_cursorIndexOfStopCountryCode) && _stmt.isNull(_cursorIndexOfEmail) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfCreatedDate) && _stmt.isNull(_cursorIndexOfStopNote) && _stmt.isNull(_cursorIndexOfStopEarliestArrival) && _stmt.isNull(_cursorIndexOfStopLatestArrival) && _stmt.isNull(_cursorIndexOfStopServiceDuration) && _stmt.isNull(_cursorIndexOfAutocomplete) && _stmt.isNull(_cursorIndexOfStopColor) && _stmt.isNull(_cursorIndexOfStopPriority) && _stmt.isNull(_cursorIndexOfSearchTextNormalized))) {
            // A fresh Stop per row.
            _tmpStop = new Stop();
            final long _tmpSid;
            _tmpSid = _stmt.getLong(_cursorIndexOfSid);
            _tmpStop.setSid(_tmpSid);
            final String _tmpStopName;
            if (_stmt.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
            }
            _tmpStop.setStopName(_tmpStopName);
            final String _tmpPhoneNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
            }
            _tmpStop.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoneSecondaryNumber;
            if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
              _tmpPhoneSecondaryNumber = null;
            } else {
              _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
            }
            _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            _tmpStop.setAddress(_tmpAddress);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _tmpStop.setCity(_tmpCity);
            final double _tmpLat;
            _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
            _tmpStop.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
            // lon is read with no NULL test.
            _tmpStop.setLon(_tmpLon);
            final String _tmpPhoto;
            if (_stmt.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
            }
            _tmpStop.setPhoto(_tmpPhoto);
            final String _tmpStopCountry;
            if (_stmt.isNull(_cursorIndexOfStopCountry)) {
              _tmpStopCountry = null;
            } else {
              _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
            }
            _tmpStop.setStopCountry(_tmpStopCountry);
            final String _tmpStopCountryCode;
            if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
              _tmpStopCountryCode = null;
            } else {
              _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
            }
            _tmpStop.setStopCountryCode(_tmpStopCountryCode);
            final String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }
            _tmpStop.setEmail(_tmpEmail);
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
            }
            _tmpStop.setGroupName(_tmpGroupName);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _stmt.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            _tmpStop.setFavorite(_tmpFavorite);
            final Long _tmpCreatedDate;
            if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
            }
            final java.util.Date _tmp_3;
            _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
            // createdDate is decoded through Converters, or null.
            _tmpStop.setCreatedDate(_tmp_3);
            final String _tmpStopNote;
            if (_stmt.isNull(_cursorIndexOfStopNote)) {
              _tmpStopNote = null;
            } else {
              _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
            }
            _tmpStop.setStopNote(_tmpStopNote);
            final String _tmpStopEarliestArrival;
            if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
              _tmpStopEarliestArrival = null;
            } else {
              _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
            }
            _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
            final String _tmpStopLatestArrival;
            if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
              _tmpStopLatestArrival = null;
            } else {
              _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
            }
            _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
            final int _tmpStopServiceDuration;
            _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
            _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
            final boolean _tmpAutocomplete;
            final int _tmp_4;
            _tmp_4 = _stmt.getInt(_cursorIndexOfAutocomplete);
            _tmpAutocomplete = _tmp_4 != 0;
            _tmpStop.setAutocomplete(_tmpAutocomplete);
            final String _tmpStopColor;
            if (_stmt.isNull(_cursorIndexOfStopColor)) {
              _tmpStopColor = null;
            } else {
              _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
            }
            _tmpStop.setStopColor(_tmpStopColor);
            final int _tmpStopPriority;
            _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
            _tmpStop.setStopPriority(_tmpStopPriority);
            final String _tmpSearchTextNormalized;
            if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
              _tmpSearchTextNormalized = null;
            } else {
              _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
            }
            _tmpStop.setSearchTextNormalized(_tmpSearchTextNormalized);
          } else  {
            // Reached only when all Stop columns are NULL.
            _tmpStop = null;
          }
          // The view pairs the two halves.
          _item = new RouteStopView();
          _item.setRouteStop(_tmpRouteStop);
          _item.setStop(_tmpStop);
          // Added in sequence order.
          _result.add(_item);
        }
        // An empty list once every stop of the route is processed.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public RouteStop getRouteStop(final long rsid) {
    // Looks up by rsid. Returns null when the row does not exist.
    final String _sql = "SELECT * FROM RouteStop WHERE rsid =?";
    // A read-only lookup of one row by key, with no join.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The lookups below run against this statement.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // rsid is the only bound value.
        _stmt.bindLong(_argIndex, rsid);
        // Column positions are found by name. There are 21 in all, matching the RouteStop fields.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // Assigned on both branches, as final requires.
        final RouteStop _result;
        // step finds no row only when nothing matched, and then the result stays null.
        if (_stmt.step()) {
          // Built only when the key exists.
          _result = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
          // The key returned equals the rsid argument.
          _result.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
          _result.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
          // stopId is copied, but the Stop itself is not loaded here.
          _result.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
          _result.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfImagePaths);
          }
          // imagePaths is decoded through Converters.fromString.
          _result.imagePaths = Converters.fromString(_tmp);
          final int _tmpState;
          _tmpState = _stmt.getInt(_cursorIndexOfState);
          // state is copied as stored.
          _result.setState(_tmpState);
          final String _tmpNote;
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_cursorIndexOfNote);
          }
          _result.setNote(_tmpNote);
          final Long _tmpTransactionDate;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          // transactionDate is decoded through Converters, or null.
          _result.setTransactionDate(_tmp_1);
          final String _tmpEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
            _tmpEarliestArrival = null;
          } else {
            _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
          }
          _result.setEarliestArrival(_tmpEarliestArrival);
          final String _tmpLatestArrival;
          if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
            _tmpLatestArrival = null;
          } else {
            _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
          }
          _result.setLatestArrival(_tmpLatestArrival);
          final int _tmpServiceDuration;
          _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
          // serviceDuration is copied as an int.
          _result.setServiceDuration(_tmpServiceDuration);
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          _result.setColor(_tmpColor);
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
          // optimizeCount is copied as an int.
          _result.setOptimizeCount(_tmpOptimizeCount);
          final String _tmpArrivalTime;
          if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
            _tmpArrivalTime = null;
          } else {
            _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
          }
          _result.setArrivalTime(_tmpArrivalTime);
          final int _tmpToDistance;
          _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
          _result.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
          _result.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
          _result.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
          // packageId is copied as an int.
          _result.setPackageId(_tmpPackageId);
          final String _tmpPackageInfo;
          if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
            _tmpPackageInfo = null;
          } else {
            _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
          }
          _result.setPackageInfo(_tmpPackageInfo);
          // remainingBalance is copied as a double.
          _result.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          _result.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
        } else {
          // No row for this key gives null, never an empty RouteStop.
          _result = null;
        }
        // Returns the built row, or null when nothing matched the rsid.
        return _result;
      } finally {
        // Released after the single step.
        _stmt.close();
      }
    });
  }

  @Override
  public RouteStop getRouteStopByStopId(final long stopId, final long routeId) {
    // LIMIT 1 without ORDER BY: when a stop occurs more than once in the route, which of those
    // rows is returned is not defined.
    final String _sql = "SELECT * FROM RouteStop Where stopId=? and routeId=? LIMIT 1";
    // A read-only lookup with two equality filters.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // stopId binds to placeholder 1 and routeId to 2, matching the method's parameter order.
        _stmt.bindLong(_argIndex, stopId);
        // The second placeholder is routeId.
        _argIndex = 2;
        // Only rows of this route can match.
        _stmt.bindLong(_argIndex, routeId);
        // The same 21 name lookups as getRouteStop.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // Assigned on both branches.
        final RouteStop _result;
        // At most one row exists because of LIMIT 1. An empty result returns null.
        if (_stmt.step()) {
          // Built only when a match was found.
          _result = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
          // The key of whichever matching row SQLite returned first.
          _result.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
          _result.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
          // Equals the stopId argument, given the WHERE clause.
          _result.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
          _result.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfImagePaths);
          }
          // imagePaths is decoded through Converters.fromString.
          _result.imagePaths = Converters.fromString(_tmp);
          final int _tmpState;
          _tmpState = _stmt.getInt(_cursorIndexOfState);
          // state is copied as stored.
          _result.setState(_tmpState);
          final String _tmpNote;
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_cursorIndexOfNote);
          }
          _result.setNote(_tmpNote);
          final Long _tmpTransactionDate;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          // transactionDate is decoded through Converters, or null.
          _result.setTransactionDate(_tmp_1);
          final String _tmpEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
            _tmpEarliestArrival = null;
          } else {
            _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
          }
          _result.setEarliestArrival(_tmpEarliestArrival);
          final String _tmpLatestArrival;
          if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
            _tmpLatestArrival = null;
          } else {
            _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
          }
          _result.setLatestArrival(_tmpLatestArrival);
          final int _tmpServiceDuration;
          _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
          _result.setServiceDuration(_tmpServiceDuration);
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          // color is copied as text, or null.
          _result.setColor(_tmpColor);
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
          _result.setOptimizeCount(_tmpOptimizeCount);
          final String _tmpArrivalTime;
          if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
            _tmpArrivalTime = null;
          } else {
            _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
          }
          _result.setArrivalTime(_tmpArrivalTime);
          final int _tmpToDistance;
          _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
          _result.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
          _result.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
          _result.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
          // packageId is copied as an int.
          _result.setPackageId(_tmpPackageId);
          final String _tmpPackageInfo;
          if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
            _tmpPackageInfo = null;
          } else {
            _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
          }
          _result.setPackageInfo(_tmpPackageInfo);
          _result.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          // collectedAmount is copied as a double.
          _result.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
        } else {
          // No matching row gives null, not an empty RouteStop.
          _result = null;
        }
        // Returns the single row found, or null when the stop is not in the route.
        return _result;
      } finally {
        // Released after the single step.
        _stmt.close();
      }
    });
  }

  @Override
  public long getRouteStopIdFromStopId(final long stopId, final long routeId) {
    // There is no LIMIT and no ORDER BY. If the same stop appears more than once in a route, the
    // first row the statement yields is used, and which row that is is not defined.
    final String _sql = "SELECT rsid FROM RouteStop Where stopId=? and routeId=?";
    // A read-only lookup that returns only the key.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter order matches the SQL: stopId, then routeId.
        _stmt.bindLong(_argIndex, stopId);
        // routeId takes the second placeholder.
        _argIndex = 2;
        // Only rows of this route can match.
        _stmt.bindLong(_argIndex, routeId);
        // A primitive long, so a miss cannot be reported as null.
        final long _result;
        // Only the first row is read. Any further matches stay unread and are dropped when the
        // statement closes.
        if (_stmt.step()) {
          // Only column 0 exists in this select, the rsid.
          _result = _stmt.getLong(0);
        } else {
          // 0 stands for "no such row". The insert adapter also treats rsid 0 as "no key yet", so
          // callers can pass this value back without clashing with a real row.
          _result = 0L;
        }
        // Either a real rsid or 0.
        return _result;
      } finally {
        // Closing drops any rows that were not stepped.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Stop> getAllStopsOfRouteBySequence(final long routeId) {
    // Returns only Stop columns. A stop listed twice in the route appears twice, once per
    // RouteStop row, at each of its sequence positions.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =?  ORDER BY sequenceNumber";
    // A read-only query that returns plain Stop objects and leaves the RouteStop columns out.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // routeId is the only placeholder.
        int _argIndex = 1;
        // The WHERE clause names routeId without a table prefix, and only RouteStop has that
        // column.
        _stmt.bindLong(_argIndex, routeId);
        // Only Stop columns are looked up, because SELECT Stop.* returns only those.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        // searchTextNormalized is the last of the 23 Stop columns.
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // One Stop per RouteStop row of the route, so repeated stops are not merged.
        final List<Stop> _result = new ArrayList<Stop>();
        // One Stop per RouteStop row of the route.
        while (_stmt.step()) {
          final Stop _item;
          // A new Stop per row, even when the same sid comes back twice.
          _item = new Stop();
          final long _tmpSid;
          _tmpSid = _stmt.getLong(_cursorIndexOfSid);
          // The same sid appears once for each RouteStop row of that stop.
          _item.setSid(_tmpSid);
          final String _tmpStopName;
          if (_stmt.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
          }
          // stopName is copied as text, or null.
          _item.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          _item.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
          }
          _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          // city is copied as text, or null.
          _item.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
          // lat is read with no NULL test, so NULL comes back as 0.0.
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
          // lon is read the same way.
          _item.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          // photo is copied as text, or null.
          _item.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_stmt.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
          }
          // stopCountry is copied as text, or null.
          _item.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
          }
          // stopCountryCode is copied as text, or null.
          _item.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          // email is copied as text, or null.
          _item.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
          }
          // groupName is copied as text, or null.
          _item.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp;
          // Non-zero means favorite, the same rule as in the joined queries.
          _tmp = _stmt.getInt(_cursorIndexOfFavorite);
          // For example, a stored 1 or 5 gives true, and 0 or NULL gives false.
          _tmpFavorite = _tmp != 0;
          // favorite is set from the test above.
          _item.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
          // createdDate is decoded through Converters.fromTimestamp, or null.
          _item.setCreatedDate(_tmp_1);
          final String _tmpStopNote;
          if (_stmt.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
          }
          // stopNote is copied as text, or null.
          _item.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
          }
          // stopEarliestArrival is copied as text, or null.
          _item.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
          }
          _item.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
          // stopServiceDuration reads as 0 when NULL.
          _item.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_2;
          _tmp_2 = _stmt.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_2 != 0;
          // autocomplete uses the same non-zero rule as favorite.
          _item.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_stmt.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
          }
          // stopColor is copied as text, or null.
          _item.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
          // stopPriority is copied as an int.
          _item.setStopPriority(_tmpStopPriority);
          final String _tmpSearchTextNormalized;
          if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
            _tmpSearchTextNormalized = null;
          } else {
            _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
          }
          // searchTextNormalized is copied as text, or null.
          _item.setSearchTextNormalized(_tmpSearchTextNormalized);
          // Added in sequence order.
          _result.add(_item);
        }
        // Duplicate stops are kept in sequence order as separate entries.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Stop> getCancelledStopsOfRouteBySequence(final long routeId) {
    // Keeps only rows with state exactly 2, in route sequence order. Returns Stop rows only, so
    // the RouteStop fields of each entry are not available to the caller.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 2 ORDER BY sequenceNumber";
    // A read-only query that filters on state = 2 and orders by sequence.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value. The state filter is fixed in the SQL.
        _stmt.bindLong(_argIndex, routeId);
        // Lookups cover the Stop columns only.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // Only state 2 rows are loaded, so the list is empty when nothing in the route has that
        // state.
        final List<Stop> _result = new ArrayList<Stop>();
        // One Stop per state 2 row.
        while (_stmt.step()) {
          final Stop _item;
          // A fresh Stop per row.
          _item = new Stop();
          final long _tmpSid;
          _tmpSid = _stmt.getLong(_cursorIndexOfSid);
          // sid equals the stopId of the matching RouteStop row.
          _item.setSid(_tmpSid);
          final String _tmpStopName;
          if (_stmt.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
          }
          // stopName is copied as text, or null.
          _item.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          _item.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
          }
          _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          _item.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
          // lat is read with no NULL test.
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_stmt.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
          }
          _item.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
          }
          _item.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          // email is copied as text, or null.
          _item.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
          }
          _item.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _stmt.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          // favorite is set from the non-zero test.
          _item.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
          // createdDate is decoded through Converters, or null.
          _item.setCreatedDate(_tmp_1);
          final String _tmpStopNote;
          if (_stmt.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
          }
          _item.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
          }
          _item.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
          }
          _item.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
          _item.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_2;
          _tmp_2 = _stmt.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_2 != 0;
          // autocomplete is set from the non-zero test.
          _item.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_stmt.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
          }
          _item.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
          _item.setStopPriority(_tmpStopPriority);
          final String _tmpSearchTextNormalized;
          if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
            _tmpSearchTextNormalized = null;
          } else {
            _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
          }
          _item.setSearchTextNormalized(_tmpSearchTextNormalized);
          // Added in sequence order.
          _result.add(_item);
        }
        // Only state 2 rows are included, in sequence order.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Stop> getCompletedStopsOfRouteBySequence(final long routeId) {
    // Keeps only rows with state exactly 1. State 2 rows are excluded here but included in
    // getCompletedCount.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 1 ORDER BY sequenceNumber";
    // A read-only query that filters on state = 1 and orders by sequence.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        // Lookups cover the Stop columns only.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // Only state 1 rows. An empty list means no row of the route has state 1, even if some have
        // state 2.
        final List<Stop> _result = new ArrayList<Stop>();
        // One Stop per state 1 row.
        while (_stmt.step()) {
          final Stop _item;
          // A fresh Stop per row.
          _item = new Stop();
          final long _tmpSid;
          _tmpSid = _stmt.getLong(_cursorIndexOfSid);
          // sid equals the stopId of the matching row.
          _item.setSid(_tmpSid);
          final String _tmpStopName;
          if (_stmt.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
          }
          _item.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          _item.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
          }
          _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          // city is copied as text, or null.
          _item.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_stmt.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
          }
          _item.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
          }
          _item.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          _item.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
          }
          _item.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _stmt.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          // favorite is set from the non-zero test.
          _item.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
          // createdDate is decoded through Converters, or null.
          _item.setCreatedDate(_tmp_1);
          final String _tmpStopNote;
          if (_stmt.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
          }
          _item.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
          }
          _item.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
          }
          _item.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
          _item.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_2;
          _tmp_2 = _stmt.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_2 != 0;
          // autocomplete is set from the non-zero test.
          _item.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_stmt.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
          }
          _item.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
          _item.setStopPriority(_tmpStopPriority);
          final String _tmpSearchTextNormalized;
          if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
            _tmpSearchTextNormalized = null;
          } else {
            _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
          }
          _item.setSearchTextNormalized(_tmpSearchTextNormalized);
          // Added in sequence order.
          _result.add(_item);
        }
        // Only state 1 rows are included, in sequence order.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Stop> getProcessedStopsOfRouteBySequence(final long routeId) {
    // Keeps every state above 0, so stops in state 1 and 2 appear together, ordered by sequence
    // rather than by transaction time.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state > 0 ORDER BY sequenceNumber";
    // A read-only query over every processed row, ordered by sequence.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        // Lookups cover the Stop columns only.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // Every row with a state above 0, in route order.
        final List<Stop> _result = new ArrayList<Stop>();
        // One Stop per row with a state above 0.
        while (_stmt.step()) {
          final Stop _item;
          // A fresh Stop per row.
          _item = new Stop();
          final long _tmpSid;
          _tmpSid = _stmt.getLong(_cursorIndexOfSid);
          // sid equals the stopId of the matching row.
          _item.setSid(_tmpSid);
          final String _tmpStopName;
          if (_stmt.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
          }
          _item.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          _item.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
          }
          _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          // city is copied as text, or null.
          _item.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_stmt.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
          }
          _item.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
          }
          _item.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          _item.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
          }
          _item.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _stmt.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          // favorite is set from the non-zero test.
          _item.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
          // createdDate is decoded through Converters, or null.
          _item.setCreatedDate(_tmp_1);
          final String _tmpStopNote;
          if (_stmt.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
          }
          _item.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
          }
          _item.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
          }
          _item.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
          _item.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_2;
          _tmp_2 = _stmt.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_2 != 0;
          // autocomplete is set from the non-zero test.
          _item.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_stmt.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
          }
          _item.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
          _item.setStopPriority(_tmpStopPriority);
          final String _tmpSearchTextNormalized;
          if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
            _tmpSearchTextNormalized = null;
          } else {
            _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
          }
          _item.setSearchTextNormalized(_tmpSearchTextNormalized);
          // Added in sequence order.
          _result.add(_item);
        }
        // Both processed states are included together, in sequence order.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public int getRouteStopCount(final long routeId) {
    // count(*) without GROUP BY always yields one row, so the 0 branch is only a fallback. A route
    // with no stops counts 0 from the query itself.
    final String _sql = "SELECT count(*) FROM RouteStop WHERE routeId =?";
    // A read-only count with no join, so rows whose stopId has no Stop row are counted too.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The one-row result is read by index 0.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        // Assigned on both branches.
        final int _result;
        // For example, a route with stops at sequences 1, 2 and 3 gives 3.
        if (_stmt.step()) {
          // count(*) fits an int for any table this app can hold, and it is read as one.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row at all.
          _result = 0;
        }
        // The number of RouteStop rows of the route.
        return _result;
      } finally {
        // Released after the single step.
        _stmt.close();
      }
    });
  }

  @Override
  public int getRouteStopTotalCount() {
    // Counts rows across all routes, not one route.
    final String _sql = "SELECT count(*) FROM RouteStop";
    // A read-only count over every route, with no parameter to bind.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Stepped straight away, since nothing is bound.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // The result is the number of rows in the whole table.
        if (_stmt.step()) {
          // The value is read as an int.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row.
          _result = 0;
        }
        return _result;
      } finally {
        // Released after the single step.
        _stmt.close();
      }
    });
  }

  @Override
  public int getCompletedCount(final long routeId) {
    // Counts every state above 0, so state 2 rows are counted along with state 1. This count
    // matches the rows getCompleted and getProcessedStopsOfRouteBySequence return, not
    // getCompletedStopsOfRouteBySequence.
    final String _sql = "SELECT count(*) FROM RouteStop WHERE routeId =? and state > 0";
    // A read-only count with no join.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        final int _result;
        // For example, states 0, 1, 2 and 1 in one route give 3.
        if (_stmt.step()) {
          // The number of rows with a state above 0 in this route.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getUntouchedCount(final long routeId) {
    // Counts only state 0 rows, matching the set returned by getUntouched.
    final String _sql = "SELECT count(*) FROM RouteStop  WHERE routeId =? and state = 0";
    // A read-only count with no join.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        final int _result;
        if (_stmt.step()) {
          // The number of rows still at state 0 in this route.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getUntouchedMaxSequence(final long routeId) {
    // max() over no matching rows yields NULL. Reading that NULL as an int gives 0, so "no
    // untouched stops" and "highest untouched sequence is 0" return the same value.
    final String _sql = "SELECT max(sequenceNumber) FROM RouteStop  WHERE routeId =? and state = 0";
    // A read-only aggregate with no join.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        final int _result;
        // An aggregate without GROUP BY always returns exactly one row, so step succeeds even
        // when the route has no untouched stops.
        if (_stmt.step()) {
          // For example, untouched sequences 2, 5 and 7 give 7.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getNextPackageId(final long routeId) {
    // MAX over a route with no rows yields NULL, and IFNULL maps that to 0. The value returned is
    // the largest packageId already used, not one above it. For example, packageIds 1 and 3 give
    // 3, and an empty route gives 0.
    final String _sql = "SELECT IFNULL(MAX(packageId), 0) FROM RouteStop Where routeId=? LIMIT 1";
    // A read-only aggregate over one route.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        final int _result;
        // The IFNULL in the SQL already turns an empty route into 0, so this read never meets a
        // NULL.
        if (_stmt.step()) {
          // The current maximum is read as is, with no increment added in this method.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row, and it matches the IFNULL result for an empty
          // route.
          _result = 0;
        }
        // The current maximum, or 0.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Stop> getUntouchedStopsOfRouteBySequence(final long routeId) {
    // Stop rows for the untouched part of the route (state 0) in sequence order. This is the same
    // set as getUntouched, without the RouteStop half.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0 ORDER BY sequenceNumber";
    // A read-only query over the state 0 rows of one route, returning Stop objects.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is the only bound value.
        _stmt.bindLong(_argIndex, routeId);
        // Lookups cover the Stop columns only.
        final int _cursorIndexOfSid = SQLiteStatementUtil.getColumnIndex(_stmt, "sid");
        final int _cursorIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_stmt, "stopName");
        final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
        final int _cursorIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneSecondaryNumber");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndex(_stmt, "city");
        final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndex(_stmt, "lat");
        final int _cursorIndexOfLon = SQLiteStatementUtil.getColumnIndex(_stmt, "lon");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_stmt, "photo");
        final int _cursorIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountry");
        final int _cursorIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "stopCountryCode");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "favorite");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_stmt, "createdDate");
        final int _cursorIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_stmt, "stopNote");
        final int _cursorIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopEarliestArrival");
        final int _cursorIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_stmt, "stopLatestArrival");
        final int _cursorIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_stmt, "stopServiceDuration");
        final int _cursorIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_stmt, "autocomplete");
        final int _cursorIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_stmt, "stopColor");
        final int _cursorIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_stmt, "stopPriority");
        final int _cursorIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_stmt, "searchTextNormalized");
        // One Stop per untouched RouteStop row, in sequence order.
        final List<Stop> _result = new ArrayList<Stop>();
        // One Stop per untouched row.
        while (_stmt.step()) {
          final Stop _item;
          // A fresh Stop per row.
          _item = new Stop();
          final long _tmpSid;
          _tmpSid = _stmt.getLong(_cursorIndexOfSid);
          // sid equals the stopId of the matching row.
          _item.setSid(_tmpSid);
          final String _tmpStopName;
          if (_stmt.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _stmt.getText(_cursorIndexOfStopName);
          }
          _item.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          _item.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _stmt.getText(_cursorIndexOfPhoneSecondaryNumber);
          }
          _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          _item.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_cursorIndexOfLat);
          // lat is read with no NULL test.
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _stmt.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_stmt.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _stmt.getText(_cursorIndexOfStopCountry);
          }
          _item.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_stmt.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _stmt.getText(_cursorIndexOfStopCountryCode);
          }
          _item.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          _item.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
          }
          _item.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _stmt.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          // favorite is set from the non-zero test.
          _item.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
          // createdDate is decoded through Converters, or null.
          _item.setCreatedDate(_tmp_1);
          final String _tmpStopNote;
          if (_stmt.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _stmt.getText(_cursorIndexOfStopNote);
          }
          _item.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _stmt.getText(_cursorIndexOfStopEarliestArrival);
          }
          _item.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_stmt.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _stmt.getText(_cursorIndexOfStopLatestArrival);
          }
          _item.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _stmt.getInt(_cursorIndexOfStopServiceDuration);
          _item.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_2;
          _tmp_2 = _stmt.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_2 != 0;
          // autocomplete is set from the non-zero test.
          _item.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_stmt.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _stmt.getText(_cursorIndexOfStopColor);
          }
          _item.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _stmt.getInt(_cursorIndexOfStopPriority);
          _item.setStopPriority(_tmpStopPriority);
          final String _tmpSearchTextNormalized;
          if (_stmt.isNull(_cursorIndexOfSearchTextNormalized)) {
            _tmpSearchTextNormalized = null;
          } else {
            _tmpSearchTextNormalized = _stmt.getText(_cursorIndexOfSearchTextNormalized);
          }
          _item.setSearchTextNormalized(_tmpSearchTextNormalized);
          // Added in sequence order.
          _result.add(_item);
        }
        // Only untouched rows are included, in sequence order.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }

  @Override
  public int routeStopsIsExist(final long _id, final long routeId) {
    // Returns the number of rows, not a flag. A stop added twice to the same route gives 2, so
    // callers should test for greater than 0, not equal to 1.
    final String _sql = "SELECT count(*) FROM RouteStop Where stopId=? and routeId=?";
    // A read-only count with no join.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // _id is the stopId and binds to the first placeholder, routeId to the second.
        _stmt.bindLong(_argIndex, _id);
        _argIndex = 2;
        // routeId takes the second placeholder.
        _stmt.bindLong(_argIndex, routeId);
        final int _result;
        if (_stmt.step()) {
          // A count above 1 means the stop appears several times in this route.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row.
          _result = 0;
        }
        // 0 means the stop is not in the route.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int routeStopSequence(final long rsid) {
    // A missing rsid yields no row, and the method then returns 0. That is the same value as a
    // stored sequenceNumber of 0.
    final String _sql = "SELECT RouteStop.sequenceNumber FROM RouteStop Where rsid=?";
    // A read-only lookup of a single column by key.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // rsid is matched exactly, so at most one row exists.
        _stmt.bindLong(_argIndex, rsid);
        final int _result;
        if (_stmt.step()) {
          // A NULL sequenceNumber would also read as 0 here.
          _result = _stmt.getInt(0);
        } else {
          // Reached when no row has this rsid.
          _result = 0;
        }
        // Either the stored sequence or 0.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RouteStop> getBatch(final int offset, final int limit) {
    // One page of all RouteStops for the backup: offset rows are skipped and at most limit rows
    // returned. ORDER BY rsid keeps pages consistent between calls.
    final String _sql = "SELECT * FROM RouteStop ORDER BY rsid LIMIT ? OFFSET ?";
    // A read-only page query with no transaction, so rows inserted or deleted between two calls
    // can shift the page boundaries.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // limit goes to placeholder 1 and offset to 2, the reverse of the method's parameter
        // order, following LIMIT ? OFFSET ? in the SQL. For example, getBatch(200, 100) skips 200
        // rows and returns up to 100.
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        // offset is the number of rows skipped in rsid order. An offset past the end gives an
        // empty list.
        _stmt.bindLong(_argIndex, offset);
        // The same 21 name lookups as getAll.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // The list holds at most limit rows. SQLite treats a negative limit as no upper bound.
        final List<RouteStop> _result = new ArrayList<RouteStop>();
        // step starts before the first row, so an empty result gives an empty list, not null.
        while (_stmt.step()) {
          final RouteStop _item;
          // A fresh RouteStop per row.
          _item = new RouteStop();
          final long _tmpRsid;
          // Numeric columns are read with no NULL check. A NULL in such a column reads as 0.
          _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
          // The key is copied, so the page can be resumed after the last rsid seen.
          _item.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
          // routeId is copied, since a page can span several routes.
          _item.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
          _item.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
          _item.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          // Text and nullable columns check isNull first, so SQL NULL arrives as Java null instead
          // of an empty string.
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfImagePaths);
          }
          // Stored text is turned back into a list by the converter paired with fromArrayList on the
          // write paths.
          _item.imagePaths = Converters.fromString(_tmp);
          final int _tmpState;
          _tmpState = _stmt.getInt(_cursorIndexOfState);
          // state is copied as stored.
          _item.setState(_tmpState);
          final String _tmpNote;
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_cursorIndexOfNote);
          }
          _item.setNote(_tmpNote);
          final Long _tmpTransactionDate;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            // A NULL time stays null as a Long, and the converter receives that null.
            _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          // Converts the stored millisecond value back to a Date. A NULL column passes null through
          // to the converter.
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          // transactionDate is set from the converter result.
          _item.setTransactionDate(_tmp_1);
          final String _tmpEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
            _tmpEarliestArrival = null;
          } else {
            _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
          }
          _item.setEarliestArrival(_tmpEarliestArrival);
          final String _tmpLatestArrival;
          if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
            _tmpLatestArrival = null;
          } else {
            _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
          }
          _item.setLatestArrival(_tmpLatestArrival);
          final int _tmpServiceDuration;
          _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
          // serviceDuration is copied as an int.
          _item.setServiceDuration(_tmpServiceDuration);
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          _item.setColor(_tmpColor);
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
          _item.setOptimizeCount(_tmpOptimizeCount);
          final String _tmpArrivalTime;
          if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
            _tmpArrivalTime = null;
          } else {
            _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
          }
          _item.setArrivalTime(_tmpArrivalTime);
          final int _tmpToDistance;
          _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
          _item.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
          _item.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
          // packageId is copied as an int.
          _item.setPackageId(_tmpPackageId);
          final String _tmpPackageInfo;
          if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
            _tmpPackageInfo = null;
          } else {
            _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
          }
          _item.setPackageInfo(_tmpPackageInfo);
          // remainingBalance is copied as a double.
          _item.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          _item.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          // Added in rsid order.
          _result.add(_item);
        }
        // Empty once the offset passes the last row.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }
  /**
   * Pages through rows with photos only. Its count comes from getRouteStopPhotoCount, which uses
   * the same WHERE clause.
   */
  @Override
  public List<RouteStop> getBatchWithRoutePhotos(final int offset, final int limit) {
    // One page of the RouteStops that hold at least one photo path, paged like getBatch. An empty
    // list is stored as "[]" and a null one as "null" by Converters.
    final String _sql = "SELECT * FROM RouteStop WHERE imagePaths IS NOT NULL AND imagePaths != '' AND imagePaths != 'null' AND imagePaths != '[]' ORDER BY rsid LIMIT ? OFFSET ?";
    // A read-only page query with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // limit is placeholder 1, the reverse of the parameter order, as in getBatch.
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        // offset counts only rows that pass the photo filter.
        _stmt.bindLong(_argIndex, offset);
        // The same 21 name lookups as getAll.
        final int _cursorIndexOfRsid = SQLiteStatementUtil.getColumnIndex(_stmt, "rsid");
        final int _cursorIndexOfRouteId = SQLiteStatementUtil.getColumnIndex(_stmt, "routeId");
        final int _cursorIndexOfStopId = SQLiteStatementUtil.getColumnIndex(_stmt, "stopId");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "sequenceNumber");
        final int _cursorIndexOfImagePaths = SQLiteStatementUtil.getColumnIndex(_stmt, "imagePaths");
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
        // At most limit rows, all of them with non-empty imagePaths text.
        final List<RouteStop> _result = new ArrayList<RouteStop>();
        // step starts before the first row, so an empty result gives an empty list, not null.
        while (_stmt.step()) {
          final RouteStop _item;
          // A fresh RouteStop per row.
          _item = new RouteStop();
          final long _tmpRsid;
          // Numeric columns are read with no NULL check. A NULL in such a column reads as 0.
          _tmpRsid = _stmt.getLong(_cursorIndexOfRsid);
          _item.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _stmt.getLong(_cursorIndexOfRouteId);
          _item.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _stmt.getLong(_cursorIndexOfStopId);
          _item.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _stmt.getInt(_cursorIndexOfSequenceNumber);
          _item.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          // Text and nullable columns check isNull first, so SQL NULL arrives as Java null instead
          // of an empty string.
          if (_stmt.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            // This text passed all four filters, so it is never one of the excluded values.
            _tmp = _stmt.getText(_cursorIndexOfImagePaths);
          }
          // Stored text is turned back into a list by the converter paired with fromArrayList on the
          // write paths.
          _item.imagePaths = Converters.fromString(_tmp);
          final int _tmpState;
          _tmpState = _stmt.getInt(_cursorIndexOfState);
          // state is copied as stored.
          _item.setState(_tmpState);
          final String _tmpNote;
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_cursorIndexOfNote);
          }
          _item.setNote(_tmpNote);
          final Long _tmpTransactionDate;
          if (_stmt.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            // A NULL time stays null as a Long, and the converter receives that null.
            _tmpTransactionDate = _stmt.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          // Converts the stored millisecond value back to a Date. A NULL column passes null through
          // to the converter.
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          // transactionDate is set from the converter result.
          _item.setTransactionDate(_tmp_1);
          final String _tmpEarliestArrival;
          if (_stmt.isNull(_cursorIndexOfEarliestArrival)) {
            _tmpEarliestArrival = null;
          } else {
            _tmpEarliestArrival = _stmt.getText(_cursorIndexOfEarliestArrival);
          }
          _item.setEarliestArrival(_tmpEarliestArrival);
          final String _tmpLatestArrival;
          if (_stmt.isNull(_cursorIndexOfLatestArrival)) {
            _tmpLatestArrival = null;
          } else {
            _tmpLatestArrival = _stmt.getText(_cursorIndexOfLatestArrival);
          }
          _item.setLatestArrival(_tmpLatestArrival);
          final int _tmpServiceDuration;
          _tmpServiceDuration = _stmt.getInt(_cursorIndexOfServiceDuration);
          _item.setServiceDuration(_tmpServiceDuration);
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          _item.setColor(_tmpColor);
          final int _tmpOptimizeCount;
          _tmpOptimizeCount = _stmt.getInt(_cursorIndexOfOptimizeCount);
          _item.setOptimizeCount(_tmpOptimizeCount);
          final String _tmpArrivalTime;
          if (_stmt.isNull(_cursorIndexOfArrivalTime)) {
            _tmpArrivalTime = null;
          } else {
            _tmpArrivalTime = _stmt.getText(_cursorIndexOfArrivalTime);
          }
          _item.setArrivalTime(_tmpArrivalTime);
          final int _tmpToDistance;
          _tmpToDistance = _stmt.getInt(_cursorIndexOfToDistance);
          _item.setToDistance(_tmpToDistance);
          final int _tmpPriority;
          _tmpPriority = _stmt.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpWaitingTime;
          _tmpWaitingTime = _stmt.getInt(_cursorIndexOfWaitingTime);
          _item.setWaitingTime(_tmpWaitingTime);
          final int _tmpPackageId;
          _tmpPackageId = _stmt.getInt(_cursorIndexOfPackageId);
          // packageId is copied as an int.
          _item.setPackageId(_tmpPackageId);
          final String _tmpPackageInfo;
          if (_stmt.isNull(_cursorIndexOfPackageInfo)) {
            _tmpPackageInfo = null;
          } else {
            _tmpPackageInfo = _stmt.getText(_cursorIndexOfPackageInfo);
          }
          _item.setPackageInfo(_tmpPackageInfo);
          _item.setRemainingBalance(_stmt.getDouble(_cursorIndexOfRemainingBalance));
          _item.setCollectedAmount(_stmt.getDouble(_cursorIndexOfCollectedAmount));
          // Added in rsid order.
          _result.add(_item);
        }
        // Empty once the offset passes the last matching row.
        return _result;
      } finally {
        // Released on every path.
        _stmt.close();
      }
    });
  }
  /**
   * Returns the total that getBatchWithRoutePhotos pages through, counted with the same WHERE
   * clause.
   */
  @Override
  public int getRouteStopPhotoCount() {
    // Counts the RouteStops that getBatchWithRoutePhotos pages through.
    final String _sql = "SELECT count(*) FROM RouteStop WHERE imagePaths IS NOT NULL AND imagePaths != '' AND imagePaths != 'null' AND imagePaths != '[]'";
    // A read-only count with no parameters.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // An aggregate always yields one row.
        if (_stmt.step()) {
          // The number of rows that have photo text.
          _result = _stmt.getInt(0);
        } else {
          // Reached only if step found no row.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The packageId column is an integer; a text value is bound as given and SQLite stores it with
   * the column's integer affinity.
   */
  @Override
  public void updateRouteStopPackageId(final String packageId, final long rsid) {
    // The same SQL as the int overload, but the value is bound as text or NULL.
    final String _sql = "UPDATE RouteStop SET packageId =? WHERE rsid =?";
    // Runs in its own write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null packageId writes NULL into the column.
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // A non-null value is bound as text and stored under the column's affinity.
          _stmt.bindText(_argIndex, packageId);
        }
        _argIndex = 2;
        // rsid is the WHERE key in placeholder 2.
        _stmt.bindLong(_argIndex, rsid);
        // Zero matched rows are not reported.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Writes only packageInfo and leaves every other column as it was.
   */
  @Override
  public void updateRouteStopPackageInfo(final String packageInfo, final long rsid) {
    // One row at most changes, since rsid is matched exactly.
    final String _sql = "UPDATE RouteStop SET packageInfo =? WHERE rsid =?";
    // Runs in its own write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null packageInfo writes NULL.
        if (packageInfo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The text is stored exactly as given.
          _stmt.bindText(_argIndex, packageInfo);
        }
        _argIndex = 2;
        // rsid is placeholder 2.
        _stmt.bindLong(_argIndex, rsid);
        // An unknown rsid changes nothing and raises no error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The ids of the routes that use the stop, one per RouteStop row, so a route that holds the stop
   * twice appears twice.
   */
  @Override
  public List<Long> getRouteIdsByStopId(final long stopId) {
    // No ORDER BY, so the ids come in whatever order SQLite reads them.
    final String _sql = "SELECT routeId FROM RouteStop WHERE stopId =?";
    // A read-only query with no join.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // stopId is the only bound value.
        _stmt.bindLong(_argIndex, stopId);
        // Boxed Longs, so a NULL routeId can be kept as null.
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          // A NULL routeId becomes a null element, so unboxing an element needs a check.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            // A non-null routeId is boxed into a Long.
            _item = _stmt.getLong(0);
          }
          // Each RouteStop row adds one element.
          _result.add(_item);
        }
        // An empty list when no route uses the stop.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isPackageIdUsedInRoute(final long routeId, final int packageId) {
    // A row exists only when some stop of the route already uses packageId.
    final String _sql = "SELECT 1 FROM RouteStop WHERE routeId =? AND packageId =? LIMIT 1";
    // A read-only query that stops at the first match.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // routeId is placeholder 1.
        _stmt.bindLong(_argIndex, routeId);
        _argIndex = 2;
        // packageId is placeholder 2, widened to a long.
        _stmt.bindLong(_argIndex, packageId);
        final boolean _result;
        // step returns true only when some row of the route already holds this packageId.
        if (_stmt.step()) {
          // The selected constant is 1, so a found row always gives true.
          _result = _stmt.getLong(0) != 0;
        } else {
          // No match gives false.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Points every RouteStop of the stop oldStopId at newStopId, so the routes keep their stops when
   * a duplicate stop is merged into another and deleted.
   */
  @Override
  public void reassignRouteStops(final long oldStopId, final long newStopId) {
    // Every row of every route with the old stopId changes in one statement.
    final String _sql = "UPDATE RouteStop SET stopId =? WHERE stopId =?";
    // Runs in a write transaction, so either all matching rows are repointed or none are.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The new id takes placeholder 1 and the old id placeholder 2, the reverse of the
        // parameter order.
        _stmt.bindLong(_argIndex, newStopId);
        _argIndex = 2;
        // oldStopId is the WHERE key. When no row matches, nothing changes.
        _stmt.bindLong(_argIndex, oldStopId);
        // When both ids are equal the rows are rewritten with the same value.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}

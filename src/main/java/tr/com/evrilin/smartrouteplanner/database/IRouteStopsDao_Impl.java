package tr.com.evrilin.smartrouteplanner.database;

import sqlbuilder.SqlPlaceholders;

import sqlstatement.SqlStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cursorutil.CursorColumns;

/**
 * Room DAO for the RouteStop table. Each write runs in its own transaction, and each read builds
 * plain objects from a cursor that is closed before returning. No cursor or statement leaves a
 * method.
 */
public final class IRouteStopsDao_Impl implements IRouteStopsDao {
  /**
   * Every statement and transaction below goes through this database. The shared statements are
   * tied to it for the life of this object.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once. Its SQL and bind order must stay in step with the RouteStop column
   * list.
   */
  private final EntityInsertionAdapter<RouteStop> __insertionAdapterOfRouteStop;

  /**
   * Deletes by rsid alone.
   */
  private final EntityDeletionOrUpdateAdapter<RouteStop> __deletionAdapterOfRouteStop;

  /**
   * Full-row update keyed by rsid.
   */
  private final EntityDeletionOrUpdateAdapter<RouteStop> __updateAdapterOfRouteStop;

  /**
   * Shared statement for the state and time of one rsid, reused between calls through acquire and
   * release.
   */
  private final SharedSQLiteStatement __updateStateStatement;

  /**
   * Shared statement for the packageId of one rsid.
   */
  private final SharedSQLiteStatement __updatePackageIdStatement;

  /**
   * Shared statement for the imagePaths of one rsid.
   */
  private final SharedSQLiteStatement __updateImagesStatement;

  /**
   * Shared statement covering all stops of a route.
   */
  private final SharedSQLiteStatement __updateServiceDurationsStatement;

  /**
   * Shared statement keyed by stopId, so it spans routes.
   */
  private final SharedSQLiteStatement __updateNotesStatement;

  /**
   * Shared statement resetting all stops of a route.
   */
  private final SharedSQLiteStatement __resetStatesStatement;

  /**
   * Shared statement over the whole table with no route filter.
   */
  private final SharedSQLiteStatement __updatePathsStatement;

  /**
   * Builds every adapter and shared statement up front. Each holds SQL that must match the table,
   * and each binds against the database passed in here.
   */
  public IRouteStopsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteStop = new EntityInsertionAdapter<RouteStop>(__db) {
      @Override
      public String createQuery() {
        // The nullif turns an rsid of 0 into NULL. A RouteStop that has never been saved therefore
        // inserts no explicit key, and SQLite picks the row id. Any non-zero rsid is written as
        // given. Because of OR REPLACE, a clash on a unique key deletes the existing row and
        // inserts this one whole, so every column is rewritten from the entity.
        return "INSERT OR REPLACE INTO `RouteStop` (`rsid`,`routeId`,`stopId`,`sequenceNumber`,`imagePaths`,`state`,`note`,`transactionDate`,`earliestArrival`,`latestArrival`,`serviceDuration`,`color`,`optimizeCount`,`arrivalTime`,`toDistance`,`priority`,`waitingTime`,`packageId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SqlStatement statement, final RouteStop entity) {
        // Parameter 1 feeds the nullif above, so an rsid of 0 asks SQLite for a new key instead of
        // storing 0.
        statement.bindLong(1, entity.getRsid());
        statement.bindLong(2, entity.getRouteId());
        statement.bindLong(3, entity.getStopId());
        statement.bindLong(4, entity.getSequenceNumber());
        // The list is stored as one text column through Converters. A null result from the
        // converter is stored as SQL NULL.
        final String _tmp = Converters.fromArrayList(entity.imagePaths);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // state is a primitive, so it is always written. A new RouteStop keeps whatever value the
        // entity holds, and only state 0 counts as untouched in the queries below.
        statement.bindLong(6, entity.getState());
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        // A null Date, or a converter returning null, stores NULL. NULL sorts first in
        // getAllOrdered and getCompleted.
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getTransactionDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getEarliestArrival() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEarliestArrival());
        }
        if (entity.getLatestArrival() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLatestArrival());
        }
        // Primitive ints are always written, so these columns are never NULL from this path.
        statement.bindLong(11, entity.getServiceDuration());
        if (entity.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getColor());
        }
        statement.bindLong(13, entity.getOptimizeCount());
        if (entity.getArrivalTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getArrivalTime());
        }
        statement.bindLong(15, entity.getToDistance());
        statement.bindLong(16, entity.getPriority());
        statement.bindLong(17, entity.getWaitingTime());
        // packageId is the last of the 18 placeholders. The column list and the bind count must
        // both grow when a column is added.
        statement.bindLong(18, entity.getPackageId());
      }
    };
    this.__deletionAdapterOfRouteStop = new EntityDeletionOrUpdateAdapter<RouteStop>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on rsid alone. An entity with rsid 0 that was never inserted deletes
        // nothing.
        return "DELETE FROM `RouteStop` WHERE `rsid` = ?";
      }

      @Override
      public void bind(final SqlStatement statement, final RouteStop entity) {
        // Only the key is bound. The adapter matches it against the single ? of the delete SQL.
        statement.bindLong(1, entity.getRsid());
      }
    };
    this.__updateAdapterOfRouteStop = new EntityDeletionOrUpdateAdapter<RouteStop>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement's changes and raise an error,
        // which endTransaction then rolls back. rsid is both set and matched, and both take the
        // same value, so this update can never move a row to a new key.
        return "UPDATE OR ABORT `RouteStop` SET `rsid` = ?,`routeId` = ?,`stopId` = ?,`sequenceNumber` = ?,`imagePaths` = ?,`state` = ?,`note` = ?,`transactionDate` = ?,`earliestArrival` = ?,`latestArrival` = ?,`serviceDuration` = ?,`color` = ?,`optimizeCount` = ?,`arrivalTime` = ?,`toDistance` = ?,`priority` = ?,`waitingTime` = ?,`packageId` = ? WHERE `rsid` = ?";
      }

      @Override
      public void bind(final SqlStatement statement, final RouteStop entity) {
        // Bind indices follow the SET list in the SQL above one to one. Adding or reordering a
        // column means changing both in step.
        statement.bindLong(1, entity.getRsid());
        statement.bindLong(2, entity.getRouteId());
        statement.bindLong(3, entity.getStopId());
        statement.bindLong(4, entity.getSequenceNumber());
        // Same converter as the insert path, so inserted and updated rows store imagePaths in one
        // format.
        final String _tmp = Converters.fromArrayList(entity.imagePaths);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getState());
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getTransactionDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getEarliestArrival() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEarliestArrival());
        }
        if (entity.getLatestArrival() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLatestArrival());
        }
        statement.bindLong(11, entity.getServiceDuration());
        if (entity.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getColor());
        }
        statement.bindLong(13, entity.getOptimizeCount());
        if (entity.getArrivalTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getArrivalTime());
        }
        statement.bindLong(15, entity.getToDistance());
        statement.bindLong(16, entity.getPriority());
        statement.bindLong(17, entity.getWaitingTime());
        statement.bindLong(18, entity.getPackageId());
        // Parameter 19 is the WHERE key and takes the same rsid as parameter 1. Binding a
        // different value here would copy this entity's fields onto another row.
        statement.bindLong(19, entity.getRsid());
      }
    };
    this.__updateStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes state and transactionDate together, so a processed stop always carries the time
        // it was processed.
        final String _query = "UPDATE RouteStop SET state=?, transactionDate=? WHERE rsid=?";
        return _query;
      }
    };
    this.__updatePackageIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates a single RouteStop by rsid. Other rows with the same packageId are not touched.
        final String _query = "UPDATE RouteStop SET packageId =? WHERE rsid =?";
        return _query;
      }
    };
    this.__updateImagesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the whole stored imagePaths value of one RouteStop. It does not append to it.
        final String _query = "UPDATE RouteStop SET imagePaths =? WHERE rsid =?";
        return _query;
      }
    };
    this.__updateServiceDurationsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies one serviceDuration to every stop of the route at once, replacing any per-stop
        // value.
        final String _query = "UPDATE RouteStop SET serviceDuration=? WHERE routeId=?";
        return _query;
      }
    };
    this.__updateNotesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by stopId, not rsid. Every RouteStop of that stop in every route gets the same
        // note.
        final String _query = "UPDATE RouteStop SET note=? WHERE stopId=?";
        return _query;
      }
    };
    this.__resetStatesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets every stop of the route back to state 0 and clears transactionDate. After this,
        // getUntouched and getFirstUntouched see the whole route again, and getAllOrdered falls
        // back to sequence order.
        final String _query = "UPDATE RouteStop SET state=0, transactionDate=null WHERE routeId=?";
        return _query;
      }
    };
    this.__updatePathsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite's replace() swaps every occurrence of the first argument inside the stored text,
        // not only whole paths. For example, replacing "a.jpg" with "b.jpg" turns "x/aa.jpg" into
        // "x/ab.jpg". There is no routeId or rsid filter, so every RouteStop row in the table with
        // a non-null imagePaths value is rewritten.
        final String _query = "UPDATE RouteStop SET imagePaths=replace(imagePaths,?, ?) WHERE imagePaths is not null";
        return _query;
      }
    };
  }

  /**
   * Nothing is registered here because the conversions are made through static Converters calls
   * inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertRouteStop(final RouteStop routeStop) {
    // Room refuses this blocking call from inside a suspending transaction, so it is checked
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. Without setTransactionSuccessful, endTransaction
    // rolls the insert back, which is what happens when the insert throws.
    __db.beginTransaction();
    try {
      // Room returns the row id of the inserted row. For an rsid of 0 that is the key SQLite
      // picked, and with OR REPLACE it is the id of the replacing row.
      final long _result = __insertionAdapterOfRouteStop.insertAndReturnId(routeStop);
      __db.setTransactionSuccessful();
      // The id is returned only after the transaction is marked successful. The commit itself
      // happens in the finally block.
      return _result;
    } finally {
      // Always ends the transaction, committing on success and rolling back after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void updateRouteStop(final RouteStop routeStop) {
    __db.assertNotSuspendingTransaction();
    // Wrapping a single UPDATE in a transaction means a thrown constraint error leaves nothing
    // half applied.
    __db.beginTransaction();
    try {
      // The update touches only the row whose rsid matches. If no row matches, SQL reports zero
      // changes and no error, so the call passes silently.
      __updateAdapterOfRouteStop.handle(routeStop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRouteStop(final RouteStop routeStop) {
    __db.assertNotSuspendingTransaction();
    // Same transaction wrapping as the update, so a failing delete is rolled back.
    __db.beginTransaction();
    try {
      // Only the rsid of the given entity is used. Every other field may differ from the stored
      // row and the row is still deleted.
      __deletionAdapterOfRouteStop.handle(routeStop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks one RouteStop with a new state and time. Rows whose state leaves 0 drop out of the
   * untouched queries and show up in the state > 0 ones.
   */
  @Override
  public void updateRouteStopState(final int completeState, final long rsid,
      final long transactionDate) {
    // The check comes before acquire, so a rejected call takes no shared statement.
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. acquire hands it out for this call, and release
    // in the outer finally gives it back.
    final SqlStatement _stmt = __updateStateStatement.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the state, 2 the transaction time and 3 the rsid. rsid is the second
    // argument of the method but binds to the third ? because the WHERE clause comes last.
    _stmt.bindLong(_argIndex, completeState);
    _argIndex = 2;
    // The time is bound from a primitive long, so this path always stores a value. Only
    // resetRouteStopStates puts NULL back into transactionDate.
    _stmt.bindLong(_argIndex, transactionDate);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, rsid);
    try {
      __db.beginTransaction();
      try {
        // The returned row count is not used. An rsid with no row changes nothing and raises no
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs even when the transaction throws, so later calls can acquire the statement
      // again.
      __updateStateStatement.release(_stmt);
    }
  }

  @Override
  public void updateRouteStopPackageId(final int packageId, final long rsid) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction starts. Binding only sets parameters and does not
    // touch the table.
    final SqlStatement _stmt = __updatePackageIdStatement.acquire();
    int _argIndex = 1;
    // The int packageId is widened to a long for binding.
    _stmt.bindLong(_argIndex, packageId);
    _argIndex = 2;
    // The rsid goes to placeholder 2, the WHERE key.
    _stmt.bindLong(_argIndex, rsid);
    try {
      __db.beginTransaction();
      try {
        // Zero affected rows, such as for an unknown rsid, is not reported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updatePackageIdStatement.release(_stmt);
    }
  }

  @Override
  public void updateRouteStopImages(final ArrayList<String> imagePaths, final long rsid) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __updateImagesStatement.acquire();
    int _argIndex = 1;
    // The list goes through the same converter the entity adapters use, so reads through
    // Converters.fromString see the same format. A null result is stored as SQL NULL.
    final String _tmp = Converters.fromArrayList(imagePaths);
    // A null converter result binds NULL, which clears imagePaths for this rsid.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // rsid binds to the WHERE placeholder after the images value.
    _stmt.bindLong(_argIndex, rsid);
    try {
      __db.beginTransaction();
      try {
        // One row at most changes, since rsid is matched exactly.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateImagesStatement.release(_stmt);
    }
  }

  /**
   * serviceDuration binds to placeholder 1 and routeId to 2, matching the SQL order.
   */
  @Override
  public void updateRouteStopServiceDurations(final int serviceDuration, final long routeId) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __updateServiceDurationsStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serviceDuration);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, routeId);
    try {
      __db.beginTransaction();
      try {
        // Updates every stop of the route in one statement. A route with no stops changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateServiceDurationsStatement.release(_stmt);
    }
  }

  /**
   * Placeholder 1 is the note and 2 the stopId, the reverse of the method's parameter order. A
   * null note clears the column on all matching rows.
   */
  @Override
  public void updateRouteStopNotes(final long stopId, final String note) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __updateNotesStatement.acquire();
    int _argIndex = 1;
    if (note == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, note);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stopId);
    try {
      __db.beginTransaction();
      try {
        // Every row with this stopId across all routes changes in this single statement.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateNotesStatement.release(_stmt);
    }
  }

  /**
   * Resets the whole route in one UPDATE inside one transaction, so a failure leaves no route half
   * reset.
   */
  @Override
  public void resetRouteStopStates(final long routeId) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __resetStatesStatement.acquire();
    int _argIndex = 1;
    // routeId is the only parameter. state 0 and NULL are fixed in the SQL.
    _stmt.bindLong(_argIndex, routeId);
    try {
      __db.beginTransaction();
      try {
        // Changes every stop of the route, including ones already at state 0.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __resetStatesStatement.release(_stmt);
    }
  }

  /**
   * Renames a path fragment inside the stored imagePaths text of all routes at once. It runs as
   * one UPDATE in one transaction, so either every matching row changes or none does.
   */
  @Override
  public void updateRouteStopPaths(final String oldName, final String newName) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __updatePathsStatement.acquire();
    int _argIndex = 1;
    // A NULL argument to SQLite's replace() makes the result NULL. A null oldName or newName would
    // therefore set imagePaths to NULL on every row the WHERE clause keeps. An empty oldName
    // leaves each value unchanged.
    if (oldName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldName);
    }
    _argIndex = 2;
    // A null newName makes replace() return NULL as well, so it clears matching rows just like a
    // null oldName.
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    try {
      __db.beginTransaction();
      try {
        // Rewrites the whole table in one transaction. A failure part way leaves every row as it
        // was.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updatePathsStatement.release(_stmt);
    }
  }

  /**
   * Sets one color on every listed RouteStop. The whole list is one statement, so the number of
   * ids is bounded by SQLite's limit on bound parameters.
   */
  @Override
  public void updateRouteStopsColor(final String color, final long[] rosids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL is built as text, but the color and ids still go in as bound parameters, never as
    // literal text.
    _stringBuilder.append("UPDATE RouteStop SET color=? WHERE rsid IN(");
    // A null array still gets one placeholder, which is bound to NULL below
    final int _inputSize = (rosids == null) ? 1 : rosids.length;
    // The count passed here decides how many ? marks follow "IN(". The binding below must fill
    // exactly that many, starting right after the color parameter.
    SqlPlaceholders.append(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of placeholders depends on the array length, so this statement is compiled on
    // every call instead of being taken from the shared statements built in the constructor.
    final SqlStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (color == null) {
      // A null color binds NULL and clears the color of every listed row.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 2;
    // For a null array the single placeholder is bound to NULL. "rsid IN (NULL)" is never true in
    // SQL, so the update changes no row, but it still runs inside a transaction.
    if (rosids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Ids bind from parameter 2 upward because parameter 1 is the color. For example, rosids {5,
      // 9} produce "IN(?,?)" with color at 1, 5 at 2 and 9 at 3. A repeated id matches the same
      // row, which is updated once.
      for (long _item : rosids) {
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    // Runs the compiled statement inside a transaction like the other writes, so a failure leaves
    // no row partly recolored.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RouteStop> getAll() {
    // Every RouteStop of every route, ordered by rsid. The list is built in full before returning,
    // so memory grows with the size of the table.
    final String _sql = "SELECT * FROM RouteStop ORDER BY rsid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      // The list is sized from the row count up front. getCount walks the full result, so the
      // whole query runs before the first row is read.
      final List<RouteStop> _result = new ArrayList<RouteStop>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result gives an empty list, not null.
      while (_cursor.moveToNext()) {
        final RouteStop _item;
        _item = new RouteStop();
        final long _tmpRsid;
        // Numeric columns are read with no NULL check. On an Android cursor a NULL in such a
        // column reads as 0.
        _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
        _item.setRsid(_tmpRsid);
        final long _tmpRouteId;
        _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final long _tmpStopId;
        _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
        _item.setStopId(_tmpStopId);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final String _tmp;
        // Text and nullable columns check isNull first, so SQL NULL arrives as Java null instead
        // of an empty string.
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagePaths);
        }
        // Stored text is turned back into a list by the converter paired with fromArrayList on the
        // write paths.
        _item.imagePaths = Converters.fromString(_tmp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final Long _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          // A NULL time stays null as a Long, and the converter receives that null.
          _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
        }
        final java.util.Date _tmp_1;
        // Converts the stored millisecond value back to a Date. A NULL column passes null through
        // to the converter.
        _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
        _item.setTransactionDate(_tmp_1);
        final String _tmpEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfEarliestArrival)) {
          _tmpEarliestArrival = null;
        } else {
          _tmpEarliestArrival = _cursor.getString(_cursorIndexOfEarliestArrival);
        }
        _item.setEarliestArrival(_tmpEarliestArrival);
        final String _tmpLatestArrival;
        if (_cursor.isNull(_cursorIndexOfLatestArrival)) {
          _tmpLatestArrival = null;
        } else {
          _tmpLatestArrival = _cursor.getString(_cursorIndexOfLatestArrival);
        }
        _item.setLatestArrival(_tmpLatestArrival);
        final int _tmpServiceDuration;
        _tmpServiceDuration = _cursor.getInt(_cursorIndexOfServiceDuration);
        _item.setServiceDuration(_tmpServiceDuration);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final int _tmpOptimizeCount;
        _tmpOptimizeCount = _cursor.getInt(_cursorIndexOfOptimizeCount);
        _item.setOptimizeCount(_tmpOptimizeCount);
        final String _tmpArrivalTime;
        if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
          _tmpArrivalTime = null;
        } else {
          _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
        }
        _item.setArrivalTime(_tmpArrivalTime);
        final int _tmpToDistance;
        _tmpToDistance = _cursor.getInt(_cursorIndexOfToDistance);
        _item.setToDistance(_tmpToDistance);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final int _tmpWaitingTime;
        _tmpWaitingTime = _cursor.getInt(_cursorIndexOfWaitingTime);
        _item.setWaitingTime(_tmpWaitingTime);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        _item.setPackageId(_tmpPackageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal and the
      // exception paths.
      _cursor.close();
      // Releasing returns the query object for reuse, so it must not be touched after this line.
      _statement.release();
    }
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // routeId is the only bound value, at placeholder 1.
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      // Columns are found by name in a row that holds both tables. That only works while no name
      // occurs in both RouteStop and Stop. The Stop columns keep distinct names (stopNote,
      // stopColor, stopPriority, stopServiceDuration) next to note, color, priority and
      // serviceDuration. A shared name would make the lookup pick one table's value for both.
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      // Index lookups for the Stop half of the joined row. They run once per query, not once per
      // row.
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // One RouteStopView per joined row. A stop that occurs twice in the route yields two views.
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        // A RouteStop is built unless every one of its columns is NULL in this row. The INNER JOIN
        // keeps only rows where stopId equals a Stop.sid, and NULL never compares equal. stopId is
        // therefore never NULL here, and each item gets a RouteStop.
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        // Same rule for the Stop half. sid equals the joined stopId, so it is never NULL in these
        // rows, and each item gets a Stop.
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          // lat and lon are read without a NULL check, so a NULL position comes back as 0.0.
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          // Any non-zero value counts as true, so 1 and other non-zero integers both read as
          // favorite.
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          // createdDate follows the same Long to Date conversion as transactionDate.
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          // autocomplete uses the same non-zero means true rule as favorite.
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        // Every view gets both halves, each built or set to null according to its all-NULL check
        // above.
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // routeId is the only parameter. The ordering lives entirely in the SQL.
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        // Same all-NULL rule as in getAll(routeId). The INNER JOIN keeps stopId set, so each row
        // yields a RouteStop.
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        // sid equals stopId through the join, so each row here yields a Stop.
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RouteStopView> getAllBySequence(final long routeId) {
    // Plain sequence order regardless of state. Rows with equal sequenceNumber have no defined
    // order.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // Bound before the database check, but nothing runs until the query is issued below.
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        // Same all-NULL rule. Each view here carries both halves.
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        // The Stop half is built for every joined row, since sid is never NULL after the join.
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getAllStopIds(final long routeId) {
    // No ORDER BY, so the ids come back in whatever order SQLite reads them. A stop added twice to
    // the route appears twice.
    final String _sql = "SELECT stopId FROM RouteStop WHERE routeId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      // The list is sized from the row count. Each element is boxed so that a NULL stopId can be
      // kept as null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL stopId becomes a null element instead of 0, so the returned list may hold nulls
        // and unboxing an element needs a check.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          // A non-null stopId is boxed into a Long.
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      // An empty route returns an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RouteStopView> getCompleted(final long routeId) {
    // state > 0 takes every processed state (both 1 and 2 as used by the other queries), ordered
    // by when they were processed. Rows with a NULL transactionDate sort first.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state > 0 ORDER BY transactionDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // routeId is the only bound value. The state filter is fixed in the SQL.
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        // Processed rows still carry both halves, because the join guarantees stopId and sid.
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RouteStopView> getFirstUntouched(final long routeId) {
    // Returns at most one element: the lowest sequenceNumber still at state 0. It is an empty list
    // when the route is fully processed.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0  ORDER BY sequenceNumber LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // routeId binds to placeholder 1, and LIMIT 1 is fixed in the SQL.
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      // Runs at most once because of LIMIT 1.
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(3, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    _argIndex = 2;
    // Placeholder order is routeId, sequenceNumber, closeRsid, which differs from the parameter
    // order of the method. Each value must go to the index of its ? in the SQL, not its position
    // in the signature.
    _statement.bindLong(_argIndex, sequenceNumber);
    _argIndex = 3;
    _statement.bindLong(_argIndex, closeRsid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // Sized for at most one row, because of LIMIT 1.
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        // The single returned row, if any, has state 0 and is never the closeRsid row.
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RouteStopView> getUntouched(final long routeId) {
    // Every state 0 row of the route in sequence order. resetRouteStopStates makes this the whole
    // route again.
    final String _sql = "SELECT RouteStop.*, Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0 ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // The only parameter is routeId. The state 0 filter is fixed in the SQL.
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      final List<RouteStopView> _result = new ArrayList<RouteStopView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteStopView _item;
        final RouteStop _tmpRouteStop;
        // Both halves are built for every untouched row, since the join guarantees stopId and sid.
        if (!(_cursor.isNull(_cursorIndexOfRsid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfStopId) && _cursor.isNull(_cursorIndexOfSequenceNumber) && _cursor.isNull(_cursorIndexOfImagePaths) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfEarliestArrival) && _cursor.isNull(_cursorIndexOfLatestArrival) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfOptimizeCount) && _cursor.isNull(_cursorIndexOfArrivalTime) && _cursor.isNull(_cursorIndexOfToDistance) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfWaitingTime) && _cursor.isNull(_cursorIndexOfPackageId))) {
          _tmpRouteStop = new RouteStop();
          final long _tmpRsid;
          _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
          _tmpRouteStop.setRsid(_tmpRsid);
          final long _tmpRouteId;
          _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
          _tmpRouteStop.setRouteId(_tmpRouteId);
          final long _tmpStopId;
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
          _tmpRouteStop.setStopId(_tmpStopId);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          _tmpRouteStop.setSequenceNumber(_tmpSequenceNumber);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImagePaths)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImagePaths);
          }
          _tmpRouteStop.imagePaths = Converters.fromString(_tmp);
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
          final Long _tmpTransactionDate;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final java.util.Date _tmp_1;
          _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
          _tmpRouteStop.setTransactionDate(_tmp_1);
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
        } else  {
          _tmpRouteStop = null;
        }
        final Stop _tmpStop;
        if (!(_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfStopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfPhoneSecondaryNumber) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfStopCountry) && _cursor.isNull(_cursorIndexOfStopCountryCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfStopNote) && _cursor.isNull(_cursorIndexOfStopEarliestArrival) && _cursor.isNull(_cursorIndexOfStopLatestArrival) && _cursor.isNull(_cursorIndexOfStopServiceDuration) && _cursor.isNull(_cursorIndexOfAutocomplete) && _cursor.isNull(_cursorIndexOfStopColor) && _cursor.isNull(_cursorIndexOfStopPriority))) {
          _tmpStop = new Stop();
          final long _tmpSid;
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
          _tmpStop.setSid(_tmpSid);
          final String _tmpStopName;
          if (_cursor.isNull(_cursorIndexOfStopName)) {
            _tmpStopName = null;
          } else {
            _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
          }
          _tmpStop.setStopName(_tmpStopName);
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpStop.setPhoneNumber(_tmpPhoneNumber);
          final String _tmpPhoneSecondaryNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
            _tmpPhoneSecondaryNumber = null;
          } else {
            _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
          }
          _tmpStop.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _tmpStop.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          _tmpStop.setCity(_tmpCity);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _tmpStop.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _tmpStop.setLon(_tmpLon);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpStop.setPhoto(_tmpPhoto);
          final String _tmpStopCountry;
          if (_cursor.isNull(_cursorIndexOfStopCountry)) {
            _tmpStopCountry = null;
          } else {
            _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
          }
          _tmpStop.setStopCountry(_tmpStopCountry);
          final String _tmpStopCountryCode;
          if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
            _tmpStopCountryCode = null;
          } else {
            _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
          }
          _tmpStop.setStopCountryCode(_tmpStopCountryCode);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpStop.setEmail(_tmpEmail);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpStop.setGroupName(_tmpGroupName);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpStop.setFavorite(_tmpFavorite);
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final java.util.Date _tmp_3;
          _tmp_3 = Converters.fromTimestamp(_tmpCreatedDate);
          _tmpStop.setCreatedDate(_tmp_3);
          final String _tmpStopNote;
          if (_cursor.isNull(_cursorIndexOfStopNote)) {
            _tmpStopNote = null;
          } else {
            _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
          }
          _tmpStop.setStopNote(_tmpStopNote);
          final String _tmpStopEarliestArrival;
          if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
            _tmpStopEarliestArrival = null;
          } else {
            _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
          }
          _tmpStop.setStopEarliestArrival(_tmpStopEarliestArrival);
          final String _tmpStopLatestArrival;
          if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
            _tmpStopLatestArrival = null;
          } else {
            _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
          }
          _tmpStop.setStopLatestArrival(_tmpStopLatestArrival);
          final int _tmpStopServiceDuration;
          _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
          _tmpStop.setStopServiceDuration(_tmpStopServiceDuration);
          final boolean _tmpAutocomplete;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutocomplete);
          _tmpAutocomplete = _tmp_4 != 0;
          _tmpStop.setAutocomplete(_tmpAutocomplete);
          final String _tmpStopColor;
          if (_cursor.isNull(_cursorIndexOfStopColor)) {
            _tmpStopColor = null;
          } else {
            _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
          }
          _tmpStop.setStopColor(_tmpStopColor);
          final int _tmpStopPriority;
          _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
          _tmpStop.setStopPriority(_tmpStopPriority);
        } else  {
          _tmpStop = null;
        }
        _item = new RouteStopView();
        _item.setRouteStop(_tmpRouteStop);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RouteStop getRouteStop(final long rsid) {
    // Looks up by rsid. Returns null when the row does not exist.
    final String _sql = "SELECT * FROM RouteStop WHERE rsid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // rsid is the only bound value.
    _statement.bindLong(_argIndex, rsid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final RouteStop _result;
      // moveToFirst fails only when nothing matched, and then the result stays null.
      if (_cursor.moveToFirst()) {
        _result = new RouteStop();
        final long _tmpRsid;
        _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
        _result.setRsid(_tmpRsid);
        final long _tmpRouteId;
        _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
        _result.setRouteId(_tmpRouteId);
        final long _tmpStopId;
        _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
        _result.setStopId(_tmpStopId);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _result.setSequenceNumber(_tmpSequenceNumber);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _result.imagePaths = Converters.fromString(_tmp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final Long _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
        _result.setTransactionDate(_tmp_1);
        final String _tmpEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfEarliestArrival)) {
          _tmpEarliestArrival = null;
        } else {
          _tmpEarliestArrival = _cursor.getString(_cursorIndexOfEarliestArrival);
        }
        _result.setEarliestArrival(_tmpEarliestArrival);
        final String _tmpLatestArrival;
        if (_cursor.isNull(_cursorIndexOfLatestArrival)) {
          _tmpLatestArrival = null;
        } else {
          _tmpLatestArrival = _cursor.getString(_cursorIndexOfLatestArrival);
        }
        _result.setLatestArrival(_tmpLatestArrival);
        final int _tmpServiceDuration;
        _tmpServiceDuration = _cursor.getInt(_cursorIndexOfServiceDuration);
        _result.setServiceDuration(_tmpServiceDuration);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmpColor);
        final int _tmpOptimizeCount;
        _tmpOptimizeCount = _cursor.getInt(_cursorIndexOfOptimizeCount);
        _result.setOptimizeCount(_tmpOptimizeCount);
        final String _tmpArrivalTime;
        if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
          _tmpArrivalTime = null;
        } else {
          _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
        }
        _result.setArrivalTime(_tmpArrivalTime);
        final int _tmpToDistance;
        _tmpToDistance = _cursor.getInt(_cursorIndexOfToDistance);
        _result.setToDistance(_tmpToDistance);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final int _tmpWaitingTime;
        _tmpWaitingTime = _cursor.getInt(_cursorIndexOfWaitingTime);
        _result.setWaitingTime(_tmpWaitingTime);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        _result.setPackageId(_tmpPackageId);
      } else {
        _result = null;
      }
      // Returns the built row, or null when nothing matched the rsid.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RouteStop getRouteStopByStopId(final long stopId, final long routeId) {
    // LIMIT 1 without ORDER BY: when a stop occurs more than once in the route, which of those
    // rows is returned is not defined.
    final String _sql = "SELECT * FROM RouteStop Where stopId=? and routeId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(2, _sql);
    int _argIndex = 1;
    // stopId binds to placeholder 1 and routeId to 2, matching the method's parameter order.
    _statement.bindLong(_argIndex, stopId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfRsid = CursorColumns.columnIndex(_cursor, "rsid");
      final int _cursorIndexOfRouteId = CursorColumns.columnIndex(_cursor, "routeId");
      final int _cursorIndexOfStopId = CursorColumns.columnIndex(_cursor, "stopId");
      final int _cursorIndexOfSequenceNumber = CursorColumns.columnIndex(_cursor, "sequenceNumber");
      final int _cursorIndexOfImagePaths = CursorColumns.columnIndex(_cursor, "imagePaths");
      final int _cursorIndexOfState = CursorColumns.columnIndex(_cursor, "state");
      final int _cursorIndexOfNote = CursorColumns.columnIndex(_cursor, "note");
      final int _cursorIndexOfTransactionDate = CursorColumns.columnIndex(_cursor, "transactionDate");
      final int _cursorIndexOfEarliestArrival = CursorColumns.columnIndex(_cursor, "earliestArrival");
      final int _cursorIndexOfLatestArrival = CursorColumns.columnIndex(_cursor, "latestArrival");
      final int _cursorIndexOfServiceDuration = CursorColumns.columnIndex(_cursor, "serviceDuration");
      final int _cursorIndexOfColor = CursorColumns.columnIndex(_cursor, "color");
      final int _cursorIndexOfOptimizeCount = CursorColumns.columnIndex(_cursor, "optimizeCount");
      final int _cursorIndexOfArrivalTime = CursorColumns.columnIndex(_cursor, "arrivalTime");
      final int _cursorIndexOfToDistance = CursorColumns.columnIndex(_cursor, "toDistance");
      final int _cursorIndexOfPriority = CursorColumns.columnIndex(_cursor, "priority");
      final int _cursorIndexOfWaitingTime = CursorColumns.columnIndex(_cursor, "waitingTime");
      final int _cursorIndexOfPackageId = CursorColumns.columnIndex(_cursor, "packageId");
      final RouteStop _result;
      // At most one row exists because of LIMIT 1. An empty result returns null.
      if (_cursor.moveToFirst()) {
        _result = new RouteStop();
        final long _tmpRsid;
        _tmpRsid = _cursor.getLong(_cursorIndexOfRsid);
        _result.setRsid(_tmpRsid);
        final long _tmpRouteId;
        _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
        _result.setRouteId(_tmpRouteId);
        final long _tmpStopId;
        _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
        _result.setStopId(_tmpStopId);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _result.setSequenceNumber(_tmpSequenceNumber);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _result.imagePaths = Converters.fromString(_tmp);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final Long _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpTransactionDate);
        _result.setTransactionDate(_tmp_1);
        final String _tmpEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfEarliestArrival)) {
          _tmpEarliestArrival = null;
        } else {
          _tmpEarliestArrival = _cursor.getString(_cursorIndexOfEarliestArrival);
        }
        _result.setEarliestArrival(_tmpEarliestArrival);
        final String _tmpLatestArrival;
        if (_cursor.isNull(_cursorIndexOfLatestArrival)) {
          _tmpLatestArrival = null;
        } else {
          _tmpLatestArrival = _cursor.getString(_cursorIndexOfLatestArrival);
        }
        _result.setLatestArrival(_tmpLatestArrival);
        final int _tmpServiceDuration;
        _tmpServiceDuration = _cursor.getInt(_cursorIndexOfServiceDuration);
        _result.setServiceDuration(_tmpServiceDuration);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmpColor);
        final int _tmpOptimizeCount;
        _tmpOptimizeCount = _cursor.getInt(_cursorIndexOfOptimizeCount);
        _result.setOptimizeCount(_tmpOptimizeCount);
        final String _tmpArrivalTime;
        if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
          _tmpArrivalTime = null;
        } else {
          _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
        }
        _result.setArrivalTime(_tmpArrivalTime);
        final int _tmpToDistance;
        _tmpToDistance = _cursor.getInt(_cursorIndexOfToDistance);
        _result.setToDistance(_tmpToDistance);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final int _tmpWaitingTime;
        _tmpWaitingTime = _cursor.getInt(_cursorIndexOfWaitingTime);
        _result.setWaitingTime(_tmpWaitingTime);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        _result.setPackageId(_tmpPackageId);
      } else {
        // No matching row gives null, not an empty RouteStop.
        _result = null;
      }
      // Returns the single row found, or null when the stop is not in the route.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getRouteStopIdFromStopId(final long stopId, final long routeId) {
    // There is no LIMIT and no ORDER BY. If the same stop appears more than once in a route, the
    // first row the cursor yields is used, and which row that is is not defined.
    final String _sql = "SELECT rsid FROM RouteStop Where stopId=? and routeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(2, _sql);
    int _argIndex = 1;
    // Parameter order matches the SQL: stopId, then routeId.
    _statement.bindLong(_argIndex, stopId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Only column 0 exists in this select, the rsid.
        _result = _cursor.getLong(0);
      } else {
        // 0 stands for "no such row". The insert adapter also treats rsid 0 as "no key yet", so
        // callers can pass this value back without clashing with a real row.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stop> getAllStopsOfRouteBySequence(final long routeId) {
    // Returns only Stop columns. A stop listed twice in the route appears twice, once per
    // RouteStop row, at each of its sequence positions.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =?  ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // One Stop per RouteStop row of the route, so repeated stops are not merged.
      final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_cursor.isNull(_cursorIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        // Non-zero means favorite, the same rule as in the joined queries.
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
        _item.setCreatedDate(_tmp_1);
        final String _tmpStopNote;
        if (_cursor.isNull(_cursorIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutocomplete);
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_cursor.isNull(_cursorIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
        _item.setStopPriority(_tmpStopPriority);
        _result.add(_item);
      }
      // Duplicate stops are kept in sequence order as separate entries.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stop> getCancelledStopsOfRouteBySequence(final long routeId) {
    // Keeps only rows with state exactly 2, in route sequence order. Returns Stop rows only, so
    // the RouteStop fields of each entry are not available to the caller.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 2 ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // Only state 2 rows are loaded, so the list is empty when nothing in the route has that
      // state.
      final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_cursor.isNull(_cursorIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
        _item.setCreatedDate(_tmp_1);
        final String _tmpStopNote;
        if (_cursor.isNull(_cursorIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutocomplete);
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_cursor.isNull(_cursorIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
        _item.setStopPriority(_tmpStopPriority);
        _result.add(_item);
      }
      // Only state 2 rows are included, in sequence order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stop> getCompletedStopsOfRouteBySequence(final long routeId) {
    // Keeps only rows with state exactly 1. State 2 rows are excluded here but included in
    // getCompletedCount.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 1 ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // Only state 1 rows. An empty list means no row of the route has state 1, even if some have
      // state 2.
      final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_cursor.isNull(_cursorIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
        _item.setCreatedDate(_tmp_1);
        final String _tmpStopNote;
        if (_cursor.isNull(_cursorIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutocomplete);
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_cursor.isNull(_cursorIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
        _item.setStopPriority(_tmpStopPriority);
        _result.add(_item);
      }
      // Only state 1 rows are included, in sequence order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stop> getProcessedStopsOfRouteBySequence(final long routeId) {
    // Keeps every state above 0, so stops in state 1 and 2 appear together, ordered by sequence
    // rather than by transaction time.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state > 0 ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // Every row with a state above 0, in route order.
      final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_cursor.isNull(_cursorIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
        _item.setCreatedDate(_tmp_1);
        final String _tmpStopNote;
        if (_cursor.isNull(_cursorIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutocomplete);
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_cursor.isNull(_cursorIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
        _item.setStopPriority(_tmpStopPriority);
        _result.add(_item);
      }
      // Both processed states are included together, in sequence order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRouteStopCount(final long routeId) {
    // count(*) without GROUP BY always yields one row, so the 0 branch is only a fallback. A route
    // with no stops counts 0 from the query itself.
    final String _sql = "SELECT count(*) FROM RouteStop WHERE routeId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // count(*) fits an int for any table this app can hold, and it is read as one.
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

  @Override
  public int getRouteStopTotalCount() {
    // Counts rows across all routes, not one route.
    final String _sql = "SELECT count(*) FROM RouteStop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      // The result is the number of rows in the whole table.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int getCompletedCount(final long routeId) {
    // Counts every state above 0, so state 2 rows are counted along with state 1. This count
    // matches the rows getCompleted and getProcessedStopsOfRouteBySequence return, not
    // getCompletedStopsOfRouteBySequence.
    final String _sql = "SELECT count(*) FROM RouteStop WHERE routeId =? and state > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The number of rows with a state above 0 in this route.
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

  @Override
  public int getUntouchedCount(final long routeId) {
    // Counts only state 0 rows, matching the set returned by getUntouched.
    final String _sql = "SELECT count(*) FROM RouteStop  WHERE routeId =? and state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The number of rows still at state 0 in this route.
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

  @Override
  public int getUntouchedMaxSequence(final long routeId) {
    // max() over no matching rows yields NULL. Reading that NULL as an int gives 0, so "no
    // untouched stops" and "highest untouched sequence is 0" return the same value.
    final String _sql = "SELECT max(sequenceNumber) FROM RouteStop  WHERE routeId =? and state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds even
      // when the route has no untouched stops.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int getNextPackageId(final long routeId) {
    // MAX over a route with no rows yields NULL, and IFNULL maps that to 0. The value returned is
    // the largest packageId already used, not one above it. For example, packageIds 1 and 3 give
    // 3, and an empty route gives 0.
    final String _sql = "SELECT IFNULL(MAX(packageId), 0) FROM RouteStop Where routeId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      // The IFNULL in the SQL already turns an empty route into 0, so this read never meets a
      // NULL.
      if (_cursor.moveToFirst()) {
        // The current maximum is read as is, with no increment added in this method.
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

  @Override
  public List<Stop> getUntouchedStopsOfRouteBySequence(final long routeId) {
    // Stop rows for the untouched part of the route (state 0) in sequence order. This is the same
    // set as getUntouched, without the RouteStop half.
    final String _sql = "SELECT Stop.* FROM RouteStop INNER JOIN Stop ON RouteStop.stopId = Stop.sid  WHERE routeId =? and state = 0 ORDER BY sequenceNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _cursorIndexOfSid = CursorColumns.columnIndex(_cursor, "sid");
      final int _cursorIndexOfStopName = CursorColumns.columnIndex(_cursor, "stopName");
      final int _cursorIndexOfPhoneNumber = CursorColumns.columnIndex(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneSecondaryNumber = CursorColumns.columnIndex(_cursor, "phoneSecondaryNumber");
      final int _cursorIndexOfAddress = CursorColumns.columnIndex(_cursor, "address");
      final int _cursorIndexOfCity = CursorColumns.columnIndex(_cursor, "city");
      final int _cursorIndexOfLat = CursorColumns.columnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorColumns.columnIndex(_cursor, "lon");
      final int _cursorIndexOfPhoto = CursorColumns.columnIndex(_cursor, "photo");
      final int _cursorIndexOfStopCountry = CursorColumns.columnIndex(_cursor, "stopCountry");
      final int _cursorIndexOfStopCountryCode = CursorColumns.columnIndex(_cursor, "stopCountryCode");
      final int _cursorIndexOfEmail = CursorColumns.columnIndex(_cursor, "email");
      final int _cursorIndexOfGroupName = CursorColumns.columnIndex(_cursor, "groupName");
      final int _cursorIndexOfFavorite = CursorColumns.columnIndex(_cursor, "favorite");
      final int _cursorIndexOfCreatedDate = CursorColumns.columnIndex(_cursor, "createdDate");
      final int _cursorIndexOfStopNote = CursorColumns.columnIndex(_cursor, "stopNote");
      final int _cursorIndexOfStopEarliestArrival = CursorColumns.columnIndex(_cursor, "stopEarliestArrival");
      final int _cursorIndexOfStopLatestArrival = CursorColumns.columnIndex(_cursor, "stopLatestArrival");
      final int _cursorIndexOfStopServiceDuration = CursorColumns.columnIndex(_cursor, "stopServiceDuration");
      final int _cursorIndexOfAutocomplete = CursorColumns.columnIndex(_cursor, "autocomplete");
      final int _cursorIndexOfStopColor = CursorColumns.columnIndex(_cursor, "stopColor");
      final int _cursorIndexOfStopPriority = CursorColumns.columnIndex(_cursor, "stopPriority");
      // One Stop per untouched RouteStop row, in sequence order.
      final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _cursor.getString(_cursorIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_cursor.isNull(_cursorIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _cursor.getString(_cursorIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_cursor.isNull(_cursorIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _cursor.getString(_cursorIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final java.util.Date _tmp_1;
        _tmp_1 = Converters.fromTimestamp(_tmpCreatedDate);
        _item.setCreatedDate(_tmp_1);
        final String _tmpStopNote;
        if (_cursor.isNull(_cursorIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _cursor.getString(_cursorIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_cursor.isNull(_cursorIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _cursor.getString(_cursorIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_cursor.isNull(_cursorIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _cursor.getString(_cursorIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = _cursor.getInt(_cursorIndexOfStopServiceDuration);
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutocomplete);
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_cursor.isNull(_cursorIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _cursor.getString(_cursorIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = _cursor.getInt(_cursorIndexOfStopPriority);
        _item.setStopPriority(_tmpStopPriority);
        _result.add(_item);
      }
      // Only untouched rows are included, in sequence order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int routeStopsIsExist(final long _id, final long routeId) {
    // Returns the number of rows, not a flag. A stop added twice to the same route gives 2, so
    // callers should test for greater than 0, not equal to 1.
    final String _sql = "SELECT count(*) FROM RouteStop Where stopId=? and routeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(2, _sql);
    int _argIndex = 1;
    // _id is the stopId and binds to the first placeholder, routeId to the second.
    _statement.bindLong(_argIndex, _id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, routeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // A count above 1 means the stop appears several times in this route.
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

  @Override
  public int routeStopSequence(final long rsid) {
    // A missing rsid yields no row, and the method then returns 0. That is the same value as a
    // stored sequenceNumber of 0.
    final String _sql = "SELECT RouteStop.sequenceNumber FROM RouteStop Where rsid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.o(1, _sql);
    int _argIndex = 1;
    // rsid is matched exactly, so at most one row exists.
    _statement.bindLong(_argIndex, rsid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = dbquery.QueryRunner.query(__db, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // A NULL sequenceNumber would also read as 0 here.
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
}

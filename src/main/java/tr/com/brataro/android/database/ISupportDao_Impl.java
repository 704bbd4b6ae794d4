/*
 * Implements ISupportDao on a RoomDatabase by pairing each public method with a private run
 * helper, which gets an SQLiteConnection from DBUtil.performBlocking. Writes go through two
 * adapters built once in the constructor, whose bind methods fill the statement parameters from a
 * Support. Reads prepare their SQL, bind arguments, copy each row field by field into a new
 * Support, and close the statement in a finally block. The two booleans passed to performBlocking
 * ask for read-only access on queries and a transaction on inserts, updates and deletes.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * Implements ISupportDao over RoomDatabase. Every method runs through DaoRunner.perform: reads
 * pass (true, false) and writes pass (false, true).
 */
@SuppressWarnings("unchecked")
public final class ISupportDao_Impl implements ISupportDao {
  /**
   * The database whose connections every call borrows; this class only reads the field.
   */
  private final RoomDatabase db;

  /**
   * Builds and binds the INSERT statement for a Support; created once in the constructor and
   * reused by every insert.
   */
  private final EntityInsertAdapter<Support> insertAdapter;

  /**
   * Plays the same role as insertAdapter, for UPDATE statements.
   */
  private final EntityDeleteOrUpdateAdapter<Support> updateAdapter;

  public ISupportDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter =  new EntityInsertAdapter<Support>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Support with id 0 gets an id chosen by
        // SQLite when id is the integer primary key; OR ABORT fails the statement on a constraint
        // conflict.
        return "INSERT OR ABORT INTO `Support` (`id`,`clientToken`,`categoryId`,`userMessage`,`responseText`,`responseAt`,`hasAttachment`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, Support entity) {
        // Parameter positions follow the column list: 1 id, 2 clientToken, 3 categoryId, 4
        // userMessage, 5 responseText, 6 responseAt, 7 hasAttachment, 8 createdAt.
        statement.bindLong(1, entity.getId());
        // A null string is bound with bindNull, because bindText takes a non-null value.
        if (entity.getClientToken() == null) {
        statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getClientToken());
        }
        statement.bindLong(3, entity.getCategoryId());
        if (entity.getUserMessage() == null) {
        statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserMessage());
        }
        if (entity.getResponseText() == null) {
        statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getResponseText());
        }
        statement.bindLong(6, entity.getResponseAt());
        // The boolean is stored as 1 or 0, and the readers turn any nonzero value back into true.
        statement.bindLong(7, entity.isHasAttachment() ? 1 : 0);
        statement.bindLong(8, entity.getCreatedAt());
      }
    };
    this.updateAdapter =  new EntityDeleteOrUpdateAdapter<Support>() {
      @Override
      public String createQuery() {
        // Sets every column including id and finds the row by id in the WHERE clause, so the row
        // keeps its key; OR ABORT fails on a constraint conflict.
        return "UPDATE OR ABORT `Support` SET `id` = ?,`clientToken` = ?,`categoryId` = ?,`userMessage` = ?,`responseText` = ?,`responseAt` = ?,`hasAttachment` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, Support entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getClientToken() == null) {
        statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getClientToken());
        }
        statement.bindLong(3, entity.getCategoryId());
        if (entity.getUserMessage() == null) {
        statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserMessage());
        }
        if (entity.getResponseText() == null) {
        statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getResponseText());
        }
        statement.bindLong(6, entity.getResponseAt());
        statement.bindLong(7, entity.isHasAttachment() ? 1 : 0);
        statement.bindLong(8, entity.getCreatedAt());
        // Parameter 9 feeds the WHERE clause with the same id as parameter 1; an id that has no
        // row updates nothing.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public long insert(Support support) {
    // false, true asks for a writable connection inside a transaction; the boxed Long from
    // runInsert is unboxed for the return.
    return (long)DBUtil.performBlocking(db, false, true, connection -> runInsert(support, connection));
  }

  @Override
  public void update(Support support) {
    // Same write mode as insert; the helper's null result is thrown away.
    DBUtil.performBlocking(db, false, true, connection -> runUpdate(support, connection));
  }

  @Override
  public List<Support> getAll() {
    // true, false asks for a read-only connection without a transaction.
    return (List<Support>)DBUtil.performBlocking(db, true, false, connection -> runGetAll(connection));
  }

  @Override
  public Support getByClientToken(String token) {
    return (Support)DBUtil.performBlocking(db, true, false, connection -> runGetByClientToken(token, connection));
  }

  @Override
  public int getNotRespondedCount() {
    // The boxed count is unboxed to int, and runGetNotRespondedCount always returns a value.
    return (int)DBUtil.performBlocking(db, true, false, connection -> runGetNotRespondedCount(connection));
  }

  @Override
  public Support getById(long customerId) {
    return (Support)DBUtil.performBlocking(db, true, false, connection -> runGetById(customerId, connection));
  }

  @Override
  public void delete(long customerId) {
    // Runs in write mode, like insert and update.
    DBUtil.performBlocking(db, false, true, connection -> runDelete(customerId, connection));
  }

  /**
   * Returns null only because the connection lambda must produce a value.
   */
  private Object runUpdate(Support support, final SQLiteConnection connection) {
    this.updateAdapter.handle(connection, support);
    return null;
  }

  private Long runInsert(Support support, final SQLiteConnection connection) {
    // Returns the row id reported for the inserted Support.
    return this.insertAdapter.insertAndReturnId(connection, support);
  }

  /**
   * Resolves the column indexes by name once before the loop, then each step() moves to the next
   * row and fills a fresh Support; an empty table gives an empty list.
   */
  private static List runGetAll(final SQLiteConnection connection) {
    SQLiteStatement _cursor = connection.prepare("SELECT * FROM Support ORDER BY createdAt DESC");
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfClientToken = SQLiteStatementUtil.getColumnIndex(_cursor, "clientToken");
      final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_cursor, "categoryId");
      final int _cursorIndexOfUserMessage = SQLiteStatementUtil.getColumnIndex(_cursor, "userMessage");
      final int _cursorIndexOfResponseText = SQLiteStatementUtil.getColumnIndex(_cursor, "responseText");
      final int _cursorIndexOfResponseAt = SQLiteStatementUtil.getColumnIndex(_cursor, "responseAt");
      final int _cursorIndexOfHasAttachment = SQLiteStatementUtil.getColumnIndex(_cursor, "hasAttachment");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_cursor, "createdAt");
      final List<Support> _result = new ArrayList<Support>();
      while(_cursor.step()) {
        final Support _item;
        _item = new Support();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpClientToken;
        if (_cursor.isNull(_cursorIndexOfClientToken)) {
          _tmpClientToken = null;
        }else {
          _tmpClientToken = _cursor.getText(_cursorIndexOfClientToken);
        }
        _item.setClientToken(_tmpClientToken);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        // categoryId is read as a long and narrowed to int to fit the setter.
        _item.setCategoryId((int) _tmpCategoryId);
        final String _tmpUserMessage;
        if (_cursor.isNull(_cursorIndexOfUserMessage)) {
          _tmpUserMessage = null;
        }else {
          _tmpUserMessage = _cursor.getText(_cursorIndexOfUserMessage);
        }
        _item.setUserMessage(_tmpUserMessage);
        final String _tmpResponseText;
        if (_cursor.isNull(_cursorIndexOfResponseText)) {
          _tmpResponseText = null;
        }else {
          _tmpResponseText = _cursor.getText(_cursorIndexOfResponseText);
        }
        _item.setResponseText(_tmpResponseText);
        final long _tmpResponseAt;
        _tmpResponseAt = _cursor.getLong(_cursorIndexOfResponseAt);
        _item.setResponseAt(_tmpResponseAt);
        final boolean _tmpHasAttachment;
        final int _tmp;
        // Any nonzero stored value becomes true.
        _tmp = (int)_cursor.getLong(_cursorIndexOfHasAttachment);
        _tmpHasAttachment = _tmp != 0;
        _item.setHasAttachment(_tmpHasAttachment);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private static Support runGetByClientToken(String token, final SQLiteConnection connection) {
    SQLiteStatement _cursor = connection.prepare("SELECT * FROM Support WHERE clientToken = ? LIMIT 1");
    try {
      int _argIndex = 1;
      // A null token binds NULL, and clientToken = NULL is never true in SQL, so a null token
      // always yields a null result.
      if (token == null) {
        _cursor.bindNull(_argIndex);
      } else {
        _cursor.bindText(_argIndex, token);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfClientToken = SQLiteStatementUtil.getColumnIndex(_cursor, "clientToken");
      final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_cursor, "categoryId");
      final int _cursorIndexOfUserMessage = SQLiteStatementUtil.getColumnIndex(_cursor, "userMessage");
      final int _cursorIndexOfResponseText = SQLiteStatementUtil.getColumnIndex(_cursor, "responseText");
      final int _cursorIndexOfResponseAt = SQLiteStatementUtil.getColumnIndex(_cursor, "responseAt");
      final int _cursorIndexOfHasAttachment = SQLiteStatementUtil.getColumnIndex(_cursor, "hasAttachment");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_cursor, "createdAt");
      final Support _result;
      // LIMIT 1 allows at most one row; when step() finds none, the method returns null.
      if (_cursor.step()) {
        _result = new Support();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpClientToken;
        if (_cursor.isNull(_cursorIndexOfClientToken)) {
          _tmpClientToken = null;
        } else {
          _tmpClientToken = _cursor.getText(_cursorIndexOfClientToken);
        }
        _result.setClientToken(_tmpClientToken);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.setCategoryId((int) _tmpCategoryId);
        final String _tmpUserMessage;
        if (_cursor.isNull(_cursorIndexOfUserMessage)) {
          _tmpUserMessage = null;
        } else {
          _tmpUserMessage = _cursor.getText(_cursorIndexOfUserMessage);
        }
        _result.setUserMessage(_tmpUserMessage);
        final String _tmpResponseText;
        if (_cursor.isNull(_cursorIndexOfResponseText)) {
          _tmpResponseText = null;
        } else {
          _tmpResponseText = _cursor.getText(_cursorIndexOfResponseText);
        }
        _result.setResponseText(_tmpResponseText);
        final long _tmpResponseAt;
        _tmpResponseAt = _cursor.getLong(_cursorIndexOfResponseAt);
        _result.setResponseAt(_tmpResponseAt);
        final boolean _tmpHasAttachment;
        final int _tmp;
        _tmp = (int)_cursor.getLong(_cursorIndexOfHasAttachment);
        _tmpHasAttachment = _tmp != 0;
        _result.setHasAttachment(_tmpHasAttachment);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private static int runGetNotRespondedCount(final SQLiteConnection connection) {
    SQLiteStatement _cursor = connection.prepare("SELECT COUNT(*) FROM Support WHERE responseAt = 0");
    try {
      final int _result;
      // COUNT(*) always produces one row, so the 0 branch is only a fallback for when step()
      // reports none.
      if (_cursor.step()) {
        final int _tmp;
        _tmp = (int)_cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private static Support runGetById(long customerId, final SQLiteConnection connection) {
    SQLiteStatement _cursor = connection.prepare("SELECT * FROM Support WHERE id = ? LIMIT 1");
    try {
      int _argIndex = 1;
      // Binds the id to the only placeholder; the row mapping below matches runGetAll.
      _cursor.bindLong(_argIndex, customerId);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfClientToken = SQLiteStatementUtil.getColumnIndex(_cursor, "clientToken");
      final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_cursor, "categoryId");
      final int _cursorIndexOfUserMessage = SQLiteStatementUtil.getColumnIndex(_cursor, "userMessage");
      final int _cursorIndexOfResponseText = SQLiteStatementUtil.getColumnIndex(_cursor, "responseText");
      final int _cursorIndexOfResponseAt = SQLiteStatementUtil.getColumnIndex(_cursor, "responseAt");
      final int _cursorIndexOfHasAttachment = SQLiteStatementUtil.getColumnIndex(_cursor, "hasAttachment");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_cursor, "createdAt");
      final Support _result;
      // When no row has that id, the result stays null.
      if (_cursor.step()) {
        _result = new Support();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpClientToken;
        if (_cursor.isNull(_cursorIndexOfClientToken)) {
          _tmpClientToken = null;
        } else {
          _tmpClientToken = _cursor.getText(_cursorIndexOfClientToken);
        }
        _result.setClientToken(_tmpClientToken);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.setCategoryId((int) _tmpCategoryId);
        final String _tmpUserMessage;
        if (_cursor.isNull(_cursorIndexOfUserMessage)) {
          _tmpUserMessage = null;
        } else {
          _tmpUserMessage = _cursor.getText(_cursorIndexOfUserMessage);
        }
        _result.setUserMessage(_tmpUserMessage);
        final String _tmpResponseText;
        if (_cursor.isNull(_cursorIndexOfResponseText)) {
          _tmpResponseText = null;
        } else {
          _tmpResponseText = _cursor.getText(_cursorIndexOfResponseText);
        }
        _result.setResponseText(_tmpResponseText);
        final long _tmpResponseAt;
        _tmpResponseAt = _cursor.getLong(_cursorIndexOfResponseAt);
        _result.setResponseAt(_tmpResponseAt);
        final boolean _tmpHasAttachment;
        final int _tmp;
        _tmp = (int)_cursor.getLong(_cursorIndexOfHasAttachment);
        _tmpHasAttachment = _tmp != 0;
        _result.setHasAttachment(_tmpHasAttachment);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private static Object runDelete(long customerId, final SQLiteConnection connection) {
    SQLiteStatement _cursor = connection.prepare("DELETE FROM Support WHERE id = ?");
    try {
      int _argIndex = 1;
      _cursor.bindLong(_argIndex, customerId);
      // A single step() runs the DELETE; an id with no row deletes nothing and raises no error.
      _cursor.step();
    } finally {
      _cursor.close();
    }
    // Returns null only to satisfy the lambda.
    return null;
  }

  /**
   * Support needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}

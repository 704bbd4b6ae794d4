/*
 * Stores, searches and edits Stop rows through Room. Each public interface method hands a task
 * object or a lambda to DBUtil.performBlocking, which blocks the caller and supplies a
 * SQLiteConnection. Reads run read-only outside a transaction, while inserts, updates and deletes
 * run inside one. Full-row insert, update and delete go through three adapters built in the
 * constructor. The hand-written SQL helpers each prepare one statement on the supplied connection,
 * bind arguments by position, step it and close it in finally. Row queries rebuild each Stop field
 * by field, turning stored integers and Long timestamps back into booleans and dates.
 */
package tr.com.brataro.android.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.FilterStopsLimitTask;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import unnamed.DaoQueryFunction;
import unnamed.BatchTask;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertAdapter;
import unnamed.StringPairTask;
import unnamed.LongTask;
import unnamed.ContinuationHandler;
import unnamed.StopTask;
import unnamed.ColorFilterTask;
import unnamed.IdsTask;
import unnamed.SearchTask;
import unnamed.SwitchingFunction;
import unnamed.DaoTask;

/**
 * The only state is the database handle and three adapters, all assigned once in the constructor
 * and never changed afterwards. Each call gets its connection from performBlocking for the length
 * of that call, so no connection or statement is held between calls. The public methods carry the
 * behaviour the interface promises. The static helpers carry the SQL, and most of the interface
 * methods reach them through the task objects and the run entry points.
 */
public final class IStopDao_Impl implements IStopDao {
  /**
   * This is the handle that every public method passes to DBUtil.performBlocking. It never runs
   * SQL itself. Its only job is to obtain the connection that the adapters and the static helpers
   * then use, which is why every helper takes a SQLiteConnection parameter instead of reading this
   * field.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 23-column INSERT and the code that binds one Stop into it. insertStop uses it for a
   * single row and reads back the new row id. insertAll uses it for a whole array in one call,
   * inside the same transaction.
   */
  private final EntityInsertAdapter<Stop> __insertAdapterOfStop;

  /**
   * Deletes by sid alone, because its bind reads nothing else from the Stop. A Stop that carries
   * only the right sid is therefore enough to remove the stored row, whatever its other fields
   * hold.
   */
  private final EntityDeleteOrUpdateAdapter<Stop> __deleteAdapterOfStop;

  /**
   * Rewrites all 23 columns of the row whose sid matches the entity's sid. A Stop that was loaded
   * partially, or built from scratch, and then saved through updateStop overwrites every column
   * with what the object holds, including NULL for each null string.
   */
  private final EntityDeleteOrUpdateAdapter<Stop> __updateAdapterOfStop;

  /**
   * Only stores the handle and creates the three adapter objects. No SQL is prepared or run here;
   * statements are prepared later, on the connection each call receives.
   */
  public IStopDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL text and bind fills one row's values. The
    // adapter methods insertAndReturnId and insert call these for each entity they are given.
    this.__insertAdapterOfStop = new EntityInsertAdapter<Stop>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a sid of 0 into NULL. A Stop whose sid is still 0 is therefore sent
        // without a key value, and the row id that insertStop returns is the one the database
        // chose; any other sid is inserted exactly as given. OR ABORT makes a constraint conflict,
        // such as a sid that already exists, throw and undo the statement, which then fails the
        // whole transaction the call runs in.
        return "INSERT OR ABORT INTO `Stop` (`sid`,`stopName`,`phoneNumber`,`phoneSecondaryNumber`,`address`,`city`,`lat`,`lon`,`photo`,`stopCountry`,`stopCountryCode`,`email`,`groupName`,`favorite`,`createdDate`,`stopNote`,`stopEarliestArrival`,`stopLatestArrival`,`stopServiceDuration`,`autocomplete`,`stopColor`,`stopPriority`,`searchTextNormalized`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Stop entity) {
        // The raw sid, possibly 0, is bound here. The nullif in the SQL, not this code, decides
        // whether it becomes NULL.
        statement.bindLong(1, entity.getSid());
        // A null string is bound as SQL NULL rather than turned into empty text, so the readers
        // see it again as null. The same pattern repeats for every text field that follows.
        if (entity.getStopName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStopName());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPhoneNumber());
        }
        if (entity.getPhoneSecondaryNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPhoneSecondaryNumber());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCity());
        }
        // Latitude and longitude are bound as numbers with no null check, so the stored
        // coordinates are always numeric. findSimilarStops relies on this when it subtracts them
        // in SQL.
        statement.bindDouble(7, entity.getLat());
        statement.bindDouble(8, entity.getLon());
        if (entity.getPhoto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPhoto());
        }
        if (entity.getStopCountry() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getStopCountry());
        }
        if (entity.getStopCountryCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getStopCountryCode());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEmail());
        }
        if (entity.getGroupName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getGroupName());
        }
        // Stores true as 1 and false as 0. The readers below treat any non-zero value as true, and
        // getFavorites and getFavoriteCount select favorite=1, which is exactly the value written
        // here for true.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, _tmp);
        // dateToTimestamp gives a nullable Long for the creation date; a null result leaves
        // createdDate NULL. SQLite sorts NULL before every number, so such stops come first when
        // sorting by date in ascending order and last when sorting in descending order.
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        if (entity.getStopNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getStopNote());
        }
        if (entity.getStopEarliestArrival() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getStopEarliestArrival());
        }
        if (entity.getStopLatestArrival() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getStopLatestArrival());
        }
        // Service duration is numeric and is bound with no null check. The readers narrow it back
        // to int with a cast.
        statement.bindLong(19, entity.getStopServiceDuration());
        // Autocomplete uses the same 1/0 encoding as favorite and reads back through the same
        // non-zero test.
        final int _tmp_2 = entity.isAutocomplete() ? 1 : 0;
        statement.bindLong(20, _tmp_2);
        if (entity.getStopColor() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getStopColor());
        }
        // Priority is bound as a number. The readers narrow it back to int, so a value outside int
        // range would not survive the round trip unchanged.
        statement.bindLong(22, entity.getStopPriority());
        if (entity.getSearchTextNormalized() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getSearchTextNormalized());
        }
      }
    };
    // Anonymous adapter whose statement has a single parameter, the key.
    this.__deleteAdapterOfStop = new EntityDeleteOrUpdateAdapter<Stop>() {
      @Override
      public String createQuery() {
        // A sid with no matching row deletes nothing and raises no error, so deleteStop gives no
        // sign of whether a row existed.
        return "DELETE FROM `Stop` WHERE `sid` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Stop entity) {
        statement.bindLong(1, entity.getSid());
      }
    };
    // Anonymous adapter for full-row updates. Its bind repeats the insert binding and then appends
    // the key for the WHERE clause.
    this.__updateAdapterOfStop = new EntityDeleteOrUpdateAdapter<Stop>() {
      @Override
      public String createQuery() {
        // SET sid = ? and WHERE sid = ? are both bound from entity.getSid(), so the key never
        // changes: a Stop cannot be moved to a new sid through this adapter. OR ABORT makes a
        // constraint violation throw, and the transaction opened by performBlocking is then not
        // committed.
        return "UPDATE OR ABORT `Stop` SET `sid` = ?,`stopName` = ?,`phoneNumber` = ?,`phoneSecondaryNumber` = ?,`address` = ?,`city` = ?,`lat` = ?,`lon` = ?,`photo` = ?,`stopCountry` = ?,`stopCountryCode` = ?,`email` = ?,`groupName` = ?,`favorite` = ?,`createdDate` = ?,`stopNote` = ?,`stopEarliestArrival` = ?,`stopLatestArrival` = ?,`stopServiceDuration` = ?,`autocomplete` = ?,`stopColor` = ?,`stopPriority` = ?,`searchTextNormalized` = ? WHERE `sid` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Stop entity) {
        // Positions 1 to 23 bind exactly as in the insert adapter, including the raw sid at
        // position 1; only position 24, the WHERE key, is extra.
        statement.bindLong(1, entity.getSid());
        if (entity.getStopName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStopName());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPhoneNumber());
        }
        if (entity.getPhoneSecondaryNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPhoneSecondaryNumber());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCity());
        }
        statement.bindDouble(7, entity.getLat());
        statement.bindDouble(8, entity.getLon());
        if (entity.getPhoto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPhoto());
        }
        if (entity.getStopCountry() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getStopCountry());
        }
        if (entity.getStopCountryCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getStopCountryCode());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEmail());
        }
        if (entity.getGroupName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getGroupName());
        }
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, _tmp);
        // Uses the same conversion as the insert path, so a date written through either adapter
        // reads back the same way through fromTimestamp.
        final Long _tmp_1 = Converters.dateToTimestamp(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        if (entity.getStopNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getStopNote());
        }
        if (entity.getStopEarliestArrival() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getStopEarliestArrival());
        }
        if (entity.getStopLatestArrival() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getStopLatestArrival());
        }
        statement.bindLong(19, entity.getStopServiceDuration());
        // Autocomplete is encoded 1/0 here as in the insert adapter, so an update never changes
        // how the flag is stored.
        final int _tmp_2 = entity.isAutocomplete() ? 1 : 0;
        statement.bindLong(20, _tmp_2);
        if (entity.getStopColor() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getStopColor());
        }
        statement.bindLong(22, entity.getStopPriority());
        if (entity.getSearchTextNormalized() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getSearchTextNormalized());
        }
        // The WHERE placeholder is the last ? in the statement, so the key is bound last. If it
        // were left unbound it would count as NULL, sid = NULL would never be true, and the update
        // would change nothing.
        statement.bindLong(24, entity.getSid());
      }
    };
  }

  // Entry points invoked by the task objects handed to DBUtil.execute.
  public static List<Stop> runGetBatch(final int limit, final int offset,
      final SQLiteConnection __connection) {
    // Takes limit before offset, the order of LIMIT ? OFFSET ? in the helper's SQL, and forwards
    // both unchanged.
    return getBatch(limit, offset, __connection);
  }

  public static List<Stop> runSearchStopsNormalized(final String query, final int limit,
      final int offset, final SQLiteConnection __connection) {
    // Forwards the query followed by limit and offset. The helper binds the query to two
    // placeholders before the paging values.
    return searchStopsNormalized(query, limit, offset, __connection);
  }

  /**
   * Write entry points that go through an adapter take the DAO instance, because the adapters are
   * instance fields. The static query helpers need only the connection and so take no DAO.
   */
  public static Object runInsertAll(final IStopDao_Impl dao, final Stop[] stops,
      final SQLiteConnection __connection) {
    // insertAll returns null, and that null becomes this entry point's result. Every write path
    // here returns null except insertStop, which returns the new row id.
    return dao.insertAll(stops, __connection);
  }

  public static List<Stop> runGetCountryList(final String countryCode, final String orderBy,
      final SQLiteConnection __connection) {
    // Country code first and sort key second, matching the helper's binding order: position 1 for
    // the code, then positions 2 to 7 for the key.
    return getCountryList(countryCode, orderBy, __connection);
  }

  public static Object runUpdateStop(final IStopDao_Impl dao, final Stop stop,
      final SQLiteConnection __connection) {
    return dao.updateStop(stop, __connection);
  }

  public static Stop runFindStopByAddress(final String address,
      final SQLiteConnection __connection) {
    // Returns null when no stop has this exact address, because the helper yields null when its
    // statement produces no row.
    return findStopByAddress(address, __connection);
  }

  public static Object runUpdateStopPhoto(final long sid, final String photo,
      final SQLiteConnection __connection) {
    // The entry point takes sid before the photo, while the helper takes the photo first. The swap
    // keeps each helper's parameters in the order of its SQL placeholders, value then key, and the
    // same swap recurs in each single-column update entry point below.
    return updateStopPhoto(photo, sid, __connection);
  }

  public static String runGetStopName(final long sid, final SQLiteConnection __connection) {
    // Returns null both when the stop does not exist and when its name is NULL.
    return getStopName(sid, __connection);
  }

  public static List<Stop> runFindSimilarStopsByName(final String name,
      final SQLiteConnection __connection) {
    return findSimilarStopsByName(name, __connection);
  }

  public static Object runDeleteStop(final IStopDao_Impl dao, final Stop stop,
      final SQLiteConnection __connection) {
    // Only the sid of the given stop reaches the DELETE.
    return dao.deleteStop(stop, __connection);
  }

  public static Object runDeleteStopByIds(final String _sql, final ArrayList<Long> ids,
      final SQLiteConnection __connection) {
    // The SQL arrives already built with one placeholder per id. ids must therefore be the same
    // list, with the same size, that the SQL was built from.
    return deleteStopByIds(_sql, ids, __connection);
  }

  public static String runGetAllStopIds(final SQLiteConnection __connection) {
    // Needs nothing besides the connection because the query has no parameters.
    return getAllStopIds(__connection);
  }

  public static Object runUpdateStopAddress(final long sid, final String address,
      final SQLiteConnection __connection) {
    // Same sid-then-value to value-then-sid swap as in runUpdateStopPhoto.
    return updateStopAddress(address, sid, __connection);
  }

  public static Long runInsertStop(final IStopDao_Impl dao, final Stop stop,
      final SQLiteConnection __connection) {
    // Returns the boxed row id that insertStop(Stop) later unboxes for the interface caller.
    return dao.insertStop(stop, __connection);
  }

  public static List<Stop> runFilterStops(final String query, final String orderBy,
      final SQLiteConnection __connection) {
    // The query string is passed on unchanged and is used as a complete LIKE pattern by the
    // helper.
    return filterStops(query, orderBy, __connection);
  }

  public static Object runUpdateStopColor(final long sid, final String color,
      final SQLiteConnection __connection) {
    // Swaps to color-then-sid for the helper. The color is stored as given, and filterStopsByColor
    // later compares it ignoring case.
    return updateStopColor(color, sid, __connection);
  }

  public static Object runUpdateStopPhoneNumber(final long sid, final String phoneNumber,
      final SQLiteConnection __connection) {
    return updateStopPhoneNumber(phoneNumber, sid, __connection);
  }

  public static List<Stop> runFilterStopsLimit(final String query, final String orderBy,
      final int limit, final SQLiteConnection __connection) {
    // limit reaches the ninth placeholder, after six copies of the pattern and two copies of the
    // sort key.
    return filterStopsLimit(query, orderBy, limit, __connection);
  }

  public static Object runUpdateStopNote(final long sid, final String stopNote,
      final SQLiteConnection __connection) {
    // The note is stored as given and becomes one of the six fields the filter queries search.
    return updateStopNote(stopNote, sid, __connection);
  }

  public static Integer runGetRouteStopCount(final long stopId,
      final SQLiteConnection __connection) {
    // stopId is compared with a RouteStop column; the helper counts RouteStop rows, not stops.
    return getRouteStopCount(stopId, __connection);
  }

  public static Integer runCountSearchStopsNormalized(final String query,
      final SQLiteConnection __connection) {
    // Counts over all pages, with the same filter as runSearchStopsNormalized.
    return countSearchStopsNormalized(query, __connection);
  }

  public static List<Stop> runGetFavorites(final String orderBy,
      final SQLiteConnection __connection) {
    return getFavorites(orderBy, __connection);
  }

  public static Integer runGetFavoriteCount(final SQLiteConnection __connection) {
    return getFavoriteCount(__connection);
  }

  public static List<Stop> runFilterStopsByColor(final String query, final String color,
      final String orderBy, final SQLiteConnection __connection) {
    // Reorders to query, color, orderBy, the order in which the helper's SQL uses them.
    return filterStopsByColor(query, color, orderBy, __connection);
  }

  public static Object runUpdateStopName(final long sid, final String name,
      final SQLiteConnection __connection) {
    return updateStopName(name, sid, __connection);
  }

  public static List<Stop> runGetStopListByIds(final String _sql, final ArrayList<Long> ids,
      final SQLiteConnection __connection) {
    // Receives SQL built by getStopListByIds(ArrayList), with one placeholder per id in ids.
    return getStopListByIds(_sql, ids, __connection);
  }

  public static Integer runGetSimilarStopCount(final long exceptSid, final String name,
      final SQLiteConnection __connection) {
    // exceptSid comes first here and in the helper, since sid != ? precedes the name in the SQL.
    return getSimilarStopCount(exceptSid, name, __connection);
  }

  public static Integer runGetStopCount(final SQLiteConnection __connection) {
    return getStopCount(__connection);
  }

  public static Object runUpdateStopGroupName(final long sid, final String groupName,
      final SQLiteConnection __connection) {
    // Swaps to group-then-sid. The new group name becomes both a search field and a sort key.
    return updateStopGroupName(groupName, sid, __connection);
  }

  public static Integer runGetCountryCount(final String countryCode,
      final SQLiteConnection __connection) {
    // A null country code yields 0, because equality with NULL never holds.
    return getCountryCount(countryCode, __connection);
  }

  public static Object runUpdateStopPhoneSecondaryNumber(final long sid,
      final String phoneSecondaryNumber, final SQLiteConnection __connection) {
    return updateStopPhoneSecondaryNumber(phoneSecondaryNumber, sid, __connection);
  }

  public static List<Stop> runGetBatchWithPhotos(final int limit, final int offset,
      final SQLiteConnection __connection) {
    // limit then offset, as in runGetBatch.
    return getBatchWithPhotos(limit, offset, __connection);
  }

  public static Object runUpdateStopSearchText(final long sid, final String searchText,
      final SQLiteConnection __connection) {
    // searchText reaches searchTextNormalized exactly as given; nothing in the helper transforms
    // it.
    return updateStopSearchText(searchText, sid, __connection);
  }

  public static Stop runGetStop(final long sid, final SQLiteConnection __connection) {
    // Returns null when the sid has no row.
    return getStop(sid, __connection);
  }

  public static Integer runGetStopPhotoCount(final SQLiteConnection __connection) {
    // The photo count excludes more values than runGetBatchWithPhotos filters out; see the
    // helper's SQL.
    return getStopPhotoCount(__connection);
  }

  public static List<Stop> runGetAll(final String orderBy, final SQLiteConnection __connection) {
    // Forwards the sort key unchanged to the six CASE terms of the helper.
    return getAll(orderBy, __connection);
  }

  @Override
  public long insertStop(final Stop stop) {
    // Runs as a write inside a transaction and casts the result to Long before unboxing. It
    // returns the row id reported by the insert adapter; a conflicting insert throws out of this
    // method instead of returning a value.
    return (Long) DBUtil.performBlocking(__db, false, true, new StopTask(this, stop , 0));
  }

  @Override
  public void insertAll(final Stop... stops) {
    // All the stops go through one blocking call inside one transaction. If any row aborts on a
    // constraint, the exception means none of this call's rows stay inserted.
    DBUtil.performBlocking(__db, false, true, new ContinuationHandler(10, this, stops));
  }

  @Override
  public void deleteStop(final Stop stop) {
    // Removes the row with the stop's sid. The stop's other fields are not compared, so a stale
    // copy of the stop still deletes the current row.
    DBUtil.performBlocking(__db, false, true, new StopTask(this, stop , 2));
  }

  @Override
  public void updateStop(final Stop stop) {
    // Writes every column of the stop over the row with the same sid. When no row has that sid,
    // nothing changes and no error is raised.
    DBUtil.performBlocking(__db, false, true, new StopTask(this, stop , 1));
  }

  @Override
  public void deleteStopByIds(final ArrayList<Long> ids) {
    // The statement text depends on how many ids there are, so it is built here, before the
    // blocking call, rather than held as a constant string like the other queries.
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM Stop WHERE sid IN(");
    // A null list still gets one placeholder so that the SQL stays well-formed; the helper binds
    // it to NULL, and sid IN(NULL) matches no row. An empty list gets no placeholders, and SQLite
    // treats IN() as matching nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    // For three ids this appends ?,?,? and the statement becomes DELETE FROM Stop WHERE sid
    // IN(?,?,?). SQLite caps the number of parameters a single statement may hold, so a very long
    // list can fail when the statement is prepared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The same list goes along with the SQL so the helper can bind one id per placeholder, in the
    // order they were counted here.
    DBUtil.performBlocking(__db, false, true, new IdsTask(0, _sql, ids));
  }

  /**
   * Like every read in this class, this runs with performBlocking's read-only flag set and without
   * a transaction, blocking the caller until the whole list has been built.
   */
  @Override
  public List<Stop> getAll(final String sortOrder) {
    // sortOrder is one of the keys listed at getAll(String, SQLiteConnection). Any other value returns
    // rows unsorted.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new DaoTask(sortOrder, 4));
  }

  @Override
  public List<Stop> getBatch(final int offset, final int limit) {
    // Callers pass the row offset first and the batch size second; BatchTask takes them in that
    // order and binds the batch size as LIMIT.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new BatchTask(offset, limit, 3));
  }

  @Override
  public Stop getStop(final long sid) {
    // The cast allows null: when no row has this sid, the helper returns null and so does this
    // method.
    return (Stop) DBUtil.performBlocking(__db, true, false, new LongTask(sid, 1));
  }

  @Override
  public List<Stop> getStopListByIds(final ArrayList<Long> ids) {
    // Builds the SELECT the same way deleteStopByIds builds its DELETE, with one placeholder per
    // id and a single placeholder for a null list.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM Stop WHERE sid IN(");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Results come back sorted by stopName in the device locale's collation, not in the order of
    // ids. Ids without a row are simply absent, and an id listed twice still yields its row only
    // once.
    _stringBuilder.append(") ORDER BY stopName COLLATE LOCALIZED");
    final String _sql = _stringBuilder.toString();
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new IdsTask(1, _sql, ids));
  }

  @Override
  public List<Stop> searchStopsNormalized(final String query, final int limit, final int offset) {
    // limit and offset pass straight through. For pages of size s, page n (counting from 0) uses
    // offset n times s, so the third page of 20 uses offset 40.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new SearchTask(limit, offset, query));
  }

  @Override
  public int countSearchStopsNormalized(final String query) {
    // Counts with the same substring filter as searchStopsNormalized but without LIMIT or OFFSET,
    // so it gives the total across all pages. For example, 45 matches at 20 per page means offsets
    // 0, 20 and 40, the last page holding 5.
    return (Integer) DBUtil.performBlocking(__db, true, false, new DaoTask(query, 6));
  }

  @Override
  public Stop findStopByAddress(final String address) {
    // Returns null when no row's address equals the argument.
    return (Stop) DBUtil.performBlocking(__db, true, false, new DaoTask(address, 2));
  }

  @Override
  public List<Stop> filterStops(final String query, final String orderBy) {
    // The query is bound as a complete LIKE pattern, so callers add % themselves. Passing 'bus'
    // matches only a field equal to 'bus', ignoring ASCII case, while '%bus%' matches any field
    // that contains it.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new StringPairTask(1, query, orderBy));
  }

  @Override
  public List<Stop> filterStopsByColor(final String query, final String color,
      final String orderBy) {
    // The helper takes color before orderBy because its SQL places the color placeholder ahead of
    // the two sort placeholders.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new ColorFilterTask(3, query, orderBy, color));
  }

  @Override
  public List<Stop> filterStopsLimit(final String query, final String orderBy,
      final int limit) {
    // Same filter and sort as filterStops, with the row cap applied after sorting.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new FilterStopsLimitTask(limit, 1, query, orderBy));
  }

  @Override
  public List<Stop> getFavorites(final String orderBy) {
    // Same six sort keys as getAll, applied only to rows with favorite=1.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new DaoTask(orderBy, 7));
  }

  @Override
  public List<Stop> findSimilarStops(final String name, final double lat, final double lon) {
    // Passes a lambda directly instead of a task object. The lambda casts the supplied connection
    // and calls the static helper itself, so no run entry point is involved in this path.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, (__connection) -> {
        return findSimilarStops(name, lat, lon, (SQLiteConnection) __connection);
      });
  }

  @Override
  public List<Stop> findSimilarStopsByName(final String name) {
    // Matches the whole name ignoring case, with no location test, unlike findSimilarStops.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new DaoTask(name, 5));
  }

  @Override
  public int getStopCount() {
    return (Integer) DBUtil.performBlocking(__db, true, false, new SwitchingFunction(10));
  }

  @Override
  public int getSimilarStopCount(final long exceptSid, final String name) {
    // Counts stops other than exceptSid whose name equals name, ignoring case. When renaming a
    // stop, passing its own sid gives 0 exactly when no other stop already uses the new name.
    return (Integer) DBUtil.performBlocking(__db, true, false, new DaoQueryFunction(exceptSid, name));
  }

  @Override
  public int getCountryCount(final String countryCode) {
    // Counts rows whose stopCountryCode equals the argument. A null code counts nothing, since =
    // NULL is never true in SQL.
    return (Integer) DBUtil.performBlocking(__db, true, false, new DaoTask(countryCode, 3));
  }

  @Override
  public int getFavoriteCount() {
    return (Integer) DBUtil.performBlocking(__db, true, false, new SwitchingFunction(12));
  }

  @Override
  public List<Stop> getCountryList(final String countryCode, final String orderBy) {
    // Country filter first, then the six-way sort that getAll uses.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new StringPairTask(2, countryCode, orderBy));
  }

  @Override
  public int getRouteStopCount(final long stopId) {
    // Counts RouteStop rows for this stop id, so a non-zero result means at least one RouteStop
    // row refers to the stop.
    return (Integer) DBUtil.performBlocking(__db, true, false, new LongTask(stopId, 3));
  }

  @Override
  public String getStopName(final long sid) {
    // Returns null both when the sid has no row and when the row's stopName is NULL; callers
    // cannot tell the two apart from this result.
    return (String) DBUtil.performBlocking(__db, true, false, new LongTask(sid, 2));
  }

  @Override
  public void updateStopName(final String name, final long sid) {
    // Single-column updates like this run as writes inside a transaction and touch only their one
    // column. A sid with no row changes nothing and raises no error.
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(5, sid, name));
  }

  @Override
  public void updateStopPhoneNumber(final String phoneNumber, final long sid) {
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(8, sid, phoneNumber));
  }

  @Override
  public void updateStopPhoneSecondaryNumber(final String phoneSecondaryNumber, final long sid) {
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(9, sid, phoneSecondaryNumber));
  }

  @Override
  public void updateStopFavorite(final boolean favorite, final long sid) {
    // The boolean is stored as 1 or 0 by updateStopFavorite(boolean, long, SQLiteConnection).
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
        // Same lambda pattern as findSimilarStops: the connection is cast and the private helper
        // is called directly.
        return updateStopFavorite(favorite, sid, (SQLiteConnection) __connection);
      });
  }

  @Override
  public void updateStopGroupName(final String groupName, final long sid) {
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(4, sid, groupName));
  }

  @Override
  public void updateStopAddress(final String address, final long sid) {
    // The new address is stored as given, and findStopByAddress matches later calls against it
    // exactly.
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(7, sid, address));
  }

  @Override
  public int getStopPhotoCount() {
    return (Integer) DBUtil.performBlocking(__db, true, false, new SwitchingFunction(13));
  }

  @Override
  public String getAllStopIds() {
    // Returns one comma-separated string of ids, or null when the table is empty.
    return (String) DBUtil.performBlocking(__db, true, false, new SwitchingFunction(11));
  }

  @Override
  public List<Stop> getBatchWithPhotos(final int offset, final int limit) {
    // Pages over stops that have a non-empty photo. As with getBatch, callers pass the offset
    // first.
    return (List<Stop>) DBUtil.performBlocking(__db, true, false, new BatchTask(offset, limit, 4));
  }

  @Override
  public void updateStopPhoto(final String photo, final long sid) {
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(12, sid, photo));
  }

  @Override
  public void updateStopSearchText(final long sid, final String searchText) {
    // This interface method takes sid first, while the helper it reaches takes the text first.
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(13, sid, searchText));
  }

  @Override
  public void updateStopColor(final String color, final long sid) {
    // A null color stores NULL, and filterStopsByColor never matches NULL.
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(6, sid, color));
  }

  @Override
  public void updateStopNote(final long sid, final String stopNote) {
    DBUtil.performBlocking(__db, false, true, new DaoQueryFunction(10, sid, stopNote));
  }

  /**
   * Inserts through the adapter and returns the row id of the new row. Because of the nullif in
   * the adapter's SQL, a Stop whose sid is 0 gets an id chosen by the database, and that id is
   * what this method returns.
   */
  private Long insertStop(final Stop stop, final SQLiteConnection __connection) {
    return __insertAdapterOfStop.insertAndReturnId(__connection, stop);
  }

  /**
   * Inserts the whole array with one adapter call. It returns null because the interface method is
   * void.
   */
  private Object insertAll(final Stop[] stops, final SQLiteConnection __connection) {
    __insertAdapterOfStop.insert(__connection, stops);
    return null;
  }

  /**
   * Deletes through the adapter without reporting whether a row was removed.
   */
  private Object deleteStop(final Stop stop, final SQLiteConnection __connection) {
    __deleteAdapterOfStop.handle(__connection, stop);
    return null;
  }

  /**
   * Updates through the adapter by sid and returns null as the task's result.
   */
  private Object updateStop(final Stop stop, final SQLiteConnection __connection) {
    __updateAdapterOfStop.handle(__connection, stop);
    return null;
  }

  /**
   * Binds each id into SQL built by deleteStopByIds(ArrayList) and runs the DELETE once. The
   * statement is closed even if binding or stepping throws.
   */
  private static Object deleteStopByIds(final String _sql, final ArrayList<Long> ids,
      final SQLiteConnection __connection) {
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      // Placeholders are numbered from 1, so the first id goes to position 1.
      int _argIndex = 1;
      // Matches the single placeholder appended for a null list. Binding NULL produces sid
      // IN(NULL), which deletes nothing.
      if (ids == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Binds in list order. The number of binds equals the number of placeholders only while
        // the list keeps the size it had when the SQL was built.
        for (Long _item : ids) {
          // A null element is bound as NULL and removes no row; the other ids still apply.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // A single step executes the DELETE. The changed-row count is not read, so the caller learns
      // nothing about how many rows went.
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Reads every Stop, sorted by the key orderBy names. All six CASE terms stay in the SQL, and the
   * key decides which one of them varies between rows.
   */
  private static List<Stop> getAll(final String orderBy, final SQLiteConnection __connection) {
    // Each CASE yields its column only when ? equals its literal, and NULL otherwise, so unmatched
    // terms are NULL for every row and leave the order alone. With '-createdDate' only the fourth
    // term varies, sorting oldest first with NULL dates leading; 'createdDate' gives newest first.
    // Rows tied on the chosen key keep no defined order.
    final String _sql = "SELECT * FROM Stop ORDER BY CASE WHEN ? = 'stopName' THEN stopName END COLLATE LOCALIZED, CASE WHEN ? = '-stopName' THEN stopName END  COLLATE LOCALIZED DESC, CASE WHEN ? = 'createdDate' THEN createdDate END DESC, CASE WHEN ? = '-createdDate' THEN createdDate END, CASE WHEN ? = 'groupName' THEN groupName END COLLATE LOCALIZED,CASE WHEN ? = '-groupName' THEN groupName END COLLATE LOCALIZED DESC";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      // All six placeholders receive the same key, because each CASE compares it with a different
      // literal. Leaving any of them unbound would make that term's key unmatchable.
      int _argIndex = 1;
      // A null key is bound as NULL, and NULL = 'stopName' is never true, so every term is NULL.
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 2;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 3;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 4;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 5;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 6;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      // Columns are looked up by name once, before stepping, so the row loop works whatever order
      // SELECT * returns the columns in.
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      // The list starts empty and stays empty when no row matches; this method never returns null.
      final List<Stop> _result = new ArrayList<Stop>();
      // Each successful step exposes one row, and step returns false after the last one.
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        // sid is read as a plain long with no null check.
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        // Each text column is tested with isNull first, so NULL comes back as null rather than as
        // empty text.
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        // Coordinates are read with getDouble and no null check, mirroring how they are bound.
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        // The stored integer is cast to int and compared with 0, so any non-zero value, not only
        // 1, reads as true.
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        // A NULL createdDate is passed to fromTimestamp as null rather than as 0; what that
        // converter makes of it is decided there.
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        // The stored long is narrowed to int by a cast, so a value outside int range wraps around
        // instead of failing.
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      // The return sits inside try, so finally closes the statement only after every row has been
      // copied.
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Reads one page of stops in sid order. This signature takes limit before offset, matching the
   * placeholders.
   */
  private static List<Stop> getBatch(final int limit, final int offset,
      final SQLiteConnection __connection) {
    // ORDER BY sid keeps pages in a fixed order, so moving the offset by the page size neither
    // repeats nor skips rows while the table is unchanged. With limit 50 and offset 100, it
    // returns the 101st to 150th stops by sid.
    final String _sql = "SELECT * FROM Stop ORDER BY sid LIMIT ? OFFSET ?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Position 1 is LIMIT and position 2 is OFFSET; binding them the other way round would use
      // the page size as the starting row.
      _statement.bindLong(_argIndex, limit);
      _argIndex = 2;
      _statement.bindLong(_argIndex, offset);
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        // A new Stop is created for each row, so elements of the returned list never share state.
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      // An offset past the last row gives an empty list, not an error.
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Looks up one stop by sid and returns null when none exists.
   */
  private static Stop getStop(final long sid, final SQLiteConnection __connection) {
    final String _sql = "SELECT * FROM Stop WHERE sid =?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The sid is bound as a long; a sid with no row leads to the null branch below.
      _statement.bindLong(_argIndex, sid);
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final Stop _result;
      // step runs at most once here, and false means no matching row.
      if (_statement.step()) {
        // The Stop is built only after step confirms that a row exists.
        _result = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _result.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _result.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _result.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _result.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _result.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _result.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _result.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _result.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _result.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _result.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _result.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _result.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _result.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _result.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _result.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _result.setSearchTextNormalized(_tmpSearchTextNormalized);
      } else {
        // Reached only when no row has the requested sid.
        _result = null;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Pages through stops whose searchTextNormalized contains the query, ranking favorites first and
   * prefix matches next.
   */
  private static List<Stop> searchStopsNormalized(final String query, final int limit,
      final int offset, final SQLiteConnection __connection) {
    // '%' || ? || '%' matches the query anywhere; LIKE ? || '%' ranks texts starting with it as 0.
    // For 'park', non-favorite rows 'parking' and 'park' rank 0 and sort between themselves by
    // stopName, ahead of 'old park' at rank 1; any favorite comes before all three. A % or _
    // inside the query acts as a wildcard.
    final String _sql = "SELECT * FROM Stop WHERE searchTextNormalized LIKE '%' || ? || '%' ORDER BY favorite DESC, CASE WHEN searchTextNormalized LIKE ? || '%' THEN 0 ELSE 1 END, stopName COLLATE LOCALIZED LIMIT ? OFFSET ?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null query makes '%' || NULL || '%' NULL, so LIKE is never true and the page is empty.
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      // The same query is bound again for the prefix rank in ORDER BY. It is matched against
      // searchTextNormalized exactly as given, so any normalizing applied when that column was
      // written must also be applied to the query.
      _argIndex = 2;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      _argIndex = 3;
      // The paging values come after both copies of the query because LIMIT and OFFSET close the
      // SQL.
      _statement.bindLong(_argIndex, limit);
      _argIndex = 4;
      _statement.bindLong(_argIndex, offset);
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      // With limit L, this list holds at most L stops when L is non-negative.
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Counts the rows searchStopsNormalized would return across all pages for the same query.
   */
  private static Integer countSearchStopsNormalized(final String query,
      final SQLiteConnection __connection) {
    // Same WHERE clause as searchStopsNormalized. Changing either filter needs the matching change
    // in the other, or the total will not agree with the pages.
    final String _sql = "SELECT COUNT(*) FROM Stop WHERE searchTextNormalized LIKE '%' || ? || '%'";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null query counts 0, because the pattern becomes NULL.
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      final Integer _result;
      // count(*) always yields one row, so the 0 branch is only a fallback for a statement that
      // returns none.
      if (_statement.step()) {
        final int _tmp;
        // The count is narrowed from long to int before it is boxed.
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Finds stops where any of six text fields matches srcText as a LIKE pattern, sorted by name or
   * by newest creation date.
   */
  private static List<Stop> filterStops(final String srcText, final String orderBy,
      final SQLiteConnection __connection) {
    // Only 'stopName' (localized name, ascending) and 'createdDate' (newest first) sort here; any
    // other key, including the '-' forms getAll accepts, leaves rows unsorted. A row matches when
    // one of the six fields matches, and a NULL field simply fails to match. SQLite's LIKE ignores
    // case only for ASCII letters.
    final String _sql = "SELECT * FROM Stop WHERE  (stopName LIKE ? COLLATE NOCASE OR address LIKE ? COLLATE NOCASE OR groupName LIKE ? COLLATE NOCASE OR phoneNumber LIKE ? COLLATE NOCASE OR phoneSecondaryNumber LIKE ? COLLATE NOCASE OR stopNote LIKE ? COLLATE NOCASE ) ORDER BY CASE WHEN ? = 'stopName' THEN stopName END COLLATE LOCALIZED, CASE WHEN ? = 'createdDate' THEN createdDate END DESC";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      // Positions 1 to 6 all take srcText, one for each field in the OR list.
      int _argIndex = 1;
      // A null srcText binds NULL to all six positions, so no field matches and the list is empty.
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 2;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 3;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 4;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 5;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 6;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      // Positions 7 and 8 take the sort key for the two CASE terms.
      _argIndex = 7;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 8;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      // The list stays empty when no field of any row matches.
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Finds stops with the same name, ignoring case, at practically the same coordinates.
   */
  private static List<Stop> findSimilarStops(final String name, final double lat,
      final double lon, final SQLiteConnection __connection) {
    // Both coordinates must differ by strictly less than 0.0000001. A stored lat of 41.1234567
    // matches 41.12345674, a difference of 0.00000004, but not 41.1234569, a difference of
    // 0.0000002. ORDER BY stopName uses the default collation, not LOCALIZED.
    final String _sql = "SELECT * FROM Stop WHERE stopName=? COLLATE NOCASE and abs(lat-?) < 0.0000001 and abs(lon -?) < 0.0000001 ORDER BY stopName";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null name matches nothing, since stopName = NULL is never true.
      if (name == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, name);
      }
      _argIndex = 2;
      // lat and lon are bound as doubles at positions 2 and 3, after the name, in the order the
      // SQL subtracts them.
      _statement.bindDouble(_argIndex, lat);
      _argIndex = 3;
      _statement.bindDouble(_argIndex, lon);
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      // Several rows can be returned when more than one stop shares both the name and the
      // coordinates.
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Like filterStops, with the extra condition that stopColor equals color, ignoring case.
   */
  private static List<Stop> filterStopsByColor(final String query, final String color,
      final String orderBy, final SQLiteConnection __connection) {
    // The outer parentheses make the color test apply to every OR branch, so a row must match the
    // pattern in at least one field and also have the color. A null color, or a row whose
    // stopColor is NULL, never matches.
    final String _sql = "SELECT * FROM Stop WHERE  ((stopName LIKE ? COLLATE NOCASE OR address LIKE ? COLLATE NOCASE OR groupName LIKE ? COLLATE NOCASE OR phoneNumber LIKE ? COLLATE NOCASE OR phoneSecondaryNumber LIKE ? COLLATE NOCASE OR stopNote LIKE ? COLLATE NOCASE) AND stopColor = ? COLLATE NOCASE) ORDER BY CASE WHEN ? = 'stopName' THEN stopName END COLLATE LOCALIZED, CASE WHEN ? = 'createdDate' THEN createdDate END DESC";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      _argIndex = 2;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      _argIndex = 3;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      _argIndex = 4;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      _argIndex = 5;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      _argIndex = 6;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, query);
      }
      // Color is position 7, between the six copies of the pattern and the two sort keys.
      _argIndex = 7;
      if (color == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, color);
      }
      // Positions 8 and 9 carry orderBy; as in filterStops, only 'stopName' and 'createdDate'
      // produce a sort.
      _argIndex = 8;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 9;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          // stopColor is read back in its stored case, even though the filter compared it ignoring
          // case.
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * filterStops with a cap on the number of rows, applied after sorting.
   */
  private static List<Stop> filterStopsLimit(final String srcText, final String orderBy,
      final int limit, final SQLiteConnection __connection) {
    // The lowercase limit ? is the ninth placeholder. Because the cap applies after ordering,
    // limit 10 with 'createdDate' gives the ten newest matches rather than any ten.
    final String _sql = "SELECT * FROM Stop WHERE (stopName LIKE ? COLLATE NOCASE OR address LIKE ? COLLATE NOCASE OR groupName LIKE ? COLLATE NOCASE OR phoneNumber LIKE ? COLLATE NOCASE OR phoneSecondaryNumber LIKE ? COLLATE NOCASE OR stopNote LIKE ? COLLATE NOCASE) ORDER BY CASE WHEN ? = 'stopName' THEN stopName END COLLATE LOCALIZED, CASE WHEN ? = 'createdDate' THEN createdDate END DESC limit ?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 2;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 3;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 4;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 5;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 6;
      if (srcText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, srcText);
      }
      _argIndex = 7;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 8;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 9;
      // In SQLite a negative LIMIT means no limit, so -1 returns every match, while 0 returns
      // none.
      _statement.bindLong(_argIndex, limit);
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      // Holds at most limit stops when limit is non-negative.
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Reads favorite stops with the same six sort keys as getAll.
   */
  private static List<Stop> getFavorites(final String orderBy, final SQLiteConnection __connection) {
    // favorite=1 matches the 1 that the adapters and updateStopFavorite write for true.
    final String _sql = "SELECT * FROM Stop WHERE favorite=1 ORDER BY CASE WHEN ? = 'stopName' THEN stopName END COLLATE LOCALIZED, CASE WHEN ? = '-stopName' THEN stopName END  COLLATE LOCALIZED DESC, CASE WHEN ? = 'createdDate' THEN createdDate END DESC, CASE WHEN ? = '-createdDate' THEN createdDate END, CASE WHEN ? = 'groupName' THEN groupName END COLLATE LOCALIZED,CASE WHEN ? = '-groupName' THEN groupName END COLLATE LOCALIZED DESC";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      // All six positions take orderBy, one for each CASE term, exactly as in getAll.
      int _argIndex = 1;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 2;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 3;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 4;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 5;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 6;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        // Every row here passed favorite=1, so this always reads true.
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Finds every stop whose name equals name, ignoring case.
   */
  private static List<Stop> findSimilarStopsByName(final String name,
      final SQLiteConnection __connection) {
    // Whole-name equality, not a LIKE pattern, so 'Park' matches 'park' but not 'Park A'. NOCASE
    // folds only ASCII letters. ORDER BY stopName uses the default collation, not LOCALIZED.
    final String _sql = "SELECT * FROM Stop WHERE stopName=? COLLATE NOCASE ORDER BY stopName";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null name binds NULL, which equals nothing, so the list is empty.
      if (name == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, name);
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Finds one stop by exact address, or returns null.
   */
  private static Stop findStopByAddress(final String address, final SQLiteConnection __connection) {
    // LIMIT 1 with no ORDER BY means that when several stops share the address, the SQL does not
    // fix which one comes back. No COLLATE is given, so case sensitivity follows the address
    // column's declared collation.
    final String _sql = "SELECT * FROM Stop WHERE address=? limit 1";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null address compares as = NULL, which is never true, so the result is null.
      if (address == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, address);
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final Stop _result;
      // At most one row exists because of LIMIT 1, so a single step is enough.
      if (_statement.step()) {
        _result = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _result.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _result.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _result.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _result.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _result.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _result.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _result.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _result.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _result.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _result.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _result.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _result.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _result.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _result.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _result.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _result.setSearchTextNormalized(_tmpSearchTextNormalized);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Counts all stops in the table.
   */
  private static Integer getStopCount(final SQLiteConnection __connection) {
    final String _sql = "SELECT count(*) FROM Stop";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      final Integer _result;
      // count(*) always returns one row, so the value comes from this branch; the 0 below is a
      // fallback.
      if (_statement.step()) {
        final int _tmp;
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Counts stops with the given country code.
   */
  private static Integer getCountryCount(final String countryCode,
      final SQLiteConnection __connection) {
    // Exact equality on stopCountryCode, with no case folding in the SQL.
    final String _sql = "SELECT count(*) FROM Stop WHERE stopCountryCode =?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (countryCode == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, countryCode);
      }
      final Integer _result;
      if (_statement.step()) {
        final int _tmp;
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Counts stops whose favorite is exactly 1, the value written for true.
   */
  private static Integer getFavoriteCount(final SQLiteConnection __connection) {
    final String _sql = "SELECT count(*) FROM Stop WHERE favorite=1";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      final Integer _result;
      if (_statement.step()) {
        final int _tmp;
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Lists the stops of one country code, sorted by any of the six keys getAll accepts.
   */
  private static List<Stop> getCountryList(final String countryCode, final String orderBy,
      final SQLiteConnection __connection) {
    // Seven placeholders: the country code first, then the sort key once for each CASE term.
    final String _sql = "SELECT * FROM Stop WHERE stopCountryCode =? ORDER BY CASE WHEN ? = 'stopName' THEN stopName END COLLATE LOCALIZED, CASE WHEN ? = '-stopName' THEN stopName END  COLLATE LOCALIZED DESC, CASE WHEN ? = 'createdDate' THEN createdDate END DESC, CASE WHEN ? = '-createdDate' THEN createdDate END, CASE WHEN ? = 'groupName' THEN groupName END COLLATE LOCALIZED,CASE WHEN ? = '-groupName' THEN groupName END COLLATE LOCALIZED DESC";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      // Position 1 is the country code; a null code matches no row.
      int _argIndex = 1;
      if (countryCode == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, countryCode);
      }
      // Positions 2 to 7 all receive orderBy; leaving one unbound would make that term's key
      // unmatchable.
      _argIndex = 2;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 3;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 4;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 5;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 6;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      _argIndex = 7;
      if (orderBy == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, orderBy);
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          // Every returned row's stopCountryCode equals the argument.
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Binds ids into SQL built by getStopListByIds(ArrayList) and maps every returned row.
   */
  private static List<Stop> getStopListByIds(final String _sql, final ArrayList<Long> ids,
      final SQLiteConnection __connection) {
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      // Binding mirrors deleteStopByIds: NULL for a null list, otherwise one position per element
      // in list order, with null elements bound as NULL.
      int _argIndex = 1;
      if (ids == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (Long _item_1 : ids) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindLong(_argIndex, _item_1);
          }
          _argIndex++;
        }
      }
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      // Rows arrive in the localized stopName order fixed by the built SQL.
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Counts RouteStop rows that reference a stop, reading a table other than Stop.
   */
  private static Integer getRouteStopCount(final long stopId, final SQLiteConnection __connection) {
    // stopId is compared with the value passed in; a stop with no RouteStop rows gives 0.
    final String _sql = "SELECT count(*) FROM RouteStop WHERE stopId =?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _statement.bindLong(_argIndex, stopId);
      final Integer _result;
      if (_statement.step()) {
        final int _tmp;
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Counts stops with the given name, ignoring case, other than the one whose sid is exceptSid.
   */
  private static Integer getSimilarStopCount(final long exceptSid, final String name,
      final SQLiteConnection __connection) {
    // With exceptSid 5 and name 'Depot', rows 5 'Depot' and 8 'DEPOT' give 1, since row 5 is
    // excluded. An exceptSid matching no row excludes nothing, and a null name gives 0.
    final String _sql = "SELECT count(*) FROM Stop WHERE sid !=? and stopName=? COLLATE NOCASE";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // exceptSid goes first, to match sid !=? ahead of the name.
      _statement.bindLong(_argIndex, exceptSid);
      _argIndex = 2;
      if (name == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, name);
      }
      final Integer _result;
      if (_statement.step()) {
        final int _tmp;
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Reads only the stopName column for one sid.
   */
  private static String getStopName(final long sid, final SQLiteConnection __connection) {
    final String _sql = "SELECT stopName FROM Stop WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _statement.bindLong(_argIndex, sid);
      final String _result;
      // The outer test tells whether a row exists and the inner one whether its name is NULL; both
      // cases give null.
      if (_statement.step()) {
        if (_statement.isNull(0)) {
          _result = null;
        } else {
          _result = _statement.getText(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Sets favorite to 1 or 0 on one row.
   */
  private static Object updateStopFavorite(final boolean favorite, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET favorite=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      final int _tmp = favorite ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      // One step runs the UPDATE. The number of changed rows is not read, so an unknown sid passes
      // silently.
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces phoneNumber; a null argument clears it to NULL.
   */
  private static Object updateStopPhoneNumber(final String phoneNumber, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET phoneNumber=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (phoneNumber == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, phoneNumber);
      }
      _argIndex = 2;
      // sid is bound second because WHERE sid=? follows SET in the SQL.
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces stopColor, which filterStopsByColor later compares ignoring case.
   */
  private static Object updateStopColor(final String color, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET stopColor=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (color == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, color);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Pages over stops whose photo column is set and non-empty, taking limit first.
   */
  private static List<Stop> getBatchWithPhotos(final int limit, final int offset,
      final SQLiteConnection __connection) {
    // A photo that is NULL or empty text is excluded. There is no ORDER BY, so the SQL fixes no
    // order between pages.
    final String _sql = "SELECT * FROM Stop WHERE photo IS NOT NULL AND photo != '' LIMIT ? OFFSET ?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Position 1 is LIMIT and position 2 is OFFSET, matching this signature's order.
      _statement.bindLong(_argIndex, limit);
      _argIndex = 2;
      _statement.bindLong(_argIndex, offset);
      final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndex(_statement, "sid");
      final int _columnIndexOfStopName = SQLiteStatementUtil.getColumnIndex(_statement, "stopName");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneNumber");
      final int _columnIndexOfPhoneSecondaryNumber = SQLiteStatementUtil.getColumnIndex(_statement, "phoneSecondaryNumber");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndex(_statement, "address");
      final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndex(_statement, "city");
      final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndex(_statement, "lat");
      final int _columnIndexOfLon = SQLiteStatementUtil.getColumnIndex(_statement, "lon");
      final int _columnIndexOfPhoto = SQLiteStatementUtil.getColumnIndex(_statement, "photo");
      final int _columnIndexOfStopCountry = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountry");
      final int _columnIndexOfStopCountryCode = SQLiteStatementUtil.getColumnIndex(_statement, "stopCountryCode");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_statement, "email");
      final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndex(_statement, "groupName");
      final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndex(_statement, "favorite");
      final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndex(_statement, "createdDate");
      final int _columnIndexOfStopNote = SQLiteStatementUtil.getColumnIndex(_statement, "stopNote");
      final int _columnIndexOfStopEarliestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopEarliestArrival");
      final int _columnIndexOfStopLatestArrival = SQLiteStatementUtil.getColumnIndex(_statement, "stopLatestArrival");
      final int _columnIndexOfStopServiceDuration = SQLiteStatementUtil.getColumnIndex(_statement, "stopServiceDuration");
      final int _columnIndexOfAutocomplete = SQLiteStatementUtil.getColumnIndex(_statement, "autocomplete");
      final int _columnIndexOfStopColor = SQLiteStatementUtil.getColumnIndex(_statement, "stopColor");
      final int _columnIndexOfStopPriority = SQLiteStatementUtil.getColumnIndex(_statement, "stopPriority");
      final int _columnIndexOfSearchTextNormalized = SQLiteStatementUtil.getColumnIndex(_statement, "searchTextNormalized");
      final List<Stop> _result = new ArrayList<Stop>();
      while (_statement.step()) {
        final Stop _item;
        _item = new Stop();
        final long _tmpSid;
        _tmpSid = _statement.getLong(_columnIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpStopName;
        if (_statement.isNull(_columnIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _statement.getText(_columnIndexOfStopName);
        }
        _item.setStopName(_tmpStopName);
        final String _tmpPhoneNumber;
        if (_statement.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpPhoneSecondaryNumber;
        if (_statement.isNull(_columnIndexOfPhoneSecondaryNumber)) {
          _tmpPhoneSecondaryNumber = null;
        } else {
          _tmpPhoneSecondaryNumber = _statement.getText(_columnIndexOfPhoneSecondaryNumber);
        }
        _item.setPhoneSecondaryNumber(_tmpPhoneSecondaryNumber);
        final String _tmpAddress;
        if (_statement.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _statement.getText(_columnIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_statement.isNull(_columnIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _statement.getText(_columnIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final double _tmpLat;
        _tmpLat = _statement.getDouble(_columnIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _statement.getDouble(_columnIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpPhoto;
        if (_statement.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          // Never null or empty here, given the WHERE clause.
          _tmpPhoto = _statement.getText(_columnIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final String _tmpStopCountry;
        if (_statement.isNull(_columnIndexOfStopCountry)) {
          _tmpStopCountry = null;
        } else {
          _tmpStopCountry = _statement.getText(_columnIndexOfStopCountry);
        }
        _item.setStopCountry(_tmpStopCountry);
        final String _tmpStopCountryCode;
        if (_statement.isNull(_columnIndexOfStopCountryCode)) {
          _tmpStopCountryCode = null;
        } else {
          _tmpStopCountryCode = _statement.getText(_columnIndexOfStopCountryCode);
        }
        _item.setStopCountryCode(_tmpStopCountryCode);
        final String _tmpEmail;
        if (_statement.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_columnIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupName;
        if (_statement.isNull(_columnIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _statement.getText(_columnIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = (int) (_statement.getLong(_columnIndexOfFavorite));
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final Long _tmp_1;
        if (_statement.isNull(_columnIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _statement.getLong(_columnIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.fromTimestamp(_tmp_1));
        final String _tmpStopNote;
        if (_statement.isNull(_columnIndexOfStopNote)) {
          _tmpStopNote = null;
        } else {
          _tmpStopNote = _statement.getText(_columnIndexOfStopNote);
        }
        _item.setStopNote(_tmpStopNote);
        final String _tmpStopEarliestArrival;
        if (_statement.isNull(_columnIndexOfStopEarliestArrival)) {
          _tmpStopEarliestArrival = null;
        } else {
          _tmpStopEarliestArrival = _statement.getText(_columnIndexOfStopEarliestArrival);
        }
        _item.setStopEarliestArrival(_tmpStopEarliestArrival);
        final String _tmpStopLatestArrival;
        if (_statement.isNull(_columnIndexOfStopLatestArrival)) {
          _tmpStopLatestArrival = null;
        } else {
          _tmpStopLatestArrival = _statement.getText(_columnIndexOfStopLatestArrival);
        }
        _item.setStopLatestArrival(_tmpStopLatestArrival);
        final int _tmpStopServiceDuration;
        _tmpStopServiceDuration = (int) (_statement.getLong(_columnIndexOfStopServiceDuration));
        _item.setStopServiceDuration(_tmpStopServiceDuration);
        final boolean _tmpAutocomplete;
        final int _tmp_2;
        _tmp_2 = (int) (_statement.getLong(_columnIndexOfAutocomplete));
        _tmpAutocomplete = _tmp_2 != 0;
        _item.setAutocomplete(_tmpAutocomplete);
        final String _tmpStopColor;
        if (_statement.isNull(_columnIndexOfStopColor)) {
          _tmpStopColor = null;
        } else {
          _tmpStopColor = _statement.getText(_columnIndexOfStopColor);
        }
        _item.setStopColor(_tmpStopColor);
        final int _tmpStopPriority;
        _tmpStopPriority = (int) (_statement.getLong(_columnIndexOfStopPriority));
        _item.setStopPriority(_tmpStopPriority);
        final String _tmpSearchTextNormalized;
        if (_statement.isNull(_columnIndexOfSearchTextNormalized)) {
          _tmpSearchTextNormalized = null;
        } else {
          _tmpSearchTextNormalized = _statement.getText(_columnIndexOfSearchTextNormalized);
        }
        _item.setSearchTextNormalized(_tmpSearchTextNormalized);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Returns every sid joined into one comma-separated string.
   */
  private static String getAllStopIds(final SQLiteConnection __connection) {
    // GROUP_CONCAT joins the sids with ',' into a single row. Three stops give a string such as
    // 1,4,9, and an empty table gives NULL, which becomes null here. The SQL sets no order for the
    // joined ids.
    final String _sql = "SELECT GROUP_CONCAT(sid, ',') AS result FROM Stop";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      final String _result;
      // The aggregate always yields one row; the NULL test is what handles an empty table.
      if (_statement.step()) {
        if (_statement.isNull(0)) {
          _result = null;
        } else {
          _result = _statement.getText(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Replaces address; findStopByAddress later matches this value exactly.
   */
  private static Object updateStopAddress(final String address, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET address=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (address == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, address);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces searchTextNormalized, the column that searchStopsNormalized and
   * countSearchStopsNormalized match against. The text is stored as given.
   */
  private static Object updateStopSearchText(final String text, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET searchTextNormalized=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (text == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, text);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces photo; storing NULL or empty text takes the stop out of both getBatchWithPhotos and
   * getStopPhotoCount.
   */
  private static Object updateStopPhoto(final String photo, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET photo=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (photo == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, photo);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Counts stops with a photo, excluding NULL, empty text and the literal four-letter text null.
   */
  private static Integer getStopPhotoCount(final SQLiteConnection __connection) {
    final String _sql = "SELECT count(*) FROM Stop WHERE photo IS NOT NULL AND photo != '' AND photo != 'null'";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      final Integer _result;
      if (_statement.step()) {
        final int _tmp;
        _tmp = (int) (_statement.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Replaces stopName, which getSimilarStopCount and findSimilarStopsByName compare ignoring case.
   */
  private static Object updateStopName(final String name, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET stopName=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (name == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, name);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces groupName, which is one of the six fields the filter queries search and a sort key
   * for getAll, getFavorites and getCountryList.
   */
  private static Object updateStopGroupName(final String groupName, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET groupName=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (groupName == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, groupName);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces stopNote, which the filter queries also search.
   */
  private static Object updateStopNote(final String stopNote, final long sid,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET stopNote=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (stopNote == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, stopNote);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Replaces the second phone number, which the filter queries also search.
   */
  private static Object updateStopPhoneSecondaryNumber(final String phoneSecondaryNumber,
      final long sid, final SQLiteConnection __connection) {
    final String _sql = "UPDATE Stop SET phoneSecondaryNumber=? WHERE sid=?";
    final SQLiteStatement _statement = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (phoneSecondaryNumber == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, phoneSecondaryNumber);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, sid);
      _statement.step();
    } finally {
      _statement.close();
    }
    return null;
  }

  /**
   * Reports no converter classes for Room to supply, since Converters is called through static
   * methods inside the adapters and row readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

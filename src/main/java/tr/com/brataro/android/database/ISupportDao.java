/*
 * Room data-access interface for Support rows, implemented by ISupportDao_Impl. Inserts and
 * updates abort on a constraint conflict, single-row lookups return null when nothing matches, and
 * rows with responseAt 0 count as not responded.
 */
package tr.com.brataro.android.database;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public
interface ISupportDao {

    /**
     * Returns the id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(Support support);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Support support);

    @Query("SELECT * FROM Support ORDER BY createdAt DESC")
    List<Support> getAll();

    @Query("SELECT * FROM Support WHERE clientToken = :token LIMIT 1")
    Support getByClientToken(String token);

    @Query("SELECT COUNT(*) FROM Support WHERE responseAt = 0")
    int getNotRespondedCount();

    @Query("SELECT * FROM Support WHERE id = :customerId LIMIT 1")
    Support getById(long customerId);

    @Query("DELETE FROM Support WHERE id = :customerId")
    void delete(long customerId);
}

/*
 * Helpers that read SQLite's changes() and last_insert_rowid() through a driver query. Each cursor
 * is closed whether the read succeeds or throws.
 */
package unnamed;

public abstract class SqliteUtil {
    public static final long lastInsertRowId(Continuation driver) {
        // Returns -1 when the last statement changed no rows, so an id left over from an earlier
        // insert is not reported.
        if (changes2(driver) == 0) return -1L;
        RowCursor cursor = driver.query("SELECT last_insert_rowid()");
        long rowId;
        try {
            cursor.moveToNext();
            rowId = cursor.getLong(0);
        } catch (Throwable e) {
            // Rethrows the original error once the finally block has closed the cursor with it.
            try {
                throw e;
            } finally {
                CloseUtils.closeFinally(cursor, e);
            }
        }
        CloseUtils.closeFinally(cursor, null);
        return rowId;
    }

    public static final int changes2(Continuation driver) {
        RowCursor cursor = driver.query("SELECT changes()");
        long changes;
        try {
            cursor.moveToNext();
            changes = cursor.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeFinally(cursor, e);
            }
        }
        CloseUtils.closeFinally(cursor, null);
        // The long count is narrowed to int.
        return (int) changes;
    }
}

package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's column lookup on a prepared statement (androidx.room.util.SQLiteStatementUtil, a final
 * Kotlin facade that cannot be extended), under the name the DAO implementations use.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndex(SQLiteStatement stmt, String name) {
        return SQLiteStatementUtil.getColumnIndex(stmt, name);
    }

    public static int getColumnIndexOrThrow(SQLiteStatement stmt, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(stmt, name);
    }
}

/*
 * Runs one of two IStopDao_Impl statements on the given connection, using the SQL and id list
 * passed in. Kind 0 deletes those stops, and any other kind reads them and returns the result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * Task of IStopDao_Impl over an IN list built for the given ids: 0 deletes the stops, 1 reads them.
 */
public final class IdsTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final String sql;
    public final ArrayList<Long> ids;

    public IdsTask(int kind, String sql, ArrayList<Long> ids) {
        this.kind = kind;
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                return IStopDao_Impl.runDeleteStopByIds(this.sql, this.ids, connection);
            default:
                return IStopDao_Impl.runGetStopListByIds(this.sql, this.ids, connection);
        }
    }
}

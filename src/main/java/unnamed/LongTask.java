package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * Read task of IStopDao_Impl keyed by one id: 1 reads the stop, 2 its name, 3 the number of route
 * stops that use it.
 */
public final class LongTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final long id;

    public LongTask(long id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 1:
                return IStopDao_Impl.runGetStop(this.id, connection);
            case 2:
                return IStopDao_Impl.runGetStopName(this.id, connection);
            default:
                return IStopDao_Impl.runGetRouteStopCount(this.id, connection);
        }
    }
}

package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * Read task of IStopDao_Impl (kind 1): at most limit stops matching a query, in the given order.
 */
public final class FilterStopsLimitTask implements Function1<SQLiteConnection, Object> {
    public final int limit;
    public final int kind;
    public final String query;
    public final String orderBy;

    public FilterStopsLimitTask(int limit, int kind, String query, String orderBy) {
        this.limit = limit;
        this.kind = kind;
        this.query = query;
        this.orderBy = orderBy;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return IStopDao_Impl.runFilterStopsLimit(this.query, this.orderBy, this.limit, connection);
    }
}

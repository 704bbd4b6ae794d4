/*
 * Holds a page size, offset and query so the DAO can run the page later on whatever connection it
 * is given.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * Read task of IStopDao_Impl: one page of the normalized text search.
 */
public final class SearchTask implements Function1<SQLiteConnection, Object> {
    public final int limit;
    public final int offset;
    public final String query;

    public SearchTask(int limit, int offset, String query) {
        this.limit = limit;
        this.offset = offset;
        this.query = query;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // The query is passed before limit and offset here, unlike the constructor's order.
        return IStopDao_Impl.runSearchStopsNormalized(this.query, this.limit, this.offset, connection);
    }
}

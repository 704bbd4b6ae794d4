package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * Read task of IStopDao_Impl with a value and a sort order: 1 filters stops by a query, 2 lists the
 * stops of a country code.
 */
public final class StringPairTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final String first;
    public final String orderBy;

    public StringPairTask(int kind, String first, String orderBy) {
        this.kind = kind;
        this.first = first;
        this.orderBy = orderBy;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 1:
                return IStopDao_Impl.runFilterStops(this.first, this.orderBy, connection);
            default:
                return IStopDao_Impl.runGetCountryList(this.first, this.orderBy, connection);
        }
    }
}

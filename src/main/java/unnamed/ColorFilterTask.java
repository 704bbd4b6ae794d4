package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * Read task of IStopDao_Impl (kind 3): stops matching a query and a color, in the given order.
 */
public final class ColorFilterTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final String query;
    public final String orderBy;
    public final String color;

    public ColorFilterTask(int kind, String query, String orderBy, String color) {
        this.kind = kind;
        this.query = query;
        this.orderBy = orderBy;
        this.color = color;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return IStopDao_Impl.runFilterStopsByColor(this.query, this.color, this.orderBy, connection);
    }
}

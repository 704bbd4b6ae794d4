/*
 * Runs one write of a Stop through IStopDao_Impl on the SQLite connection it is given. The dao,
 * stop and kind are fixed when the task is built, and invoke returns whatever the chosen static
 * helper returns.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;
import tr.com.brataro.android.database.Stop;

/**
 * Write task of IStopDao_Impl for one Stop: 0 inserts it, 1 updates it, 2 deletes it.
 */
public final class StopTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final IStopDao_Impl dao;
    public final Stop stop;

    public StopTask(IStopDao_Impl dao, Stop stop, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.stop = stop;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Any kind other than 0 or 1 goes to the delete, so kind 2 is not the only value that
        // removes the stop.
        switch (this.kind) {
            case 0:
                return IStopDao_Impl.runInsertStop(this.dao, this.stop, connection);
            case 1:
                return IStopDao_Impl.runUpdateStop(this.dao, this.stop, connection);
            default:
                return IStopDao_Impl.runDeleteStop(this.dao, this.stop, connection);
        }
    }
}

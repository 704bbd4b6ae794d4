package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * R8-merged function; the stop DAO runs its one-string queries through it on a database
 * connection: kind 2 the stop at an address, 3 the number of stops in a country, 4 all stops in
 * an order, 5 the stops of a similar name, 6 the count of a normalised search, 7 the favourites.
 * The other kinds were library code that R8 merged here (a timestamp store, a string merge) and
 * query lambdas of the route and support DAOs, whose implementations run their queries
 * themselves; nothing in the app passes them, so they stay out.
 */
public final class DaoTask implements Function1<Object, Object> {
    public final int kind;
    public final String argument;

    public DaoTask(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 2:
                return IStopDao_Impl.runFindStopByAddress(this.argument, connection);
            case 3:
                return IStopDao_Impl.runGetCountryCount(this.argument, connection);
            case 4:
                return IStopDao_Impl.runGetAll(this.argument, connection);
            case 5:
                return IStopDao_Impl.runFindSimilarStopsByName(this.argument, connection);
            case 6:
                return IStopDao_Impl.runCountSearchStopsNormalized(this.argument, connection);
            default:
                return IStopDao_Impl.runGetFavorites(this.argument, connection);
        }
    }
}

package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * R8-merged function; the stop DAO runs its one-value queries through it on a database
 * connection: kind 10 the stop count, 11 the ids of all stops, 12 the favourite count, 13 the
 * count of stops with a photo.
 * The other kinds were library code that R8 merged here (a timestamp store, list formatting, a
 * continuation test) and query lambdas of the route, route stop and support DAOs whose
 * implementations run their queries themselves; nothing in the app passes them, so they stay out.
 */
public final class SwitchingFunction implements Function1<Object, Object> {
    public final int dispatchId;

    public SwitchingFunction(int n, Object ignored) {
        this(n);
    }

    public SwitchingFunction(int n) {
        this.dispatchId = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.dispatchId;
        switch (n) {
            case 10: {
                return IStopDao_Impl.runGetStopCount((SQLiteConnection)object);
            }
            case 11: {
                return IStopDao_Impl.runGetAllStopIds((SQLiteConnection)object);
            }
            case 12: {
                return IStopDao_Impl.runGetFavoriteCount((SQLiteConnection)object);
            }
            default: {
                return IStopDao_Impl.runGetStopPhotoCount((SQLiteConnection)object);
            }
        }
    }
}

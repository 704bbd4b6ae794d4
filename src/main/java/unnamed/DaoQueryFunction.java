package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;

/**
 * R8-merged function; the stop DAO runs its statements on one stop (id and a text) through it on
 * a database connection: kind 4 the group name, 5 the name, 6 the colour, 7 the address, 8 the
 * phone number, 9 the second phone number, 10 the note, 12 the photo, 13 the search text are
 * written; kind 11 (the two-argument constructor) counts the other stops of a similar name.
 * Kinds 0 to 3 were query lambdas of the route and route-stop DAOs, whose implementations run
 * their queries themselves; nothing in the app passes them, so they stay out.
 */
public final class DaoQueryFunction implements Function1<Object, Object> {
    public final int kind;
    public final String name;
    public final long id;

    public DaoQueryFunction(int kind, long id, String name) {
        this.kind = kind;
        this.name = name;
        this.id = id;
    }

    public DaoQueryFunction(long id, String name) {
        this.kind = 11;
        this.id = id;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 4:
                return IStopDao_Impl.runUpdateStopGroupName(this.id, this.name, connection);
            case 5:
                return IStopDao_Impl.runUpdateStopName(this.id, this.name, connection);
            case 6:
                return IStopDao_Impl.runUpdateStopColor(this.id, this.name, connection);
            case 7:
                return IStopDao_Impl.runUpdateStopAddress(this.id, this.name, connection);
            case 8:
                return IStopDao_Impl.runUpdateStopPhoneNumber(this.id, this.name, connection);
            case 9:
                return IStopDao_Impl.runUpdateStopPhoneSecondaryNumber(this.id, this.name, connection);
            case 10:
                return IStopDao_Impl.runUpdateStopNote(this.id, this.name, connection);
            case 11:
                return IStopDao_Impl.runGetSimilarStopCount(this.id, this.name, connection);
            case 12:
                return IStopDao_Impl.runUpdateStopPhoto(this.id, this.name, connection);
            default:
                return IStopDao_Impl.runUpdateStopSearchText(this.id, this.name, connection);
        }
    }
}

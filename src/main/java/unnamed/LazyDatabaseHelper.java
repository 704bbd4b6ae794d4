/*
 * Implements fg3 around a c81 held by a vh3 that the constructor builds with an a5 initializer
 * given this. Y() takes the delegate's value and calls n(true) on it, while close and
 * setWriteAheadLoggingEnabled touch the c81 only when delegate.a() returns true.
 */
package unnamed;

import android.content.Context;

public final class LazyDatabaseHelper implements fg3 {
    public final Context context;
    public final String name;
    public final pp1 callback;
    public final boolean enableWal;
    public final vh3 delegate;
    public boolean walEnabled;

    @Override
    public final dg3 Y() {
        return ((c81) this.delegate.getValue()).n(true);
    }

    @Override
    public final void close() {
        vh3 delegate = this.delegate;
        if (delegate.a()) {
            ((c81) delegate.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        vh3 delegate = this.delegate;
        if (delegate.a()) {
            ((c81) delegate.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The flag is stored in walEnabled even when the delegate is skipped, so the latest
        // requested setting is always kept here.
        this.walEnabled = enabled;
    }

    public LazyDatabaseHelper(Context context, String name, pp1 callback, boolean enableWal) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.enableWal = enableWal;
        // Fields are assigned before the initializer receives this, so they are set whenever it
        // reads them.
        a5 initializer = new a5(8, this);
        this.delegate = new vh3(initializer);
    }
}

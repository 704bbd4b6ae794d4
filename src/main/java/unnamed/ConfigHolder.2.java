/*
 * Gathers the context, executor, name, store and supplier copied out of a PendingQueueHolder, plus
 * a preferences slot that starts null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class ConfigHolder {
    public final Context context;

    public final Executor executor;
    public final String name;
    public final ConfigStore store;
    public final ValueSupplier2 supplier;

    /**
     * The constructor never sets this field, so it stays null until other code assigns it.
     */
    public SharedPreferences preferences;

    public ConfigHolder(PendingQueueHolder holder) {
        // Each cast throws ClassCastException if the holder's value has a different type.
        this.context = (Context) holder.context;
        this.executor = (Executor) holder.executor;

        this.name = (String) holder.name;
        this.store = (ConfigStore) holder.store;
        this.supplier = (ValueSupplier2) holder.supplier;
    }
}

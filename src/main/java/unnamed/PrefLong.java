/*
 * Caches one long preference. The first getValue reads it from the store's SharedPreferences,
 * using the default when the key is missing, and later calls return the cached copy. setValue
 * writes through with apply and updates the cache.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

import java.util.Objects;

public final class PrefLong {
    public long cachedValue;
    public final long defaultValue;
    public boolean loaded;
    public final String key;
    public final PreferenceStore prefs;

    public PrefLong(PreferenceStore preferenceStore, String str, long defaultValue) {
        this.prefs = (PreferenceStore) Objects.requireNonNull(preferenceStore);
        Preconditions.checkNotNull(str);
        this.key = str;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.prefs.getPrefs().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    /**
     * loaded is left as it is. If nothing has been read yet, the next getValue reloads from the
     * preferences, which already hold the new value in memory after apply.
     */
    public final void setValue(long j) {
        SharedPreferences.Editor edit = this.prefs.getPrefs().edit();
        edit.putLong(this.key, j);
        edit.apply();
        this.cachedValue = j;
    }
}

/*
 * Cached preference whose value is a string: the stored text is used as is, and the last value is
 * held in a volatile field so other threads see updates.
 */
package unnamed;

public final class StringPreference extends CachedPreference {

    public volatile String cachedValue;
    public final String defaultValue;

    public StringPreference(final String key, final CacheOptions cacheOptions, final String defaultValue) {
        super(key, cacheOptions);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final Object parseValue(final String key) {
        return key;
    }

    @Override
    public final Object castValue(final Object raw) {
        // A null passes the cast; a non-String value throws a ClassCastException.
        return (String) raw;
    }

    @Override
    public final Object getCachedValue() {
        return this.cachedValue;
    }

    @Override
    public final void setCachedValue(final Object value) {
        this.cachedValue = (String) value;
    }
}

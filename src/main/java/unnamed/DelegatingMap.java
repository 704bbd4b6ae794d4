/*
 * Forwarding mixin for StateMap. An implementer supplies delegate(), and each of the eight default
 * methods passes its arguments straight through and returns the delegate's result. delegate() is
 * called again on every call, so it may return a different map over time.
 */
package unnamed;

import java.util.Set;

public interface DelegatingMap extends StateMap {

    StateMap delegate();

    @Override
    public default Object getOrDefault(gg key, Object defaultValue) {
        return this.delegate().getOrDefault(key, defaultValue);
    }

    @Override
    public default Set keySet() {
        return this.delegate().keySet();
    }

    @Override
    public default Object getValue(gg key) {
        return this.delegate().getValue(key);
    }

    @Override
    public default Set getKeys(gg key) {
        return this.delegate().getKeys(key);
    }

    @Override
    public default Object putValue(gg key, ConfigPriority priority) {
        return this.delegate().putValue(key, priority);
    }

    @Override
    public default void putAll(CallbackDispatcher2 from) {
        this.delegate().putAll(from);
    }

    @Override
    public default boolean containsKey(gg key) {
        return this.delegate().containsKey(key);
    }

    @Override
    public default ConfigPriority getEntry(gg key) {
        return this.delegate().getEntry(key);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * computeIfAbsent's factory for the cluster groups: every kind makes a new empty list.
 */
public final class ListFactory<K, V> implements Function<K, V> {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final V apply(K key) {
        return (V) new ArrayList();
    }
}

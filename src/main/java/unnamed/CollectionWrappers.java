/*
 * Wraps a ValueSupplier2 at most once. Inputs that are already wrapped come back as they are,
 * Serializable inputs get the serializable wrapper, and all others get the plain one.
 */
package unnamed;

import java.io.Serializable;

public abstract class CollectionWrappers {
    public static ValueSupplier2 wrap(ValueSupplier2 iterator) {
        if (iterator instanceof WrappedValueSupplier) {
            return iterator;
        }
        if (iterator instanceof SerializableValueSupplier) {
            return iterator;
        }
        if (iterator instanceof Serializable) {
            return new SerializableValueSupplier(iterator);
        }
        return new WrappedValueSupplier(iterator);
    }
}

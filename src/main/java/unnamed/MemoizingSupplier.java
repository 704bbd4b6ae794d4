package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

// Supplier that computes its delegate's value once and caches it.
public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;
    // Initialization flag and cached result; not serialized.
    public transient volatile boolean initialized;
    public transient Object value;

    // Lock object used to synchronize initialization; not serialized, so readObject makes a new one.
    public transient Object lock = new Object();

    public MemoizingSupplier(ValueSupplier delegate) {
        delegate.getClass(); // null check
        this.delegate = delegate;
    }

    @Override
    public final Object get3() {
        // Double-checked locking to compute and memoize once.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object v = this.delegate.get3();
                    this.value = v;
                    this.initialized = true;
                    return v;
                }
            }
        }
        return this.value;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (this.initialized) {
            Object v = this.value;
            sb.append("<supplier that returned ");
            sb.append(v);
            sb.append(">");
        } else {
            sb.append(this.delegate);
        }
        sb.append(")");
        return sb.toString();
    }
}

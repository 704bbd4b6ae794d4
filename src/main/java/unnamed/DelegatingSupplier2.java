/*
 * Shared supplier that creates one ProvidedValue inside a ValueHolder and returns that same object
 * on every get.
 */
package unnamed;

public final class DelegatingSupplier2 implements ValueSupplier {
    public static final DelegatingSupplier2 INSTANCE = new DelegatingSupplier2();
    public final ValueHolder delegate;

    public DelegatingSupplier2() {
        ProvidedValue value = new ProvidedValue();
        delegate = new ValueHolder(value);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) this.delegate.value;
    }
}

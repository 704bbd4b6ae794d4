/*
 * Shared ValueProvider that stores one new ProvidedValue in a ValueHolder and returns the holder's
 * value from get.
 */
package unnamed;

public final class ProviderSingleton implements ValueProvider {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();

    public final ValueHolder provider;

    public ProviderSingleton() {
        ProvidedValue value = new ProvidedValue();
        provider = new ValueHolder(value);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) provider.value;
    }
}

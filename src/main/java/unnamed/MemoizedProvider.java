/*
 * Each provider wraps a ProvidedInstance made in its constructor in a ValueHolder, and get returns
 * the holder's value; INSTANCE lets callers share one provider.
 */
package unnamed;

/**
 * A provider which returns a single shared value.
 */
public final class MemoizedProvider implements ValueProvider {

    public static final MemoizedProvider INSTANCE = new MemoizedProvider();

    public final ValueHolder delegate;

    public MemoizedProvider() {
        ProvidedInstance value = new ProvidedInstance();
        this.delegate = new ValueHolder(value);
    }

    @Override
    public final Object get() {
        return (ProvidedInstance) delegate.value;
    }

}

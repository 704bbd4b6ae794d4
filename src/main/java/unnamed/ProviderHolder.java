/*
 * Shared supplier built once when the class loads. It wraps a new UploadEnabledFlag in a
 * ValueHolder, and get returns the holder's current value cast to UploadEnabledFlag.
 */
package unnamed;

public final class ProviderHolder implements ValueSupplier {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ValueHolder delegate;

    public ProviderHolder() {
        UploadEnabledFlag UploadEnabledFlag = new UploadEnabledFlag();
        this.delegate = new ValueHolder(UploadEnabledFlag);
    }

    @Override
    public final Object get() {
        return (UploadEnabledFlag) this.delegate.value;
    }
}

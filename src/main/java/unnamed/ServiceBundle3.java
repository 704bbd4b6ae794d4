/*
 * Bundles one ServiceHolder with six ServiceProvider references, all fixed at construction, and
 * acts as a value source that hands out the holder itself rather than building a new one.
 */
package unnamed;

public final class ServiceBundle3 extends AbstractValueSource {
    public final ServiceHolder holder;
    public final ServiceProvider provider;
    public final ServiceProvider store;
    public final ServiceProvider delegate;
    public final ServiceProvider factory;
    public final ServiceProvider cache;
    public final ServiceProvider resolver;

    public ServiceBundle3(final ServiceHolder holder, final ServiceProvider provider, final ServiceProvider store, final ServiceProvider delegate, final ServiceProvider factory, final ServiceProvider cache, final ServiceProvider resolver) {
        this.holder = holder;
        this.provider = provider;
        this.store = store;
        this.delegate = delegate;
        this.factory = factory;
        this.cache = cache;
        this.resolver = resolver;
    }

    @Override
    public final DataOrigin getSource() {
        // Reads holder.source on each call instead of caching it at construction.
        return this.holder.source;
    }

    @Override
    public final ValueSource createValueSource() {
        return this.holder;
    }
}

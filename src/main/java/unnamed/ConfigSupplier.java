/*
 * Provider that builds a new ConfigLoader on every get call, from a provider value and a clock
 * unpacked from its DependencySource.
 */
package unnamed;

public final class ConfigSupplier implements ProviderSource {
    public final DependencySource dataSource;

    public ConfigSupplier(DependencySource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object get() {
        // The source value is wrapped by ArgsHolder.of; its provider field must be a ProviderRef,
        // and that provider's result is cast to ResolvedValue.
        ArgsHolder args = ArgsHolder.of(this.dataSource.get());
        ResolvedValue value = (ResolvedValue) ((ProviderRef) args.provider).get();
        Clock clock = (Clock) args.clock;
        return new ConfigLoader(3, clock, value, false);
    }
}

/*
 * Builds a provider on demand from the owner's component config and a value taken from the
 * supplier. The two constructors differ only in argument order, which picks the kind: owner first
 * makes a ClockProvider, holder first a SourceProvider. Each getValue call builds a new provider.
 */
package unnamed;

public final class DualSupplier implements ProviderSource {
    public final int type;
    public final Owner owner;
    public final ValueSupplier supplier;

    public DualSupplier(ValueHolder4 valueHolder4, Owner owner) {
        this.type = 1;
        this.supplier = valueHolder4;
        this.owner = owner;
    }

    public DualSupplier(Owner owner, ValueHolder4 valueHolder4) {
        this.type = 0;
        this.owner = owner;
        this.supplier = valueHolder4;
    }

    @Override
    public final Object getValue() {
        int type = this.type;
        Owner owner = this.owner;
        ValueSupplier supplier = this.supplier;
        switch (type) {
            case 0: {
                Config config = (Config) owner.component.config;
                Checks.check(config);
                Clock clock = (Clock) supplier.getValue();
                return new ClockProvider(config, clock);
            }
            default: {
                // Here the supplier is read before the config is checked, the reverse of the order
                // in type 0.
                Source source = (Source) supplier.getValue();
                Config config = (Config) owner.component.config;
                Checks.check(config);
                return new SourceProvider(source, config);
            }
        }
    }
}

/*
 * Supplier that returns the u47 held in field a of its fx9 provider, after passing it to wib.a.
 */
package unnamed;

public final class ProvidedValueSupplier implements ex9 {
    public final fx9 provider;

    public ProvidedValueSupplier(fx9 factory) {
        this.provider = factory;
    }

    @Override
    public final Object zzb() {
        u47 component = (u47) this.provider.a;
        wib.a(component);
        return component;
    }
}

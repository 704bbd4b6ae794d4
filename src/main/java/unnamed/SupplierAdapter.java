/*
 * Supplies the AdRequest held in a ComponentCache; getTarget and getValue both read
 * holder.instance on each call and pass it through ProvisionChecks.checkNotNull before returning
 * it.
 */
package unnamed;

public final class SupplierAdapter implements ProviderSource {
    public final ComponentCache holder;

    public SupplierAdapter(ComponentCache componentCache) {
        this.holder = componentCache;
    }

    public final AdRequest getTarget() {
        // The instance is read at call time rather than kept here, so a value placed in the holder
        // after construction is still seen.
        AdRequest adRequest = (AdRequest) holder.instance;
        ProvisionChecks.checkNotNull(adRequest);
        return adRequest;
    }

    @Override
    public final Object getValue() {
        AdRequest adRequest = (AdRequest) holder.instance;
        ProvisionChecks.checkNotNull(adRequest);
        return adRequest;
    }
}

/*
 * Creates a holder by mode: 0 gives a RetainingHolder built with true, and any other mode gives an
 * rw1, whatever class is requested.
 */
package unnamed;

public final class ProviderFactory implements HolderFactory {

    public final int mode;

    public ProviderFactory(int i) {
        this.mode = i;
    }

    @Override // unnamed.HolderFactory
    public final ClosableHolder create(Class cls) {
        switch (this.mode) {
            case 0:
                return new RetainingHolder(true);
            default:
                return new rw1();
        }
    }
}

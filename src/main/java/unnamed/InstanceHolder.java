/*
 * Provides a shared singleton PairAction. Loading the class registers a FeatureFlag entry, built
 * through BitMixer, with TypeRegistry2. accept always ends by throwing, whether or not the first
 * argument is null.
 */
package unnamed;

public final class InstanceHolder implements PairAction {

    public static final InstanceHolder INSTANCE = new InstanceHolder();

    static {
        TypeRegistry2.register(BitMixer.of(FeatureFlag.class, BitMixer.withTag(BitMixer.of(FeatureFlag.class, new Options(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Callback4 callback4 = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

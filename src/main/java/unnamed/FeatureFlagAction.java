/*
 * Singleton PairAction that registers a FeatureFlag descriptor when the class loads; its apply
 * method always throws.
 */
package unnamed;

public final class FeatureFlagAction implements PairAction {

    public static final FeatureFlagAction INSTANCE = new FeatureFlagAction();

    // Builds the descriptor chain for FeatureFlag with the values 1, 2 and 3 and registers it.
    static {
        // Innermost first: a descriptor for Options(1) is mixed with 2, wrapped, mixed with 3,
        // wrapped again and registered.
        TypeRegistry2.register(BitMixer.forClass(FeatureFlag.class,
                BitMixer.mix(BitMixer.forClass(FeatureFlag.class,
                        BitMixer.mix(BitMixer.forClass(FeatureFlag.class, new Options(1)), 2)), 3)));
    }

    @Override
    public void apply(Object object, Object object2) {
        // With a null object, object2 is cast to Callback4, which throws ClassCastException for
        // another type, and throw null then raises NullPointerException.
        if (object == null) {
            Callback4 callback = (Callback4) object2;
            throw null;
        }

        // Any non-null object ends here.
        throw new ClassCastException();
    }
}

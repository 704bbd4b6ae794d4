/*
 * Singleton consumer whose static initializer registers one value with TypeRegistry2, built by
 * nine nested BitMixer.combineClass steps over FeatureFlag. The value starts from
 * FlagChainSeed(1), with shift applying 2 through 9.
 */
package unnamed;

public final class ExtendedChainRegistrar implements Consumer2 {
    public static final ExtendedChainRegistrar INSTANCE = new ExtendedChainRegistrar();

    static {
        // The expression is read inside out: the innermost combineClass wraps the seed, and each
        // outer shift applies the next number, ending with 9.
        TypeRegistry2.register(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class,
                BitMixer.shift(BitMixer.combineClass(FeatureFlag.class, new FlagChainSeed(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument casts the second to Holder2 and then throws; any other first
        // argument throws ClassCastException.
        if (obj == null) {
            Holder2 container = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

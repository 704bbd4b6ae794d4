/*
 * Singleton PairAction like ClassValidator, but its class load registers a nested FeatureFlag
 * binding; validate throws in every case.
 */
package unnamed;

public final class NestedClassValidator implements PairAction {
    public static final NestedClassValidator INSTANCE = new NestedClassValidator();

    static {
        Class cls = FeatureFlag.class;
        // Built from the inside out: bind with Options(1), tag 2, bind, tag 3, bind again, then
        // register the result.
        TypeRegistry2.register(BitMixer.bind(FeatureFlag.class, BitMixer.withTag(BitMixer.bind(FeatureFlag.class, BitMixer.withTag(BitMixer.bind(cls, new Options(1)), 2)), 3)));
    }

    @Override // unnamed.PairAction
    public final void validate(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 holder2 = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Singleton PairAction; loading the class registers a FeatureFlag binding built with Options(1) in
 * TypeRegistry2, and validate never returns normally.
 */
package unnamed;

public final class ClassValidator implements PairAction {
    public static final ClassValidator INSTANCE = new ClassValidator();

    static {
        TypeRegistry2.register(BitMixer.bind(FeatureFlag.class, new Options(1)));
    }

    @Override // unnamed.PairAction
    public final void validate(Object obj, Object obj2) {
        // A null first argument leads to a cast of the second to Holder2 and then a
        // NullPointerException; any other first argument gives ClassCastException.
        if (obj == null) {
            Holder2 holder2 = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * A PairAction with one shared instance, and loading the class also registers the result of
 * BitMixer.create for FeatureFlag with TypeRegistry2.
 */
package unnamed;

public final class ValueWriter implements PairAction {
    public static final ValueWriter INSTANCE;

    static {
        ValueWriter valueWriter = new ValueWriter();
        INSTANCE = valueWriter;
        TypeRegistry2.register(BitMixer.create(FeatureFlag.class, new Options(1)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // No call returns normally: a null value throws once target is cast to Callback4, and any
        // other value throws ClassCastException.
        if (value == null) {
            Callback4 callback4 = (Callback4) target;
            throw null;
        }
        throw new ClassCastException();
    }
}

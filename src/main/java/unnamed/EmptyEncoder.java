/*
 * When the class initializes, it registers with TypeRegistry2 a descriptor nested from FeatureFlag
 * and BitMixer calls. encode writes nothing: it throws NullPointerException through throw null
 * when the first argument is null, and ClassCastException otherwise.
 */
package unnamed;

public final class EmptyEncoder implements PairAction {
    public static final EmptyEncoder INSTANCE = new EmptyEncoder();
    static {
        TypeRegistry2.register(BitMixer.combine(FeatureFlag.class, BitMixer.mix(BitMixer.combine(FeatureFlag.class, BitMixer.mix(BitMixer.combine(FeatureFlag.class, new Options(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            Callback4 context = (Callback4) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}

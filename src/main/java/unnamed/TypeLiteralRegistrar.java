/*
 * Singleton PairAction whose a() throws on every call. Loading the class registers with
 * TypeRegistry2 a value built by nesting BitMixer.i and BitMixer.m calls on MessageType2.class,
 * starting from mt4(1) and applying counts 2 through 4.
 */
package unnamed;

public final class TypeLiteralRegistrar implements PairAction {
    public static final TypeLiteralRegistrar INSTANCE = new TypeLiteralRegistrar();

    static {
        // All three locals hold the same MessageType2 class literal.
        Class<MessageType2> classValue = MessageType2.class;
        Class<MessageType2> classValue2 = MessageType2.class;
        Class<MessageType2> classValue3 = MessageType2.class;
        TypeRegistry2.k(BitMixer.i(MessageType2.class, BitMixer.m(BitMixer.i(classValue3, BitMixer.m(BitMixer.i(classValue2, BitMixer.m(BitMixer.i(classValue, new mt4(1)), 2)), 3)), 4)));
    }

    // Rejects every value: null throws a NullPointerException, anything else a ClassCastException.
    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            // The cast runs first, so a null value with a non-null context that is not a Callback4
            // throws ClassCastException.
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Singleton PairAction whose a() throws on every call. Loading the class registers with
 * TypeRegistry2 a value built by nesting BitMixer.l and TypeRegistry2.j calls on
 * MessageType.class, starting from IntTag(1) and applying counts 2 through 4.
 */
package unnamed;

public final class ReflectionRegistrar2 implements PairAction {
    public static final ReflectionRegistrar2 INSTANCE = new ReflectionRegistrar2();

    static {
        // All three locals hold the same MessageType class literal.
        Class<MessageType> classValue = MessageType.class;
        Class<MessageType> classValue2 = MessageType.class;
        Class<MessageType> classValue3 = MessageType.class;
        TypeRegistry2.k(BitMixer.l(MessageType.class, TypeRegistry2.j(BitMixer.l(classValue3, TypeRegistry2.j(BitMixer.l(classValue2, TypeRegistry2.j(BitMixer.l(classValue, new IntTag(1)), 2)), 3)), 4)));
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

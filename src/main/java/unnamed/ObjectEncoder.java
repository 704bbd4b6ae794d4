/*
 * Registers a type annotated with four nested tags at class load; encode ends in an exception on
 * both of its paths.
 */
package unnamed;

public final class ObjectEncoder implements PairAction {

    public static final ObjectEncoder INSTANCE;

    static {
        ObjectEncoder encoder = new ObjectEncoder();
        INSTANCE = encoder;

        Class<MessageType> tagClass = MessageType.class;
        Class<MessageType> tagClass2 = MessageType.class;
        Class<MessageType> tagClass3 = MessageType.class;

        // The innermost call runs first: the IntTag 1 annotation is applied, then tags 2, 3 and 4
        // wrap it before registration.
        TypeRegistry2.register(BitMixer.annotate(MessageType.class, TypeRegistry2.withTag(BitMixer.annotate(tagClass3, TypeRegistry2.withTag(BitMixer.annotate(tagClass2, TypeRegistry2.withTag(BitMixer.annotate(tagClass, new IntTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object object0, Object object1) {
        // A null first argument throws NullPointerException here; any other argument reaches the
        // ClassCastException below.
        if (object0 == null) {
            Holder2 encoder = (Holder2) object1;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Stateless singleton whose convert never returns normally: with a null first argument it casts
 * the second and executes throw null, otherwise it throws ClassCastException. Loading the class
 * registers MessageType with TypeRegistry2.
 */
package unnamed;

public final class ThrowingConverter2 implements PairAction {
    public static final ThrowingConverter2 INSTANCE = new ThrowingConverter2();

    @Override
    public final void convert(Object protoBuilderObj, Object anyObj) {
        if (protoBuilderObj == null) {
            Callback4 callback = (Callback4) anyObj;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<MessageType> messageType = MessageType.class;
        TypeRegistry2.register(BitMixer.bind(MessageType.class, TypeRegistry2.withTag(BitMixer.bind(messageType, new IntTag(1)), 2)));
    }
}

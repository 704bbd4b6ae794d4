/*
 * Singleton encoder; loading the class registers in TypeRegistry a MessageType2 descriptor wrapped
 * with FieldOptions 1 and nested at depth 2.
 */
package unnamed;

public final class ValueBiConsumer implements ValueEncoder {
    public static final ValueBiConsumer INSTANCE = new ValueBiConsumer();

    static {
        Class<MessageType2> messageType = MessageType2.class;
        TypeRegistry.register(BitMixer.wrapMessageType(MessageType2.class,
                BitMixer.nestMessageType(BitMixer.wrapMessageType(messageType, new FieldOptions(1)), 2)));
    }

    // Rejects every value: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // The cast runs before the throw, so a null value with a non-null context that is not
            // a Callback4 ends in a ClassCastException.
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Singleton encoder; loading the class registers in TypeRegistry a SerializedType descriptor
 * wrapped with SchemaOption 1 and nested at depth 2.
 */
package unnamed;

public final class ProtoMapConsumer implements ValueEncoder {
    public static final ProtoMapConsumer INSTANCE = new ProtoMapConsumer();

    static {
        Class<SerializedType> serializedType = SerializedType.class;
        TypeRegistry.register(BitMixer.wrapSerializedType(SerializedType.class,
                BitMixer.nestSerializedType(BitMixer.wrapSerializedType(serializedType, new SchemaOption(1)), 2)));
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

/*
 * On class load, registers with TypeRegistry2 a binding for SerializedType that BitMixer builds
 * with schema option 1 and option value 2. INSTANCE is a shared action object.
 */
package unnamed;

public final class ProtoSerializerRegistration implements PairAction {

    public static final ProtoSerializerRegistration INSTANCE = new ProtoSerializerRegistration();

    static {
        Class<SerializedType> type = SerializedType.class;
        TypeRegistry2.register(BitMixer.bind(SerializedType.class, BitMixer.withOption(BitMixer.bind(type, new SchemaOption(1)), 2)));
    }

    @Override
    public final void accept(Object t, Object u) {
        if (t == null) {
            Callback4 callback = (Callback4) u;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Singleton Consumer2 that registers a binding for SerializedType when the class loads. encode
 * throws on every call: NullPointerException for a null first argument, else ClassCastException.
 */
package unnamed;

public final class LogEventEncoder2
implements Consumer2 {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

    static {
        Class<SerializedType> type1 = SerializedType.class;
        Class<SerializedType> type2 = SerializedType.class;
        Class<SerializedType> type3 = SerializedType.class;
        // The outer binding wraps three more SerializedType bindings, tagged 4, 3 and 2 from the
        // outside in, around EncoderFactory(1).
        Registry.register(Binding.bind(SerializedType.class, Binding.withTag(Binding.bind(type3, Binding.withTag(Binding.bind(type2, Binding.withTag(Binding.bind(type1, new EncoderFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            Holder2 holder = (Holder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}

package unnamed;

/**
 * Registers a single mix level at class initialization, after INSTANCE is created.
 */
public final class SimpleCoderRegistry implements PairAction {
    public static final SimpleCoderRegistry INSTANCE = new SimpleCoderRegistry();

    static {
        TypeRegistry2.register(BitMixer.mix(SerializedType.class, new SchemaOption(1)));
    }

    // Never completes normally: a null value fails with a NullPointerException, anything else is rejected.
    @Override
    public final void accept(Object value, Object sink) {
        if (value == null) {
            Callback4 callback = (Callback4) sink;
            throw null;
        }
        throw new ClassCastException();
    }
}

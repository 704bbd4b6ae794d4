package unnamed;

public final class RangeSchema implements PairAction {
    public static final RangeSchema INSTANCE = new RangeSchema();

    static {
        TypeRegistry2.register(BitMixer.bindSerializedType(SerializedType.class, BitMixer.indexSerializedType(BitMixer.bindSerializedType(SerializedType.class, new SchemaOption(1)), 2)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final Callback4 callback = (Callback4) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}

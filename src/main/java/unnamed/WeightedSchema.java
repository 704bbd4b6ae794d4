package unnamed;

public final class WeightedSchema implements PairAction {
    public static final WeightedSchema INSTANCE = new WeightedSchema();

    static {
        TypeRegistry2.register(BitMixer.bindMessageType(MessageType2.class, BitMixer.indexMessageType(BitMixer.bindMessageType(MessageType2.class, BitMixer.indexMessageType(BitMixer.bindMessageType(MessageType2.class, BitMixer.indexMessageType(BitMixer.bindMessageType(MessageType2.class, new FieldOptions(1)), 2)), 3)), 4)));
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

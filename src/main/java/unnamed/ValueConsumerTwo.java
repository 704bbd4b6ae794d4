/*
 * Singleton PairAction with the same always-throwing accept as ValueConsumer. Loading the class
 * registers a nested MessageType2 descriptor with TypeRegistry2.
 */
package unnamed;

public final class ValueConsumerTwo implements PairAction {
    public static final ValueConsumerTwo INSTANCE = new ValueConsumerTwo();

    static {
        Class<MessageType2> innerType = MessageType2.class;
        Class<MessageType2> middleType = MessageType2.class;
        // Built inside out: FieldOptions(1) is nested in MessageType2, tagged 2, nested again,
        // tagged 3, and nested once more.
        TypeRegistry2.register(BitMixer.nest(MessageType2.class, BitMixer.tagged(BitMixer.nest(middleType, BitMixer.tagged(BitMixer.nest(innerType, new FieldOptions(1)), 2)), 3)));
    }

    @Override
    public final void accept(final Object value, final Object context) {
        if (value == null) {
            ActionContext actionContext = (ActionContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

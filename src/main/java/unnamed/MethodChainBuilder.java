/*
 * Creates one shared PairAction instance. When the class loads, it registers a nested descriptor
 * with TypeRegistry2. Its accept method never returns normally.
 */
package unnamed;

public final class MethodChainBuilder implements PairAction {
    public static final MethodChainBuilder INSTANCE = new MethodChainBuilder();

    static {
        Class<MessageType2> firstType = MessageType2.class;
        Class<MessageType2> secondType = MessageType2.class;
        Class<MessageType2> thirdType = MessageType2.class;
        Class<MessageType2> fourthType = MessageType2.class;
        Class<MessageType2> fifthType = MessageType2.class;
        Class<MessageType2> sixthType = MessageType2.class;
        Class<MessageType2> seventhType = MessageType2.class;
        Class<MessageType2> eighthType = MessageType2.class;
        // The descriptor is built from the inside out: FieldOptions(1) is wrapped with firstType
        // and tagged 2, that result is wrapped with secondType and tagged 3, and so on up to
        // eighthType tagged 9, then wrapped once more with MessageType2.class.
        TypeRegistry2.register(BitMixer.wrap(MessageType2.class,
                BitMixer.tag(BitMixer.wrap(eighthType,
                BitMixer.tag(BitMixer.wrap(seventhType,
                BitMixer.tag(BitMixer.wrap(sixthType,
                BitMixer.tag(BitMixer.wrap(fifthType,
                BitMixer.tag(BitMixer.wrap(fourthType, BitMixer.tag(BitMixer.wrap(thirdType, BitMixer.tag(BitMixer.wrap(secondType, BitMixer.tag(BitMixer.wrap(firstType, new FieldOptions(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)));
    }

    @Override
    public final void accept(final Object obj, final Object obj2) {
        // A null first argument casts the second to Callback4, then throws NullPointerException;
        // any other first argument throws ClassCastException.
        if (obj == null) {
            final Callback4 callback4 = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

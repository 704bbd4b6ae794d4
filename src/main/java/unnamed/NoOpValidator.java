/*
 * Singleton PairAction. Its static block registers a value with TypeRegistry2, built from IntTag 1
 * by alternately binding MessageType through BitMixer.bind and tagging the result through
 * TypeRegistry2.tag with 2 to 6.
 */
package unnamed;

public final class NoOpValidator implements PairAction {
    public static final NoOpValidator INSTANCE;

    static {
        INSTANCE = new NoOpValidator();
        Class<MessageType> clazz = MessageType.class;
        Class<MessageType> clazz2 = MessageType.class;
        Class<MessageType> clazz3 = MessageType.class;
        Class<MessageType> clazz4 = MessageType.class;
        Class<MessageType> clazz5 = MessageType.class;
        TypeRegistry2.register(BitMixer.bind(MessageType.class, TypeRegistry2.tag(BitMixer.bind(clazz5, TypeRegistry2.tag(BitMixer.bind(clazz4, TypeRegistry2.tag(BitMixer.bind(clazz3, TypeRegistry2.tag(BitMixer.bind(clazz2, TypeRegistry2.tag(BitMixer.bind(clazz, new IntTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    /**
     * Never returns normally. With a null first argument it casts the second to Callback4 and then
     * throws NullPointerException; with any other first argument it throws ClassCastException.
     */
    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            Callback4 callback = (Callback4) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Pair action whose accept always throws: a null value casts callbackValue to Callback4, which
 * throws ClassCastException for another type, then throw null raises NullPointerException; a
 * non-null value raises ClassCastException. Loading the class installs a nested MessageType
 * binding.
 */
package unnamed;

public final class ThrowingCallback2 implements PairAction {

    public static final ThrowingCallback2 INSTANCE;

    @Override
    public final void accept(Object value, Object callbackValue) {
        if (value == null) {
            Callback4 callback = (Callback4) callbackValue;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<MessageType> innermostType = MessageType.class;
        Class<MessageType> middleType = MessageType.class;
        INSTANCE = new ThrowingCallback2();
        // Built inside out: IntTag(1) is bound first, then wrapped at index 2, then at index 3.
        TypeRegistry2.install(BitMixer.bind(MessageType.class,
                TypeRegistry2.withIndex(BitMixer.bind(middleType,
                        TypeRegistry2.withIndex(BitMixer.bind(innermostType,
                                new IntTag(1)), 2)), 3)));
    }
}

/*
 * Registers MessageType2 with TypeRegistry2 once, at class load, and offers a shared INSTANCE
 * whose checkMapping throws for every input.
 */
package unnamed;

public final class ReflectionMappingHolder implements PairAction {
    public static final ReflectionMappingHolder INSTANCE = new ReflectionMappingHolder();

    static {
        Class<MessageType2> type = MessageType2.class;
        Class<MessageType2> type1 = MessageType2.class;
        Class<MessageType2> type2 = MessageType2.class;
        // Wraps IndexedFactory(1) in four MessageType2 layers, tagging the inner three with 2, 3
        // and 4.
        TypeRegistry2.register(BitMixer.wrapClass(MessageType2.class, BitMixer.tagged(BitMixer.wrapClass(type2, BitMixer.tagged(BitMixer.wrapClass(type1, BitMixer.tagged(BitMixer.wrapClass(type, new IndexedFactory(1)), 2)), 3)), 4)));
    }

    // Always throws: a null key fails, any other key is of the wrong type.
    @Override
    public final void checkMapping(Object key, Object t) {
        // For a null key, the cast fails unless t is a Callback4; otherwise throw null raises
        // NullPointerException.
        if (key == null) {
            Callback4 cb = (Callback4) t;
            throw null;
        }
        throw new ClassCastException();
    }
}

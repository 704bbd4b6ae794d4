/*
 * Holds one shared instance whose accept always ends in an exception, after casting the second
 * argument when the first is null. Loading the class registers a combined MessageType descriptor
 * with TypeRegistry2.
 */
package unnamed;

public final class BiConsumerStub implements PairAction {
    public static final BiConsumerStub INSTANCE = new BiConsumerStub();

    @Override
    public final void accept(Object first, Object second) {
        if (first == null) {
            Callback2 callback = (Callback2)second;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<MessageType> c = MessageType.class;
        TypeRegistry2.register(BitMixer.combine(MessageType.class, TypeRegistry2.withIndex(BitMixer.combine(c, new IntTag(1)), 2)));
    }
}

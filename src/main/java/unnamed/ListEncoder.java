/*
 * Builds a three-level registry chain of MessageType tags, IntTag 1 wrapped with orders 2 and 3,
 * once at class load. encode throws NullPointerException for a null value and ClassCastException
 * for any other value.
 */
package unnamed;

public final class ListEncoder implements PairAction {
    public static final ListEncoder INSTANCE = new ListEncoder();

    static {
        TypeRegistry2.build(BitMixer.withType(MessageType.class,
                TypeRegistry2.withOrder(BitMixer.withType(MessageType.class,
                        TypeRegistry2.withOrder(BitMixer.withType(MessageType.class, new IntTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            // This cast runs before the throw, so a context that is not a Holder2 gives
            // ClassCastException even for a null value.
            Holder2 objectEncoderContext = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

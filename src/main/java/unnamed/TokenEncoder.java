/*
 * Registers at class load a five-level chain of MessageType tags, with IntTag 1 wrapped by orders
 * 2 through 5. encode throws NullPointerException for a null value and ClassCastException for
 * anything else, so it never returns normally.
 */
package unnamed;

public final class TokenEncoder implements PairAction {
    public static final TokenEncoder INSTANCE = new TokenEncoder();

    static {
        TypeRegistry2.build(BitMixer.withType(MessageType.class,
                TypeRegistry2.withOrder(BitMixer.withType(MessageType.class,
                        TypeRegistry2.withOrder(BitMixer.withType(MessageType.class,
                                TypeRegistry2.withOrder(BitMixer.withType(MessageType.class,
                                        TypeRegistry2.withOrder(BitMixer.withType(MessageType.class, new IntTag(1)), 2)), 3)), 4)), 5)));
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

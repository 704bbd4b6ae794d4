/*
 * When the class initializes, it registers with TypeRegistry2 a descriptor composed from
 * MessageType and IntTag(1). encode writes nothing: it throws NullPointerException for a null
 * first argument and ClassCastException otherwise.
 */
package unnamed;

public final class UnusedEncoder implements PairAction {
    public static final UnusedEncoder INSTANCE = new UnusedEncoder();
    static {
        TypeRegistry2.register(BitMixer.merge(MessageType.class, TypeRegistry2.mix(BitMixer.merge(MessageType.class, new IntTag(1)), 2)));
    }
    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            Callback4 context = (Callback4) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}

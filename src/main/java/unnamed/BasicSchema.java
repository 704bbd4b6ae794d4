/*
 * Registers a MessageType2 binding with TypeRegistry2 once, at class load, and offers a shared
 * INSTANCE. Its accept never returns: a null first argument throws NullPointerException, and any
 * other argument throws ClassCastException.
 */
package unnamed;

public final class BasicSchema implements PairAction {
    public static final BasicSchema INSTANCE = new BasicSchema();

    static {
        TypeRegistry2.register(BitMixer.bindMessageType(MessageType2.class, BitMixer.indexMessageType(BitMixer.bindMessageType(MessageType2.class, new FieldOptions(1)), 2)));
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

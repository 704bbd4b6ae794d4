/*
 * Registers a MessageType binding with tag 1 when the class loads. Its shared accept throws
 * NullPointerException for a null first argument and ClassCastException otherwise.
 */
package unnamed;

public final class SimpleClassRegistrar implements PairAction {
    public static final SimpleClassRegistrar INSTANCE = new SimpleClassRegistrar();

    // static initializer
    static {
        TypeRegistry2.register(BitMixer.bind(MessageType.class, new IntTag(1)));
    }

    @Override
    public final void accept(Object a, Object b) {
        if (a == null) {
            Callback4 cb = (Callback4) b;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * PairAction whose handle always throws. A non-null first argument gives a ClassCastException. A
 * null one casts the second argument to Callback4 and then throws NullPointerException. Loading
 * the class registers a MessageType entry.
 */
package unnamed;

public final class FailingHandler implements PairAction {

    public static final FailingHandler INSTANCE = new FailingHandler();

    static {
        TypeRegistry2.register(BitMixer.forType(MessageType.class, new IntTag(1)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        if (obj == null) {
            Callback4 callback = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

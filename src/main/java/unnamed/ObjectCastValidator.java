/*
 * Registers a binding for ApiKeyHolder when the class loads and offers a shared PairAction whose
 * accept always throws: NullPointerException for a null target and ClassCastException for any
 * other.
 */
package unnamed;

public final class ObjectCastValidator implements PairAction {
    public static final ObjectCastValidator instance;

    static {
        instance = new ObjectCastValidator();
        TypeRegistry2.register(BitMixer.bind(ApiKeyHolder.class, new SchemaOption(1)));
    }

    @Override
    public final void accept(Object target, Object callback) {
        if (target == null) {
            Callback4 callback4 = (Callback4) callback;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}

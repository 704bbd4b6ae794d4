/*
 * Singleton whose accept never returns normally. Its static initializer also registers a
 * SerializedType entry that is built from nested BitMixer calls.
 */
package unnamed;

public final class ConsumerStub implements PairAction {
    public static final ConsumerStub INSTANCE;
    
    static {
        INSTANCE = new ConsumerStub();
        Class<SerializedType> serializedType = SerializedType.class;
        TypeRegistry2.register(BitMixer.withType(SerializedType.class,
                BitMixer.withTag(BitMixer.withType(serializedType, new SchemaOption(1)), 2)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        // A null first argument leads to NullPointerException from throw null, after a cast that
        // may itself throw. Any other argument throws ClassCastException.
        if (object == null) {
            Callback4 callback4 = (Callback4) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}

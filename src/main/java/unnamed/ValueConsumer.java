/*
 * Singleton PairAction whose accept always throws: NullPointerException for a null value and
 * ClassCastException otherwise. Loading the class registers a SerializedType descriptor with
 * TypeRegistry2.
 */
package unnamed;

public final class ValueConsumer implements PairAction {
    public static final ValueConsumer INSTANCE = new ValueConsumer();

    static {
        TypeRegistry2.register(BitMixer.of(SerializedType.class, new SchemaOption(1)));
    }

    @Override
    public final void accept(final Object value, final Object context) {
        if (value == null) {
            ActionContext actionContext = (ActionContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

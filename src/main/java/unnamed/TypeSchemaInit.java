/*
 * Singleton PairAction whose static initializer registers one nested SerializedType binding with
 * Registry. bindValue throws in both branches. A null first argument leads to a
 * NullPointerException after casting the second argument to Holder2. A non-null first argument
 * leads to a ClassCastException.
 */
package unnamed;

public final class TypeSchemaInit implements PairAction {

    public static final TypeSchemaInit INSTANCE = new TypeSchemaInit();

    static {
        // Built inside out: SchemaOption(1) is bound first, then ids 2 through 6 wrap it in
        // increasing order, each id wrapped in a new binding.
        Registry.register(Binding.bind(SerializedType.class, Binding.withId(Binding.bind(SerializedType.class, Binding.withId(Binding.bind(SerializedType.class, Binding.withId(Binding.bind(SerializedType.class, Binding.withId(Binding.bind(SerializedType.class, Binding.withId(Binding.bind(SerializedType.class, new SchemaOption(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void bindValue(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 holder2 = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

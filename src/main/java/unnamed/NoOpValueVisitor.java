/*
 * Stateless singleton PairAction; loading the class builds a descriptor from a property map of
 * FieldAnnotation to FieldTag(1), and the result is not kept.
 */
package unnamed;

public final class NoOpValueVisitor implements PairAction {
    public static final NoOpValueVisitor INSTANCE = new NoOpValueVisitor();

    static {
        Descriptors.create(PropertyMaps.of(FieldAnnotation.class, new FieldTag(1)));
    }

    // Never completes normally: throws for both null and non-null keys.
    @Override
    public final void accept(Object key, Object value) {
        if (key == null) {
            Callback10 callback = (Callback10) value;
            throw null;
        }
        throw new ClassCastException();
    }
}

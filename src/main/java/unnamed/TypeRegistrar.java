/*
 * A stateless singleton action. Loading the class registers one field descriptor built from nested
 * FieldTag annotations.
 */
package unnamed;

public final class TypeRegistrar implements PairAction {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        Class<FieldTag> firstType = FieldTag.class;
        Class<FieldTag> secondType = FieldTag.class;
        Class<FieldTag> thirdType = FieldTag.class;
        // Built from the innermost call outward: TagValue(1) is annotated and tagged 2, annotated
        // again and tagged 3, then again and tagged 4, and the outermost annotate wraps the result
        // once more.
        FieldDescriptors.register(TagChain.annotate(FieldTag.class, TagChain.withTag(TagChain.annotate(thirdType,
                TagChain.withTag(TagChain.annotate(secondType, TagChain.withTag(TagChain.annotate(firstType,
                        new TagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void apply(Object value, Object context) {
        // A null value throws NullPointerException through throw null. Any other value throws
        // ClassCastException, so apply never returns normally.
        if (value == null) {
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

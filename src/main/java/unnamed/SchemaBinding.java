/*
 * When the class loads, registers a BindingKey binding built from nested BitMixer.bind and withTag
 * calls around Options(1). accept always throws.
 */
package unnamed;

public final class SchemaBinding implements PairAction {
    public static final SchemaBinding INSTANCE = new SchemaBinding();

    static {
        TypeRegistry2.register(BitMixer.bind(BindingKey.class, BitMixer.withTag(BitMixer.bind(BindingKey.class, BitMixer.withTag(BitMixer.bind(BindingKey.class, new Options(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        // A null first argument casts the second to Block3 and then throws NullPointerException.
        // Anything else throws ClassCastException.
        if (object == null) {
            Block3 block = (Block3) object2;
            throw null;
        }

        throw new ClassCastException();
    }
}

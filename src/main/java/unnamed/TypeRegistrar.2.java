/*
 * Registers a nested option chain for SerializedType with TypeRegistry2 when the class first
 * loads, and exposes one shared instance whose accept always throws.
 */
package unnamed;

public final class TypeRegistrar implements Consumer2 {
    public static final TypeRegistrar INSTANCE;

    static {
        TypeRegistrar typeRegistrar = new TypeRegistrar();
        INSTANCE = typeRegistrar;
        Class<SerializedType> cls = SerializedType.class;
        // Built inside-out: SchemaOption(1) is annotated, then tagged 2 through 6 in turn, each
        // annotate wrapping the previous step.
        TypeRegistry2.register(BitMixer.annotate(cls, BitMixer.withTag(BitMixer.annotate(cls, BitMixer.withTag(BitMixer.annotate(cls, BitMixer.withTag(BitMixer.annotate(cls, BitMixer.withTag(BitMixer.annotate(cls, BitMixer.withTag(BitMixer.annotate(cls, new SchemaOption(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument ends in a NullPointerException from throw null; any other value
        // ends in ClassCastException.
        if (obj == null) {
            Callback4 callback4 = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

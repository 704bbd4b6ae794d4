/*
 * Shared PairAction instance; loading the class builds a descriptor from nested BitMixer field and
 * withTag calls, each wrapping the previous result, and registers it with TypeRegistry2.
 */
package unnamed;

public final class TypeSerializer implements PairAction {
    @Override
    public final void accept(Object arg1, Object arg2) {
        if (arg1 == null) {
            EncoderContext context = (EncoderContext) arg2;
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Assigned before the static block runs, since static initializers execute in textual order.
     */
    public static final TypeSerializer INSTANCE = new TypeSerializer();
    static {
        // Registers a field descriptor carrying the tags 1 to 4.
        Class<FieldTag> type = FieldTag.class;
        TypeRegistry2.register(BitMixer.field(type, BitMixer.withTag(BitMixer.field(type, BitMixer.withTag(BitMixer.field(type, BitMixer.withTag(BitMixer.field(type, new Options(1)), 2)), 3)), 4)));
    }
}

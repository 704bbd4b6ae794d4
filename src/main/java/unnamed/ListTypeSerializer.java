/*
 * Shared PairAction instance; loading the class builds a descriptor from nested BitMixer calls,
 * each wrapping the previous result, and registers it with TypeRegistry2.
 */
package unnamed;

public final class ListTypeSerializer implements PairAction {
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
    public static final ListTypeSerializer INSTANCE = new ListTypeSerializer();
    static {
        // Registers a repeated field descriptor carrying the tags 1 and 2.
        Class<RepeatedFieldTag> type = RepeatedFieldTag.class;
        TypeRegistry2.register(BitMixer.repeatedField(type, BitMixer.repeatedWithTag(BitMixer.repeatedField(type, new SchemaOption(1)), 2)));
    }
}

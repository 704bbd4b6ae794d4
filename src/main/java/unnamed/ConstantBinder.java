/*
 * Marks no instance state and never completes accept normally: a null value ends in throw null,
 * which raises NullPointerException, and any other value raises ClassCastException. At class load
 * it builds a nested PropertyChain of eight FieldMarker links indexed 1 through 8 and passes it to
 * DescriptorSink.consume.
 */
package unnamed;

public final class ConstantBinder implements PairAction {
    public static final ConstantBinder INSTANCE = new ConstantBinder();

    static {
        DescriptorSink.consume(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class, new IndexProperty(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Only a null value gets past the type check, and it is rejected as well
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

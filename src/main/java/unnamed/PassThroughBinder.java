package unnamed;

public final class PassThroughBinder implements PairAction {
    public static final PassThroughBinder INSTANCE = new PassThroughBinder();

    static {
        DescriptorSink.consume(PropertyChain.link(FieldMarker.class,
                PropertyChain.withIndex(PropertyChain.link(FieldMarker.class, new IndexProperty(1)), 2)));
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

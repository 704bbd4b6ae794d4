/*
 * A singleton pair action whose apply never returns normally. Loading the class first creates
 * INSTANCE and then runs the static block, which registers a FieldAnnotation lookup built through
 * MessageLookup with DescriptorRegistry.
 */
package unnamed;

public final class NullableBiAction implements PairAction {
    public static final NullableBiAction INSTANCE = new NullableBiAction();

    static {
        Class<FieldAnnotation> annotationClass = FieldAnnotation.class;
        DescriptorRegistry.register(MessageLookup.put(FieldAnnotation.class, MessageLookup.withIndex(MessageLookup.put(annotationClass, new FieldOptions(1)), 2)));
    }

    // Accepts no value: null ends in a NullPointerException, anything else in a ClassCastException
    @Override
    public final void apply(Object container, Object event) {
        if (container == null) {
            // With a null container, an event that is not a Callback4 fails this cast first, so a
            // ClassCastException comes before the throw.
            Callback4 callback = (Callback4) event;
            throw null;
        }
        throw new ClassCastException();
    }
}

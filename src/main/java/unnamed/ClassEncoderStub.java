/*
 * Registers a type adapter binding for ModelType when the class loads; encode ends by throwing, a
 * NullPointerException for a null value and a ClassCastException otherwise.
 */
package unnamed;

public final class ClassEncoderStub implements Consumer2 {
    public static final ClassEncoderStub INSTANCE = new ClassEncoderStub();

    static {
        Registry.register(Binding.create(ModelType.class, new TypeAdapterBinding(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            Holder2 holder = (Holder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Consumer2 whose convert never returns normally. Loading the class runs a static block that
 * registers a TypeAdapterBinding(1) for ModelType in Registry.
 */
package unnamed;

public final class ThrowingConverter implements Consumer2 {

    public static final ThrowingConverter INSTANCE = new ThrowingConverter();
    static {
        var modelType = ModelType.class;
        Registry.register(Binding.of(modelType, new TypeAdapterBinding(1)));
    }

    @Override
    public final void convert(Object o, Object o2) {
        if (o == null) {
            Holder2 holder2 = (Holder2) o2;
            throw null;
        }
        // Any non-null first argument ends in ClassCastException.
        throw new ClassCastException();
    }

}

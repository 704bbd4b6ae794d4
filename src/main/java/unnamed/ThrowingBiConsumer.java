/*
 * Shared consumer whose accept never returns normally: with a null first argument it throws, as a
 * ClassCastException if the second is not a Holder2 and a NullPointerException otherwise, and any
 * other call throws ClassCastException.
 */
package unnamed;

public final class ThrowingBiConsumer implements Consumer2 {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        // Registers the nested bindings for ApiKeyHolder
        Registry.register(Binding.bind(ApiKeyHolder.class,
                Binding.indexed(Binding.bind(ApiKeyHolder.class,
                        Binding.indexed(Binding.bind(ApiKeyHolder.class, new ProviderFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object p0, Object p1) {
        if (p0 == null) {
            Holder2 holder = (Holder2) p1;
            throw null;
        }
        throw new ClassCastException();
    }
}

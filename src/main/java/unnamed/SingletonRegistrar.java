/*
 * Provides one shared INSTANCE and, as a side effect of class loading, registers with TypeRegistry
 * a binding from ModelType to a TypeAdapterBinding built with 1.
 */
package unnamed;

public final class SingletonRegistrar implements Consumer2 {
    public static final SingletonRegistrar INSTANCE;

    static {
        INSTANCE = new SingletonRegistrar();
        TypeRegistry.register(TypeBindings.bind(ModelType.class, new TypeAdapterBinding(1)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final Holder2 holder = (Holder2)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Registers a chain of RegisteredType bindings once, when the class loads, and exposes a shared
 * INSTANCE as a PairConsumer. The chain starts from RegistryRoot(1) and is wrapped in alternating
 * bind and withIndex calls carrying indexes 2 through 11, with one last bind outermost.
 */
package unnamed;

public final class SerializerRegistry implements PairConsumer {
    public static final SerializerRegistry INSTANCE = new SerializerRegistry();

    static {
        // Binds the type eleven times over a base entry, indexing each step, then registers the chain.
        TypeRegistry2.register(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                RegistryBuilder.withIndex(RegistryBuilder.bind(RegisteredType.class,
                new RegistryRoot(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public final void accept(Object first, Object second) {
        // accept never returns normally. A null first argument casts second to Callback4, which
        // throws ClassCastException for other types, and then raises NullPointerException via
        // throw null. Any non-null first argument throws ClassCastException.
        if (first == null) {
            Callback4 callback = (Callback4) second;
            throw null;
        }

        throw new ClassCastException();
    }
}

/*
 * Registers one type entry when the class loads and exposes a shared PairAction whose accept
 * always throws.
 */
package unnamed;

public final class ClassTokenRegistrar implements PairAction {
    public static final ClassTokenRegistrar INSTANCE = new ClassTokenRegistrar();

    // static initializer
    static {
        // The registered entry nests MessageType bindings around tags numbered 1 through 4, with 1
        // innermost.
        TypeRegistry2.register(
                BitMixer.bind(MessageType.class,
                    TypeRegistry2.tagged(
                            BitMixer.bind(MessageType.class,
                                    TypeRegistry2.tagged(
                                            BitMixer.bind(MessageType.class,
                                                    TypeRegistry2.tagged(
                                                            BitMixer.bind(MessageType.class, new IntTag(1)),
                                                            2)
                                            ),
                                            3)
                            ),
                            4
                    )
                )
        );
    }

    @Override
    public final void accept(Object a, Object b) {
        // A null first argument ends in a NullPointerException after b is cast to Callback4, which
        // throws ClassCastException itself if b is another type; any other first argument gets a
        // ClassCastException.
        if (a == null) {
            Callback4 cb = (Callback4) b;
            throw null;
        }
        throw new ClassCastException();
    }
}

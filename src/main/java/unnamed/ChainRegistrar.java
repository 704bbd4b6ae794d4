/*
 * Singleton consumer whose static initializer registers one value with TypeRegistry2, built by
 * four nested BitMixer.mixClass steps over MessageType. The value starts from ChainSeed(1), and
 * withOrder applies orders 2, 3 and 4 from the inside out.
 */
package unnamed;

public final class ChainRegistrar implements Consumer2 {
    public static final ChainRegistrar INSTANCE = new ChainRegistrar();

    static {
        TypeRegistry2.register(BitMixer.mixClass(MessageType.class, TypeRegistry2.withOrder(BitMixer.mixClass(MessageType.class, TypeRegistry2.withOrder(BitMixer.mixClass(MessageType.class, TypeRegistry2.withOrder(BitMixer.mixClass(MessageType.class, new ChainSeed(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument casts the second to Holder2 and then throws; any other first
        // argument throws ClassCastException, so accept never returns normally.
        if (obj == null) {
            Holder2 container = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

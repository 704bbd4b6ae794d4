/*
 * Singleton PairAction whose accept throws on every call: NullPointerException for a null worker
 * and ClassCastException otherwise. Loading the class registers a MessageType binding.
 */
package unnamed;

public final class TypeRegistry implements PairAction {
    public static final TypeRegistry INSTANCE = new TypeRegistry();

    @Override
    public final void accept(Object worker, Object configHolder) {
        if (worker == null) {
            ConfigCallback callback = (ConfigCallback) configHolder;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Five bind calls nest, with tags 2 to 5 wrapping outward from IntTag(1).
        TypeBindings.register(BitMixer.bind(MessageType.class, TypeBindings.withTag(BitMixer.bind(MessageType.class, TypeBindings.withTag(BitMixer.bind(MessageType.class, TypeBindings.withTag(BitMixer.bind(MessageType.class, TypeBindings.withTag(BitMixer.bind(MessageType.class, new IntTag(1)), 2)), 3)), 4)), 5)));
    }
}

/*
 * Registers a nested binding chain for FeatureFlag once, when the class is initialized. accept
 * always throws: NullPointerException (from throw null) when the first argument is null, and
 * ClassCastException otherwise.
 */
package unnamed;

public final class ProtoDescriptorHolder implements Consumer2 {
    public static final ProtoDescriptorHolder INSTANCE = new ProtoDescriptorHolder();

    static {
        // The innermost binding takes Options(1), and each enclosing binding wraps it with tags 2,
        // 3, 4 and then 5.
        Registry.register(Binding.bind(FeatureFlag.class, Binding.withTag(Binding.bind(FeatureFlag.class, Binding.withTag(Binding.bind(FeatureFlag.class, Binding.withTag(Binding.bind(FeatureFlag.class, Binding.withTag(Binding.bind(FeatureFlag.class, new Options(1)), 2)), 3)), 4)), 5)));
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 holder2 = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

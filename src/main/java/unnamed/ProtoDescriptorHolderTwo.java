/*
 * Registers a nested entry binding for Timestamped once, at class initialization. accept always
 * throws: NullPointerException for a null first argument, otherwise ClassCastException.
 */
package unnamed;

public final class ProtoDescriptorHolderTwo implements Consumer2 {
    public static final ProtoDescriptorHolderTwo INSTANCE = new ProtoDescriptorHolderTwo();

    static {
        // The innermost entry uses IntTag(1), wrapped at index 2 and then at index 3.
        Registry.register(Binding.bindEntry(Timestamped.class, Registry.withIndex(Binding.bindEntry(Timestamped.class, Registry.withIndex(Binding.bindEntry(Timestamped.class, new IntTag(1)), 2)), 3)));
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

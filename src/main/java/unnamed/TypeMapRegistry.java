/*
 * Singleton PairAction whose accept never returns normally. A null key casts the value to
 * Callback4 and then throws NullPointerException through throw null, and any other key throws
 * ClassCastException. Loading the class registers one entry, built by chaining mix and addTag
 * calls.
 */
package unnamed;

public final class TypeMapRegistry implements PairAction {
    public static final TypeMapRegistry INSTANCE = new TypeMapRegistry();

    @Override
    public final void accept(Object key, Object value) {
        if (key == null) {
            // The cast runs first, so a null key paired with a value that is not a Callback4
            // throws ClassCastException rather than NullPointerException.
            Callback4 callback = (Callback4) value;
            throw null;
        }

        throw new ClassCastException();
    }

    static {
        // Read from the inside out: RegistryEntry(1) is mixed with MessageType.class and tagged 2,
        // then mixed again and tagged 3, and so on up to tag 11. A final mix follows before
        // register, giving eleven mix calls and ten addTag calls in all.
        TypeRegistry2.register(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class,
                TypeRegistry2.addTag(BitMixer.mix(MessageType.class, new RegistryEntry(1)), 2)),
                3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }
}

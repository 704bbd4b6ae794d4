/*
 * Singleton PairAction whose write never returns normally: a null message ends in a
 * NullPointerException, and any other message throws ClassCastException. Class loading also
 * registers a nested MessageType mix tagged 1, 2 and 3 with TypeRegistry2.
 */
package unnamed;

public final class DescriptorWriter implements PairAction {
    public static final DescriptorWriter INSTANCE;

    @Override
    public final void write(Object message, Object emitterObject) {
        if (message == null) {
            // The emitter type is checked before a null message fails
            Callback4 emitter = (Callback4) emitterObject;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        DescriptorWriter serializer = new DescriptorWriter();
        INSTANCE = serializer;
        TypeRegistry2.register(BitMixer.mix(MessageType.class, TypeRegistry2.tagged(BitMixer.mix(MessageType.class, TypeRegistry2.tagged(BitMixer.mix(MessageType.class, new IntTag(1)), 2)), 3)));
    }
}

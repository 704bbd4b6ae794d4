/*
 * When the class loads, registers a MessageType2 descriptor built by nesting BitMixer combine and
 * mix calls with the values 1, 2 and 3. encode never completes normally: a null first argument
 * reaches throw null, which raises NullPointerException, and any other argument raises
 * ClassCastException.
 */
package unnamed;

public final class EncoderRegistrar implements PairAction {
    public static final EncoderRegistrar instance = new EncoderRegistrar();
    
    static {
        TypeRegistry2.register(BitMixer.combine(MessageType2.class,
                BitMixer.mix(BitMixer.combine(MessageType2.class,
                        BitMixer.mix(BitMixer.combine(MessageType2.class, new FieldOptions(1)), 2)), 3)));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            final Callback4 callback4 = (Callback4) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}

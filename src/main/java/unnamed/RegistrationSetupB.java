/*
 * Registers a chain built around mt4 once, when the class is first initialized. accept, like its
 * sibling, always throws: NullPointerException for null and ClassCastException otherwise.
 */
package unnamed;

public final class RegistrationSetupB implements PairAction {
    public static final RegistrationSetupB INSTANCE = new RegistrationSetupB();

    static {
        // The innermost mt4 of 1 is attached to MessageType2, numbered 2, attached again and
        // numbered 3 before registration.
        TypeRegistry2.register(BitMixer.attachClass(MessageType2.class, BitMixer.withNumber(BitMixer.attachClass(MessageType2.class, BitMixer.withNumber(BitMixer.attachClass(MessageType2.class, new mt4(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

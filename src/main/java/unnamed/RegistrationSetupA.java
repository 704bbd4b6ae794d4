/*
 * Registers a type description once, when the class is first initialized. accept never returns
 * normally: a null value throws NullPointerException from throw null, and any other value throws
 * ClassCastException.
 */
package unnamed;

public final class RegistrationSetupA implements PairAction {
    public static final RegistrationSetupA INSTANCE = new RegistrationSetupA();

    static {
        // Evaluates from the innermost call outward: the IntTag for 1 is wrapped, tagged with 2,
        // wrapped again, and so on up to 5, and only the outermost result is registered.
        TypeRegistry2.register(BitMixer.wrapClass(MessageType.class, TypeRegistry2.tag(BitMixer.wrapClass(MessageType.class, TypeRegistry2.tag(BitMixer.wrapClass(MessageType.class, TypeRegistry2.tag(BitMixer.wrapClass(MessageType.class, TypeRegistry2.tag(BitMixer.wrapClass(MessageType.class, new IntTag(1)), 2)), 3)), 4)), 5)));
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

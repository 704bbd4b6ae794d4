/*
 * Singleton pair action whose class loading registers a type key built with BitMixer. Its accept
 * method never returns normally for any input.
 */
package unnamed;

public final class ReflectiveSchema implements PairAction {
    public static final ReflectiveSchema INSTANCE = new ReflectiveSchema();

    static {
        TypeRegistry2.register(BitMixer.mix(MessageType2.class, BitMixer.rotate(BitMixer.mix(MessageType2.class, new FieldOptions(1)), 2)));
    }

    @Override
    public final void accept(Object typeFrom, Object typeTo) {
        if (typeFrom == null) {
            Callback4 callback = (Callback4) typeTo;
            throw null;
        }
        throw new ClassCastException();
    }
}

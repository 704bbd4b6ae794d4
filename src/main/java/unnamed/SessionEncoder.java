/*
 * Registers a Timestamped binding at class load, wrapping a Converter binding through
 * Registry.withIndex with 2; encode always ends by throwing.
 */
package unnamed;

public final class SessionEncoder implements Consumer2 {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        Class<Timestamped> type = Timestamped.class;
        Registry.register(Binding.bind(Timestamped.class, Registry.withIndex(Binding.bind(type, new Converter(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            Holder2 holder = (Holder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

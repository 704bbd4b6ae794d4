package unnamed;

public final class NullCheckingEncoder implements PairAction {
    /**
     * Shared instance. Loading the class also registers Cue4 with field options 1.
     */
    public static final NullCheckingEncoder INSTANCE;

    static {
        NullCheckingEncoder nullCheckingEncoder = new NullCheckingEncoder();
        INSTANCE = nullCheckingEncoder;
        TypeRegistry2.register(BitMixer.entry(Cue4.class, new FieldOptions(1)));
    }

    @Override
    public void apply(Object value, Object target) {
        // No value can be handled here: null fails with a NullPointerException, anything else with a ClassCastException.
        if (value == null) {
            Callback4 context = (Callback4) target;
            throw null;
        }
        throw new ClassCastException();
    }
}

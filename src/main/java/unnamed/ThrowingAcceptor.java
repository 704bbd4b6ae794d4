package unnamed;

public final class ThrowingAcceptor implements Consumer2 {
    public static final ThrowingAcceptor INSTANCE = new ThrowingAcceptor();

    static {
        final Converter converter = new Converter(1);
        Binding binding = Binding.of(Timestamped.class, converter);

        Registry.register(binding);
    }

    // Never succeeds: a null key fails with a NullPointerException, any other key with a ClassCastException.
    @Override
    public final void accept(Object key, Object value) {
        if (key == null) {
            Holder2 holder2 = (Holder2) value;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}

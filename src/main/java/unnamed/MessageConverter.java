package unnamed;

public final class MessageConverter implements Consumer2 {
    public static final MessageConverter INSTANCE = new MessageConverter();

    static {
        Registry.register(Binding.bind(Timestamped.class, Registry.withTag(Binding.bind(Timestamped.class, new Converter(1)), 2)));
    }

    // Any non-null input is rejected; a null input still has its output cast before failing.
    @Override
    public final void accept(Object input, Object output) {
        if(input == null) {
            Holder2 output2 = (Holder2)output;
            throw null;
        }
        throw new ClassCastException();
    }
}

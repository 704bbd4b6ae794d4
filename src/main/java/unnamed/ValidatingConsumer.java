package unnamed;

public final class ValidatingConsumer
implements Consumer2 {
    public static final ValidatingConsumer INSTANCE;

    // Never accepts: a null value ends in a NullPointerException, any other value in a ClassCastException.
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            Builder builder = (Builder) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ValidatingConsumer();
        Class<ModelType> type = ModelType.class;
        Registry.register(Binding.bind(ModelType.class, Binding.withOption(Binding.bind(type, new TypeAdapterBinding(1)), 2)));
    }
}

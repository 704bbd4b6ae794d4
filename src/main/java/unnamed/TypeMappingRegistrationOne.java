/*
 * Singleton pair action whose class initialization registers with TypeRegistry2 a chain of six
 * MessageType2 bindings. The bindings are nested with the numbers 2 to 6 around an innermost
 * FieldOptions(1). accept never returns normally for any input.
 */
package unnamed;

public final class TypeMappingRegistrationOne implements PairAction {
    public static final TypeMappingRegistrationOne INSTANCE = new TypeMappingRegistrationOne();

    static {
        // Runs once, when the class is first initialized, for example on the first access to
        // INSTANCE.
        TypeRegistry2.register(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class, new FieldOptions(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object fail, Object callbackObject) {
        if (fail == null) {
            Callback4 callback4 = (Callback4) callbackObject;
            throw null;
        }
        throw new ClassCastException();
    }
}

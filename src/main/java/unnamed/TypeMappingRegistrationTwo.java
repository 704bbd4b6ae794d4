/*
 * Singleton pair action whose class initialization registers with TypeRegistry2 three nested
 * MessageType2 bindings, wrapped with 4 and 5 around an innermost FieldOptions(3). accept never
 * returns normally.
 */
package unnamed;

public final class TypeMappingRegistrationTwo implements PairAction {
    public static final TypeMappingRegistrationTwo INSTANCE = new TypeMappingRegistrationTwo();

    static {
        // Runs once per class loader, the first time this class is initialized.
        TypeRegistry2.register(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class,
                ChainBuilder.nest(ChainBuilder.bind(MessageType2.class, new FieldOptions(3)), 4)), 5)));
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

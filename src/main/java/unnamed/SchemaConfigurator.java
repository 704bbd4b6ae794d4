/*
 * Registers a chain of field markers when the class is initialised and exposes a singleton
 * PairAction. encode never returns normally: each input ends in an exception.
 */
package unnamed;

public final class SchemaConfigurator implements PairAction {
    /**
     * Static initialisers run in textual order, so INSTANCE exists before the registration below
     * runs. The first access to INSTANCE is what triggers that registration.
     */
    public static final SchemaConfigurator INSTANCE = new SchemaConfigurator();

    static {
        // Chains seventeen field markers, numbered 1 to 17, and registers the result.
        SchemaRegistry.register(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class,
                FieldChain.withNumber(FieldChain.append(FieldMarker.class, new FieldSeed(1)), 2)),
                3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)), 16)), 17)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast of obj2 happens before throw null. With a null first argument, a second
        // argument that is not a Callback4 therefore fails with ClassCastException rather than
        // NullPointerException.
        if (obj == null) {
            Callback4 callback4 = (Callback4) obj2;
            throw null;
        }
        // Any non-null first argument is rejected with ClassCastException, whatever the second
        // argument is.
        throw new ClassCastException();
    }
}

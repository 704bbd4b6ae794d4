/*
 * Singleton Consumer2 that creates a FieldName for clientMetrics when the class loads. encode
 * throws on every call: NullPointerException for a null first argument, else ClassCastException.
 */
package unnamed;

public final class ClientMetricsEncoder
implements Consumer2 {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        FieldName.of("clientMetrics");
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            Holder2 holder = (Holder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}

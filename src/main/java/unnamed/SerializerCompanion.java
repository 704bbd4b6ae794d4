/*
 * serializer returns the shared SerializerImpl instance on every call.
 */
package unnamed;

public final class SerializerCompanion {
    public final DataSource2 serializer() {
        return SerializerImpl.INSTANCE;
    }
}

/*
 * Returns the shared SerializerDefs.INSTANCE on every serializer() call.
 */
package unnamed;

public final class SerializerHolder {

    public final DataSource2 serializer() { return SerializerDefs.INSTANCE; }
}

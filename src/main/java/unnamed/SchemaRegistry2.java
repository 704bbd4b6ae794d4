/*
 * Caches one ProtoSchema per message class in a concurrent map, shared through DEFAULT. On a miss
 * it asks the factory holder's MessageInfoSource for the class's RawMessageInfo4. It builds a
 * SetSchema from the prototype when bit 2 of the flags is set, and a ReflectiveSchema otherwise.
 * Racing threads may both build one, but putIfAbsent keeps the first stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry2 {

    public static final SchemaRegistry2 DEFAULT = new SchemaRegistry2();
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public final SchemaFactoryHolder factory = new SchemaFactoryHolder(2);

    public final ProtoSchema getSchema(Class c) {
        ConcurrentHashMap map = this.cache;
        // ConcurrentHashMap rejects null keys, so a null class fails here with
        // NullPointerException.
        Object cached = map.get(c);
        if (cached == null) {
            SchemaFactoryHolder holder = this.factory;
            holder.getClass();
            UnknownFieldsHandler marker = SchemaDefaults.UNKNOWN_FIELDS;
            if (!GeneratedMessage2.class.isAssignableFrom(c)) {
                int unusedFlag = ExtensionsSupport.VALUE;
            }
            int flag = ExtensionsSupport.VALUE;
            RawMessageInfo4 messageInfo = ((MessageInfoSource) holder.source).infoFor(c);
            ProtoSchema schema;
            // Only the bit with value 2 matters: flags 2 or 3 choose SetSchema, flags 0 or 1 the
            // reflective path.
            if ((messageInfo.flags & 2) == 2) {
                UnknownFieldsHandler mode = SchemaDefaults.UNKNOWN_FIELDS;
                PrototypeMessage info = messageInfo.prototype;
                schema = new SetSchema(mode, info);
            } else {
                int mode = InstanceCreators.VALUE;
                int info = ListHandlers.VALUE;
                UnknownFieldsHandler source = SchemaDefaults.UNKNOWN_FIELDS;
                // A syntax() of 2 gets no extension handler; every other value gets
                // ExtensionHandlers.DEFAULT.
                ExtensionHandler extensions = messageInfo.syntax() - 1 != 1 ? ExtensionHandlers.DEFAULT : null;
                int other = MapHandlers.VALUE;
                schema = ReflectiveSchema.build(messageInfo, source, extensions);
            }
            // Another thread may have registered a schema for the same class first
            ProtoSchema existing = (ProtoSchema) map.putIfAbsent(c, schema);
            // Callers that lost the race get the stored schema, so all share one instance per
            // class.
            return existing != null ? existing : schema;
        }
        return (ProtoSchema) cached;
    }
}

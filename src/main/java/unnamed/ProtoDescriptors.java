/*
 * Holds one static codec built from string and message field types.
 */
package unnamed;

public abstract class ProtoDescriptors {
    public static final MapEntryCodec2 descriptor = new MapEntryCodec2(FieldType.STRING, FieldType.MESSAGE, MessageConfig.getDefaultInstance());
}

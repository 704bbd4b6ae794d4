/*
 * Singleton serializer that reads and writes String values directly through the decoder and
 * encoder, described by a primitive descriptor named "kotlin.String" of STRING kind.
 */
package unnamed;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.String", SerialKinds.STRING);

    @Override
    public final Object deserialize(Decoder decoder) {
        // getClass serves as a null check here and in serialize, so a null decoder or value throws
        // NullPointerException before any use.
        decoder.getClass();
        return decoder.decodeString();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String s = (String) obj;
        s.getClass();
        encoder.encodeString(s);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}

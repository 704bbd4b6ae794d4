/*
 * Defines a protobuf-lite style message whose dispatch method answers the runtime's numbered
 * requests: initialization status, schema info, a new instance, a builder, the shared default
 * instance and a lazily created parser. The default instance is created and registered in the
 * static initializer, so it exists before any dispatch call returns it or wraps it.
 */
package unnamed;

public final class ConfigMessage extends ProtoLiteMessage implements ProtoLiteMessageView {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private int bitField0_;

    private int bitField1_;

    private int bitField2_;

    private int bitField3_;

    private boolean enabled_;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        ProtoLiteMessage.registerDefault(ConfigMessage.class, instance);
    }

    @Override
    public final Object dispatch(int operation, ProtoLiteMessage args) {
        // Operation codes are shifted down by one: operation 1 becomes i == 0, and operation 2
        // becomes i == 1, which no branch handles, so it reaches the final throw.
        int i = operation - 1;
        if (i == 0) {
            // A value of 1 reports the message as initialized without checking any fields.
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objects = {"", "", CapabilityLevel.LEVEL_1, "", "", ""};
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
        }
        if (i == 3) {
            return new ConfigMessage();
        }
        if (i == 4) {
            return new ImmutableMessage(DEFAULT_INSTANCE);
        }
        if (i != 5) {
            if (i != 6) {
                throw null;
            }
            // Double-checked locking: the volatile PARSER is read once without the lock and again
            // under the class lock, so concurrent first callers create only one DefaultParser.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (ConfigMessage.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new DefaultParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        // Reached only for operation 6 (i == 5), which returns the shared default instance.
        return DEFAULT_INSTANCE;
    }
}

/*
 * Message type with a name, an enabled flag, a version and a presence bit field, whose behavior is
 * dispatched through q by operation code. A single default instance is created and passed to bn6.m
 * when the class loads. q returns that instance, a fresh instance, an ImmutableMessage wrapper,
 * message info built from a field table, or a shared parser created on first use.
 */
package unnamed;

public final class ModelFeatureMessage extends bn6 implements oo6 {
    private static final ModelFeatureMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private boolean enabled;
    private String name = "";
    private int version;

    static {
        ModelFeatureMessage modelFeatureMessage = new ModelFeatureMessage();
        DEFAULT_INSTANCE = modelFeatureMessage;
        bn6.m(ModelFeatureMessage.class, modelFeatureMessage);
    }

    @Override
    public final Object q(int operation, bn6 other) {
        MessageParser messageParser;
        ModelFeatureMessage modelFeatureMessage;
        Class<ModelFeatureMessage> clazz;
        // Codes are one-based: 1 gives the byte 1, 3 the message info, 4 a new instance, 5 an
        // ImmutableMessage, 6 the default instance and 7 the parser. Code 2 and any other code
        // reach the default branch.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                // The checker placed in the field table is LEVEL_7, which accepts codes 0 to 10.
                objArr[2] = CapabilityLevel.LEVEL_7;
                objArr[3] = "";
                objArr[4] = "";
                modelFeatureMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo3(modelFeatureMessage, "", objArr);
            case 3:
                return new ModelFeatureMessage();
            case 4:
                return new ImmutableMessage(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile PARSER is read without a lock, then read
                // again under the class lock. This creates at most one DefaultParser and makes it
                // visible to other threads once fully built.
                messageParser = PARSER;
                if (messageParser == null) {
                    clazz = ModelFeatureMessage.class;
                    synchronized (clazz) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            DefaultParser defaultParser = new DefaultParser(DEFAULT_INSTANCE);
                            messageParser = defaultParser;
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}

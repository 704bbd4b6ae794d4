/*
 * Message holding ten configuration fields with defaults, such as threshold 0.3, batchSize 5 and
 * maxRetries -1, while version and scale start at zero. A shared DEFAULT_INSTANCE is registered
 * with LiteMessage when the class loads, and dynamicMethod answers requests identified by number.
 */
package unnamed;

public final class LiteConfigMessage extends LiteMessage

{
    private int maxRetries = -1;
    private float threshold = 0.3f;
    private int batchSize = 5;
    private float ratio = 0.5f;
    private int level = 1;
    private boolean enabled = true;
    private float factor = 0.85f;
    private boolean verbose = true;
    private int version;
    private float scale;

    private static final LiteConfigMessage DEFAULT_INSTANCE = new LiteConfigMessage();

    static {
        LiteMessage.registerDefault(LiteConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Codes are shifted down by one. Code 1 returns the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder based on the default, and 6 the default itself; 2 and any other
        // code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The table passed to RawMessageInfo2 together with the default instance;
                // ConfigFieldInfo.verifier is its seventh entry.
                Object[] values = {
                        "",
                        "", "", "", "",
                        "", ConfigFieldInfo.verifier,
                        "", "", "", ""
                };
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", values);
            case 3:
                return new LiteConfigMessage();
            case 4:
                return new LiteConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}

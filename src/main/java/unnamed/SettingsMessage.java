/*
 * Message type in generated-protobuf style: one default instance is registered when the class
 * loads, and dynamicMethod answers the framework's requests by index. It returns an initialization
 * byte, schema info, a new instance, a builder, the shared default instance, or a parser created
 * once on first use. Field values start as empty text, empty bytes and an empty list.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage2 {
    private static volatile MessageParser2 PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    // Field names are read reflectively by the message schema.
    private int zza;
    private boolean zze;
    private BytePayload zzb = BytePayload.EMPTY;
    private String zzc = "";
    private ProtoList zzd = EmptyProtoList2.EMPTY;

    static {
        GeneratedMessage2.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 other) {
        // Index 1 and any index above 6 reach the default branch and throw.
        switch (DialogUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new CallbackWrapperA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER: only one parser is ever
                // published, and calls after the first skip the lock.
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (SettingsMessage.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser2;
                        }
                    }
                }
                return messageParser2;
            default:
                throw null;
        }
    }
}

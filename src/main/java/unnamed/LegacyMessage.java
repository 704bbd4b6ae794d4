package unnamed;

public final class LegacyMessage extends GeneratedMessageLite2 {
    private static final LegacyMessage DEFAULT_INSTANCE = new LegacyMessage();
    // Message fields, resolved reflectively through the schema below.
    private int zzd;
    private int zze;
    private int zzf;

    static {
        GeneratedMessageLite2.registerDefaultInstance(LegacyMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(final int n) {
        final int i = n - 1;
        switch (i) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                final Object[] array = {"", "", HandlerClock.verifier, "", VerifierHolder.verifier};
                return new ebb(LegacyMessage.DEFAULT_INSTANCE, "", array);
            case 3:
                return new LegacyMessage();
            case 4:
                return new DefaultBuilder(LegacyMessage.DEFAULT_INSTANCE);
            case 5:
                return LegacyMessage.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

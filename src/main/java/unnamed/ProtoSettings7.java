package unnamed;

public final class ProtoSettings7 extends ProtoMessageBase {
    private static final ProtoSettings7 DEFAULT_INSTANCE;
    static {
        ProtoSettings7 instance = new ProtoSettings7();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings7.class, instance);
    }
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object dynamicMethod(int needSchemaMaybe, GeneratedMessageLite prototypeMaybe) {
        int methodToInvoke = needSchemaMaybe - 1;
        if (methodToInvoke != 0) {
            if (methodToInvoke != 2) {
                if (methodToInvoke != 3) {
                    if (methodToInvoke != 4) {
                        if (methodToInvoke != 5) {
                            boolean z = false;
                            if (prototypeMaybe != null) {
                                z = true;
                            }
                            this.memoizedIsInitialized = z ? (byte) 1 : (byte) 0;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoSettings7();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
